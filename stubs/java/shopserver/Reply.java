/* Part of the backend stand-in (see ShopServer): the reply envelope that the app's models read. */
package shopserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

class Reply {

    static Map<String, Object> ok(String message, Object data) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("status", 1);
        reply.put("message", message);
        if (data != null) {
            reply.put("data", data);
        }
        return reply;
    }

    static Map<String, Object> fail(String message) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("status", 0);
        reply.put("message", message);
        return reply;
    }

    /** A data object with the one field, e.g. {"list": [...]}. */
    static JsonObject data(String field, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(field, value);
        return o;
    }

    /** status -1: user_id and key match no logged-in merchant. */
    static Map<String, Object> relogin() {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("status", -1);
        reply.put("message", "登录失效，请重新登录");
        return reply;
    }
}
