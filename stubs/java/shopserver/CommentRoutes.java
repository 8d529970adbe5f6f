/* Part of the backend stand-in (see ShopServer): the customers' comments on the shop and the shop's replies. */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

class CommentRoutes {
    /** How many of the newest comments the rating summary shows. */
    private static final int RECENT = 5;
    private static final String[] STARS = {"one", "two", "three", "four", "five"};

    static void register() {
        ShopServer.route("member/storeComment", new ShopServer.Route() {
            @Override
            public Object handle(Request r) {
                JsonObject m = Store.find("merchants", "id", r.integer("store_id"));
                if (m == null) {
                    return Reply.fail("店铺不存在");
                }
                List<JsonObject> all = comments(m);
                double store = 0, food = 0;
                int[] count = new int[5];
                JsonArray recent = new JsonArray();
                for (JsonObject c : all) {
                    store += Store.num(c, "store_score");
                    food += Store.num(c, "food_score");
                    count[stars(c) - 1]++;
                    if (recent.size() < RECENT) {
                        recent.add(row(c));
                    }
                }
                int n = Math.max(all.size(), 1);
                JsonObject d = new JsonObject();
                d.addProperty("total_avg", String.format(Locale.US, "%.1f", (store + food) / 2 / n));
                d.addProperty("store_score", Math.round(store / n * 10) / 10.0);
                d.addProperty("food_score", Math.round(food / n * 10) / 10.0);
                for (int i = 0; i < 5; i++) {
                    d.addProperty(STARS[i], count[i]);
                }
                d.add("comment", recent);
                return Reply.ok("获取成功", d);
            }
        });
        ShopServer.route("member/comments", new ShopServer.Route() {
            @Override
            public Object handle(Request r) {
                JsonObject m = Store.find("merchants", "id", r.integer("store_id"));
                if (m == null) {
                    return Reply.fail("店铺不存在");
                }
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject c : comments(m)) {
                    int type = r.integer("type");
                    if (type == 0 || type == 1 && stars(c) >= 4 || type == 2 && stars(c) <= 2) {
                        rows.add(row(c));
                    }
                }
                JsonObject d = new JsonObject();
                d.add("comment", Store.page(rows, r.integer("page"), 10));
                return Reply.ok("获取成功", d);
            }
        });
        ShopServer.route("member/reply", new ShopServer.Auth() {
            @Override
            Object run(Request r, JsonObject m) {
                JsonObject c = Store.mine("comments", m, r.str("id"), "评论不存在");
                if (!Store.text(c, "reply_content").isEmpty()) {
                    return Reply.fail("该评论已回复");
                }
                if (r.str("content").trim().isEmpty()) {
                    return Reply.fail("回复内容不能为空");
                }
                c.addProperty("reply_content", r.str("content").trim());
                return Reply.ok("回复成功", null);
            }
        });
    }

    private static List<JsonObject> comments(JsonObject m) {
        return Store.newestFirst(Store.latest("comments", m));
    }

    /** The shop rating of a comment, 1 to 5 stars. */
    private static int stars(JsonObject c) {
        return (int) Math.max(1, Math.min(5, Math.round(Store.num(c, "store_score"))));
    }

    private static JsonObject row(JsonObject c) {
        JsonObject item = new JsonObject();
        for (String f : new String[]{"id", "nickname", "store_score", "food_score", "reply_content", "content"}) {
            item.addProperty(f, Store.text(c, f));
        }
        item.addProperty("add_time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(c.get("add_time").getAsLong() * 1000)));
        item.add("store_tags", c.has("store_tags") ? c.get("store_tags") : new JsonArray());
        item.add("img", c.has("img") ? c.get("img") : new JsonArray());
        return item;
    }
}
