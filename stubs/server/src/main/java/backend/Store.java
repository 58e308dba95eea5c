package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * State of the backend stand-in: loaded from seed.json, then changed in memory by the requests.
 * Also the JSON helpers the handler classes share.
 */
public class Store {
    /** An account. password is the lowercase hex MD5 of the plain password, as the app's SignUtils.encrypt gives it. */
    public static class User {
        String userid, phone, password, nickname, head, openstr = "", utype = "";
        String realname = "", idcard = "", company_name = "", duty = "", cates = "", brief = "";
        int isreal, coins, ogcoin, honum, lastcoin, goodinfo_sum, goodinfo_num;
        /** Analyst state: 0 approved (may publish and broadcast), 2 denied, 4 pending, -1 never applied. */
        int plat = -1;
        String denytext = "";
        JsonObject reginfo;
        long vipUntil;
    }

    /** A WeChat/Alipay/coin payment and what it buys once paid. */
    static class Payment {
        String sn, userid, kind, ref, paytype;
        boolean paid;
    }

    static final Gson GSON = new Gson();
    final String host;
    final JsonObject seed;
    final List<User> users;
    final Map<String, String> tokens = new HashMap<String, String>();
    final Map<String, String> sms = new HashMap<String, String>();
    final Map<String, String> lastSms = new HashMap<String, String>();
    final Map<String, Payment> payments = new HashMap<String, Payment>();
    final Map<String, byte[]> uploads = new HashMap<String, byte[]>();
    /** Per-user relations, "kind:userid:id", in insertion order (favourites, likes, follows, purchases...). */
    final Set<String> marks = new LinkedHashSet<String>();
    final Random random = new Random();
    private int nextId = 5000;

    /** Seed lists, changed in place; plus the lists that requests fill. */
    final List<JsonObject> channels, media, videos, goods, lives, liveCates, presents, posts, products, asks,
            messages, stocks, duties, comments, goodsComments, cart, orders, addresses, records, chat, drops,
            feedback, connects;

    Store(String host) {
        this.host = host;
        String text = resource("seed.json").replace("{IMG}", host + "/img").replace("{HOST}", host);
        seed = new JsonParser().parse(text).getAsJsonObject();
        users = GSON.fromJson(seed.get("users"), new TypeToken<List<User>>() { }.getType());
        channels = list("channels");
        media = list("media");
        videos = list("videos");
        goods = list("goods");
        lives = list("lives");
        liveCates = list("live_cates");
        presents = list("presents");
        posts = list("posts");
        products = list("products");
        asks = list("asks");
        messages = list("messages");
        stocks = list("stocks");
        duties = list("duties");
        comments = list("comments");
        goodsComments = list("goods_comments");
        cart = new ArrayList<JsonObject>();
        orders = new ArrayList<JsonObject>();
        addresses = list("addresses");
        records = new ArrayList<JsonObject>();
        chat = new ArrayList<JsonObject>();
        drops = new ArrayList<JsonObject>();
        feedback = new ArrayList<JsonObject>();
        connects = new ArrayList<JsonObject>();
        for (JsonElement e : seed.getAsJsonArray("marks")) {
            marks.add(e.getAsString());
        }
    }

