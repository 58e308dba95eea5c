package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static backend.Store.copy;
import static backend.Store.cursor;
import static backend.Store.find;
import static backend.Store.get;
import static backend.Store.i;
import static backend.Store.md5;
import static backend.Store.o;
import static backend.Store.s;

/**
 * Backend stand-in, accounts and the rest of the user area: SMS codes, register, login, bind,
 * password reset, profile, real name, push messages, stock watch list, feedback, start-up info,
 * the water-drop coins (ogcoin) and the plain web pages the app opens.
 */
class UserHandlers {
    static void register(BackendServer b, final Store st) {
        b.on("cjvuser/smscode", r -> {
            String phone = r.s("phone");
            String reason = r.has("reason") ? r.s("reason") : "1";
            if (phone.length() < 7) {
                throw new BackendServer.ApiError(1, "请输入正确的手机号");
            }
            boolean known = st.userByPhone(phone) != null;
            // reason 1 register and 3 bind need a new phone; 2 (password reset) a known one
            if (known != "2".equals(reason)) {
                return o("result", known ? "2" : "1");
            }
            st.sendSms(phone, reason);
            return o("result", "0");
        });
        b.on("cjvuser/reg", r -> {
            String phone = r.has("phone") ? r.s("phone") : r.s("user_name");
            if (st.userByPhone(phone) != null) {
                throw new BackendServer.ApiError(2, "手机号已注册");
            }
            st.checkSms(phone, r.has("reason") ? r.s("reason") : "1", first(r, "yzm", "smscode", "code"));
            // the password comes salted like login's (len_info), or plain like findpass's
            String pwd = r.has("len_info") ? Store.unsalt(r.s("password"), r.i("len_info", 0)) : md5(r.s("password"));
            Store.User u = st.newUser(phone, r.s("nickname"), "");
            u.password = pwd;
            return st.session(u);
        });
        b.on("cjvuser/login", r -> {
            int type = r.i("type", 0);
            if (type != 0) {
                for (Store.User u : st.users) {
                    if (!r.s("openstr").isEmpty() && r.s("openstr").equals(u.openstr) && r.s("type").equals(u.utype)) {
                        return st.session(u);
                    }
                }
                return o("result", 3);
            }
            Store.User u = st.userByPhone(r.s("user_name"));
            if (u == null) {
                return o("result", 2);
            }
            String hash = Store.unsalt(r.s("password"), r.i("len_info", 0));
            if (u.password == null || !u.password.equalsIgnoreCase(hash)) {
                return o("result", 1);
            }
            return st.session(u);
        });
        b.on("cjvuser/bind", r -> {
            String phone = r.s("phone");
            if (st.userByPhone(phone) != null) {
                throw new BackendServer.ApiError(2, "手机号已注册");
            }
            st.checkSms(phone, "3", r.s("smscode"));
            Store.User u = st.newUser(phone, r.s("user_name"), r.s("header_img"));
            u.openstr = r.s("openstr");
            u.utype = r.s("utype");
            return st.session(u);
        });
        b.on("cjvuser/findpass", r -> {
            Store.User u = st.userByPhone(r.s("user_name"));
            if (u == null) {
                throw new BackendServer.ApiError(2, "用户不存在");
            }
            st.checkSms(u.phone, "2", r.s("yzm"));
            if (r.s("password").length() < 6) {
                throw new BackendServer.ApiError(1, "密码至少6位");
            }
            u.password = md5(r.s("password"));
            // the old sessions end with the old password
            st.tokens.values().removeIf(u.userid::equals);
            return o("result", "0");
        });
        b.on("cjvuser/cpsmscode", r -> {
            Store.User u = r.user();
            // reason 4 (change password) goes to the account's own phone, 5 (change phone) to a new one
            boolean newPhone = "5".equals(r.s("reason"));
            String phone = newPhone ? r.s("phone") : u.phone;
            if (phone == null || phone.length() < 7) {
                throw new BackendServer.ApiError(1, "请输入正确的手机号");
            }
            if (newPhone && st.userByPhone(phone) != null) {
                return o("result", "2");
            }
            st.sendSms(phone, newPhone ? "5" : "4");
            return o("result", "0");
        });
        b.on("cjvuser/changepass", r -> {
            Store.User u = r.user();
            if ("5".equals(r.s("reason"))) {
                String phone = r.s("phone");
                if (st.userByPhone(phone) != null) {
                    throw new BackendServer.ApiError(2, "手机号已注册");
                }
                st.checkSms(phone, "5", r.s("yzm"));
                u.phone = phone;
            } else {
                st.checkSms(u.phone, "4", r.s("yzm"));
                if (r.s("password").length() < 6) {
                    throw new BackendServer.ApiError(1, "密码至少6位");
                }
                u.password = md5(r.s("password"));
            }
            return o("result", "0");
        });
        b.on("cjvuser/userinfo", r -> {
            Store.User u = r.user();
            return o("userid", u.userid, "nickname", u.nickname, "head", u.head, "isreal", u.isreal, "uname",
                    u.phone == null ? "" : u.phone, "ucon", String.valueOf(u.coins),
                    "isvip", u.vipUntil > System.currentTimeMillis() ? 1 : 0);
        });
        b.on("cjvuser/logout", r -> {
            st.tokens.remove(r.token);
            return new JsonObject();
        });
        b.on("cjvuser/headup", r -> {
            Store.User u = r.user();
            if (!r.has("img")) {
                throw new BackendServer.ApiError(1, "请选择图片");
            }
            u.head = st.saveImage(r.s("img"));
            return o("imageurl", u.head);
        });
        b.on("cjvuser/changenick", r -> {
            Store.User u = r.user();
            String nick = r.s("nick");
            if (nick.isEmpty()) {
                throw new BackendServer.ApiError(1, "昵称不能为空");
            }
            for (JsonElement w : st.seed.getAsJsonArray("forbidden_words")) {
                if (nick.contains(w.getAsString())) {
                    return o("result", 1);
                }
            }
            for (Store.User other : st.users) {
                if (other != u && nick.equals(other.nickname)) {
                    return o("result", 2);
                }
            }
            u.nickname = nick;
            return o("result", 0);
        });
        b.on("cjvuser/uprealinfo", r -> {
            Store.User u = r.user();
            String name = r.s("usDname");
            String card = r.s("iccard").toUpperCase();
            if (name.length() < 2 || !card.matches("\\d{17}[\\dX]")) {
                throw new BackendServer.ApiError(1, "姓名或身份证号不正确");
            }
            u.realname = name;
            u.idcard = card;
            u.isreal = 1;
            return new JsonObject();
        });

        b.on("baseinfo/init", r -> {
            JsonObject v = copy(st.seed.getAsJsonObject("version"));
            String identifier = r.user != null ? "user_" + r.user.userid : "guest_" + st.id();
            v.addProperty("identifier", identifier);
            v.addProperty("userSig", md5("sig" + identifier));
            return v;
        });
        b.on("adinfo/urlinfo", r -> new BackendServer.Raw("text/plain; charset=utf-8", st.host + "/page/banner"));
        b.on("cjv5/yj", r -> {
            if (!r.has("content")) {
                throw new BackendServer.ApiError(1, "请填写内容");
            }
            List<String> imgs = new ArrayList<String>();
            for (String k : new String[]{"img", "img1", "img2", "img3", "img4", "img5"}) {
                if (r.has(k)) {
                    imgs.add(st.saveImage(r.s(k)));
                }
            }
            st.feedback.add(o("userid", r.user == null ? "" : r.user.userid, "content", r.s("content"),
                    "lxfs", r.s("lxfs"), "img", imgs, "time", Store.now()));
            return o("status", "succ");
        });

        // ---- push messages ----
        b.on("plat_pushmsg/pushmsg_list", r -> {
            String uid = r.user == null ? "" : r.user.userid;
            List<JsonObject> all = new ArrayList<JsonObject>(st.messages);
            Collections.reverse(all);
            JsonArray list = new JsonArray();
            for (JsonObject m : cursor(all, "msg_id", r.s("msgid"), r.s("fs"), 10)) {
                list.add(o("msg_id", s(m, "msg_id"), "msg_title", s(m, "msg_title"), "msg_type", s(m, "msg_type"),
                        "send_time", s(m, "send_time"), "isread", st.has("read", uid, s(m, "msg_id")) ? "1" : "0"));
            }
            return o("list", list);
        });
        b.on("plat_pushmsg/pushmsg_info", r -> {
            JsonObject m = get(st.messages, "msg_id", r.s("msgid"));
            if (r.user != null) {
                st.mark("read", r.user.userid, s(m, "msg_id"), true);
            }
            return o("info", m);
        });

        // ---- stocks ----
        b.on("cjv5/sinfo", r -> o("result", st.seed.get("indexes")));
        b.on("cjvuser/mystock", r -> {
            JsonArray out = new JsonArray();
            for (String code : st.marked("stock", r.user().userid)) {
                JsonObject s = find(st.stocks, "code", code);
                if (s != null) {
                    out.add(s);
                }
            }
            return o("result", out);
        });
        b.on("cjvuser/addstock", r -> {
            st.mark("stock", r.user().userid, s(get(st.stocks, "code", r.s("code")), "code"), true);
            return o("result", 0);
        });
        b.on("cjvuser/delstock", r -> {
            Store.User u = r.user();
            boolean had = st.has("stock", u.userid, r.s("code"));
            st.mark("stock", u.userid, r.s("code"), false);
            return o("result", had ? 0 : 1);
        });
        b.on("cjvuser/search", r -> {
            String q = r.s("search_str").toLowerCase();
            JsonArray out = new JsonArray();
            for (JsonObject s : st.stocks) {
                if (!q.isEmpty() && (s(s, "code").contains(q) || s(s, "stockname").toLowerCase().contains(q))) {
                    out.add(stock(st, r, s));
                }
            }
            return o("result", out);
        });
        b.on("cjvuser/hotstock", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject s : st.stocks) {
                if (i(s, "hot") == 1) {
                    out.add(stock(st, r, s));
                }
            }
            return o("result", out);
        });

        // ---- water-drop coins: a ledger of their own ----
        b.on("ogcoin/coinindex", BackendServer.MIRROR, r -> {
            Store.User u = r.user();
            JsonArray drops = new JsonArray();
            for (JsonObject d : st.drops) {
                if (s(d, "userid").equals(u.userid)) {
                    drops.add(o("suId", s(d, "suId"), "ogCoin", s(d, "ogCoin")));
                }
            }
            return o("coindata", drops, "usercoin", o("hoNum", u.honum, "ogCoin", String.valueOf(u.ogcoin)));
        });
        b.on("ogcoin/getcoin", BackendServer.MIRROR, r -> {
            Store.User u = r.user();
            JsonObject d = get(st.drops, "suId", r.s("suID").isEmpty() ? r.s("suId") : r.s("suID"));
            if (!s(d, "userid").equals(u.userid)) {
                throw new BackendServer.ApiError(1, "内容不存在");
            }
            st.drops.remove(d);
            u.lastcoin = i(d, "ogCoin");
            u.ogcoin += u.lastcoin;
            return o("ogCoin", String.valueOf(u.ogcoin));
        });
        b.on("ogcoin/sortdata", BackendServer.MIRROR, r -> {
            final boolean byPower = "2".equals(r.s("sorttype"));
            List<Store.User> ranked = new ArrayList<Store.User>(st.users);
            ranked.sort((x, y) -> byPower ? y.honum - x.honum : y.ogcoin - x.ogcoin);
            JsonArray out = new JsonArray();
            for (Store.User u : ranked) {
                out.add(o("userid", u.userid, "nickname", u.nickname, "headimg", u.head, "ogCoin",
                        String.valueOf(u.ogcoin), "hoNum", u.honum));
            }
            return o("sortdata", out);
        });
        b.on("ogcoin/myspace", BackendServer.MIRROR, r -> {
            Store.User u = r.user();
            return o("mydata", o("headimg", u.head, "nick", u.nickname, "allcoin", u.ogcoin, "lastcoin", u.lastcoin));
        });
        b.on("ogcoin/dutylist", BackendServer.MIRROR, r -> {
            Store.User u = r.user();
            JsonArray out = new JsonArray();
            for (JsonObject d : st.duties) {
                JsonObject x = copy(d);
                x.addProperty("lastnum", i(d, "limit") - st.doneToday(u, s(d, "did")));
                out.add(x);
            }
            return o("dutylist", out, "dutydjdata", st.seed.get("duty_dj"));
        });

        // ---- plain web pages ----
        for (Map.Entry<String, JsonElement> e : st.seed.getAsJsonObject("pages").entrySet()) {
            final String text = e.getValue().getAsString();
            b.on(e.getKey(), r -> page(text));
        }
        b.on("plat/viewbrief", r -> {
            Store.User a = st.userById(r.s("cuid"));
            return page(a == null ? "没有这位从业者" : a.realname + "｜" + a.company_name + " " + a.duty + "<br>" + a.brief);
        });
        b.on("plat/pricelist", r -> {
            JsonObject p = find(st.products, "plpid", r.s("pro_id"));
            StringBuilder sb = new StringBuilder(p == null ? "收费标准" : s(p, "pname"));
            if (p != null) {
                for (JsonElement c : p.getAsJsonArray("costinfo")) {
                    JsonObject x = c.getAsJsonObject();
                    sb.append("<br>").append(s(x, "upbyfor")).append("：").append(s(x, "costrmb")).append("元 / ")
                            .append(s(x, "costcb")).append("财币");
                }
            }
            return page(sb.toString());
        });
        b.on("ogcoin/history", r -> {
            Store.User u = r.user;
            return page(u == null ? "请先登录" : u.nickname + " 的水滴：" + u.ogcoin + "，算力：" + u.honum);
        });
    }

    static JsonObject stock(Store st, BackendServer.Req r, JsonObject s) {
        JsonObject x = copy(s);
        x.addProperty("isadd", r.user != null && st.has("stock", r.user.userid, s(s, "code")) ? 1 : 0);
        return x;
    }

    static String first(BackendServer.Req r, String... keys) {
        for (String k : keys) {
            if (r.has(k)) {
                return r.s(k);
            }
        }
        return "";
    }

    static BackendServer.Raw page(String text) {
        return new BackendServer.Raw("text/html; charset=utf-8",
                "<html><head><meta charset=\"utf-8\"></head><body><p>" + text + "</p></body></html>");
    }
}
