/* Part of the backend stand-in (see ShopServer): one request's parameters and uploaded files. */
package shopserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.File;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Request {
    final Map<String, String> query = new HashMap<>();
    /** Query and body parameters; a name sent several times keeps its last value. */
    final Map<String, String> params = new HashMap<>();
    /** Uploaded files by field name, each stored under /uploads/ and named by its URL path. */
    final Map<String, List<String>> files = new HashMap<>();

    static Request read(HttpExchange exchange) throws Exception {
        Request r = new Request();
        parseForm(exchange.getRequestURI().getRawQuery(), r.query);
        r.params.putAll(r.query);
        byte[] body = ShopServer.readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            r.parseMultipart(body, type.substring(type.indexOf("boundary=") + 9));
        } else {
            parseForm(new String(body, StandardCharsets.UTF_8), r.params);
        }
        return r;
    }

    private static void parseForm(String s, Map<String, String> into) throws Exception {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private void parseMultipart(byte[] body, String boundary) throws Exception {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + boundary.replace("\"", ""))) {
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd < 0) {
                continue;
            }
            String head = part.substring(0, headEnd);
            String content = part.substring(headEnd + 4, Math.max(headEnd + 4, part.length() - 2));
            String name = attribute(head, "name");
            String filename = attribute(head, "filename");
            if (filename == null) {
                params.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            } else {
                String stored = Store.nextId() + "_" + new File(filename).getName().replaceAll("[^A-Za-z0-9._-]", "");
                Files.write(Store.upload(stored).toPath(), content.getBytes(StandardCharsets.ISO_8859_1));
                if (!files.containsKey(name)) {
                    files.put(name, new ArrayList<String>());
                }
                files.get(name).add("uploads/" + stored);
            }
        }
    }

    private static String attribute(String head, String name) {
        int i = head.indexOf(" " + name + "=\"");
        if (i < 0) {
            i = head.indexOf(";" + name + "=\"");
        }
        if (i < 0) {
            return null;
        }
        int start = i + name.length() + 3;
        return head.substring(start, head.indexOf('"', start));
    }

    String str(String name) {
        String v = params.get(name);
        return v == null ? "" : v;
    }

    int integer(String name) {
        try {
            return Integer.parseInt(str(name).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The first file uploaded under any of the given field names, or null. */
    String file(String... names) {
        for (String name : names) {
            if (files.containsKey(name)) {
                return files.get(name).get(0);
            }
        }
        return null;
    }
}
