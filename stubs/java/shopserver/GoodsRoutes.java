/* Part of the backend stand-in (see ShopServer): the merchant's goods, their categories, specs and detail pictures. */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

class GoodsRoutes {
    static final int PAGE_SIZE = 10;

    static void register() {
        ShopServer.route("MerchantShop/shopList", new ShopServer.Auth() {
            @Override
            Object run(Request r, JsonObject m) {
                List<JsonObject> found = new ArrayList<>();
                for (JsonObject g : Store.latest("goods", m)) {
                    if (r.integer("type_id") != 0 && g.get("type_id").getAsInt() != r.integer("type_id")
                            || !r.str("type").isEmpty() && g.get("type").getAsInt() != r.integer("type")
                            || g.get("status").getAsInt() != (r.integer("status") == 2 ? 2 : 1)) {
                        continue;
                    }
                    JsonObject row = new JsonObject();
                    for (String f : new String[]{"id", "title", "img_url", "type_id", "prices", "status"}) {
                        row.addProperty(f, g.get(f).getAsString());
                    }
                    found.add(row);
                }
                return Reply.ok("获取成功", Store.page(found, r.integer("page"), PAGE_SIZE));
            }
        });
        ShopServer.route("MerchantShop/category_list", new ShopServer.Auth() {
            @Override
            Object run(Request r, JsonObject m) {
                JsonArray list = new JsonArray();
                for (JsonObject c : Store.own("goods_categories", m)) {
                    list.add(c);
                }
                return Reply.ok("获取成功", list);
            }
        });
        ShopServer.route("MerchantShop/addCategory", new ShopServer.Auth() {
            @Override
            Object run(Request r, JsonObject m) {
                String title = r.str("title").trim();
                if (title.isEmpty()) {
                    return Reply.fail("请输入分类名称");
                }
                if (childOf(r.integer("tids"), r.integer("tid")) == null) {
                    return Reply.fail("请选择分类");
                }
                JsonObject c = r.integer("id") == 0 ? null : Store.mine("goods_categories", m, r.str("id"));
                if (r.integer("id") != 0 && c == null) {
                    return Reply.fail("分类不存在");
                }
                for (JsonObject other : Store.own("goods_categories", m)) {
                    if (other != c && other.get("title").getAsString().equals(title)) {
                        return Reply.fail("分类名称已存在");
                    }
                }
                if (c == null) {
                    c = new JsonObject();
                    c.addProperty("id", Store.nextId());
                    c.add("merchant_id", m.get("id"));
                    Store.table("goods_categories").add(c);
                }
                c.addProperty("title", title);
                c.addProperty("tids", r.integer("tids"));
                c.addProperty("tid", r.integer("tid"));
                c.addProperty("type", r.str("type").isEmpty() ? 1 : r.integer("type"));
                return Reply.ok(r.integer("id") == 0 ? "添加成功" : "修改成功", null);
            }
        });
        ShopServer.route("MerchantShop/delCategory", new ShopServer.Auth() {
            @Override
            Object run(Request r, JsonObject m) {
                JsonObject c = Store.mine("goods_categories", m, r.str("id"), "分类不存在");
                for (JsonObject g : Store.own("goods", m)) {
                    if (g.get("type_id").getAsString().equals(c.get("id").getAsString())) {
                        return Reply.fail("该分类下还有商品，不能删除");
                    }
                }
                Store.table("goods_categories").remove(c);
                return Reply.ok("删除成功", null);
            }
        });
        ShopServer.route("Index/typeList", new ShopServer.Route() {
            @Override
            public Object handle(Request r) {
                if (r.integer("tid") == 0) {
                    return Reply.ok("获取成功", Store.table("goods_types"));
                }
                JsonObject parent = Store.find("goods_types", "id", r.integer("tid"));
                return Reply.ok("获取成功", parent == null ? new JsonArray() : parent.get("childtype"));
            }
        });
        ShopServer.route("MerchantShop/delShop", new ShopServer.Auth() {
            @Override
            Object run(Request r, JsonObject m) {
                JsonObject g = Store.mine("goods", m, r.str("id"), "商品不存在");
                Store.table("goods").remove(g);
                return Reply.ok("删除成功", null);
            }
        });
        ShopServer.route("MerchantShop/shopDetail", new ShopServer.Auth() {
            @Override
            Object run(Request r, JsonObject m) {
                JsonObject g = Store.mine("goods", m, r.str("id"), "商品不存在");
                JsonObject data = new JsonObject();
                for (String f : new String[]{"id", "title", "prices", "content", "status", "type_id", "img_url", "lunch_box"}) {
                    data.addProperty(f, g.get(f).getAsString());
                }
                JsonObject c = Store.mine("goods_categories", m, g.get("type_id").getAsString());
                data.addProperty("type_name", c == null ? "" : c.get("title").getAsString());
                data.add("shop_spec", g.get("shop_spec"));
                return Reply.ok("获取成功", data);
            }
        });
        ShopServer.route("MerchantShop/addShop", new ShopServer.Auth() {
            @Override
            Object run(Request r, JsonObject m) {
                boolean add = r.str("id").isEmpty();
                JsonObject g = add ? new JsonObject() : Store.mine("goods", m, r.str("id"));
                if (g == null) {
                    return Reply.fail("商品不存在");
                }
                String img = r.file("img_url") != null ? r.file("img_url") : r.str("img_url");
                if (img.isEmpty()) {
                    return Reply.fail("请上传商品图片");
                }
                if (r.str("title").trim().isEmpty()) {
                    return Reply.fail("商品名称不能为空");
                }
                if (!isMoney(r.str("prices")) || !r.str("lunch_box").isEmpty() && !isMoney(r.str("lunch_box"))) {
                    return Reply.fail("请输入正确的价格");
                }
                if (Store.mine("goods_categories", m, r.str("type_id")) == null) {
                    return Reply.fail("请选择分类");
                }
                // Specs are kept by id: shop_spec adds (empty id) or edits them, del_spec removes them.
                JsonArray specs = new JsonArray();
                for (JsonElement old : add ? new JsonArray() : g.getAsJsonArray("shop_spec")) {
                    if (!("," + r.str("del_spec") + ",").contains("," + old.getAsJsonObject().get("id").getAsString() + ",")) {
                        specs.add(old.getAsJsonObject().deepCopy());
                    }
                }
                for (String item : r.str("shop_spec").split("\\|")) {
                    if (item.isEmpty()) {
                        continue;
                    }
                    int first = item.indexOf(','), last = item.lastIndexOf(',');
                    if (first == last || !isMoney(item.substring(last + 1))) {
                        return Reply.fail("规格格式错误");
                    }
                    String id = item.substring(0, first);
                    JsonObject spec = id.isEmpty() ? new JsonObject() : byId(specs, id);
                    if (spec == null) {
                        return Reply.fail("规格不存在");
                    } else if (id.isEmpty()) {
                        spec.addProperty("id", String.valueOf(Store.nextId()));
                        specs.add(spec);
                    }
                    spec.addProperty("title", item.substring(first + 1, last));
                    spec.addProperty("prices", item.substring(last + 1));
                }
                if (add) {
                    g.addProperty("id", Store.nextId());
                    g.add("merchant_id", m.get("id"));
                    g.add("photos", new JsonArray());
                    Store.table("goods").add(g);
                }
                g.addProperty("title", r.str("title").trim());
                g.addProperty("type_id", r.integer("type_id"));
                g.addProperty("img_url", img);
                g.addProperty("status", r.integer("status"));
                g.addProperty("prices", r.str("prices"));
                g.addProperty("content", r.str("content"));
                g.addProperty("type", r.str("type").isEmpty() ? 1 : r.integer("type"));
                g.addProperty("is_nums", r.integer("is_nums"));
                g.addProperty("nums", r.integer("nums"));
                g.addProperty("lunch_box", r.str("lunch_box").isEmpty() ? "0" : r.str("lunch_box"));
                g.add("shop_spec", specs);
                for (int i = 1; r.files.containsKey("img_" + i); i++) {
                    addPhoto(g, r.files.get("img_" + i).get(0));
                }
                return Reply.ok(add ? "添加成功" : "修改成功", null);
            }
        });
        ShopServer.route("member/goodsPhotoList", new ShopServer.Auth() {
            @Override
            Object run(Request r, JsonObject m) {
                return Reply.ok("获取成功", Store.mine("goods", m, r.str("shop_id"), "商品不存在").get("photos"));
            }
        });
        ShopServer.route("member/goodsphoto", new ShopServer.Auth() {
            @Override
            Object run(Request r, JsonObject m) {
                JsonObject g = Store.mine("goods", m, r.str("shop_id"), "商品不存在");
                JsonArray photos = g.getAsJsonArray("photos");
                int added = 0;
                while (r.files.containsKey("img_" + (added + 1))) {
                    added++;
                }
                JsonArray kept = new JsonArray();
                for (JsonElement p : photos) {
                    if (!("," + r.str("ids") + ",").contains("," + p.getAsJsonObject().get("id").getAsString() + ",")) {
                        kept.add(p);
                    }
                }
                if (kept.size() + added > 5) {
                    return Reply.fail("详情图最多5张");
                }
                g.add("photos", kept);
                for (int i = 1; i <= added; i++) {
                    addPhoto(g, r.files.get("img_" + i).get(0));
                }
                return Reply.ok("保存成功", null);
            }
        });
    }

    static boolean isMoney(String s) {
        return s.trim().matches("\\d+(\\.\\d{1,2})?");
    }

    private static JsonObject childOf(int parentId, int childId) {
        JsonObject parent = Store.find("goods_types", "id", parentId);
        if (parent != null) {
            for (JsonElement c : parent.getAsJsonArray("childtype")) {
                if (c.getAsJsonObject().get("id").getAsInt() == childId) {
                    return c.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private static JsonObject byId(JsonArray rows, String id) {
        for (JsonElement e : rows) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static void addPhoto(JsonObject goods, String path) {
        JsonObject photo = new JsonObject();
        photo.addProperty("id", String.valueOf(Store.nextId()));
        photo.addProperty("url", path);
        goods.getAsJsonArray("photos").add(photo);
    }
}
