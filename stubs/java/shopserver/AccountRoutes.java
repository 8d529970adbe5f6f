/* Part of the backend stand-in (see ShopServer): the shop's wallet, withdrawal methods, cash-out and finance report. */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.List;

import static shopserver.Store.money;
import static shopserver.Store.num;

class AccountRoutes {

    private static JsonObject card(JsonObject m, int id) {
        return Store.mine("bank_cards", m, String.valueOf(id), "银行卡出错啦~");
    }

    /** Makes the card the default one, or, for null, the merchant's newest card if none is default. */
    private static void makeDefault(JsonObject m, JsonObject card) {
        List<JsonObject> cards = Store.latest("bank_cards", m);
        boolean any = false;
        for (JsonObject c : cards) {
            if (card != null) {
                c.addProperty("default", c == card ? 1 : 0);
            }
            any |= c.get("default").getAsInt() == 1;
        }
        if (!any && !cards.isEmpty()) {
            cards.get(0).addProperty("default", 1);
        }
    }

    private static JsonObject newCard(JsonObject m, int type, String bank, String number, String name, String img) {
        for (JsonObject c : Store.latest("bank_cards", m)) {
            if (Store.text(c, "card_number").equals(number)) {
                throw new ShopServer.Refused(type == 0 ? "该银行卡已添加" : "该支付宝账号已添加");
            }
        }
        JsonObject c = new JsonObject();
        c.addProperty("id", Store.nextId());
        c.add("merchant_id", m.get("id"));
        c.addProperty("type", type);
        c.addProperty("open_bank", bank);
        c.addProperty("card_number", number);
        c.addProperty("account_name", name);
        c.addProperty("img", img);
        c.addProperty("default", 0);
        Store.table("bank_cards").add(c);
        makeDefault(m, null);
        return c;
    }

    /** Whether a record's add_time ("yyyy-MM-dd HH:mm", which sorts as text) lies in the range. */
    private static boolean within(String time, String from, String to) {
        return time.compareTo(from) >= 0 && time.compareTo(to) <= 0;
    }

