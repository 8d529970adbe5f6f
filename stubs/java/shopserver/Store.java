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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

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
        // A seed row's add_time comes from its days_ago/minutes_ago, within that day.
        long now = System.currentTimeMillis() / 1000;
        for (String name : db.keySet()) {
            for (JsonElement e : db.getAsJsonArray(name)) {
                JsonObject o = e.getAsJsonObject();
                if (o.has("days_ago") || o.has("minutes_ago")) {
                    int days = (int) num(o, "days_ago"), minutes = (int) num(o, "minutes_ago");
                    Calendar day = Calendar.getInstance();
                    day.add(Calendar.DATE, -days);
                    day.set(Calendar.HOUR_OF_DAY, 0);
                    day.set(Calendar.MINUTE, 0);
                    day.set(Calendar.SECOND, 0);
                    o.addProperty("add_time", Math.max(day.getTimeInMillis() / 1000, now - days * 86400L - minutes * 60L));
                    o.remove("days_ago");
                    o.remove("minutes_ago");
                }
            }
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

    /** The merchant's rows of the table, in table order. */
    static List<JsonObject> own(String table, JsonObject merchant) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : table(table)) {
            if (text(e.getAsJsonObject(), "merchant_id").equals(text(merchant, "id"))) {
                rows.add(e.getAsJsonObject());
            }
        }
        return rows;
    }

    /** The merchant's rows of the table, the last added first. */
    static List<JsonObject> latest(String table, JsonObject merchant) {
        List<JsonObject> rows = own(table, merchant);
        Collections.reverse(rows);
        return rows;
    }

    /** The merchant's row of the table with that id, or null. */
    static JsonObject mine(String table, JsonObject merchant, String id) {
        for (JsonObject row : own(table, merchant)) {
            if (text(row, "id").equals(id.trim())) {
                return row;
            }
        }
        return null;
    }

    /** As mine, but a missing row refuses the request with the message. */
    static JsonObject mine(String table, JsonObject merchant, String id, String missing) {
        JsonObject row = mine(table, merchant, id);
        if (row == null) {
            throw new ShopServer.Refused(missing);
        }
        return row;
    }

    /** The rows sorted by add_time, newest first (the higher id first on a tie). */
    static List<JsonObject> newestFirst(List<JsonObject> rows) {
        List<JsonObject> sorted = new ArrayList<>(rows);
        Collections.sort(sorted, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                int c = Long.compare(b.get("add_time").getAsLong(), a.get("add_time").getAsLong());
                return c != 0 ? c : Integer.compare((int) num(b, "id"), (int) num(a, "id"));
            }
        });
        return sorted;
    }

    /** One page (1-based) of the rows. */
    static JsonArray page(List<JsonObject> rows, int page, int size) {
        JsonArray out = new JsonArray();
        for (int i = (Math.max(page, 1) - 1) * size; i < rows.size() && out.size() < size; i++) {
            out.add(rows.get(i));
        }
        return out;
    }

    static String text(JsonObject row, String field) {
        return row.has(field) && !row.get(field).isJsonNull() ? row.get(field).getAsString() : "";
    }

    static double num(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The row's field as a number (0 if missing or not a number). */
    static double num(JsonObject row, String field) {
        return num(text(row, field));
    }

    static String money(double v) {
        return String.format(Locale.US, "%.2f", v);
    }

    /** The current time in the pattern, e.g. "yyyy-MM-dd HH:mm" for a row's add_time. */
    static String now(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }
}
