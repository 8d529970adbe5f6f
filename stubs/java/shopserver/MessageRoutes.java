/* Part of the backend stand-in (see ShopServer): the merchant's messages (type 1 about orders, 2 from the system). */
package shopserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

class MessageRoutes {

    static void register() {
        ShopServer.route("member/message", new MaterialRoutes.Auth() {
            @Override
            Object run(Request r, JsonObject m) {
                List<JsonObject> found = new ArrayList<>();
                for (JsonObject msg : newestFirst(MaterialRoutes.mine("messages", m))) {
                    if (OrderRoutes.text(msg, "type").equals(String.valueOf(r.integer("type")))) {
                        JsonObject item = new JsonObject();
                        for (String f : new String[]{"id", "title", "add_time", "is_read", "order_id"}) {
                            item.addProperty(f, OrderRoutes.text(msg, f));
                        }
                        found.add(item);
                    }
                }
                return Reply.ok("获取成功", MaterialRoutes.page(found, r.integer("page"), 10));
            }
        });
        ShopServer.route("member/readMsg", new MaterialRoutes.Auth() {
            @Override
            Object run(Request r, JsonObject m) {
                JsonObject msg = mine(m, r.str("id"));
                msg.addProperty("is_read", "1");
                JsonObject d = new JsonObject();
                d.addProperty("title", OrderRoutes.text(msg, "title"));
                d.addProperty("content", OrderRoutes.text(msg, "content"));
                return Reply.ok("获取成功", d);
            }
        });
        ShopServer.route("member/delMsg", new MaterialRoutes.Auth() {
            @Override
            Object run(Request r, JsonObject m) {
                Store.table("messages").remove(mine(m, r.str("id")));
                return Reply.ok("删除成功", null);
            }
        });
    }

    private static JsonObject mine(JsonObject m, String id) {
        for (JsonObject msg : MaterialRoutes.mine("messages", m)) {
            if (OrderRoutes.text(msg, "id").equals(id.trim())) {
                return msg;
            }
        }
        throw new MaterialRoutes.Refused("消息不存在");
    }

    /** The rows sorted by add_time, newest first; a seed row's add_time is set from its days_ago/minutes_ago on first use. */
    static List<JsonObject> newestFirst(List<JsonObject> rows) {
        for (JsonObject o : rows) {
            if (!o.has("add_time")) {
                Calendar day = Calendar.getInstance();
                int days = (int) OrderRoutes.num(o, "days_ago"), minutes = (int) OrderRoutes.num(o, "minutes_ago");
                day.add(Calendar.DATE, -days);
                day.set(Calendar.HOUR_OF_DAY, 0);
                day.set(Calendar.MINUTE, 0);
                long now = System.currentTimeMillis() / 1000;
                o.addProperty("add_time", Math.max(day.getTimeInMillis() / 1000, now - days * 86400L - minutes * 60L));
                o.remove("days_ago");
                o.remove("minutes_ago");
            }
        }
        List<JsonObject> sorted = new ArrayList<>(rows);
        Collections.sort(sorted, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Long.compare(b.get("add_time").getAsLong(), a.get("add_time").getAsLong());
            }
        });
        return sorted;
    }
}
