/* Part of the backend stand-in (see ShopServer): take-out orders, their actions and printing, group-buy orders. */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static shopserver.Store.num;

class OrderRoutes {
    /** Order states: 0 待付款, 1 待受理, 5 配送中, 7 已完成, 8 已取消, 11 待退款, 12 已退款. */
    private static final int[] STATES = {0, 1, 5, 7, 8, 11, 12};
    private static final String[] STEPS = {"待付款", "待受理", "配送中", "已完成", "已取消", "待退款", "已退款"};
    private static final String[] COLORS = {"#999999", "#FF6600", "#FF3333", "#4CAF50", "#999999", "#FFA500", "#999999"};
    private static final String[] DISCOUNTS = {"cut_money", "满减", "bonus", "红包", "cash_coupon", "代金券",
            "shang_first_order", "商家首单", "web_first_order", "平台首单"};
    private static final String QUICK_REPLY = "亲，您的订单正在加急处理中，请耐心等待~";
    private static final int PAGE_SIZE = 10;
    /** Action paths already registered: each button's URL carries its order id, so it is its own route. */
    private static final Set<String> ACTIONS = new HashSet<>();

    static void register() {
        ShopServer.route("member/goods_order_list", new ShopServer.Auth() {
            @Override
            Object run(Request r, JsonObject m) {
                String date = day(r.str("date"));
                List<JsonObject> dated = new ArrayList<>();
                for (JsonObject o : orders(m)) {
                    if (date.isEmpty() || date.equals(day(o))) {
                        dated.add(o);
                    }
                }
                List<JsonObject> found = new ArrayList<>();
                for (JsonObject o : dated) {
                    if (match(r, "status", status(o)) && match(r, "is_pay", (int) num(o, "is_pay"))
                            && match(r, "shop_status", status(o) == 7 ? 1 : 0)
                            && (r.str("order_num").isEmpty() || r.str("order_num").equals(String.valueOf(serial(m, o))))
                            && (r.str("mobile").isEmpty() || Store.text(o, "mobile").contains(r.str("mobile")))) {
                        found.add(o);
                    }
                }
                JsonArray data = new JsonArray();
                for (JsonElement e : Store.page(found, r.integer("page"), PAGE_SIZE)) {
                    data.add(listItem(m, e.getAsJsonObject()));
                }
                List<String> numbers = new ArrayList<>();
                numbers.add(String.valueOf(dated.size()));
                for (int state : new int[]{0, 1, 5, 7, 11}) {
                    int n = 0;
                    for (JsonObject o : dated) {
                        n += status(o) == state ? 1 : 0;
                    }
                    numbers.add(String.valueOf(n));
                }
                Map<String, Object> reply = Reply.ok("获取成功", data);
                reply.put("numbers", numbers);
                return reply;
            }
        });
        ShopServer.route("user/placeOrder", new ShopServer.Route() {
            @Override
            public Object handle(Request r) {
                // The customer app's side: a paid order for one dish of the shop, waiting to be accepted.
                JsonObject m = Store.find("merchants", "id", r.integer("shop_id"));
                if (m == null || r.str("goods_name").isEmpty() || r.integer("goods_number") < 1) {
                    return Reply.fail("下单失败");
                }
                JsonObject o = new JsonObject(), g = new JsonObject();
                int id = Store.nextId();
                long now = System.currentTimeMillis() / 1000;
                o.addProperty("id", id);
                o.addProperty("merchant_id", m.get("id").getAsInt());
                o.addProperty("order_sn", new SimpleDateFormat("yyyyMMdd").format(new Date()) + id);
                o.addProperty("status", 1);
                o.addProperty("is_pay", 1);
                o.addProperty("pay_type", 1);
                o.addProperty("add_time", now);
                for (String f : new String[]{"consignee", "mobile", "address", "message"}) {
                    o.addProperty(f, r.str(f));
                }
                for (String f : new String[]{"goods_name", "goods_price", "goods_number"}) {
                    g.addProperty(f, r.str(f));
                }
                o.add("goods_list", new JsonArray());
                o.getAsJsonArray("goods_list").add(g);
                Store.table("orders").add(o);
                JsonObject data = new JsonObject();
                data.addProperty("order_id", id);
                return Reply.ok("下单成功", data);
            }
        });
        ShopServer.route("member/goodsOrderDetail", new ShopServer.Auth() {
            @Override
            Object run(Request r, JsonObject m) {
                JsonObject o = Store.mine("orders", m, r.str("order_id"), "订单不存在");
                JsonObject msg = Store.mine("messages", m, r.str("msg_id"));
                if (msg != null) {
                    msg.addProperty("is_read", "1");
                }
                JsonObject d = new JsonObject();
                for (String f : new String[]{"send_name", "send_mobile", "message", "run_photo", "order_sn", "consignee",
                        "mobile", "city", "district", "address"}) {
                    d.addProperty(f, Store.text(o, f));
                }
                for (String f : new String[]{"cut_money", "bonus", "cash_coupon", "shang_first_order", "web_first_order",
                        "shipping_free", "lunch_box"}) {
                    d.addProperty(f, Store.money(num(o, f)));
                }
                d.addProperty("is_free", String.valueOf((int) num(o, "is_free")));
                d.addProperty("balance", Double.parseDouble(Store.money(amount(o))));
                d.addProperty("present", num(o, "present"));
                d.addProperty("step_status", String.valueOf(status(o)));
                d.addProperty("add_time", time(o, "yyyy-MM-dd HH:mm"));
                boolean hurryUp = msg != null && Store.text(msg, "order_id").equals(Store.text(o, "id"))
                        && Store.text(msg, "title").startsWith("用户催单");
                d.addProperty("web_message_reply", hurryUp ? QUICK_REPLY : "");
                d.addProperty("msg_reply", Store.text(o, "remind_reply"));
                d.add("goods_list", goods(o));
                d.add("btn", buttons(o));
                return Reply.ok("获取成功", d);
            }
        });
        ShopServer.route("Member/isAgreeRefund", new ShopServer.Auth() {
            @Override
            Object run(Request r, JsonObject m) {
                JsonObject o = Store.mine("orders", m, r.str("order_id"));
                if (o == null || status(o) != 11) {
                    return Reply.fail("该订单没有待处理的退款");
                }
                if (r.str("status").equals("1")) {
                    o.addProperty("status", 12);
                    return Reply.ok("已同意退款", null);
                }
                if (!r.str("status").equals("2")) {
                    return Reply.fail("参数错误");
                }
                o.addProperty("status", o.has("refund_from") ? o.get("refund_from").getAsInt() : 5);
                o.remove("refund_from");
                return Reply.ok("已拒绝退款", null);
            }
        });
        ShopServer.route("Member/remindeReply", new ShopServer.Auth() {
            @Override
            Object run(Request r, JsonObject m) {
                JsonObject msg = Store.find("messages", "id", r.str("msg_id"));
                JsonObject o = msg == null || !msg.has("order_id") ? null : Store.mine("orders", m, msg.get("order_id").getAsString());
                if (o == null) {
                    return Reply.fail("催单消息不存在");
                }
                if (r.str("reply").trim().isEmpty()) {
                    return Reply.fail("请输入回复内容");
                }
                o.addProperty("remind_reply", r.str("reply").trim());
                msg.addProperty("reply", r.str("reply").trim());
                msg.addProperty("is_read", "1");
                return Reply.ok("回复成功", null);
            }
        });
        ShopServer.route("member/printInfo", new ShopServer.Auth() {
            @Override
            Object run(Request r, JsonObject m) {
                JsonObject o = Store.mine("orders", m, r.str("order_id"), "订单不存在");
                JsonObject d = new JsonObject();
                d.addProperty("add_time", time(o, "yyyy-MM-dd HH:mm:ss"));
                d.addProperty("address", Store.text(o, "city") + Store.text(o, "district") + Store.text(o, "address"));
                d.addProperty("order_sn", Store.text(o, "order_sn"));
                d.addProperty("code", Store.text(o, "code"));
                d.addProperty("code_img", Store.text(o, "code_img"));
                d.addProperty("pay_amount", Store.money(amount(o)));
                d.addProperty("shang_name", Store.text(m, "nickname"));
                d.addProperty("consignee", Store.text(o, "consignee"));
                d.addProperty("mobile", Store.text(o, "mobile"));
                d.addProperty("expect_time", o.has("expect_time") ? Store.text(o, "expect_time")
                        : new SimpleDateFormat("HH:mm").format(new Date((o.get("add_time").getAsLong() + 45 * 60) * 1000)));
                d.addProperty("persons", o.has("persons") ? Store.text(o, "persons") : "1");
                d.addProperty("message", Store.text(o, "message"));
                d.addProperty("today_count", String.valueOf(serial(m, o)));
                d.add("goods_list", goods(o));
                JsonArray discount = new JsonArray();
                for (int i = 0; i < DISCOUNTS.length; i += 2) {
                    if (num(o, DISCOUNTS[i]) > 0) {
                        discount.add(discount(DISCOUNTS[i + 1], num(o, DISCOUNTS[i])));
                    }
                }
                if (num(o, "is_free") > 0 && num(o, "shipping_free") > 0) {
                    discount.add(discount("免配送费", num(o, "shipping_free")));
                }
                d.add("discount", discount);
                return Reply.ok("获取成功", d);
            }
        });
        ShopServer.route("group/orderList", new ShopServer.Auth() {
            @Override
            Object run(Request r, JsonObject m) {
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject o : Store.newestFirst(Store.own("group_orders", m))) {
                    if (r.str("status").isEmpty() || r.str("status").equals(Store.text(o, "status"))) {
                        JsonObject item = new JsonObject();
                        item.addProperty("id", Store.text(o, "id"));
                        for (String f : new String[]{"icon", "name", "mobile", "remarks", "status"}) {
                            item.addProperty(f, Store.text(o, f));
                        }
                        item.addProperty("addtime", time(o, "yyyy-MM-dd HH:mm"));
                        item.addProperty("shang_income", Store.money(income(o)));
                        rows.add(item);
                    }
                }
                return Reply.ok("获取成功", Reply.data("list", Store.page(rows, r.integer("page"), PAGE_SIZE)));
            }
        });
        ShopServer.route("group/orderDetail", new ShopServer.Auth() {
            @Override
            Object run(Request r, JsonObject m) {
                JsonObject o = Store.mine("group_orders", m, r.str("order_id"), "订单不存在");
                JsonObject d = new JsonObject();
                for (String f : new String[]{"icon", "name", "remarks", "code", "payment", "status"}) {
                    d.addProperty(f, Store.text(o, f));
                }
                for (String f : new String[]{"price", "cash_coupon", "bonus"}) {
                    d.addProperty(f, Store.money(num(o, f)));
                }
                d.addProperty("expected_income", Store.money(income(o)));
                d.addProperty("addtime", time(o, "yyyy-MM-dd HH:mm"));
                return Reply.ok("获取成功", d);
            }
        });
        ShopServer.route("group/checkOrder", new ShopServer.Auth() {
            @Override
            Object run(Request r, JsonObject m) {
                String code = r.str("verification_code").trim();
                for (JsonObject o : Store.newestFirst(Store.own("group_orders", m))) {
                    if (!code.isEmpty() && code.equals(Store.text(o, "code"))) {
                        if (!Store.text(o, "status").equals("2")) {
                            return Reply.fail("该订单已核销");
                        }
                        o.addProperty("status", "3");
                        o.addProperty("check_time", System.currentTimeMillis() / 1000);
                        return Reply.ok("核销成功", null);
                    }
                }
                return Reply.fail("核销码无效");
            }
        });
    }

    /** The merchant's take-out orders, newest first. */
    static List<JsonObject> orders(JsonObject m) {
        return Store.newestFirst(Store.own("orders", m));
    }

    static int status(JsonObject o) {
        return o.get("status").getAsInt();
    }

    /** The day of an order, "yyyy-MM-dd". */
    static String day(JsonObject o) {
        return time(o, "yyyy-MM-dd");
    }

    /** A date as the app sends it ("2024-3-5" from the picker) in the form "yyyy-MM-dd", or "". */
    private static String day(String date) {
        String[] p = date.trim().split("-");
        try {
            return String.format("%04d-%02d-%02d", Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2]));
        } catch (RuntimeException e) {
            return "";
        }
    }

    private static String time(JsonObject o, String format) {
        return new SimpleDateFormat(format).format(new Date(o.get("add_time").getAsLong() * 1000));
    }

    /** The order's number of the day (1 = the shop's first order that day). */
    private static int serial(JsonObject m, JsonObject o) {
        int n = 0;
        for (JsonObject x : orders(m)) {
            long a = x.get("add_time").getAsLong(), b = o.get("add_time").getAsLong();
            if (day(x).equals(day(o)) && (a < b || a == b && x.get("id").getAsInt() <= o.get("id").getAsInt())) {
                n++;
            }
        }
        return n;
    }

    private static boolean match(Request r, String param, int value) {
        return r.str(param).isEmpty() || r.integer(param) == 100 || r.integer(param) == value;
    }

    /** What the customer pays: goods, lunch box and delivery (unless free) less the discounts. */
    static double amount(JsonObject o) {
        double sum = num(o, "lunch_box") + (num(o, "is_free") > 0 ? 0 : num(o, "shipping_free"));
        for (JsonElement e : o.getAsJsonArray("goods_list")) {
            sum += num(e.getAsJsonObject(), "goods_price") * num(e.getAsJsonObject(), "goods_number");
        }
        for (int i = 0; i < DISCOUNTS.length; i += 2) {
            sum -= num(o, DISCOUNTS[i]);
        }
        return Math.max(sum, 0);
    }

    /** What the shop receives for a group-buy order: its price less the coupon and red packet. */
    static double income(JsonObject g) {
        return Math.max(num(g, "price") - num(g, "cash_coupon") - num(g, "bonus"), 0);
    }

    private static JsonObject listItem(JsonObject m, JsonObject o) {
        JsonObject item = new JsonObject();
        int id = o.get("id").getAsInt();
        item.addProperty("id", id);
        item.addProperty("uid", (int) num(o, "uid"));
        item.addProperty("s_uid", m.get("id").getAsInt());
        item.addProperty("is_pay", (int) num(o, "is_pay"));
        item.addProperty("pay_type", (int) num(o, "pay_type"));
        int k = state(status(o));
        item.addProperty("step", STEPS[k]);
        item.addProperty("step_color", COLORS[k]);
        item.addProperty("add_time", o.get("add_time").getAsString());
        item.addProperty("order_sn", Store.text(o, "order_sn"));
        item.addProperty("order_num", String.valueOf(serial(m, o)));
        item.addProperty("z_prices", Store.money(amount(o)));
        JsonArray goods = goods(o);
        for (int i = 0; i < goods.size(); i++) {
            goods.get(i).getAsJsonObject().addProperty("order_id", id);
            goods.get(i).getAsJsonObject().addProperty("img", Store.text(o.getAsJsonArray("goods_list").get(i).getAsJsonObject(), "img"));
            goods.get(i).getAsJsonObject().addProperty("is_comment", 0);
        }
        item.add("goods_list", goods);
        item.add("btn", buttons(o));
        return item;
    }

    private static int state(int status) {
        for (int i = 0; i < STATES.length; i++) {
            if (STATES[i] == status) {
                return i;
            }
        }
        return 0;
    }

    private static JsonArray goods(JsonObject o) {
        JsonArray list = new JsonArray();
        for (JsonElement e : o.getAsJsonArray("goods_list")) {
            JsonObject g = e.getAsJsonObject(), item = new JsonObject();
            item.addProperty("goods_name", Store.text(g, "goods_name"));
            item.addProperty("goods_price", Store.money(num(g, "goods_price")));
            item.addProperty("goods_number", String.valueOf((int) num(g, "goods_number")));
            item.addProperty("attr_value", Store.text(g, "attr_value"));
            list.add(item);
        }
        return list;
    }

    /** The actions of the order's state, each with the URL that performs it. */
    private static JsonArray buttons(JsonObject o) {
        JsonArray btn = new JsonArray();
        switch (status(o)) {
            case 0:
                btn.add(action(o, "取消订单", 3, 8, "#999999"));
                break;
            case 1:
                btn.add(action(o, "确认订单", 2, 5, "#FF6600"));
                btn.add(action(o, "取消订单", 3, 8, "#999999"));
                break;
            case 5:
                btn.add(action(o, "确认送达", 4, 7, "#FF6600"));
                btn.add(action(o, "取消订单", 3, 8, "#999999"));
                break;
            case 11:
                btn.add(button("同意退款", 6, "/index.php/App/Member/isAgreeRefund/order_id/" + Store.text(o, "id") + "/status/1.html", "#FF6600"));
                btn.add(button("拒绝退款", 7, "/index.php/App/Member/isAgreeRefund/order_id/" + Store.text(o, "id") + "/status/2.html", "#999999"));
                break;
            default:
                btn.add(action(o, "删除订单", 5, -1, "#999999"));
        }
        return btn;
    }

    private static JsonObject button(String lang, int id, String url, String color) {
        JsonObject b = new JsonObject();
        b.addProperty("color", color);
        b.addProperty("lang", lang);
        b.addProperty("btn_id", id);
        b.addProperty("url", url);
        return b;
    }

    /** A button whose URL moves the order to state `to` (-1: deletes it); its route is registered on first use. */
    private static JsonObject action(JsonObject o, String lang, int id, final int to, String color) {
        final String orderId = Store.text(o, "id");
        String path = to < 0 ? "/index.php/App/Member/delOrder/order_id/" + orderId
                : "/index.php/App/Member/orderStatus/order_id/" + orderId + "/status/" + to;
        if (ACTIONS.add(path)) {
            ShopServer.route(path.substring("/index.php/App/".length()), new ShopServer.Auth() {
                @Override
                Object run(Request r, JsonObject m) {
                    return act(m, orderId, to);
                }
            });
        }
        return button(lang, id, path + ".html", color);
    }

    private static Object act(JsonObject m, String id, int to) {
        JsonObject o = Store.mine("orders", m, id, "订单不存在");
        int from = status(o);
        JsonObject data = new JsonObject();
        if (to < 0) {
            if (from != 7 && from != 8 && from != 12) {
                return Reply.fail("订单未完成，不能删除");
            }
            Store.table("orders").remove(o);
            data.addProperty("status", from);
            return Reply.ok("删除成功", data);
        }
        if (!(from == 1 && to == 5 || from == 5 && to == 7 || to == 8 && (from == 0 || from == 1 || from == 5))) {
            return Reply.fail("订单状态已变化，请刷新后再试");
        }
        o.addProperty("status", to);
        data.addProperty("status", to);
        return Reply.ok(to == 5 ? "接单成功" : to == 7 ? "订单已送达" : "订单已取消", data);
    }

    private static JsonObject discount(String name, double value) {
        JsonObject d = new JsonObject();
        d.addProperty("discount_name", name);
        d.addProperty("discount_value", "-" + Store.money(value));
        return d;
    }
}
