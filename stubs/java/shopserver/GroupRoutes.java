/* Part of the backend stand-in (see ShopServer): the merchant's group-buy products (status 1 off shelf, 2 on sale). */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

class GroupRoutes {
    /** Where uploaded pictures are served: the app's own image host, as the detail images are shown as given. */
    private static final String IMAGE_HOST = "https://www.takeout.example/";

    static void register() {
        ShopServer.route("group/productList", new ShopServer.Auth() {
            @Override
            Object run(Request r, JsonObject m) {
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject p : Store.latest("group_products", m)) {
                    JsonObject row = new JsonObject();
                    for (String f : new String[]{"id", "name", "icon", "price", "sale_quantity", "quantity"}) {
                        row.addProperty(f, p.get(f).getAsString());
                    }
                    row.addProperty("is_limited", p.get("is_limited").getAsInt());
                    row.addProperty("status", p.get("status").getAsInt());
                    rows.add(row);
                }
                return Reply.ok("获取成功", Store.page(rows, r.integer("page"), GoodsRoutes.PAGE_SIZE));
            }
        });
        ShopServer.route("group/changeStatus", new ShopServer.Auth() {
            @Override
            Object run(Request r, JsonObject m) {
                JsonObject p = Store.mine("group_products", m, r.str("id"), "商品不存在");
                if (r.integer("status") != 1 && r.integer("status") != 2) {
                    return Reply.fail("状态错误");
                }
                p.addProperty("status", r.integer("status"));
                return Reply.ok(r.integer("status") == 2 ? "上架成功" : "下架成功", null);
            }
        });
        ShopServer.route("group/deleted", new ShopServer.Auth() {
            @Override
            Object run(Request r, JsonObject m) {
                JsonObject p = Store.mine("group_products", m, r.str("id"), "商品不存在");
                Store.table("group_products").remove(p);
                return Reply.ok("删除成功", null);
            }
        });
        ShopServer.route("group/category", new ShopServer.Auth() {
            @Override
            Object run(Request r, JsonObject m) {
                return Reply.ok("获取成功", Store.table("group_categories"));
            }
        });
        ShopServer.route("group/info", new ShopServer.Auth() {
            @Override
            Object run(Request r, JsonObject m) {
                JsonObject p = Store.mine("group_products", m, r.str("id"), "商品不存在");
                JsonObject data = new JsonObject();
                for (String f : new String[]{"id", "category_id", "icon", "name", "price", "market_price", "is_limited", "quantity", "description"}) {
                    data.addProperty(f, p.get(f).getAsString());
                }
                JsonObject c = Store.find("group_categories", "id", p.get("category_id").getAsString());
                data.addProperty("category_name", c == null ? "" : c.get("name").getAsString());
                data.add("detail", p.get("detail"));
                data.add("images", p.get("images"));
                return Reply.ok("获取成功", data);
            }
        });
        ShopServer.route("group/addTempImgs", new ShopServer.Auth() {
            @Override
            Object run(Request r, JsonObject m) {
                String path = r.file("img");
                return path == null ? Reply.fail("请选择图片") : Reply.ok("上传成功", IMAGE_HOST + path);
            }
        });
        ShopServer.route("group/addProduct", new ShopServer.Auth() {
            @Override
            Object run(Request r, JsonObject m) {
                boolean add = r.str("id").isEmpty();
                JsonObject p = add ? new JsonObject() : Store.mine("group_products", m, r.str("id"));
                if (p == null) {
                    return Reply.fail("商品不存在");
                }
                boolean limited = r.str("is_limited").equals("1");
                String quantity = r.str("quantity").trim();
                if (Store.find("group_categories", "id", r.str("category_id")) == null) {
                    return Reply.fail("请选择商品分类");
                } else if (r.str("icon").isEmpty()) {
                    return Reply.fail("请选择商品LOGO");
                } else if (r.str("name").trim().isEmpty()) {
                    return Reply.fail("请填写商品名称");
                } else if (!GoodsRoutes.isMoney(r.str("price")) || !GoodsRoutes.isMoney(r.str("market_price"))) {
                    return Reply.fail("请填写正确的价格");
                } else if (!limited && !r.str("is_limited").equals("2") || limited && !quantity.matches("\\d+")) {
                    return Reply.fail("请填写商品库存数量");
                } else if (r.str("description").trim().isEmpty()) {
                    return Reply.fail("请填写使用说明");
                }
                JsonArray detail;
                JsonArray images;
                try {
                    detail = new JsonParser().parse(r.str("detail")).getAsJsonArray();
                    images = new JsonParser().parse(r.str("images")).getAsJsonArray();
                } catch (RuntimeException e) {
                    return Reply.fail("商品详情格式错误");
                }
                for (JsonElement d : detail) {
                    if (!d.isJsonObject() || !d.getAsJsonObject().has("type") || !d.getAsJsonObject().has("content")) {
                        return Reply.fail("商品详情格式错误");
                    }
                }
                if (detail.size() == 0) {
                    return Reply.fail("请编辑商品详情");
                } else if (images.size() == 0) {
                    return Reply.fail("请编辑轮播图");
                }
                if (add) {
                    p.addProperty("id", String.valueOf(Store.nextId()));
                    p.add("merchant_id", m.get("id"));
                    p.addProperty("sale_quantity", 0);
                    p.addProperty("status", 2);
                    Store.table("group_products").add(p);
                }
                p.addProperty("category_id", r.str("category_id"));
                p.addProperty("name", r.str("name").trim());
                p.addProperty("icon", r.str("icon"));
                p.addProperty("price", r.str("price").trim());
                p.addProperty("market_price", r.str("market_price").trim());
                p.addProperty("is_limited", limited ? "1" : "2");
                p.addProperty("quantity", quantity.matches("\\d+") ? quantity : "0");
                p.addProperty("description", r.str("description"));
                p.add("detail", detail);
                p.add("images", images);
                return Reply.ok(add ? "添加成功" : "修改成功", null);
            }
        });
    }
}
