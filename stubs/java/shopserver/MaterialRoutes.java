/* Part of the backend stand-in (see ShopServer): the material mall, its cart, orders and payment. */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

class MaterialRoutes {

    /** A request the server refuses: its message is answered with status 0. */
    static class Refused extends RuntimeException {
        Refused(String message) {
            super(message);
        }
    }

    /** A route for a logged-in merchant only. */
    abstract static class Auth implements ShopServer.Route {
        @Override
        public Object handle(Request r) throws Exception {
            JsonObject m = Store.merchant(r);
            if (m == null) {
                return Reply.relogin();
            }
            try {
                return run(r, m);
            } catch (Refused e) {
                return Reply.fail(e.getMessage());
            }
        }

        abstract Object run(Request r, JsonObject m) throws Exception;
    }

    static String s(JsonObject row, String field) {
        return row.has(field) && !row.get(field).isJsonNull() ? row.get(field).getAsString() : "";
    }

    static double num(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String money(double v) {
        return String.format(Locale.US, "%.2f", v);
    }

    static String now(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }

    /** The rows of one page (1-based). */
    static JsonArray page(List<JsonObject> rows, int page, int size) {
        JsonArray out = new JsonArray();
        for (int i = (Math.max(page, 1) - 1) * size; i < rows.size() && out.size() < size; i++) {
            out.add(rows.get(i));
        }
        return out;
    }

    static List<JsonObject> mine(String table, JsonObject m) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : Store.table(table)) {
            if (s(e.getAsJsonObject(), "merchant_id").equals(s(m, "id"))) {
                rows.add(0, e.getAsJsonObject());
            }
        }
        return rows;
    }

    static JsonObject data(String field, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(field, value);
        return o;
    }

    private static JsonObject spec(JsonObject goods, String attrId) {
        for (JsonElement e : goods.getAsJsonArray("spec")) {
            if (s(e.getAsJsonObject(), "attr_id").equals(attrId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** A line to buy, checked against the goods, its specs and the stock. */
    private static JsonObject line(String goodsId, String attrId, int number) {
        JsonObject g = Store.find("material_goods", "id", goodsId);
        if (g == null) {
            throw new Refused("商品不存在或已下架");
        }
        JsonObject spec = spec(g, attrId);
        if (spec == null && g.getAsJsonArray("spec").size() > 0) {
            throw new Refused("请选择商品属性");
        }
        if (number < 1) {
            throw new Refused("购买数量不能少于1");
        }
        if (number > (spec == null ? g.get("number").getAsInt() : (int) num(s(spec, "nums")))) {
            throw new Refused("库存不足");
        }
        JsonObject l = new JsonObject();
        l.addProperty("goods_id", s(g, "id"));
        l.addProperty("attr_id", spec == null ? "0" : s(spec, "attr_id"));
        l.addProperty("title", s(g, "title"));
        l.addProperty("price", spec == null ? s(g, "prices") : s(spec, "price"));
        l.addProperty("attr_value", spec == null ? "" : s(spec, "title"));
        l.addProperty("number", String.valueOf(number));
        l.addProperty("img", s(g, "img"));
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
            if (row == null || !s(row, "merchant_id").equals(s(m, "id"))) {
                throw new Refused("购物车商品不存在");
            }
            rows.add(row);
        }
        if (rows.isEmpty()) {
            throw new Refused("亲~ 请选中商品");
        }
        return rows;
    }

    private static List<JsonObject> cartLines(List<JsonObject> rows) {
        List<JsonObject> lines = new ArrayList<>();
        for (JsonObject row : rows) {
            lines.add(line(s(row, "goods_id"), s(row, "attr_id"), row.get("number").getAsInt()));
        }
        return lines;
    }

    /** The order to confirm: the shop's address, the lines and their total. */
    private static JsonObject confirm(JsonObject m, List<JsonObject> lines) {
        JsonObject a = new JsonObject();
        a.addProperty("province_name", s(m, "provinceName"));
        a.addProperty("city_name", s(m, "cityName"));
        a.addProperty("district_name", s(m, "districtName"));
        a.addProperty("address", s(m, "address"));
        a.addProperty("legal_person", s(m, "legal_person").isEmpty() ? s(m, "nickname") : s(m, "legal_person"));
        a.addProperty("tel", s(m, "tel").isEmpty() ? s(m, "mobile") : s(m, "tel"));
        JsonObject d = new JsonObject();
        d.add("address", a);
        d.addProperty("total_price", money(total(lines)));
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
            sum += num(s(l, "price")) * num(s(l, "number"));
        }
        return sum;
    }

    /** Takes the lines' numbers out of stock (sign 1) or puts them back (sign -1). */
    private static void stock(JsonArray goodsList, int sign) {
        for (JsonElement e : goodsList) {
            JsonObject l = e.getAsJsonObject();
            JsonObject g = Store.find("material_goods", "id", s(l, "goods_id"));
            if (g == null) {
                continue;
            }
            int n = sign * (int) num(s(l, "goods_number"));
            g.addProperty("number", g.get("number").getAsInt() - n);
            JsonObject spec = spec(g, s(l, "attr_id"));
            if (spec != null) {
                spec.addProperty("nums", String.valueOf((int) num(s(spec, "nums")) - n));
            }
        }
    }

    private static JsonObject createOrder(JsonObject m, List<JsonObject> lines) {
        JsonObject address = confirm(m, lines).getAsJsonObject("address");
        JsonObject o = new JsonObject();
        int id = Store.nextId();
        o.addProperty("order_id", String.valueOf(id));
        o.addProperty("merchant_id", m.get("id").getAsInt());
        o.addProperty("order_sn", now("yyyyMMddHHmmss") + id);
        o.addProperty("order_status", "0");
        o.addProperty("order_amount", money(total(lines)));
        o.addProperty("consignee", s(address, "legal_person"));
        o.addProperty("mobile", s(address, "tel"));
        for (String f : new String[]{"province_name", "city_name", "district_name", "address"}) {
            o.addProperty(f, s(address, f));
        }
        o.addProperty("add_time", now("yyyy-MM-dd HH:mm:ss"));
        o.addProperty("payment", "未支付");
        JsonArray goods = new JsonArray();
        for (JsonObject l : lines) {
            JsonObject g = new JsonObject();
            g.addProperty("goods_id", s(l, "goods_id"));
            g.addProperty("attr_id", s(l, "attr_id"));
            g.addProperty("goods_name", s(l, "title"));
            g.addProperty("goods_price", s(l, "price"));
            g.addProperty("goods_attr_value", s(l, "attr_value"));
            g.addProperty("goods_number", s(l, "number"));
            g.addProperty("goods_img", s(l, "img"));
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
        d.addProperty("order_id", s(o, "order_id"));
        d.addProperty("order_amount", s(o, "order_amount"));
        JsonArray payment = new JsonArray();
        String[][] ways = {{"3", "余额支付", "uploads/pay/balance.png", money(num(s(m, "balance")))},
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
        if (o == null || !s(o, "merchant_id").equals(s(m, "id"))) {
            throw new Refused("订单不存在");
        }
        return o;
    }

    private static JsonObject unpaid(JsonObject m, Request r) {
        JsonObject o = order(m, r);
        if (!s(o, "order_status").equals("0")) {
            throw new Refused("该订单不是待支付订单");
        }
        return o;
    }

    static void register() {
        ShopServer.route("Release/category", new ShopServer.Route() {
            @Override
            public Object handle(Request r) {
                JsonArray list = new JsonArray();
                for (JsonElement e : Store.table("material_categories")) {
                    if (r.str("type").isEmpty() || s(e.getAsJsonObject(), "type").equals(r.str("type"))) {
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
                    if (s(g, "type").equals(r.str("type")) && (cat.isEmpty() || cat.equals("0") || s(g, "cat_id").equals(cat))) {
                        JsonObject row = new JsonObject();
                        for (String f : new String[]{"id", "title", "prices", "unit", "sale_num", "img"}) {
                            row.addProperty(f, s(g, f));
                        }
                        rows.add(row);
                    }
                }
                return Reply.ok("", data("list", page(rows, r.integer("page"), 10)));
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
                    info.addProperty(f, s(g, f));
                }
                info.add("number", g.get("number"));
                int inCart = 0;
                for (JsonElement e : Store.table("cart")) {
                    if (s(e.getAsJsonObject(), "merchant_id").equals(String.valueOf(r.integer("user_id")))) {
                        inCart += e.getAsJsonObject().get("number").getAsInt();
                    }
                }
                info.addProperty("cart_number", inCart);
                info.addProperty("content", "/app/release/content?id=" + s(g, "id"));
                info.add("spec", g.get("spec"));
                return Reply.ok("", data("info", info));
            }
        });
        ShopServer.route("release/content", new ShopServer.Route() {
            @Override
            public Object handle(Request r) {
                JsonObject g = Store.find("material_goods", "id", r.str("id"));
                return g == null ? "<html><body>商品不存在</body></html>" : "<html><head><meta charset=\"utf-8\"></head><body><h3>"
                        + s(g, "title") + "</h3><p>" + s(g, "desc") + "</p><p>产地：" + s(g, "area")
                        + "</p><p>包装清单：" + s(g, "packing_list") + "</p></body></html>";
            }
        });
        ShopServer.route("release/addToCart", new Auth() {
            @Override
            Object run(Request r, JsonObject m) {
                JsonObject row = null;
                for (JsonObject c : mine("cart", m)) {
                    if (s(c, "goods_id").equals(r.str("shop_id")) && s(c, "attr_id").equals(r.str("attr_id"))) {
                        row = c;
                    }
                }
                if (r.integer("number") == 0) {
                    throw new Refused("请选择商品数量");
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
        ShopServer.route("release/cartInfo", new Auth() {
            @Override
            Object run(Request r, JsonObject m) {
                JsonArray list = new JsonArray();
                for (JsonObject c : mine("cart", m)) {
                    JsonObject g = Store.find("material_goods", "id", s(c, "goods_id"));
                    if (g == null) {
                        continue;
                    }
                    JsonObject spec = spec(g, s(c, "attr_id"));
                    JsonObject row = new JsonObject();
                    row.addProperty("rec_id", s(c, "rec_id"));
                    row.addProperty("goods_id", s(c, "goods_id"));
                    row.addProperty("attr_id", s(c, "attr_id"));
                    row.addProperty("title", s(g, "title"));
                    row.addProperty("attr_value", spec == null ? "" : s(spec, "title"));
                    row.addProperty("number", s(c, "number"));
                    row.addProperty("price", spec == null ? s(g, "prices") : s(spec, "price"));
                    row.addProperty("img", s(g, "img"));
                    list.add(row);
                }
                return Reply.ok("", data("list", list));
            }
        });
        ShopServer.route("release/delCartGoods", new Auth() {
            @Override
            Object run(Request r, JsonObject m) {
                Store.table("cart").remove(cartRows(m, r.str("rec_id")).get(0));
                return Reply.ok("删除成功", null);
            }
        });
        ShopServer.route("release/checkout", new Auth() {
            @Override
            Object run(Request r, JsonObject m) {
                return Reply.ok("", confirm(m, cartLines(cartRows(m, r.str("rec_id")))));
            }
        });
        ShopServer.route("release/toBuy", new Auth() {
            @Override
            Object run(Request r, JsonObject m) {
                List<JsonObject> lines = new ArrayList<>();
                lines.add(line(r.str("shop_id"), r.str("attr_id"), r.integer("number")));
                return Reply.ok("", confirm(m, lines));
            }
        });
        ShopServer.route("release/done", new Auth() {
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
        ShopServer.route("release/payInfo", new Auth() {
            @Override
            Object run(Request r, JsonObject m) {
                return Reply.ok("", payChoices(m, unpaid(m, r)));
            }
        });
        ShopServer.route("release/checkPayment", new Auth() {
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
                    String[] v = code == 1 ? new String[]{"YOUR_WECHAT_APP_ID", "", "wx" + s(o, "order_sn"), s(o, "order_sn"),
                            String.valueOf(System.currentTimeMillis() / 1000), "Sign=WXPay", ""}
                            : new String[]{s(o, "order_id"), "物料采购", "物料订单" + s(o, "order_sn"), s(o, "order_amount"),
                            "http://www.shop-api.example/app/release/notify/"};
                    for (int i = 0; i < f.length; i++) {
                        p.addProperty(f[i], v[i]);
                    }
                    return Reply.ok("正在前往" + (code == 1 ? "微信" : "支付宝") + "支付", data(code == 1 ? "wx" : "alipay", p));
                }
                if (code != 3) {
                    return Reply.fail("不支持的支付方式");
                }
                double amount = num(s(o, "order_amount"));
                double balance = num(s(m, "balance"));
                if (balance < amount) {
                    return Reply.fail("余额不足");
                }
                m.addProperty("balance", money(balance - amount));
                o.addProperty("order_status", "1");
                o.addProperty("payment", "余额支付");
                for (JsonElement e : o.getAsJsonArray("goods_list")) {
                    JsonObject g = Store.find("material_goods", "id", s(e.getAsJsonObject(), "goods_id"));
                    if (g != null) {
                        g.addProperty("sale_num", String.valueOf((int) (num(s(g, "sale_num")) + num(s(e.getAsJsonObject(), "goods_number")))));
                    }
                }
                JsonObject log = new JsonObject();
                log.addProperty("id", Store.nextId());
                log.add("merchant_id", m.get("id"));
                log.addProperty("amount", "-" + money(amount));
                log.addProperty("balance", s(m, "balance"));
                log.addProperty("paid_time", "交易成功");
                log.addProperty("add_time", now("yyyy-MM-dd HH:mm"));
                log.addProperty("type", "耗材订单支付");
                log.addProperty("process_type", "3");
                Store.table("account_log").add(log);
                return Reply.ok("支付成功", new JsonObject());
            }
        });
        ShopServer.route("release/order_list", new Auth() {
            @Override
            Object run(Request r, JsonObject m) {
                String want = r.integer("type") == 0 ? null : String.valueOf(r.integer("type") - 1);
                List<JsonObject> rows = new ArrayList<>();
                int toPay = 0;
                int shipping = 0;
                for (JsonObject o : mine("material_orders", m)) {
                    toPay += s(o, "order_status").equals("0") ? 1 : 0;
                    shipping += s(o, "order_status").equals("1") ? 1 : 0;
                    if (want == null || s(o, "order_status").equals(want)) {
                        rows.add(o);
                    }
                }
                JsonObject d = data("list", page(rows, r.integer("page"), 10));
                d.addProperty("order_key", String.valueOf(toPay));
                d.addProperty("delivery_key", String.valueOf(shipping));
                return Reply.ok("", d);
            }
        });
        ShopServer.route("release/orderDetail", new Auth() {
            @Override
            Object run(Request r, JsonObject m) {
                return Reply.ok("", order(m, r));
            }
        });
        ShopServer.route("release/changeOrderStatus", new Auth() {
            @Override
            Object run(Request r, JsonObject m) {
                JsonObject o = order(m, r);
                String to = r.str("order_status");
                String from = s(o, "order_status");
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
        ShopServer.route("release/delOrder", new Auth() {
            @Override
            Object run(Request r, JsonObject m) {
                JsonObject o = order(m, r);
                if (!s(o, "order_status").equals("2") && !s(o, "order_status").equals("3")) {
                    return Reply.fail("只能删除已完成或已取消的订单");
                }
                Store.table("material_orders").remove(o);
                return Reply.ok("删除成功", null);
            }
        });
    }
}
