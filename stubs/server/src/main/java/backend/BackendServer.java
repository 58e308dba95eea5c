/*
 * Every request goes through serve. Paths under /img/, /media/ and /page/ are answered at once.
 * Other paths have the /index.php/v19/ prefix and outer slashes removed, are lower-cased and
 * looked up among the registered handlers. parse merges the query, the body and multipart fields
 * into one Req, and a token in it is resolved to a Store user. The handler's result is then
 * wrapped by envelope in the style registered for its route. Handlers run while the server holds
 * the Store's monitor, so they run one at a time on the shared seed data.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

/**
 * Stand-in for the app's backend (the server behind ApiUrls.baseUrl), written from the app's own
 * calls. A small HTTP server on 127.0.0.1: it parses the request forms the app sends, checks the
 * token, dispatches to the handler of the path and writes the reply envelope. It also serves the
 * placeholder images (one solid colour each) and media the seed data names.
 */
public class BackendServer {
    public static final String PREFIX = "/index.php/v19/";

    /** Handler of one path; returns a body JsonObject or a Raw reply. */
    public interface Handler {
        Object handle(Req r);
    }

    /** Reply shapes: envelope; envelope with the body keys copied to the root; envelope with code/msg at the root too. */
    static final int ENVELOPE = 0, MIRROR = 1, ROOT_CODE = 2;

    /** A reply with a non-zero code (or code 0 with a message to show): {header:{code,msg},body}. */
    public static class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;
        final JsonObject body;

        public ApiError(int code, String msg) {
            this(code, msg, new JsonObject());
        }

