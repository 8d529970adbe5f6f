/*
 * Stand-in of the shop's backend server, which cannot be had here: one small HTTP server
 * (com.sun.net.httpserver + Gson) with its state in memory, seeded from stubs/seed.json. It answers
 * every path the app calls, whatever the host (stubs/hosts points the app's host names here), on
 * 127.0.0.1:80 and, with the certificate the build makes, on :443.
 */
package shopserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class ShopServer {

    public interface Route {
        Object handle(Request request) throws Exception;
    }

    /** A request the server refuses: its message is answered with status 0. */
    static class Refused extends RuntimeException {
        Refused(String message) {
            super(message);
        }
    }

    /** A route for a logged-in merchant only. */
    abstract static class Auth implements Route {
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

    private static final String[] PREFIXES = {"/zhichiwm/app/", "/app/", "/app.php/", "/index.php/app/", "/userside.php/"};
    private static final Map<String, Route> ROUTES = new HashMap<>();
    private static final Gson GSON = new Gson();
    private static HttpServer http;
    private static HttpsServer https;

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("shop server stand-in listening on 127.0.0.1:80 and :443");
    }

    /** Starts the server once, with the state fresh from the seed. */
    public static synchronized void start() throws Exception {
        Store.reset();
        if (http != null) {
            return;
        }
        LoginRoutes.register();
        ShellRoutes.register();
        OrderRoutes.register();
        GoodsRoutes.register();
        GroupRoutes.register();
        MaterialRoutes.register();
        AccountRoutes.register();
        ShopRoutes.register();
        CommentRoutes.register();
        MessageRoutes.register();
        HttpHandler handler = new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) {
                serve(exchange);
            }
        };
        http = HttpServer.create(new InetSocketAddress(System.getProperty("shopserver.host", "127.0.0.1"), Integer.getInteger("shopserver.port", 80)), 50);
        http.createContext("/", handler);
        http.start();
        File keystore = new File(System.getProperty("shopserver.keystore", "target/stub-server.jks"));
        if (keystore.exists()) {
            KeyStore ks = KeyStore.getInstance("JKS");
            try (InputStream in = new FileInputStream(keystore)) {
                ks.load(in, "changeit".toCharArray());
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, "changeit".toCharArray());
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(kmf.getKeyManagers(), null, null);
            https = HttpsServer.create(new InetSocketAddress(System.getProperty("shopserver.host", "127.0.0.1"), Integer.getInteger("shopserver.tlsport", 443)), 50);
            https.setHttpsConfigurator(new HttpsConfigurator(ssl));
            https.createContext("/", handler);
            https.start();
        }
    }

    /** Registers a route by its path without prefix, e.g. "member/login". */
    static void route(String path, Route route) {
        ROUTES.put(key(path), route);
    }

    static String key(String path) {
        String p = path.toLowerCase();
        while (p.endsWith("/")) {
            p = p.substring(0, p.length() - 1);
        }
        while (p.startsWith("/")) {
            p = p.substring(1);
        }
        return p;
    }

    /** The route's key of a request path: the path less its prefix, or the "s" query of app.php. */
    static String routeOf(String path, Map<String, String> query) {
        String p = path.toLowerCase();
        if (query.containsKey("s") && (p.equals("/app.php") || p.equals("/app.php/"))) {
            return key(query.get("s"));
        }
        for (String prefix : PREFIXES) {
            if (p.startsWith(prefix)) {
                return key(p.substring(prefix.length()));
            }
        }
        return key(p);
    }

    private static void serve(HttpExchange exchange) {
        try {
            Request request = Request.read(exchange);
            String path = exchange.getRequestURI().getPath();
            byte[] body;
            String type = "application/json; charset=utf-8";
            int code = 200;
            if (path.startsWith("/uploads/")) {
                File file = Store.upload(path.substring("/uploads/".length()));
                if (file.exists()) {
                    body = Files.readAllBytes(file.toPath());
                    type = "image/png";
                } else {
                    body = new byte[0];
                    code = 404;
                }
            } else {
                Route route = ROUTES.get(routeOf(path, request.query));
                Object reply = route == null ? Reply.fail("接口不存在") : route.handle(request);
                if (reply instanceof String) {
                    type = "text/html; charset=utf-8";
                    body = ((String) reply).getBytes(StandardCharsets.UTF_8);
                } else {
                    body = (reply instanceof JsonElement ? reply.toString() : GSON.toJson(reply)).getBytes(StandardCharsets.UTF_8);
                }
            }
            exchange.getResponseHeaders().set("Content-Type", type);
            exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                exchange.sendResponseHeaders(500, -1);
            } catch (Exception ignored) {
            }
        } finally {
            exchange.close();
        }
    }

    static byte[] readAll(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
