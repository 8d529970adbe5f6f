/* Part of the backend stand-in (see ShopServer): its state in memory, seeded from stubs/seed.json. */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class Store {
    private static JsonObject db;
    private static int lastId;
    private static File uploads;

    /** Drops every change and starts again from the seed. */
    public static synchronized void reset() throws Exception {
        File seed = new File(System.getProperty("shopserver.seed", "stubs/seed.json"));
        try (Reader in = new InputStreamReader(new FileInputStream(seed), StandardCharsets.UTF_8)) {
            db = new JsonParser().parse(in).getAsJsonObject();
        }
        lastId = 1000;
        if (uploads == null) {
            uploads = Files.createTempDirectory("shopserver-uploads").toFile();
        }
    }

    static synchronized int nextId() {
        return ++lastId;
    }

    /** The named table of the state, made empty on first use. */
    static synchronized JsonArray table(String name) {
        if (!db.has(name)) {
            db.add(name, new JsonArray());
        }
        return db.getAsJsonArray(name);
    }

    /** The first row of the table whose field equals the value, or null. */
    static JsonObject find(String table, String field, Object value) {
        for (JsonElement e : table(table)) {
            JsonObject row = e.getAsJsonObject();
            if (row.has(field) && row.get(field).getAsString().equals(String.valueOf(value))) {
                return row;
            }
        }
        return null;
    }

    /** The merchant whose user_id and key the request carries, if logged in; else null. */
    static JsonObject merchant(Request r) {
        JsonObject m = find("merchants", "id", r.integer("user_id"));
        return m != null && m.has("key") && m.get("key").getAsString().equals(r.str("key")) ? m : null;
    }

    static File upload(String name) {
        return new File(uploads, name.replace("/", ""));
    }
}