        public ApiError(int code, String msg, JsonObject body) {
            super(msg);
            this.code = code;
            this.body = body;
        }
    }

    /** A reply written as it is, with no envelope. */
    public static class Raw {
        final String type;
        final String text;

        public Raw(String type, String text) {
            this.type = type;
            this.text = text;
        }
    }

    /** One request: its merged parameters and the caller's identity. */
    public static class Req {
        final Map<String, String> p = new HashMap<String, String>();
        String userid = "";
        String token = "";
        Store.User user;

        public String s(String key) {
            String v = p.get(key);
            return v == null || "null".equals(v) ? "" : v.trim();
        }

        public int i(String key, int def) {
            try {
                return (int) Double.parseDouble(s(key));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        public boolean has(String key) {
            return !s(key).isEmpty();
        }

        /** The logged-in user; code 9 when there is none. */
        public Store.User user() {
            if (user == null) {
                throw new ApiError(9, "请先登录");
            }
            return user;
        }
    }

    private final Map<String, Handler> handlers = new HashMap<String, Handler>();
    private final Map<String, Integer> styles = new HashMap<String, Integer>();
    Store store;
    private HttpServer server;
    private ExecutorService pool;

    BackendServer(Store store) {
        register(store);
    }

    private void register(Store store) {
        this.store = store;
        UserHandlers.register(this, store);
        VideoHandlers.register(this, store);
        ShopHandlers.register(this, store);
        LiveHandlers.register(this, store);
        PlatHandlers.register(this, store);
    }

    void on(String path, Handler h) {
        on(path, ENVELOPE, h);
    }

    void on(String path, int style, Handler h) {
        handlers.put(path.toLowerCase(), h);
        styles.put(path.toLowerCase(), style);
    }

    /** Starts the server on 127.0.0.1; port 0 takes a free port. */
    public static BackendServer start(int port) {
        try {
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            BackendServer b = new BackendServer(new Store("http://127.0.0.1:" + server.getAddress().getPort()));
            b.server = server;
            b.pool = Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "backend");
                t.setDaemon(true);
                return t;
            });
            b.server.setExecutor(b.pool);
            b.server.createContext("/", b::serve);
            b.server.start();
            return b;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + PREFIX;
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    // ---- test hooks (only tests call these) ----

    /** Starts again from the seed data, as a freshly started server would. */
    public synchronized void reset() {
        register(new Store("http://127.0.0.1:" + port()));
    }

    /** Credits the user's coin (财币) balance. */
    public void addCoins(String userid, int coins) {
        synchronized (store) {
            store.userById(userid).coins += coins;
        }
    }

    /** Marks a WeChat/Alipay payment order as paid and applies what it buys. */
    public void markPaid(String orderSn) {
        synchronized (store) {
            store.markPaid(orderSn);
        }
    }

    /** Announces the given latest version code in baseinfo/init. */
    public void setLatestVersion(int versionCode) {
        synchronized (store) {
            store.seed.getAsJsonObject("version").addProperty("version", String.valueOf(versionCode));
        }
    }

    /** The last SMS code sent to the phone, or null. */
    public String lastSmsCode(String phone) {
        synchronized (store) {
            return store.lastSms.get(phone);
        }
    }

    public static void main(String[] args) {
        BackendServer b = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("backend: " + b.baseUrl());
        System.out.println("run the app with -Dwenchou.baseUrl=" + b.baseUrl());
    }

    // ---- HTTP ----

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath().replaceAll("/{2,}", "/");
            if (path.startsWith("/img/")) {
                byte[] up;
                synchronized (store) {
                    up = store.uploads.get(path.substring(5));
                }
                // A name with no matching upload gets a generated 48x48 PNG in one colour, so
                // every image URL answers 200 and never shows a real picture.
                send(ex, 200, up != null ? "image/jpeg" : "image/png", up != null ? up : png(path.substring(5)));
                return;
            }
            if (path.startsWith("/media/") || path.startsWith("/page/")) {
                String name = path.substring(path.indexOf('/', 1) + 1);
                // Media and page paths both return only a small HTML text naming the file, even
                // when it is sent as application/octet-stream, so a player given such a URL
                // receives nothing it can play.
                String html = "<html><body><h3>" + name + "</h3></body></html>";
                send(ex, 200, path.startsWith("/page/") ? "text/html; charset=utf-8" : "application/octet-stream",
                        html.getBytes(StandardCharsets.UTF_8));
                return;
            }
            int at = path.indexOf(PREFIX);
            String route = (at < 0 ? path : path.substring(at + PREFIX.length())).replaceAll("^/+|/+$", "").toLowerCase();
            Handler h = handlers.get(route);
            if (h == null) {
                send(ex, 404, "text/plain", ("no such endpoint: " + route).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Req r = parse(ex);
            Object out;
            JsonObject reply;
            int style = styles.get(route);
            synchronized (store) {
                try {
                    // With no token the request goes on as a guest and r.user stays null. A token
                    // that matches no user, or one whose user differs from a non-empty userid,
                    // fails with code 9 before the handler runs.
                    if (!r.token.isEmpty()) {
                        r.user = store.userByToken(r.token);
                        if (r.user == null || (!r.userid.isEmpty() && !r.userid.equals(r.user.userid))) {
                            throw new ApiError(9, "登录已失效，请重新登录");
                        }
                    }
                    out = h.handle(r);
                    if (out instanceof Raw) {
                        Raw raw = (Raw) out;
                        send(ex, 200, raw.type, raw.text.getBytes(StandardCharsets.UTF_8));
                        return;
                    }
                    // A handler's success always gets code 0 and an empty message. Raw results
                    // skip the envelope, and 404 and 500 replies are plain text.
                    reply = envelope(0, "", out == null ? new JsonObject() : (JsonElement) out, style);
                } catch (ApiError e) {
                    reply = envelope(e.code, e.getMessage(), e.body, style);
                }
            }
            send(ex, 200, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static JsonObject envelope(int code, String msg, JsonElement body, int style) {
        JsonObject root = new JsonObject();
        if (style == MIRROR && body.isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : body.getAsJsonObject().entrySet()) {
                root.add(e.getKey(), e.getValue());
            }
        }
        if (style != ENVELOPE) {
            root.addProperty("code", code);
            root.addProperty("msg", msg);
        }
        root.add("header", Store.o("code", code, "msg", msg));
        root.add("body", body);
        return root;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length);
        OutputStream os = ex.getResponseBody();
        os.write(data);
        os.close();
    }

    /** Merges the query string and the body (JSON envelope, flat JSON, form or multipart) into one request. */
    static Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        Map<String, String> flat = new LinkedHashMap<String, String>();
        form(ex.getRequestURI().getRawQuery(), flat);
        byte[] data = readAll(ex.getRequestBody());
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/")) {
            multipart(data, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), flat);
        } else {
            String text = new String(data, StandardCharsets.UTF_8).trim();
            if (text.startsWith("{")) {
                absorb(new JsonParser().parse(text).getAsJsonObject(), r);
            } else {
                form(text, flat);
            }
        }
        for (Map.Entry<String, String> e : flat.entrySet()) {
            String v = e.getValue().trim();
            if ((e.getKey().equals("header") || e.getKey().equals("body") || e.getKey().equals("json")
                    || e.getKey().equals("data")) && v.startsWith("{")) {
                JsonObject o = new JsonObject();
                o.add(e.getKey().equals("header") ? "header" : "body", new JsonParser().parse(v));
                absorb(o, r);
            } else {
                put(r, e.getKey(), e.getValue());
            }
        }
        return r;
    }

    private static void absorb(JsonObject root, Req r) {
        for (Map.Entry<String, JsonElement> e : root.entrySet()) {
            JsonElement v = e.getValue();
            if ((e.getKey().equals("header") || e.getKey().equals("body")) && v.isJsonObject()) {
                for (Map.Entry<String, JsonElement> f : v.getAsJsonObject().entrySet()) {
                    String key = f.getKey().trim();
                    if (e.getKey().equals("header") && (key.equals("uid") || key.equals("userid") || key.equals("token"))) {
                        setId(r, key, text(f.getValue()));
                    } else {
                        put(r, f.getKey(), text(f.getValue()));
                    }
                }
            } else {
                put(r, e.getKey(), text(v));
            }
        }
    }

    private static String text(JsonElement v) {
        return v == null || v.isJsonNull() ? "" : v.isJsonPrimitive() ? v.getAsString() : v.toString();
    }

    private static void put(Req r, String key, String value) {
        key = key.trim();
        if (key.equals("userid") || key.equals("uid") || key.equals("token")) {
            setId(r, key, value);
        } else {
            r.p.put(key, value);
        }
    }

    private static void setId(Req r, String key, String value) {
        value = value == null || "null".equals(value) ? "" : value.trim();
        if (key.equals("token")) {
            // The first non-empty token or userid wins. A JSON body is absorbed before the query
            // and form fields collected in flat, so its token takes precedence over one in the
            // query string.
            if (r.token.isEmpty()) {
                r.token = value;
            }
        } else if (r.userid.isEmpty()) {
            r.userid = value;
        }
    }

    private static void form(String text, Map<String, String> into) throws IOException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    /** Text parts become fields; file parts become Base64 text, like the app's other uploads. */
    private static void multipart(byte[] data, String boundary, Map<String, String> into) {
        String all = new String(data, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = part.substring(0, split);
            String content = part.substring(split + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (!m.find()) {
                continue;
            }
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            into.put(m.group(1), head.contains("filename=") ? Base64.getEncoder().encodeToString(bytes)
                    : new String(bytes, StandardCharsets.UTF_8));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** A 48x48 PNG of one solid colour, picked from the image name (uploads get their own colour). */
    private byte[] png(String name) throws IOException {
        int[] palette = {0xD32F2F, 0x1976D2, 0x388E3C, 0xF57C00, 0x7B1FA2, 0x00838F, 0x5D4037, 0x455A64};
        BufferedImage img = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        int rgb = palette[Math.abs(name.hashCode()) % palette.length];
        for (int y = 0; y < 48; y++) {
            for (int x = 0; x < 48; x++) {
                img.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
