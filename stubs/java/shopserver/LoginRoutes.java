/* Part of the backend stand-in (see ShopServer): merchant login, register and passwords. */
package shopserver;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

class LoginRoutes {
    /** The last SMS code sent, by type and phone ("1:138..."). */
    private static final Map<String, String> CODES = new HashMap<>();
    private static final Random RANDOM = new Random();

    static void register() {
        ShopServer.route("member/login", new ShopServer.Route() {
            @Override
            public Object handle(Request r) {
                JsonObject m = Store.find("merchants", "mobile", r.str("mobile"));
                if (m == null || !m.get("password").getAsString().equals(r.str("password"))) {
                    return Reply.fail("账号或密码错误");
                }
                m.addProperty("key", UUID.randomUUID().toString().replace("-", ""));
                JsonObject data = new JsonObject();
                for (String field : new String[]{"id", "key", "user_rank", "mobile", "is_renzheng"}) {
                    data.add(field, m.get(field));
                }
                return Reply.ok("登录成功", data);
            }
        });
        ShopServer.route("member/getmsgcode", new ShopServer.Route() {
            @Override
            public Object handle(Request r) {
                String mobile = r.str("mobile");
                boolean known = Store.find("merchants", "mobile", mobile) != null;
                if (r.integer("type") == 1 && known) {
                    return Reply.fail("该手机号已注册");
                }
                if (r.integer("type") == 2 && !known) {
                    return Reply.fail("该手机号未注册");
                }
                String code = String.format("%06d", RANDOM.nextInt(1000000));
                CODES.put(r.integer("type") + ":" + mobile, code);
                JsonObject data = new JsonObject();
                data.addProperty("code", code);
                return Reply.ok("发送成功", data);
            }
        });
        ShopServer.route("member/register", new ShopServer.Route() {
            @Override
            public Object handle(Request r) {
                String mobile = r.str("mobile");
                if (!r.str("code").equals(CODES.get("1:" + mobile))) {
                    return Reply.fail("验证码不正确");
                }
                if (Store.find("merchants", "mobile", mobile) != null) {
                    return Reply.fail("该手机号已注册");
                }
                JsonObject m = new JsonObject();
                m.addProperty("id", Store.nextId());
                m.addProperty("mobile", mobile);
                m.addProperty("password", r.str("password"));
                m.addProperty("user_rank", 1);
                m.addProperty("is_renzheng", 0);
                Store.table("merchants").add(m);
                CODES.remove("1:" + mobile);
                JsonObject data = new JsonObject();
                data.add("id", m.get("id"));
                return Reply.ok("注册成功", data);
            }
        });
        ShopServer.route("member/reset", new ShopServer.Route() {
            @Override
            public Object handle(Request r) {
                JsonObject m = Store.find("merchants", "mobile", r.str("mobile"));
                if (m == null || !r.str("code").equals(CODES.get("2:" + r.str("mobile")))) {
                    return Reply.fail("验证码不正确");
                }
                m.addProperty("password", r.str("password"));
                CODES.remove("2:" + r.str("mobile"));
                return Reply.ok("密码重置成功", null);
            }
        });
        ShopServer.route("member/editPassword", new ShopServer.Auth() {
            @Override
            Object run(Request r, JsonObject m) {
                if (!m.get("password").getAsString().equals(r.str("old_password"))) {
                    return Reply.fail("原密码不正确");
                }
                m.addProperty("password", r.str("new_password"));
                return Reply.ok("密码修改成功", null);
            }
        });
    }
}
