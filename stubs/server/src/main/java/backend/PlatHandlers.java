/*
 * Registers the practitioner platform's endpoints on BackendServer, and each handler answers from
 * the lists, marks and seed data held in the shared Store. Handlers read request fields through r
 * and report refusals by throwing BackendServer.ApiError with a code and a message. Paid actions
 * go through st.pay: asking a question, viewing another user's answer, tipping and subscribing to
 * a product. addask takes its new question back out of the list if that payment throws. Lists are
 * paged ten at a time with slice, slice2 or cursor, and the static helpers below turn posts,
 * products, analysts and questions into reply objects.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static backend.Store.arr;
import static backend.Store.copy;
import static backend.Store.cursor;
import static backend.Store.get;
import static backend.Store.i;
import static backend.Store.inc;
import static backend.Store.o;
import static backend.Store.s;
import static backend.Store.slice;
import static backend.Store.where;

/**
 * Backend stand-in, the practitioners' platform: posts and products, follows, likes, comments,
 * paid questions (ask, answer, evaluate, pay to view), tips, the analyst application, uploads
 * and the platform search. Payments in coins (财币) take from the balance.
 */
class PlatHandlers {
    static final int PAGE = 10;

    static void register(BackendServer b, final Store st) {
        // ---- analyst status ----
        b.on("plat/checkpub", r -> o("isadd", r.user().plat == 0 ? 1 : 0));
        b.on("platuser_reg/check_platuser", r -> {
            Store.User u = r.user();
            JsonObject body = o("industry", st.seed.getAsJsonObject("catetypes").get("15"),
                    "reginfo", u.reginfo == null ? new JsonObject() : u.reginfo);
            if (u.reginfo != null) {
                u.reginfo.addProperty("denytext", u.denytext);
            }
            throw new BackendServer.ApiError(u.plat < 0 ? 1 : u.plat, u.plat < 0 ? "尚未申请" : "", body);
        });
        b.on("platuser_reg/puser_reg", r -> {
            Store.User u = r.user();
            if (u.plat == 0 || u.plat == 4) {
                throw new BackendServer.ApiError(1, u.plat == 0 ? "您已是认证从业者" : "申请审核中");
            }
            if (r.s("realName").length() < 2 || r.s("idCard").length() < 15) {
                throw new BackendServer.ApiError(1, "请填写真实姓名和身份证号");
            }
            u.reginfo = o("cname", r.s("realName"), "idCard", r.s("idCard"), "duty", r.s("duty"), "company_name",
                    r.s("company_name"), "", r.s(""), "header_img_face", st.saveImage(r.s("img1")),
                    "header_img_behind", st.saveImage(r.s("img2")), "header_img_hand", st.saveImage(r.s("img3")),
                    "header_img_qual", st.saveImage(r.s("img4")));
            u.plat = 4;
            return new JsonObject();
        });
        b.on("plat/getcatetype", r -> {
            JsonArray result = new JsonArray();
            for (String id : r.s("typeId").split(",")) {
                JsonElement list = st.seed.getAsJsonObject("catetypes").get(id.trim());
                result.add(list == null ? new JsonArray() : list);
            }
            return o("result", result);
        });

        // ---- posts ----
        b.on("plat/jxinfo", r -> o("listinfo", platItems(st, r, sorted(st.posts, r.s("sort")), r.i("page", 0))));
        b.on("plat/myadbout", r -> {
            List<JsonObject> mine = new ArrayList<JsonObject>();
            for (JsonObject p : st.posts) {
                if (st.has("about", r.user().userid, s(p, "cuid"))) {
                    mine.add(p);
                }
            }
            return o("listinfo", platItems(st, r, sorted(mine, r.s("sort")), r.i("page", 0)));
        });
        b.on("plat/detailinfo", r -> {
            List<String> seen = Arrays.asList(r.s("platidstr").split(","));
            List<JsonObject> feed = new ArrayList<JsonObject>();
            if (r.has("platid")) {
                feed.add(get(st.posts, "platid", r.s("platid")));
            }
            for (JsonObject p : sorted(st.posts, "1")) {
                if (feed.size() < 5 && !feed.contains(p) && !seen.contains(s(p, "platid"))) {
                    feed.add(p);
                }
            }
            JsonArray out = new JsonArray();
            for (JsonObject p : feed) {
                out.add(cyItem(st, r, p));
            }
            return o("listinfo", out);
        });
        b.on("plat/checkbyorder", r -> o("isorder", ordered(st, r, get(st.posts, "platid", r.s("platid"))) ? 1 : 0));
        b.on("plat/platok", r -> {
            Store.User u = r.user();
            JsonObject p = get(st.posts, "platid", r.s("platid"));
            if (st.has("platok", u.userid, s(p, "platid"))) {
                throw new BackendServer.ApiError(1, "您已经点过赞了");
            }
            st.mark("platok", u.userid, s(p, "platid"), true);
            inc(p, "upnum", 1);
            return o("upnum", s(p, "upnum"));
        });
        b.on("plat/addhits", r -> {
            inc(get(st.posts, "platid", r.s("platid")), "viewnum", 1);
            return new JsonObject();
        });
        b.on("plat/comment_list", r -> o("comment_list", VideoHandlers.comments(st.comments, "platid", r.s("platid"),
                "1".equals(r.s("fs")) ? r.s("pid") : "", r.i("perpage", 30))));
        b.on("plat/comment", BackendServer.ROOT_CODE, r -> {
            Store.User u = r.user();
            JsonObject p = get(st.posts, "platid", r.s("platid"));
            if (!r.has("content")) {
                throw new BackendServer.ApiError(1, "评论内容不能为空");
            }
            st.comments.add(o("pid", st.id(), "platid", s(p, "platid"), "parent", r.s("pid"), "userid", u.userid,
                    "uname", r.has("uname") ? r.s("uname") : u.nickname, "content", r.s("content"), "p_time", Store.now()));
            st.task(u, "comment");
            return new JsonObject();
        });
        b.on("plat/userplatlist", r -> {
            List<JsonObject> list = new ArrayList<JsonObject>();
            for (JsonObject p : sorted(where(st.posts, "cuid", r.s("cuid")), "1")) {
                if (!r.has("plpid") || r.s("plpid").equals(s(p, "plpid"))) {
                    list.add(p);
                }
            }
            JsonArray out = new JsonArray();
            for (JsonObject p : cursor(list, "platid", "1".equals(r.s("fs")) ? r.s("platid") : "", "2", PAGE)) {
                out.add(platItem(st, p));
            }
            JsonObject body = o("platlist", out);
            if (r.has("plpid")) {
                body.add("pruductinfo", product(st, r, get(st.products, "plpid", r.s("plpid"))));
            }
            return body;
        });
        b.on("plat/userpruduct", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject p : where(st.products, "cuid", r.s("cuid"))) {
                out.add(product(st, r, p));
            }
            return o("listinfo", out);
        });

        // ---- practitioners ----
        b.on("plat/recommend", r -> {
            List<Store.User> list = analysts(st);
            list.sort((x, y) -> st.count("about", y.userid) - st.count("about", x.userid));
            return o("listinfo", analystItems(st, r, slice2(list, 0, 6)));
        });
        b.on("plat/alluserinfo", r -> {
            List<Store.User> list = analysts(st);
            if ("2".equals(r.s("sort"))) {
                list.sort((x, y) -> Float.compare(goodinfo(y), goodinfo(x)));
            } else if ("1".equals(r.s("sort"))) {
                list.sort((x, y) -> st.count("about", y.userid) - st.count("about", x.userid));
            }
            int page = r.i("page", 0);
            return o("listinfo", analystItems(st, r, slice2(list, page * PAGE, page * PAGE + PAGE)));
        });
        b.on("plat/userdetail", r -> {
            Store.User a = analyst(st, r.s("cuid"));
            return o("userinfo", o("userid", a.userid, "head", a.head, "realname", a.realname, "isabout",
                    String.valueOf(about(st, r, a.userid)), "goodinfo", String.valueOf(goodinfo(a)), "company_name",
                    a.company_name, "duty", a.duty, "aboutnum", String.valueOf(st.count("about", a.userid)),
                    "brief", a.brief));
        });
        b.on("plat/aboutuser", r -> {
            Store.User u = r.user();
            Store.User a = analyst(st, r.s("cuid"));
            boolean on = !st.has("about", u.userid, a.userid);
            st.mark("about", u.userid, a.userid, on);
            return o("isabout", on ? 1 : 0);
        });
        b.on("plat/checkaboutpub", r -> o("isabout", about(st, r, analyst(st, r.s("cuid")).userid)));
        b.on("plat/checkcoin", r -> o("coininfo", o("ucon", String.valueOf(r.user().coins))));

        // ---- questions ----
        b.on("plat/addask", r -> {
            Store.User u = r.user();
            Store.User a = analyst(st, r.s("cuid"));
            if (r.s("askContent").length() < 5) {
                throw new BackendServer.ApiError(1, "问题至少5个字");
            }
            int price = r.i("payinfo", 0);
            JsonObject ask = o("aid", st.id(), "cuid", a.userid, "userid", u.userid, "askcontent", r.s("askContent"),
                    "asktime", Store.now(), "chtime", "", "status", "0", "paid", "0", "paytype", r.s("paytype"), "payinfo",
                    String.valueOf(price), "cate", r.s("lasttime"), "isopen", r.s("isopen"), "openviews", "0",
                    "stars", "0", "plcontent", "", "answercontent", "", "answertime", "", "answervoice", new JsonArray());
            st.asks.add(ask);
            JsonObject reply;
            try {
                reply = st.pay(u, r.s("paytype"), "ask", s(ask, "aid"), String.valueOf(price), price);
            } catch (BackendServer.ApiError e) {
                st.asks.remove(ask);
                throw e;
            }
            st.task(u, "ask");
            reply.addProperty("aid", s(ask, "aid"));
            return reply;
        });
        b.on("plat/sortnum", r -> {
            int ahead = 0;
            for (JsonObject k : where(st.asks, "cuid", r.s("cuid"))) {
                if (paid(k) && "0".equals(s(k, "status")) && i(k, "payinfo") >= r.i("payinfo", 0)) {
                    ahead++;
                }
            }
            return o("word", "您的提问将排在第" + (ahead + 1) + "位", "num", ahead + 1);
        });
        b.on("plat/addanswer", r -> {
            Store.User u = r.user();
            JsonObject k = get(st.asks, "aid", r.s("aid"));
            if (!s(k, "cuid").equals(u.userid) || !paid(k) || !"0".equals(s(k, "status"))) {
                throw new BackendServer.ApiError(1, "该问题不能回答");
            }
            if (!r.has("answercontent") && !r.has("answervoice")) {
                throw new BackendServer.ApiError(1, "请填写回答");
            }
            k.addProperty("answercontent", r.s("answercontent"));
            k.addProperty("answertime", Store.now());
            k.addProperty("chtime", Store.now());
            k.add("answervoice", r.has("answervoice") ? arr(o("m3", st.host + "/media/" + r.s("answervoice") + ".mp3",
                    "timelongth", "60")) : new JsonArray());
            k.addProperty("status", "1");
            return new JsonObject();
        });
        b.on("plat/addaskpl", r -> {
            Store.User u = r.user();
            JsonObject k = get(st.asks, "aid", r.s("aid"));
            if (!s(k, "userid").equals(u.userid) || i(k, "status") < 1 || i(k, "status") > 2) {
                throw new BackendServer.ApiError(1, "该问题不能评价");
            }
            int stars = Math.max(1, Math.min(5, r.i("stars", 5)));
            k.addProperty("stars", String.valueOf(stars));
            k.addProperty("plcontent", r.s("content"));
            k.addProperty("status", "3");
            Store.User a = st.userById(s(k, "cuid"));
            a.goodinfo_sum += stars;
            a.goodinfo_num++;
            return new JsonObject();
        });
        b.on("plat/myzxinfo", r -> {
            Store.User u = r.user();
            List<JsonObject> list = new ArrayList<JsonObject>();
            for (JsonObject k : st.asks) {
                boolean mine = s(k, "userid").equals(u.userid) || (s(k, "cuid").equals(u.userid) && paid(k));
                String sort = r.s("sort");
                boolean state = sort.isEmpty() || "0".equals(sort) || ("1".equals(sort) ? i(k, "status") == 0 : i(k, "status") >= 1);
                if (mine && state) {
                    list.add(0, k);
                }
            }
            return o("listinfo", zxItems(st, slice(list, r.i("page", 0) * PAGE, r.i("page", 0) * PAGE + PAGE)));
        });
        b.on("plat/cuidzxinfo", r -> {
            List<JsonObject> list = new ArrayList<JsonObject>();
            for (JsonObject k : where(st.asks, "cuid", r.s("cuid"))) {
                if (i(k, "status") >= 1 && "1".equals(s(k, "isopen"))) {
                    list.add(0, k);
                }
            }
            return o("listinfo", zxItems(st, cursor(list, "aid", "1".equals(r.s("fs")) ? r.s("aid") : "", "2", PAGE)));
        });
        b.on("plat/allzxinfo", r -> {
            List<JsonObject> list = new ArrayList<JsonObject>();
            for (JsonObject k : st.asks) {
                if (i(k, "status") >= 1 && "1".equals(s(k, "isopen"))) {
                    list.add(0, k);
                }
            }
            if ("1".equals(r.s("sort"))) {
                list.sort((x, y) -> i(y, "stars") - i(x, "stars"));
            }
            JsonArray out = new JsonArray();
            for (JsonObject k : slice(list, r.i("page", 0) * PAGE, r.i("page", 0) * PAGE + PAGE)) {
                Store.User a = st.userById(s(k, "cuid"));
                out.add(o("aid", s(k, "aid"), "askcontent", s(k, "askcontent"), "asktime", s(k, "asktime"), "openviews",
                        s(k, "openviews"), "stars", s(k, "stars"), "askinfo", o("nickname", st.userById(s(k, "userid")).nickname),
                        "answerinfo", o("realname", a.realname, "company_name", a.company_name)));
            }
            return o("listinfo", out);
        });
        b.on("plat/viewqa", r -> {
            Store.User u = r.user();
            JsonObject k = get(st.asks, "aid", r.s("aid"));
            if (!s(k, "userid").equals(u.userid) && !s(k, "cuid").equals(u.userid)) {
                throw new BackendServer.ApiError(1, "无权查看");
            }
            return o("listinfo", qa(st, r, k, true));
        });
        b.on("plat/viewotherqa", r -> {
            JsonObject k = get(st.asks, "aid", r.s("aid"));
            Store.User u = r.user;
            boolean open = u != null && (st.has("viewqa", u.userid, s(k, "aid")) || s(k, "userid").equals(u.userid)
                    || s(k, "cuid").equals(u.userid));
            return o("listinfo", qa(st, r, k, open));
        });
        b.on("plat/orderotherqa", r -> {
            Store.User u = r.user();
            JsonObject k = get(st.asks, "aid", r.s("aid"));
            if (i(k, "status") < 1 || st.has("viewqa", u.userid, s(k, "aid"))) {
                throw new BackendServer.ApiError(1, i(k, "status") < 1 ? "该问题尚未回答" : "您已购买");
            }
            return st.pay(u, r.s("paytype"), "viewqa", s(k, "aid"), "1", 10);
        });

        // ---- tips and products ----
        b.on("plat/askrewardlist", r -> {
            Store.User a = analyst(st, r.s("cuid"));
            return o("userinfo", o("head", a.head, "realname", a.realname, "company_name", a.company_name, "duty", a.duty,
                    "goodinfo", String.valueOf(goodinfo(a))), "listinfo", st.seed.get("reward_tiers"));
        });
        b.on("plat/addaskreward", r -> {
            Store.User u = r.user();
            Store.User a = analyst(st, r.s("cuid"));
            JsonObject tier = get(st.list("reward_tiers"), "askrewordId", r.s("askrewordId"));
            JsonObject reply = st.pay(u, r.s("paytype"), "reward", r.s("type") + "-" + r.s("aid"), s(tier, "costrmb"),
                    i(tier, "costcb"));
            if ("3".equals(r.s("paytype"))) {
                a.coins += i(tier, "costcb");
                st.records.add(o("reward_id", st.id(), "userid", u.userid, "type", "1", "times", Store.now(), "connum",
                        s(tier, "costcb"), "present", arr(o("old_img", a.head, "present_coin", s(tier, "costcb"),
                                "present_name", "打赏"))));
            }
            return reply;
        });
        b.on("plat/productpaylist", r -> {
            JsonObject p = get(st.products, "plpid", r.s("productid"));
            Store.User a = analyst(st, s(p, "cuid"));
            return o("userinfo", o("nickname", a.realname, "company_name", a.company_name, "duty", a.duty, "head", a.head),
                    "pruduction", o("pname", s(p, "pname"), "upbyfor", s(p, "upbyfor"), "brief", s(p, "brief"),
                            "costinfo", p.get("costinfo")));
        });
        b.on("plat/productpay", r -> {
            Store.User u = r.user();
            JsonObject p = get(st.products, "plpid", r.s("productid"));
            if (st.has("product", u.userid, s(p, "plpid"))) {
                throw new BackendServer.ApiError(1, "您已订阅");
            }
            JsonObject cost = get(toList(p.getAsJsonArray("costinfo")), "prupayId", r.s("prupayId"));
            return st.pay(u, r.s("paytype"), "product", s(p, "plpid"), s(cost, "costrmb"), i(cost, "costcb"));
        });
        b.on("plat/productfreeorder", r -> {
            Store.User u = r.user();
            JsonObject p = get(st.products, "plpid", r.s("productid"));
            if (!"0".equals(s(p, "isfree"))) {
                throw new BackendServer.ApiError(1, "该产品需付费订阅");
            }
            st.mark("product", u.userid, s(p, "plpid"), true);
            return new JsonObject();
        });

        // ---- uploads and publishing ----
        b.on("plat/imgup", r -> {
            r.user();
            List<String> ids = new ArrayList<String>();
            for (String k : new String[]{"img1", "img2", "img3"}) {
                String url = st.saveImage(r.s(k));
                if (!url.isEmpty()) {
                    ids.add(url.substring(url.lastIndexOf('/') + 1));
                }
            }
            return o("imageids", String.join(",", ids));
        });
        b.on("plat/infosin", r -> {
            Store.User u = r.user();
            String mid = st.id();
            return o("result", Store.md5("vod:" + u.userid + ":" + mid), "mid", mid);
        });
        b.on("plat/addcontent", r -> {
            Store.User u = r.user();
            if (u.plat != 0) {
                throw new BackendServer.ApiError(1, "请先申请从业者认证");
            }
            if (!r.has("title")) {
                throw new BackendServer.ApiError(1, "请填写标题");
            }
            List<String> imgs = new ArrayList<String>();
            for (String id : r.s("imgstr").split(",")) {
                if (!id.trim().isEmpty()) {
                    imgs.add(st.host + "/img/" + id.trim());
                }
            }
            String type = r.has("type") ? r.s("type") : "3";
            JsonArray media = r.has("mid") ? arr(o("m3", st.host + "/media/" + r.s("mid") + ("2".equals(type) ? ".mp3" : ".mp4"),
                    "cover", imgs.isEmpty() ? st.host + "/img/cover" + r.s("mid") + ".png" : imgs.get(0), "timelongth", "60"))
                    : new JsonArray();
            st.posts.add(o("platid", st.id(), "cuid", u.userid, "type", type, "ptype", type, "title", r.s("title"),
                    "content", r.s("content"), "tagdata", arr((Object[]) r.s("tag").split("[,，\\s]+")), "img", imgs,
                    "media", media, "isfree", "1".equals(r.s("isfree")) ? "1" : "0", "plpid", r.s("produId"),
                    "upnum", "0", "viewnum", "0", "ctime", Store.now()));
            return new JsonObject();
        });

        // ---- search ----
        b.on("plat/search", r -> {
            String q = r.s("keyword");
            List<JsonObject> cy = new ArrayList<JsonObject>();
            if (!r.has("platid")) {
                for (Store.User a : analysts(st)) {
                    if (!q.isEmpty() && (a.realname.contains(q) || a.company_name.contains(q))) {
                        cy.add(o("isabout", about(st, r, a.userid), "userinfo", analystInfo(st, a)));
                    }
                }
            }
            List<JsonObject> found = new ArrayList<JsonObject>();
            for (JsonObject p : sorted(st.posts, "1")) {
                if (!q.isEmpty() && (s(p, "title").contains(q) || s(p, "tagdata").contains(q))) {
                    found.add(p);
                }
            }
            JsonArray list = new JsonArray();
            for (JsonObject p : cursor(found, "platid", r.s("platid"), "2", PAGE)) {
                list.add(platItem(st, p));
            }
            return o("cydata", cy, "platlist", list);
        });
        b.on("plat/searchword", r -> {
            String q = r.s("kword");
            List<JsonObject> words = new ArrayList<JsonObject>();
            for (JsonObject p : st.posts) {
                if (!q.isEmpty() && s(p, "title").contains(q) && words.size() < 10) {
                    words.add(o("word", s(p, "title")));
                }
            }
            for (Store.User a : analysts(st)) {
                if (!q.isEmpty() && a.realname.contains(q)) {
                    words.add(o("word", a.realname));
                }
            }
            return o("wordlist", words);
        });
        b.on("plat/hotword", r -> o("wordlist", st.seed.get("hot_words")));
    }

    static List<JsonObject> toList(JsonArray a) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonElement e : a) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    /** sort "2" most viewed first; otherwise newest first. */
    static List<JsonObject> sorted(List<JsonObject> posts, String sort) {
        List<JsonObject> out = new ArrayList<JsonObject>(posts);
        if ("2".equals(sort)) {
            out.sort((x, y) -> i(y, "viewnum") - i(x, "viewnum"));
        } else {
            out.sort((x, y) -> s(y, "ctime").compareTo(s(x, "ctime")));
        }
        return out;
    }

    static JsonArray platItems(Store st, BackendServer.Req r, List<JsonObject> posts, int page) {
        JsonArray out = new JsonArray();
        for (JsonObject p : slice(posts, page * PAGE, page * PAGE + PAGE)) {
            out.add(platItem(st, p));
        }
        return out;
    }

    /** PLAT_ITEM. */
    static JsonObject platItem(Store st, JsonObject p) {
        JsonObject x = copy(p);
        Store.User a = st.userById(s(p, "cuid"));
        x.addProperty("commentnum", commentnum(st, p));
        x.addProperty("aboutnum", String.valueOf(st.count("about", a.userid)));
        x.add("userdata", o("userid", a.userid, "head", a.head, "realname", a.realname));
        x.add("userinfo", o("asknum", String.valueOf(where(st.asks, "cuid", a.userid).size())));
        return x;
    }

    /** CY_ITEM: a post in the full-screen feed, paid text withheld until bought. */
    static JsonObject cyItem(Store st, BackendServer.Req r, JsonObject p) {
        JsonObject x = copy(p);
        Store.User a = st.userById(s(p, "cuid"));
        boolean ordered = ordered(st, r, p);
        if (!ordered) {
            x.addProperty("content", "订阅后查看全文");
        }
        x.addProperty("isorder", ordered ? 1 : 0);
        x.addProperty("isabout", about(st, r, a.userid));
        x.addProperty("isup", r.user != null && st.has("platok", r.user.userid, s(p, "platid")) ? 1 : 0);
        x.addProperty("commentnum", commentnum(st, p));
        x.add("prudata", o("plpid", s(p, "plpid")));
        x.add("userdata", analystInfo(st, a));
        return x;
    }

    static int commentnum(Store st, JsonObject p) {
        return where(st.comments, "platid", s(p, "platid")).size();
    }

    static boolean ordered(Store st, BackendServer.Req r, JsonObject p) {
        return !"1".equals(s(p, "isfree")) || (r.user != null && (st.has("product", r.user.userid, s(p, "plpid"))
                || r.user.userid.equals(s(p, "cuid"))));
    }

    static JsonObject product(Store st, BackendServer.Req r, JsonObject p) {
        boolean own = r.user != null && st.has("product", r.user.userid, s(p, "plpid"));
        return o("plpid", s(p, "plpid"), "pname", s(p, "pname"), "brief", s(p, "brief"), "isfree", s(p, "isfree"),
                "isorder", own ? 1 : 0);
    }

    static List<Store.User> analysts(Store st) {
        List<Store.User> out = new ArrayList<Store.User>();
        for (Store.User u : st.users) {
            if (u.plat == 0) {
                out.add(u);
            }
        }
        return out;
    }

    static List<Store.User> slice2(List<Store.User> list, int from, int to) {
        from = Math.min(from, list.size());
        return list.subList(from, Math.max(from, Math.min(to, list.size())));
    }

    static Store.User analyst(Store st, String cuid) {
        Store.User a = st.userById(cuid);
        if (a == null || a.plat != 0) {
            throw new BackendServer.ApiError(1, "从业者不存在");
        }
        return a;
    }

    static float goodinfo(Store.User a) {
        return a.goodinfo_num == 0 ? 5.0f : Math.round(a.goodinfo_sum * 10f / a.goodinfo_num) / 10f;
    }

    static int about(Store st, BackendServer.Req r, String cuid) {
        return r.user != null && st.has("about", r.user.userid, cuid) ? 1 : 0;
    }

    static JsonObject analystInfo(Store st, Store.User a) {
        return o("userid", a.userid, "head", a.head, "realname", a.realname, "company_name", a.company_name, "duty",
                a.duty, "goodinfo", String.valueOf(goodinfo(a)), "aboutnum", String.valueOf(st.count("about", a.userid)),
                "asknum", String.valueOf(where(st.asks, "cuid", a.userid).size()));
    }

    static JsonArray analystItems(Store st, BackendServer.Req r, List<Store.User> list) {
        JsonArray out = new JsonArray();
        for (Store.User a : list) {
            JsonObject last = null;
            for (JsonObject p : where(st.posts, "cuid", a.userid)) {
                last = p;
            }
            out.add(o("platid", last == null ? "" : s(last, "platid"), "cuid", a.userid, "aboutnum",
                    String.valueOf(st.count("about", a.userid)), "upnum", last == null ? "0" : s(last, "upnum"),
                    "viewnum", last == null ? "0" : s(last, "viewnum"), "goodinfo", String.valueOf(goodinfo(a)),
                    "isabout", about(st, r, a.userid), "userinfo", analystInfo(st, a)));
        }
        return out;
    }

    /** A question counts once it is paid (status: 0 unanswered, 1 or 2 answered, 3 evaluated). */
    static boolean paid(JsonObject k) {
        return !"0".equals(s(k, "paid"));
    }

    /** ZX_ITEM. */
    static JsonArray zxItems(Store st, List<JsonObject> asks) {
        JsonArray out = new JsonArray();
        for (JsonObject k : asks) {
            Store.User a = st.userById(s(k, "cuid"));
            out.add(o("aid", s(k, "aid"), "askcontent", s(k, "askcontent"), "asktime", s(k, "asktime"), "chtime",
                    s(k, "chtime"), "status", s(k, "status"), "paytype", s(k, "paytype"), "payinfo", s(k, "payinfo"),
                    "askinfo", o("nickname", st.userById(s(k, "userid")).nickname),
                    "answerinfo", o("userid", a.userid, "realname", a.realname, "company_name", a.company_name)));
        }
        return out;
    }

    /** The question and answer of viewqa/viewotherqa; a locked answer (isdj 0) leaves out its text and voice. */
    static JsonObject qa(Store st, BackendServer.Req r, JsonObject k, boolean open) {
        Store.User a = st.userById(s(k, "cuid"));
        JsonObject ask = o("askcontent", s(k, "askcontent"), "asktime", s(k, "asktime"), "isabout", about(st, r, a.userid),
                "status", i(k, "status"), "payinfo", "1", "paycb", "10", "allpayinfo",
                String.valueOf("3".equals(s(k, "paytype")) ? i(k, "payinfo") / 10 : i(k, "payinfo")),
                "payshow", "1元或10财币查看", "askuserinfo", o("nickname", st.userById(s(k, "userid")).nickname),
                "plinfo", o("ascontent", s(k, "plcontent"), "astype", s(k, "stars")));
        boolean answered = i(k, "status") >= 1;
        JsonObject answer = o("isdj", open ? 1 : 0, "answercontent", open ? s(k, "answercontent") : "",
                "answertime", s(k, "answertime"), "answeruserinfo", o("userid", a.userid, "head", a.head, "realname",
                        a.realname, "company_name", a.company_name, "duty", a.duty),
                "answervoice", open && answered ? k.get("answervoice") : new JsonArray());
        return o("ask", ask, "answer", answer);
    }
}