    static void register() {
        ShopServer.route("member/withdrawal", new ShopServer.Auth() {
            @Override
            Object run(Request r, JsonObject m) {
                JsonObject d = Reply.data("list", Store.page(Store.latest("account_log", m), r.integer("page"), 10));
                d.addProperty("balance", money(num(m, "balance")));
                return Reply.ok("", d);
            }
        });
        ShopServer.route("member/withdrawalDetail", new ShopServer.Auth() {
            @Override
            Object run(Request r, JsonObject m) {
                JsonObject w = Store.mine("account_log", m, String.valueOf(r.integer("id")));
                if (w == null || !Store.text(w, "process_type").equals("2")) {
                    return Reply.fail("提现记录不存在");
                }
                JsonObject d = new JsonObject();
                d.addProperty("add_time", Store.text(w, "add_time"));
                d.add("is_paid", w.get("is_paid"));
                d.addProperty("amount", money(Math.abs(num(w, "amount"))));
                for (String f : new String[]{"account_name", "open_bank", "card_number"}) {
                    d.addProperty(f, Store.text(w, f));
                }
                return Reply.ok("", d);
            }
        });
        ShopServer.route("member/userCardList", new ShopServer.Auth() {
            @Override
            Object run(Request r, JsonObject m) {
                JsonArray list = new JsonArray();
                for (JsonObject c : Store.latest("bank_cards", m)) {
                    if (c.get("type").getAsInt() == r.integer("type")) {
                        list.add(c);
                    }
                }
                return Reply.ok("", list);
            }
        });
        ShopServer.route("member/set_card", new ShopServer.Auth() {
            @Override
            Object run(Request r, JsonObject m) {
                makeDefault(m, card(m, r.integer("id")));
                return Reply.ok("设置成功", null);
            }
        });
        ShopServer.route("member/delCard", new ShopServer.Auth() {
            @Override
            Object run(Request r, JsonObject m) {
                Store.table("bank_cards").remove(card(m, r.integer("card_id")));
                makeDefault(m, null);
                return Reply.ok("删除成功", null);
            }
        });
        ShopServer.route("member/cardList", new ShopServer.Route() {
            @Override
            public Object handle(Request r) {
                return Reply.ok("", Store.table("bank_types"));
            }
        });
        ShopServer.route("member/addCard", new ShopServer.Auth() {
            @Override
            Object run(Request r, JsonObject m) {
                if (r.params.containsKey("alipay_account")) {
                    if (r.str("alipay_name").trim().isEmpty() || r.str("alipay_account").trim().isEmpty()) {
                        return Reply.fail("请填写支付宝用户名和账号");
                    }
                    newCard(m, 1, "支付宝", r.str("alipay_account").trim(), r.str("alipay_name").trim(), "uploads/bank/alipay.png");
                    return Reply.ok("添加成功", null);
                }
                JsonObject bank = Store.find("bank_types", "id", r.integer("bank_id"));
                String number = r.str("account_number").replace(" ", "");
                if (bank == null) {
                    return Reply.fail("请选择银行");
                }
                if (!number.matches("\\d{12,19}")) {
                    return Reply.fail("银行卡卡号不正确");
                }
                if (r.str("account_name").trim().isEmpty()) {
                    return Reply.fail("请填写持卡人姓名");
                }
                if (!r.str("mobile").matches("1\\d{10}")) {
                    return Reply.fail("请输入正确的电话号码");
                }
                JsonObject c = newCard(m, 0, Store.text(bank, "title"), number, r.str("account_name").trim(), Store.text(bank, "logo"));
                c.add("bank_id", bank.get("id"));
                c.addProperty("mobile", r.str("mobile"));
                return Reply.ok("添加成功", null);
            }
        });
        ShopServer.route("member/defaultCard", new ShopServer.Auth() {
            @Override
            Object run(Request r, JsonObject m) {
                JsonObject d = new JsonObject();
                d.addProperty("balance", money(num(m, "balance")));
                d.addProperty("note", "提现金额为100的整数倍|提现金额不能超过账户余额|提现申请审核后1-3个工作日内到账");
                for (JsonObject c : Store.latest("bank_cards", m)) {
                    if (c.get("default").getAsInt() == 1) {
                        JsonObject card = new JsonObject();
                        for (String f : new String[]{"id", "open_bank", "card_number", "account_name"}) {
                            card.addProperty(f, Store.text(c, f));
                        }
                        d.add("card", card);
                    }
                }
                return Reply.ok("", d);
            }
        });
        ShopServer.route("member/withdrawalApply", new ShopServer.Auth() {
            @Override
            Object run(Request r, JsonObject m) {
                JsonObject c = card(m, r.integer("card_id"));
                double amount = num(r.str("amount"));
                double balance = num(m, "balance");
                if (amount <= 0 || amount % 100 != 0) {
                    return Reply.fail("提现金额为100的整数倍");
                }
                if (amount > balance) {
                    return Reply.fail("提现金额不能超过账户余额");
                }
                m.addProperty("balance", money(balance - amount));
                JsonObject w = new JsonObject();
                w.addProperty("id", Store.nextId());
                w.add("merchant_id", m.get("id"));
                w.addProperty("amount", "-" + money(amount));
                w.addProperty("balance", Store.text(m, "balance"));
                w.addProperty("paid_time", "审核中");
                w.addProperty("add_time", Store.now("yyyy-MM-dd HH:mm"));
                w.addProperty("type", "提现");
                w.addProperty("process_type", "2");
                w.addProperty("is_paid", 0);
                for (String f : new String[]{"open_bank", "card_number", "account_name"}) {
                    w.addProperty(f, Store.text(c, f));
                }
                Store.table("account_log").add(w);
                return Reply.ok("申请成功，请等待审核", null);
            }
        });
        ShopServer.route("Index/report", new ShopServer.Route() {
            @Override
            public Object handle(Request r) {
                JsonObject m = Store.find("merchants", "id", r.integer("s_uid"));
                if (m == null) {
                    return Reply.fail("商家不存在");
                }
                long begin = (long) num(r.str("begin"));
                long end = (long) num(r.str("end"));
                int count = 0;
                int shipped = 0;
                double[] sum = new double[7];
                for (JsonObject o : OrderRoutes.orders(m)) {
                    long t = o.get("add_time").getAsLong() * 1000;
                    int state = OrderRoutes.status(o);
                    if (t < begin || t > end || num(o, "is_pay") != 1 || state != 1 && state != 5 && state != 7) {
                        continue;
                    }
                    count++;
                    shipped += state == 1 ? 0 : 1;
                    double paid = OrderRoutes.amount(o);
                    double shipping = num(o, "is_free") > 0 ? 0 : num(o, "shipping_free");
                    double base = paid - shipping + num(o, "bonus");
                    sum[0] += paid;
                    for (JsonElement e : o.getAsJsonArray("goods_list")) {
                        sum[1] += num(e.getAsJsonObject(), "goods_price") * num(e.getAsJsonObject(), "goods_number");
                    }
                    for (String f : new String[]{"cut_money", "bonus", "cash_coupon", "shang_first_order", "web_first_order"}) {
                        sum[2] += num(o, f);
                    }
                    sum[3] += num(o, "lunch_box");
                    sum[4] += shipping;
                    sum[5] += base * num(o, "present");
                    sum[6] += base * (1 - num(o, "present"));
                }
                String from = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(begin);
                String to = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(end);
                int txNumber = 0;
                int txAmount = 0;
                for (JsonObject w : Store.latest("account_log", m)) {
                    if (Store.text(w, "process_type").equals("2") && within(Store.text(w, "add_time"), from, to)) {
                        txNumber++;
                        txAmount += (int) Math.abs(num(w, "amount"));
                    }
                }
                JsonObject d = new JsonObject();
                d.addProperty("s_uid", Store.text(m, "id"));
                d.addProperty("shang_name", Store.text(m, "nickname"));
                d.addProperty("order_amount", money(sum[0]));
                d.addProperty("web_tc", Double.parseDouble(money(sum[5])));
                d.addProperty("order_number", String.valueOf(count));
                d.addProperty("goods_amount", money(sum[1]));
                d.addProperty("sale_amount", money(sum[0]));
                d.addProperty("bonus_amount", money(sum[2]));
                d.addProperty("lunch_amount", money(sum[3]));
                d.addProperty("shipping_num", String.valueOf(shipped));
                d.addProperty("shipping_free", money(sum[4]));
                d.addProperty("total_amount", Double.parseDouble(money(sum[6])));
                d.addProperty("tx_number", String.valueOf(txNumber));
                d.addProperty("tx_amount", txAmount);
                d.addProperty("person", Store.text(m, "legal_person"));
                return Reply.ok("", d);
            }
        });
        ShopServer.route("index/txDeclare", new ShopServer.Route() {
            @Override
            public Object handle(Request r) {
                return "<html><head><meta charset=\"utf-8\"><title>提现说明</title></head><body><h3>提现说明</h3>"
                        + "<p>1. 提现金额为100元的整数倍，且不能超过账户余额。</p>"
                        + "<p>2. 提现可选择已添加的银行卡或支付宝账号，默认使用默认提现方式。</p>"
                        + "<p>3. 提现申请提交后进入审核，审核通过后1-3个工作日内到账。</p></body></html>";
            }
        });
    }
}
