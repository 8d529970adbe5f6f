/* Part of the backend stand-in (see ShopServer): the material mall, its cart, orders and payment. */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

class MaterialRoutes {

    private static JsonObject spec(JsonObject goods, String attrId) {
        for (JsonElement e : goods.getAsJsonArray("spec")) {
            if (Store.text(e.getAsJsonObject(), "attr_id").equals(attrId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** A line to buy, checked against the goods, its specs and the stock. */
    private static JsonObject line(String goodsId, String attrId, int number) {
        JsonObject g = Store.find("material_goods", "id", goodsId);
        if (g == null) {
            throw new ShopServer.Refused("商品不存在或已下架");
        }
        JsonObject spec = spec(g, attrId);
        if (spec == null && g.getAsJsonArray("spec").size() > 0) {
            throw new ShopServer.Refused("请选择商品属性");
        }
        if (number < 1) {
            throw new ShopServer.Refused("购买数量不能少于1");
        }
        if (number > (spec == null ? g.get("number").getAsInt() : (int) Store.num(spec, "nums"))) {
            throw new ShopServer.Refused("库存不足");
        }
        JsonObject l = new JsonObject();
        l.addProperty("goods_id", Store.text(g, "id"));
        l.addProperty("attr_id", spec == null ? "0" : Store.text(spec, "attr_id"));
        l.addProperty("title", Store.text(g, "title"));
        l.addProperty("price", spec == null ? Store.text(g, "prices") : Store.text(spec, "price"));
        l.addProperty("attr_value", spec == null ? "" : Store.text(spec, "title"));
        l.addProperty("number", String.valueOf(number));
        l.addProperty("img", Store.text(g, "img"));
        return l;
    }

    /** The cart rows named by "5,9" (a trailing comma allowed), each one the merchant's. */
    private static List<JsonObject> cartRows(JsonObject m, String recIds) {
        List<JsonObject> rows = new ArrayList<>();
        for (String id : recIds.split(",")) {
            if (id.trim().isEmpty()) {
                continue;
            }
            JsonObject row = Store.find("cart", "rec_id", id.trim());
            if (row == null || !Store.text(row, "merchant_id").equals(Store.text(m, "id"))) {
                throw new ShopServer.Refused("购物车商品不存在");
            }
            rows.add(row);
        }
        if (rows.isEmpty()) {
            throw new ShopServer.Refused("亲~ 请选中商品");
        }
        return rows;
    }

    private static List<JsonObject> cartLines(List<JsonObject> rows) {
        List<JsonObject> lines = new ArrayList<>();
        for (JsonObject row : rows) {
            lines.add(line(Store.text(row, "goods_id"), Store.text(row, "attr_id"), row.get("number").getAsInt()));
        }
        return lines;
    }

    /** The order to confirm: the shop's address, the lines and their total. */
    private static JsonObject confirm(JsonObject m, List<JsonObject> lines) {
        JsonObject a = new JsonObject();
        a.addProperty("province_name", Store.text(m, "provinceName"));
        a.addProperty("city_name", Store.text(m, "cityName"));
        a.addProperty("district_name", Store.text(m, "districtName"));
        a.addProperty("address", Store.text(m, "address"));
        a.addProperty("legal_person", Store.text(m, "legal_person").isEmpty() ? Store.text(m, "nickname") : Store.text(m, "legal_person"));
        a.addProperty("tel", Store.text(m, "tel").isEmpty() ? Store.text(m, "mobile") : Store.text(m, "tel"));
        JsonObject d = new JsonObject();
        d.add("address", a);
        d.addProperty("total_price", Store.money(total(lines)));
        JsonArray goods = new JsonArray();
        for (JsonObject l : lines) {
            goods.add(l);
        }
        d.add("goods_list", goods);
        return d;
    }

    private static double total(List<JsonObject> lines) {
        double sum = 0;
        for (JsonObject l : lines) {
            sum += Store.num(l, "price") * Store.num(l, "number");
        }
        return sum;
    }

    /** Takes the lines' numbers out of stock (sign 1) or puts them back (sign -1). */
    private static void stock(JsonArray goodsList, int sign) {
        for (JsonElement e : goodsList) {
            JsonObject l = e.getAsJsonObject();
            JsonObject g = Store.find("material_goods", "id", Store.text(l, "goods_id"));
            if (g == null) {
                continue;
            }
            int n = sign * (int) Store.num(l, "goods_number");
            g.addProperty("number", g.get("number").getAsInt() - n);
            JsonObject spec = spec(g, Store.text(l, "attr_id"));
            if (spec != null) {
                spec.addProperty("nums", String.valueOf((int) Store.num(spec, "nums") - n));
            }
        }
    }

    private static JsonObject createOrder(JsonObject m, List<JsonObject> lines) {
        JsonObject address = confirm(m, lines).getAsJsonObject("address");
        JsonObject o = new JsonObject();
        int id = Store.nextId();
        o.addProperty("order_id", String.valueOf(id));
        o.addProperty("merchant_id", m.get("id").getAsInt());
        o.addProperty("order_sn", Store.now("yyyyMMddHHmmss") + id);
        o.addProperty("order_status", "0");
        o.addProperty("order_amount", Store.money(total(lines)));
        o.addProperty("consignee", Store.text(address, "legal_person"));
        o.addProperty("mobile", Store.text(address, "tel"));
        for (String f : new String[]{"province_name", "city_name", "district_name", "address"}) {
            o.addProperty(f, Store.text(address, f));
        }
        o.addProperty("add_time", Store.now("yyyy-MM-dd HH:mm:ss"));
        o.addProperty("payment", "未支付");
        JsonArray goods = new JsonArray();
        for (JsonObject l : lines) {
            JsonObject g = new JsonObject();
            g.addProperty("goods_id", Store.text(l, "goods_id"));
            g.addProperty("attr_id", Store.text(l, "attr_id"));
            g.addProperty("goods_name", Store.text(l, "title"));
            g.addProperty("goods_price", Store.text(l, "price"));
            g.addProperty("goods_attr_value", Store.text(l, "attr_value"));
            g.addProperty("goods_number", Store.text(l, "number"));
            g.addProperty("goods_img", Store.text(l, "img"));
            goods.add(g);
        }
        o.add("goods_list", goods);
        stock(goods, 1);
        Store.table("material_orders").add(o);
        return o;
    }

    /** The order and the ways to pay it (release/done/, release/payInfo/). */
    private static JsonObject payChoices(JsonObject m, JsonObject o) {
        JsonObject d = new JsonObject();
        d.addProperty("order_id", Store.text(o, "order_id"));
        d.addProperty("order_amount", Store.text(o, "order_amount"));
        JsonArray payment = new JsonArray();
        String[][] ways = {{"3", "余额支付", "uploads/pay/balance.png", Store.money(Store.num(m, "balance"))},
                {"1", "微信支付", "uploads/pay/wxpay.png", ""}, {"2", "支付宝", "uploads/pay/alipay.png", ""}};
        for (String[] w : ways) {
            JsonObject p = new JsonObject();
            p.addProperty("code", Integer.parseInt(w[0]));
            p.addProperty("payment", w[1]);
            p.addProperty("logo", w[2]);
            p.addProperty("balance", w[3]);
            payment.add(p);
        }
        d.add("payment", payment);
        return d;
    }

    private static JsonObject order(JsonObject m, Request r) {
        JsonObject o = Store.find("material_orders", "order_id", r.str("order_id"));
        if (o == null || !Store.text(o, "merchant_id").equals(Store.text(m, "id"))) {
            throw new ShopServer.Refused("订单不存在");
        }
        return o;
    }

    private static JsonObject unpaid(JsonObject m, Request r) {
        JsonObject o = order(m, r);
        if (!Store.text(o, "order_status").equals("0")) {
            throw new ShopServer.Refused("该订单不是待支付订单");
        }
        return o;
    }

    static void register() {
        ShopServer.route("Release/category", new ShopServer.Route() {
            @Override
            public Object handle(Request r) {
                JsonArray list = new JsonArray();
                for (JsonElement e : Store.table("material_categories")) {
                    if (r.str("type").isEmpty() || Store.text(e.getAsJsonObject(), "type").equals(r.str("type"))) {
                        list.add(e);
                    }
                }
                return Reply.ok("", list);
            }
        });
        ShopServer.route("Release/index", new ShopServer.Route() {
            @Override
            public Object handle(Request r) {
                String cat = r.str("cat_id");
                List<JsonObject> rows = new ArrayList<>();
                for (JsonElement e : Store.table("material_goods")) {
                    JsonObject g = e.getAsJsonObject();
                    if (Store.text(g, "type").equals(r.str("type")) && (cat.isEmpty() || cat.equals("0") || Store.text(g, "cat_id").equals(cat))) {
                        JsonObject row = new JsonObject();
                        for (String f : new String[]{"id", "title", "prices", "unit", "sale_num", "img"}) {
                            row.addProperty(f, Store.text(g, f));
                        }
                        rows.add(row);
                    }
                }
                return Reply.ok("", Reply.data("list", Store.page(rows, r.integer("page"), 10)));
            }
        });
        ShopServer.route("release/detail", new ShopServer.Route() {
            @Override
            public Object handle(Request r) {
                JsonObject g = Store.find("material_goods", "id", r.str("id"));
                if (g == null) {
                    return Reply.fail("商品不存在或已下架");
                }
                JsonObject info = new JsonObject();
                for (String f : new String[]{"id", "title", "img", "prices", "unit", "area", "packing_list"}) {
                    info.addProperty(f, Store.text(g, f));
                }
                info.add("number", g.get("number"));
                int inCart = 0;
                for (JsonElement e : Store.table("cart")) {
                    if (Store.text(e.getAsJsonObject(), "merchant_id").equals(String.valueOf(r.integer("user_id")))) {
                        inCart += e.getAsJsonObject().get("number").getAsInt();
                    }
                }
                info.addProperty("cart_number", inCart);
                info.addProperty("content", "/app/release/content?id=" + Store.text(g, "id"));
                info.add("spec", g.get("spec"));
                return Reply.ok("", Reply.data("info", info));
            }
        });
        ShopServer.route("release/content", new ShopServer.Route() {
            @Override
            public Object handle(Request r) {
                JsonObject g = Store.find("material_goods", "id", r.str("id"));
                return g == null ? "<html><body>商品不存在</body></html>" : "<html><head><meta charset=\"utf-8\"></head><body><h3>"
                        + Store.text(g, "title") + "</h3><p>" + Store.text(g, "desc") + "</p><p>产地：" + Store.text(g, "area")
                        + "</p><p>包装清单：" + Store.text(g, "packing_list") + "</p></body></html>";
            }
        });
        ShopServer.route("release/addToCart", new ShopServer.Auth() {
            @Override
            Object run(Request r, JsonObject m) {
                JsonObject row = null;
                for (JsonObject c : Store.latest("cart", m)) {
                    if (Store.text(c, "goods_id").equals(r.str("shop_id")) && Store.text(c, "attr_id").equals(r.str("attr_id"))) {
                        row = c;
                    }
                }
                if (r.integer("number") == 0) {
                    throw new ShopServer.Refused("请选择商品数量");
                }
                int number = r.integer("number") + (row == null ? 0 : row.get("number").getAsInt());
                line(r.str("shop_id"), r.str("attr_id"), number);
                if (row == null) {
                    row = new JsonObject();
                    row.addProperty("rec_id", String.valueOf(Store.nextId()));
                    row.add("merchant_id", m.get("id"));
                    row.addProperty("goods_id", r.str("shop_id"));
                    row.addProperty("attr_id", r.str("attr_id"));
                    Store.table("cart").add(row);
                }
                row.addProperty("number", number);
                return Reply.ok("已加入购物车", null);
            }
        });
        ShopServer.route("release/cartInfo", new ShopServer.Auth() {
            @Override
            Object run(Request r, JsonObject m) {
                JsonArray list = new JsonArray();
                for (JsonObject c : Store.latest("cart", m)) {
                    JsonObject g = Store.find("material_goods", "id", Store.text(c, "goods_id"));
                    if (g == null) {
                        continue;
                    }
                    JsonObject spec = spec(g, Store.text(c, "attr_id"));
                    JsonObject row = new JsonObject();
                    row.addProperty("rec_id", Store.text(c, "rec_id"));
                    row.addProperty("goods_id", Store.text(c, "goods_id"));
                    row.addProperty("attr_id", Store.text(c, "attr_id"));
                    row.addProperty("title", Store.text(g, "title"));
                    row.addProperty("attr_value", spec == null ? "" : Store.text(spec, "title"));
                    row.addProperty("number", Store.text(c, "number"));
                    row.addProperty("price", spec == null ? Store.text(g, "prices") : Store.text(spec, "price"));
                    row.addProperty("img", Store.text(g, "img"));
                    list.add(row);
                }
                return Reply.ok("", Reply.data("list", list));
            }
        });
        ShopServer.route("release/delCartGoods", new ShopServer.Auth() {
            @Override
            Object run(Request r, JsonObject m) {
                Store.table("cart").remove(cartRows(m, r.str("rec_id")).get(0));
                return Reply.ok("删除成功", null);
            }
        });
        ShopServer.route("release/checkout", new ShopServer.Auth() {
            @Override
            Object run(Request r, JsonObject m) {
                return Reply.ok("", confirm(m, cartLines(cartRows(m, r.str("rec_id")))));
            }
        });
        ShopServer.route("release/toBuy", new ShopServer.Auth() {
            @Override
            Object run(Request r, JsonObject m) {
                List<JsonObject> lines = new ArrayList<>();
                lines.add(line(r.str("shop_id"), r.str("attr_id"), r.integer("number")));
                return Reply.ok("", confirm(m, lines));
            }
        });
        ShopServer.route("release/done", new ShopServer.Auth() {
            @Override
            Object run(Request r, JsonObject m) {
                List<JsonObject> lines = new ArrayList<>();
                if (r.params.containsKey("goods_id")) {
                    lines.add(line(r.str("goods_id"), r.str("attr_id"), r.integer("number")));
                } else {
                    List<JsonObject> rows = cartRows(m, r.str("rec_id"));
                    lines = cartLines(rows);
                    for (JsonObject row : rows) {
                        Store.table("cart").remove(row);
                    }
                }
                return Reply.ok("下单成功", payChoices(m, createOrder(m, lines)));
            }
        });
        ShopServer.route("release/payInfo", new ShopServer.Auth() {
            @Override
            Object run(Request r, JsonObject m) {
                return Reply.ok("", payChoices(m, unpaid(m, r)));
            }
        });
        ShopServer.route("release/checkPayment", new ShopServer.Auth() {
            @Override
            Object run(Request r, JsonObject m) {
                JsonObject o = unpaid(m, r);
                int code = r.integer("payment");
                if (code == 1 || code == 2) {
                    // WeChat pay and Alipay are billing services: the server hands out the order to pay there and
                    // settles it only on their notice, which their stand-ins never send, so it stays unpaid.
                    JsonObject p = new JsonObject();
                    String[] f = code == 1 ? new String[]{"appid", "partnerid", "prepayid", "noncestr", "timestamp", "package", "sign"}
                            : new String[]{"order_id", "service_name", "desc", "price", "notify_url"};
                    String[] v = code == 1 ? new String[]{"YOUR_WECHAT_APP_ID", "", "wx" + Store.text(o, "order_sn"), Store.text(o, "order_sn"),
                            String.valueOf(System.currentTimeMillis() / 1000), "Sign=WXPay", ""}
                            : new String[]{Store.text(o, "order_id"), "物料采购", "物料订单" + Store.text(o, "order_sn"), Store.text(o, "order_amount"),
                            "http://www.shop-api.example/app/release/notify/"};
                    for (int i = 0; i < f.length; i++) {
                        p.addProperty(f[i], v[i]);
                    }
                    return Reply.ok("正在前往" + (code == 1 ? "微信" : "支付宝") + "支付", Reply.data(code == 1 ? "wx" : "alipay", p));
                }
                if (code != 3) {
                    return Reply.fail("不支持的支付方式");
                }
                double amount = Store.num(o, "order_amount");
                double balance = Store.num(m, "balance");
                if (balance < amount) {
                    return Reply.fail("余额不足");
                }
                m.addProperty("balance", Store.money(balance - amount));
                o.addProperty("order_status", "1");
                o.addProperty("payment", "余额支付");
                for (JsonElement e : o.getAsJsonArray("goods_list")) {
                    JsonObject g = Store.find("material_goods", "id", Store.text(e.getAsJsonObject(), "goods_id"));
                    if (g != null) {
                        g.addProperty("sale_num", String.valueOf((int) (Store.num(g, "sale_num") + Store.num(e.getAsJsonObject(), "goods_number"))));
                    }
                }
                JsonObject log = new JsonObject();
                log.addProperty("id", Store.nextId());
                log.add("merchant_id", m.get("id"));
                log.addProperty("amount", "-" + Store.money(amount));
                log.addProperty("balance", Store.text(m, "balance"));
                log.addProperty("paid_time", "交易成功");
                log.addProperty("add_time", Store.now("yyyy-MM-dd HH:mm"));
                log.addProperty("type", "耗材订单支付");
                log.addProperty("process_type", "3");
                Store.table("account_log").add(log);
                return Reply.ok("支付成功", new JsonObject());
            }
        });
        ShopServer.route("release/order_list", new ShopServer.Auth() {
            @Override
            Object run(Request r, JsonObject m) {
                String want = r.integer("type") == 0 ? null : String.valueOf(r.integer("type") - 1);
                List<JsonObject> rows = new ArrayList<>();
                int toPay = 0;
                int shipping = 0;
                for (JsonObject o : Store.latest("material_orders", m)) {
                    toPay += Store.text(o, "order_status").equals("0") ? 1 : 0;
                    shipping += Store.text(o, "order_status").equals("1") ? 1 : 0;
                    if (want == null || Store.text(o, "order_status").equals(want)) {
                        rows.add(o);
                    }
                }
                JsonObject d = Reply.data("list", Store.page(rows, r.integer("page"), 10));
                d.addProperty("order_key", String.valueOf(toPay));
                d.addProperty("delivery_key", String.valueOf(shipping));
                return Reply.ok("", d);
            }
        });
        ShopServer.route("release/orderDetail", new ShopServer.Auth() {
            @Override
            Object run(Request r, JsonObject m) {
                return Reply.ok("", order(m, r));
            }
        });
        ShopServer.route("release/changeOrderStatus", new ShopServer.Auth() {
            @Override
            Object run(Request r, JsonObject m) {
                JsonObject o = order(m, r);
                String to = r.str("order_status");
                String from = Store.text(o, "order_status");
                if (to.equals("2") && from.equals("1")) {
                    o.addProperty("order_status", "2");
                    return Reply.ok("已确认收货", null);
                }
                if (to.equals("3") && from.equals("0")) {
                    o.addProperty("order_status", "3");
                    stock(o.getAsJsonArray("goods_list"), -1);
                    return Reply.ok("订单已取消", null);
                }
                return Reply.fail("订单状态不允许此操作");
            }
        });
        ShopServer.route("release/delOrder", new ShopServer.Auth() {
            @Override
            Object run(Request r, JsonObject m) {
                JsonObject o = order(m, r);
                if (!Store.text(o, "order_status").equals("2") && !Store.text(o, "order_status").equals("3")) {
                    return Reply.fail("只能删除已完成或已取消的订单");
                }
                Store.table("material_orders").remove(o);
                return Reply.ok("删除成功", null);
            }
        });
    }
}
