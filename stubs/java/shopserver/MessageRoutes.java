/* Part of the backend stand-in (see ShopServer): the merchant's messages (type 1 about orders, 2 from the system). */
package shopserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

class MessageRoutes {

    static void register() {
        ShopServer.route("member/message", new ShopServer.Auth() {
            @Override
            Object run(Request r, JsonObject m) {
                List<JsonObject> found = new ArrayList<>();
                for (JsonObject msg : Store.newestFirst(Store.latest("messages", m))) {
                    if (Store.text(msg, "type").equals(String.valueOf(r.integer("type")))) {
                        JsonObject item = new JsonObject();
                        for (String f : new String[]{"id", "title", "add_time", "is_read", "order_id"}) {
                            item.addProperty(f, Store.text(msg, f));
                        }
                        found.add(item);
                    }
                }
                return Reply.ok("获取成功", Store.page(found, r.integer("page"), 10));
            }
        });
        ShopServer.route("member/readMsg", new ShopServer.Auth() {
            @Override
            Object run(Request r, JsonObject m) {
                JsonObject msg = Store.mine("messages", m, r.str("id"), "消息不存在");
                msg.addProperty("is_read", "1");
                JsonObject d = new JsonObject();
                d.addProperty("title", Store.text(msg, "title"));
                d.addProperty("content", Store.text(msg, "content"));
                return Reply.ok("获取成功", d);
            }
        });
        ShopServer.route("member/delMsg", new ShopServer.Auth() {
            @Override
            Object run(Request r, JsonObject m) {
                Store.table("messages").remove(Store.mine("messages", m, r.str("id"), "消息不存在"));
                return Reply.ok("删除成功", null);
            }
        });
    }
}