    List<JsonObject> list(String key) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        if (seed.has(key)) {
            for (JsonElement e : seed.getAsJsonArray(key)) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    static String resource(String name) {
        try (InputStream in = Store.class.getResourceAsStream("/" + name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- users, tokens, SMS ----

    User userByToken(String token) {
        String id = tokens.get(token);
        return id == null ? null : userById(id);
    }

    User userById(String id) {
        for (User u : users) {
            if (u.userid.equals(id)) {
                return u;
            }
        }
        return null;
    }

    User userByPhone(String phone) {
        for (User u : users) {
            if (phone.equals(u.phone)) {
                return u;
            }
        }
        return null;
    }

    User newUser(String phone, String nickname, String head) {
        User u = new User();
        u.userid = id();
        u.phone = phone;
        u.nickname = nickname.isEmpty() ? "用户" + u.userid : nickname;
        u.head = head.isEmpty() ? host + "/img/head" + u.userid + ".png" : head;
        users.add(u);
        return u;
    }

    /** Issues a token and answers in the shape of cjvuser/login. */
    JsonObject session(User u) {
        String token = md5(u.userid + ":" + System.nanoTime() + ":" + random.nextLong());
        tokens.put(token, u.userid);
        task(u, "login");
        return o("result", 0, "userid", u.userid, "token", token, "identifier", "user_" + u.userid,
                "usersig", md5("sig" + token));
    }

    /** The SMS gateway's stand-in: a six-digit code per phone and reason, printed on the console. */
    String sendSms(String phone, String reason) {
        String code = String.valueOf(100000 + random.nextInt(900000));
        sms.put(phone + "#" + reason, code);
        lastSms.put(phone, code);
        System.out.println("[SMS] " + phone + " reason " + reason + ": " + code);
        return code;
    }

    void checkSms(String phone, String reason, String code) {
        if (code.isEmpty() || !code.equals(sms.get(phone + "#" + reason))) {
            throw new BackendServer.ApiError(1, "验证码错误");
        }
        sms.remove(phone + "#" + reason);
    }

    static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Recovers SignUtils.encrypt(plain) from salt + hash + random tail of len_info characters each. */
    static String unsalt(String password, int lenInfo) {
        if (lenInfo <= 0 || password.length() <= 2 * lenInfo) {
            return password;
        }
        return password.substring(lenInfo, password.length() - lenInfo);
    }

    // ---- relations ----

    boolean has(String kind, String uid, String id) {
        return uid != null && marks.contains(kind + ":" + uid + ":" + id);
    }

    void mark(String kind, String uid, String id, boolean on) {
        if (on) {
            marks.add(kind + ":" + uid + ":" + id);
        } else {
            marks.remove(kind + ":" + uid + ":" + id);
        }
    }

    /** The ids of one kind for one user, oldest first. */
    List<String> marked(String kind, String uid) {
        List<String> out = new ArrayList<String>();
        String prefix = kind + ":" + uid + ":";
        for (String m : marks) {
            if (m.startsWith(prefix)) {
                out.add(m.substring(prefix.length()));
            }
        }
        return out;
    }

    int count(String kind, String id) {
        int n = 0;
        for (String m : marks) {
            if (m.startsWith(kind + ":") && m.endsWith(":" + id)) {
                n++;
            }
        }
        return n;
    }

    // ---- coins ----

    /** Takes coins (财币) from the balance; code 1 when it is short. */
    void spend(User u, int coins) {
        if (coins < 0 || u.coins < coins) {
            throw new BackendServer.ApiError(1, "财币不足，请充值");
        }
        u.coins -= coins;
    }

    /** A coin-area task done: leaves a water drop to collect and raises the user's power (hoNum), up to the daily limit. */
    void task(User u, String act) {
        for (JsonObject d : duties) {
            if (act.equals(s(d, "act")) && doneToday(u, s(d, "did")) < i(d, "limit")) {
                mark("duty" + today(), u.userid, s(d, "did") + "#" + id(), true);
                drops.add(o("suId", id(), "userid", u.userid, "ogCoin", s(d, "coin"), "did", s(d, "did")));
                u.honum += i(d, "hnum");
            }
        }
    }

    int doneToday(User u, String did) {
        int n = 0;
        for (String m : marked("duty" + today(), u.userid)) {
            if (m.startsWith(did + "#")) {
                n++;
            }
        }
        return n;
    }

    // ---- payments ----

    /**
     * The PAY reply for a purchase: paytype 1 WeChat and 2 Alipay make an unpaid order (only
     * markPaid, a test hook, pays it); 3 (coins) pays at once from the balance.
     */
    JsonObject pay(User u, String paytype, String kind, String ref, String yuan, int coins) {
        Payment p = new Payment();
        p.sn = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + id();
        p.userid = u.userid;
        p.kind = kind;
        p.ref = ref;
        p.paytype = paytype;
        payments.put(p.sn, p);
        if ("1".equals(paytype)) {
            // The WeChat Pay fields are made up in this stub: a real WeChat Pay app order carries
            // a prepayid issued by WeChat and a sign computed over the sorted parameters with the
            // merchant key, while here prepayid is the order number, appid and partnerid are fixed
            // strings and sign is the MD5 of "wx" plus the order number.
            return o("order_sn", p.sn, "info", o("data", o("appid", "wx_local", "partnerid", "local", "prepayid", p.sn,
                    "package", "Sign=WXPay", "noncestr", md5(p.sn).substring(0, 16), "timestamp",
                    System.currentTimeMillis() / 1000, "sign", md5("wx" + p.sn))));
        }
        if ("2".equals(paytype)) {
            // A real Alipay app order string carries the merchant's app_id and business content
            // and is signed with the merchant's RSA key, while this stub puts only the order
            // number, amount and kind in it and signs with the MD5 of "ali" plus the order number.
            return o("order_sn", p.sn, "info", "out_trade_no=" + p.sn + "&amp;total_amount=" + yuan
                    + "&amp;subject=" + kind + "&amp;sign=" + md5("ali" + p.sn));
        }
        spend(u, coins);
        markPaid(p.sn);
        return o("order_sn", p.sn, "ucon", String.valueOf(u.coins));
    }

    void markPaid(String sn) {
        Payment p = payments.get(sn);
        JsonObject order = find(orders, "order_sn", sn);
        if (p == null && order != null) {
            order.addProperty("order_status", "1");
            order.addProperty("pay_status", "1");
            order.addProperty("pay_time", now());
            return;
        }
        if (p == null || p.paid) {
            return;
        }
        p.paid = true;
        User u = userById(p.userid);
        if ("recharge".equals(p.kind)) {
            u.coins += Integer.parseInt(p.ref);
            records.add(o("reward_id", id(), "userid", u.userid, "type", "2", "times", now(), "connum", p.ref,
                    "present", new JsonArray()));
        } else if ("vip".equals(p.kind)) {
            u.vipUntil = Math.max(u.vipUntil, System.currentTimeMillis()) + Long.parseLong(p.ref) * 86400000L;
        } else if ("ask".equals(p.kind)) {
            find(asks, "aid", p.ref).addProperty("paid", "1");
        } else if ("order".equals(p.kind)) {
            markPaid(p.ref);
        } else {
            // product, viewqa, reward: the purchase is a relation of the user with the item
            if ("viewqa".equals(p.kind)) {
                inc(find(asks, "aid", p.ref), "openviews", 1);
            }
            mark(p.kind, u.userid, p.ref, true);
        }
    }

    // ---- JSON helpers ----

    /** A JsonObject from key, value pairs. */
    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            o.add((String) kv[i], el(kv[i + 1]));
        }
        return o;
    }

    static JsonElement el(Object v) {
        if (v == null) {
            return JsonNull.INSTANCE;
        }
        if (v instanceof JsonElement) {
            return (JsonElement) v;
        }
        if (v instanceof Number) {
            return new JsonPrimitive((Number) v);
        }
        if (v instanceof Boolean) {
            return new JsonPrimitive((Boolean) v);
        }
        if (v instanceof Collection) {
            JsonArray a = new JsonArray();
            for (Object x : (Collection<?>) v) {
                a.add(el(x));
            }
            return a;
        }
        return new JsonPrimitive(String.valueOf(v));
    }

    static JsonArray arr(Object... items) {
        JsonArray a = new JsonArray();
        for (Object x : items) {
            a.add(el(x));
        }
        return a;
    }

    /** Shallow copy, so that a reply can add fields without changing the stored item. */
    static JsonObject copy(JsonObject src) {
        JsonObject o = new JsonObject();
        for (Map.Entry<String, JsonElement> e : src.entrySet()) {
            o.add(e.getKey(), e.getValue());
        }
        return o;
    }

    static String s(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int i(JsonObject o, String key) {
        try {
            return (int) Double.parseDouble(s(o, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static void inc(JsonObject o, String key, int by) {
        o.addProperty(key, String.valueOf(i(o, key) + by));
    }

    static JsonObject find(List<JsonObject> list, String key, String value) {
        for (JsonObject o : list) {
            if (s(o, key).equals(value)) {
                return o;
            }
        }
        return null;
    }

    /** find, or code 1 "not found". */
    static JsonObject get(List<JsonObject> list, String key, String value) {
        JsonObject o = find(list, key, value);
        if (o == null) {
            throw new BackendServer.ApiError(1, "内容不存在");
        }
        return o;
    }

    static List<JsonObject> where(List<JsonObject> list, String key, String value) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject o : list) {
            if (s(o, key).equals(value)) {
                out.add(o);
            }
        }
        return out;
    }

    /** Items after (fs "2") or before (fs "1") the anchor id in list order; the first page when the anchor is empty. */
    static List<JsonObject> cursor(List<JsonObject> list, String key, String anchor, String fs, int size) {
        int at = -1;
        for (int k = 0; k < list.size(); k++) {
            if (s(list.get(k), key).equals(anchor)) {
                at = k;
            }
        }
        if (anchor.isEmpty() || at < 0) {
            return slice(list, 0, size);
        }
        if ("1".equals(fs)) {
            return slice(list, Math.max(0, at - size), at);
        }
        return slice(list, at + 1, at + 1 + size);
    }

    static List<JsonObject> slice(List<JsonObject> list, int from, int to) {
        from = Math.min(Math.max(from, 0), list.size());
        return new ArrayList<JsonObject>(list.subList(from, Math.max(from, Math.min(to, list.size()))));
    }

    /** Stores an uploaded Base64 image and returns the URL it is served at. */
    String saveImage(String base64) {
        if (base64 == null || base64.trim().isEmpty()) {
            return "";
        }
        String name = "up" + id() + ".jpg";
        uploads.put(name, Base64.getMimeDecoder().decode(base64.trim()));
        return host + "/img/" + name;
    }

    String id() {
        return String.valueOf(nextId++);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String today() {
        return new SimpleDateFormat("yyyyMMdd").format(new Date());
    }
}
