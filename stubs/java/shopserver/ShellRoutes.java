/* Part of the backend stand-in (see ShopServer): the home page, feedback, the version check and the web pages. */
package shopserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

class ShellRoutes {
    /** Path, title and text of each page the app opens in a WebView. */
    private static final String[][] PAGES = {
            {"index/privacyAgreement", "隐私政策", "我们仅为提供外卖接单、店铺管理、结算提现等服务收集必要信息：账号手机号、店铺资料、订单与收款信息、设备信息。",
                    "您的信息仅用于提供上述服务，不会出售给第三方；法律法规要求或经您同意的情形除外。您可随时查询、更正、删除您的个人信息或注销账号。"},
            {"index/serviceAgreement", "用户协议", "欢迎使用外卖商家。注册并使用本应用即表示您同意本协议。",
                    "商家应保证所售商品及店铺信息真实合法，按时接单、出餐，妥善处理顾客的退款与评价。平台依据订单收取服务费，并按结算规则向商家结算。"},
            {"Users/aboutUs", "关于我们", "外卖商家是为外卖店铺提供接单、打印小票、商品与团购管理、评价回复和收入提现的商家端应用。",
                    "如有问题，请在“设置-意见反馈”中告诉我们。"},
            {"index/agreement", "商家入驻协议", "申请入驻的商家须提交真实的营业执照、法人身份证明和店铺信息，并通过平台审核。",
                    "入驻后商家须遵守平台经营规范，平台按订单实收金额的约定比例收取服务费。"},
            {"index/txDeclare", "提现说明", "账户余额可提现到已绑定的银行卡，每次提现金额不低于10元。",
                    "提现申请提交后1-3个工作日内到账，节假日顺延；如银行卡信息有误，款项将退回账户余额。"},
            {"index/discount_declare", "优惠说明", "满减：订单满指定金额立减，最多设置三档。代金券：顾客下单后获得，下次在本店消费时抵扣。",
                    "红包由平台发放；首单立减仅对在本店首次下单的顾客有效。优惠金额由商家承担，平台红包除外。"},
    };

    static void register() {
        ShopServer.route("member/index", new ShopServer.Auth() {
            @Override
            Object run(Request r, JsonObject m) {
                String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
                int todayNum = 0, todo = 0, handling = 0, finished = 0, closed = 0;
                double todayAmount = 0, total = 0;
                for (JsonObject o : OrderRoutes.orders(m)) {
                    int s = OrderRoutes.status(o);
                    boolean counts = Store.num(o, "is_pay") > 0 && s != 8 && s != 12;
                    if (Store.num(o, "is_pay") > 0 && today.equals(OrderRoutes.day(o))) {
                        todayNum++;
                        todayAmount += counts ? OrderRoutes.amount(o) : 0;
                    }
                    total += counts ? OrderRoutes.amount(o) : 0;
                    todo += s == 1 || s == 11 ? 1 : 0;
                    handling += s == 5 ? 1 : 0;
                    finished += s == 7 ? 1 : 0;
                    closed += s == 7 || s == 8 || s == 12 ? 1 : 0;
                }
                int unread = 0;
                for (JsonObject msg : Store.own("messages", m)) {
                    unread += Store.text(msg, "is_read").equals("0") ? 1 : 0;
                }
                double score = 0;
                int rated = 0;
                for (JsonObject c : Store.own("comments", m)) {
                    if (c.has("store_score")) {
                        score += Store.num(c, "store_score");
                        rated++;
                    }
                }
                int business = m.has("business") ? (int) Store.num(m, "business") : 1;
                JsonObject d = new JsonObject();
                d.addProperty("nickname", Store.text(m, "nickname"));
                d.addProperty("head_portrait", Store.text(m, "head_portrait"));
                d.addProperty("address", Store.text(m, "address"));
                d.addProperty("msg_num", String.valueOf(unread));
                d.addProperty("toDoOrderNum", String.valueOf(todo));
                d.addProperty("handle_num", String.valueOf(handling));
                d.addProperty("status", business);
                d.addProperty("business", business);
                d.addProperty("is_renzheng", (int) Store.num(m, "is_renzheng"));
                d.addProperty("comment", rated == 0 ? 0 : Math.round(score / rated * 10) / 10.0);
                d.addProperty("suc_percent", (closed == 0 ? 100 : finished * 100 / closed) + "%");
                d.addProperty("today_order_num", String.valueOf(todayNum));
                d.addProperty("today_amount", Store.money(todayAmount));
                d.addProperty("total_amount", Store.money(total));
                return Reply.ok("获取成功", d);
            }
        });
        ShopServer.route("member/feedback", new ShopServer.Auth() {
            @Override
            Object run(Request r, JsonObject m) {
                if (r.str("content").trim().isEmpty()) {
                    return Reply.fail("请输入反馈内容");
                }
                JsonObject f = new JsonObject();
                f.addProperty("id", Store.nextId());
                f.add("merchant_id", m.get("id"));
                f.addProperty("type", r.str("type"));
                f.addProperty("content", r.str("content").trim());
                f.addProperty("add_time", System.currentTimeMillis() / 1000);
                Store.table("feedbacks").add(f);
                return Reply.ok("提交成功，感谢您的反馈", null);
            }
        });
        ShopServer.route("index/version", new ShopServer.Route() {
            @Override
            public Object handle(Request r) {
                JsonObject latest = null;
                for (JsonElement e : Store.table("app_versions")) {
                    JsonObject v = e.getAsJsonObject();
                    if (latest == null || Store.num(v, "version_code") > Store.num(latest, "version_code")) {
                        latest = v;
                    }
                }
                return latest == null ? Reply.fail("暂无版本信息") : Reply.ok("获取成功", latest);
            }
        });
        for (final String[] page : PAGES) {
            ShopServer.route(page[0], new ShopServer.Route() {
                @Override
                public Object handle(Request r) {
                    return String.format(Locale.US, "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" "
                            + "content=\"width=device-width\"><title>%s</title></head><body><h3>%s</h3><p>%s</p><p>%s</p></body></html>",
                            page[1], page[1], page[2], page[3]);
                }
            });
        }
    }
}
