package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import static backend.Store.copy;
import static backend.Store.cursor;
import static backend.Store.find;
import static backend.Store.get;
import static backend.Store.i;
import static backend.Store.inc;
import static backend.Store.o;
import static backend.Store.s;
import static backend.Store.slice;
import static backend.Store.where;

/**
 * Backend stand-in, channels and videos: navigation, home lists, video details, likes,
 * favourites, comments, view counts, media-account subscriptions and video search.
 */
class VideoHandlers {
    static final int PAGE = 6;

    static void register(BackendServer b, final Store st) {
        // ---- channels ----
        b.on("pro_index/nav", r -> {
            List<JsonObject> nav = new ArrayList<JsonObject>();
            for (JsonObject c : st.channels) {
                if (i(c, "nav") == 1) {
                    nav.add(cate(c));
                }
            }
            return o("nav", nav, "navnum", nav.size());
        });
        b.on("pro_index/index_nav", r -> o("nav", children(st, "0", false)));
        b.on("cjv5/specil", r -> o("videoinfo", children(st, r.s("cate_id"), true)));
        b.on("cjv5/secinfo", r -> o("number", children(st, r.s("tid"), true)));
        b.on("cjv5/top_ad", r -> o("listAllData", rows(st, r, r.s("tid"), 1)));

        // ---- home lists ----
        b.on("cjv5/video_index_all", r -> home(st, r, null));
        b.on("cjv5/video_nal", r -> home(st, r, r.s("cate_id")));
        for (String path : new String[]{"cjv5/video_ydyl", "cjv5/video_lj", "cjv5/video_art"}) {
            b.on(path, r -> home(st, r, r.s("cate_id")));
        }
        // the column page (CompanyMainAdapter) lays out only big (1), small (2) and banner (7) pictures
        b.on("cjv5/video_sec", r -> {
            JsonObject body = home(st, r, r.s("cate_id"));
            for (com.google.gson.JsonElement row : body.getAsJsonArray("listAllData")) {
                for (com.google.gson.JsonElement v : row.getAsJsonObject().getAsJsonArray("video_list")) {
                    int layout = i(v.getAsJsonObject(), "layout");
                    v.getAsJsonObject().addProperty("layout", layout == 1 || layout == 7 ? layout : 2);
                }
            }
            return body;
        });
        b.on("cjv5/roll", r -> {
            List<JsonObject> list = new ArrayList<JsonObject>();
            for (JsonObject v : slice(latest(st, null), 0, 5)) {
                list.add(o("vid", s(v, "vid"), "title", s(v, "title"), "top_id", s(v, "top_id"), "hdpath",
                        s(v, "hdpath"), "filepath2", s(v, "filepath2")));
            }
            return o("listAllData", list);
        });
        b.on("cjv5/video_list_zxcj", r -> {
            List<JsonObject> all = new ArrayList<JsonObject>();
            for (JsonObject v : latest(st, null)) {
                if (i(v, "iszxcj") == 1) {
                    all.add(v);
                }
            }
            Date now = new Date();
            return o("oday", new SimpleDateFormat("dd").format(now), "omon", new SimpleDateFormat("MM").format(now),
                    "oyear", new SimpleDateFormat("yyyy").format(now),
                    "videolist", videos(st, r, cursor(all, "vid", r.s("vid"), r.s("fs"), 10)));
        });

        // ---- video details ----
        b.on("cjv5/vdetail_url", r -> {
            JsonObject v = get(st.videos, "vid", r.s("vid"));
            List<JsonObject> list = new ArrayList<JsonObject>();
            list.add(v);
            list.addAll(related(st, v));
            return o("videoinfo", videos(st, r, list));
        });
        b.on("cjv5/newvdetail", r -> {
            JsonObject v = video(st, r, get(st.videos, "vid", r.s("vid")));
            v.add("preinfo", st.seed.get("preinfo"));
            return o("videoinfo", Store.arr(v), "aboutinfo", videos(st, r, related(st, v)));
        });
        b.on("cjv5/addvideohits", r -> {
            inc(get(st.videos, "vid", r.s("vid")), "hits", 1);
            if (r.user != null) {
                st.task(r.user, "watch");
            }
            return new JsonObject();
        });
        b.on("cjv5/v_ok", r -> {
            JsonObject v = get(st.videos, "vid", r.s("vid"));
            String who = r.user != null ? r.user.userid : "dev" + r.s("imei");
            if (st.has("ok", who, s(v, "vid"))) {
                throw new BackendServer.ApiError(1, "您已经点过赞了");
            }
            st.mark("ok", who, s(v, "vid"), true);
            inc(v, "oknum", 1);
            if (r.user != null) {
                st.task(r.user, "like");
            }
            return o("oknum", s(v, "oknum"));
        });
        b.on("cjv5/u_fav", r -> {
            Store.User u = r.user();
            // ac is the app's current state: "1" favourited (so remove), "0" not yet (so add)
            boolean add = !"1".equals(r.s("ac"));
            for (String vid : r.s("vid").split(",")) {
                st.mark("fav", u.userid, s(get(st.videos, "vid", vid.trim()), "vid"), add);
            }
            return new JsonObject();
        });
        b.on("cjv5/myfav", r -> {
            List<JsonObject> list = new ArrayList<JsonObject>();
            for (String vid : st.marked("fav", r.user().userid)) {
                list.add(find(st.videos, "vid", vid));
            }
            Collections.reverse(list);
            return o("videolist", videos(st, r, list));
        });

        // ---- comments ----
        b.on("cjv5/v_comment", BackendServer.ROOT_CODE, r -> {
            Store.User u = r.user();
            JsonObject v = get(st.videos, "vid", r.s("vid"));
            if (!r.has("content")) {
                throw new BackendServer.ApiError(1, "评论内容不能为空");
            }
            if (r.has("pid")) {
                get(st.comments, "pid", r.s("pid"));
            }
            st.comments.add(o("pid", st.id(), "vid", s(v, "vid"), "parent", r.s("pid"), "userid", u.userid,
                    "uname", r.has("uname") ? r.s("uname") : u.nickname, "content", r.s("content"), "p_time", Store.now()));
            st.task(u, "comment");
            return new JsonObject();
        });
        b.on("cjv5/v_comment_list", r -> {
            // fs "0" first page, "1" the page after the last pid shown
            return o("comment_list", comments(st.comments, "vid", r.s("vid"), "0".equals(r.s("fs")) ? "" : r.s("pid"),
                    r.i("perpage", 30)));
        });

        // ---- media accounts ----
        b.on("cjv5/subscribe_to", r -> {
            Store.User u = r.user();
            JsonObject m = get(st.media, "mt_id", r.s("mt_id"));
            st.mark("sub", u.userid, s(m, "mt_id"), "2".equals(r.s("ac")));
            return o("is_subscribe", "2".equals(r.s("ac")) ? 2 : 1);
        });
        b.on("cjv5/subscribe_list", r -> {
            List<JsonObject> list = new ArrayList<JsonObject>();
            for (JsonObject m : st.media) {
                list.add(o("id", i(m, "mt_id"), "mt_id", s(m, "mt_id"), "name", s(m, "media_name"), "img",
                        s(m, "img_head"), "is_subscribe", subscribed(st, r, s(m, "mt_id"))));
            }
            return o("subscribe_list", list);
        });
        b.on("cjv5/mysub_list", r -> {
            List<JsonObject> mine = new ArrayList<JsonObject>();
            for (String id : st.marked("sub", r.user().userid)) {
                mine.add(0, find(st.media, "mt_id", id));
            }
            List<JsonObject> list = new ArrayList<JsonObject>();
            for (JsonObject m : cursor(mine, "mt_id", r.s("mt_id"), r.s("fs"), r.i("perpage", 10))) {
                List<JsonObject> vs = where(latest(st, null), "mt_id", s(m, "mt_id"));
                list.add(o("mt_id", s(m, "mt_id"), "name", s(m, "media_name"), "img", s(m, "img_head"), "brief",
                        s(m, "brief"), "title", vs.isEmpty() ? "" : s(vs.get(0), "title"), "number", vs.size()));
            }
            return o("mysub_list", list);
        });
        b.on("cjv5/subscription_details", r -> {
            JsonObject m = get(st.media, "mt_id", r.s("mt_id"));
            List<JsonObject> vs = where(latest(st, null), "mt_id", s(m, "mt_id"));
            return o("data", o("mt_id", s(m, "mt_id"), "img_head", s(m, "img_head"), "media_name", s(m, "media_name"),
                    "brief", s(m, "brief"), "number", st.count("sub", s(m, "mt_id")),
                    "is_subscribe", String.valueOf(subscribed(st, r, s(m, "mt_id"))),
                    "video", videos(st, r, cursor(vs, "vid", r.s("vid"), r.s("fs"), r.i("perpage", 10)))));
        });

        // ---- search ----
        b.on("cjv5/kword", r -> st.seed.get("hot_keywords"));
        b.on("cjv5/v_search", r -> {
            String q = r.s("keyword");
            List<JsonObject> cates = new ArrayList<JsonObject>();
            for (JsonObject c : st.channels) {
                if (!q.isEmpty() && s(c, "cate_name").contains(q)) {
                    cates.add(cate(c));
                }
            }
            List<JsonObject> hits = new ArrayList<JsonObject>();
            for (JsonObject v : latest(st, null)) {
                if (!q.isEmpty() && (s(v, "title").contains(q) || s(v, "brief").contains(q) || s(v, "tag").contains(q))) {
                    hits.add(v);
                }
            }
            int start = r.i("start", 0);
            return o("categroy", cates, "videolist", videos(st, r, slice(hits, start, start + r.i("perpage", 20))));
        });
    }

    /** HOME_BODY and PERSONAL_BODY in one: the channel's focus, buttons, header and the page p of its videos. */
    static JsonObject home(Store st, BackendServer.Req r, String cateId) {
        int p = Math.max(1, r.i("p", 1));
        JsonObject c = cateId == null ? null : get(st.channels, "cate_id", cateId);
        List<JsonObject> all = latest(st, cateId);
        List<JsonObject> focus = new ArrayList<JsonObject>();
        List<JsonObject> focusPlay = new ArrayList<JsonObject>();
        List<JsonObject> btn = new ArrayList<JsonObject>();
        if (p == 1) {
            for (JsonObject v : all) {
                if (i(v, "focus") == 1) {
                    focus.add(o("img", cover(v), "title", s(v, "title"), "top_id", s(v, "top_id"), "vid", s(v, "vid"),
                            "url", s(v, "hdpath")));
                }
            }
            if (!all.isEmpty()) {
                JsonObject v = all.get(0);
                focusPlay.add(o("img", cover(v), "title", s(v, "title"), "vid", s(v, "vid"), "video", s(v, "filepath2")));
            }
            for (JsonObject x : where(st.channels, "parent_id", cateId == null ? "0" : cateId)) {
                if (i(x, "btn") > 0) {
                    JsonObject e = cate(x);
                    e.addProperty("type", i(x, "btn"));
                    btn.add(e);
                }
            }
        }
        String name = c == null ? "精选" : s(c, "cate_name");
        String brief = c == null ? "" : s(c, "brief");
        return o("focus", focus, "focusPlay", focusPlay, "btn", btn,
                "topinfo", o("fullname", name, "top_name", name, "top_brief", brief), "listAllData", rows(st, r, cateId, p));
    }

    /** Page p of a channel's videos as list rows; the first page of 精选 adds one row per home channel. */
    static List<JsonObject> rows(Store st, BackendServer.Req r, String cateId, int p) {
        List<JsonObject> rows = new ArrayList<JsonObject>();
        List<JsonObject> page = slice(latest(st, cateId), (p - 1) * PAGE, p * PAGE);
        if (!page.isEmpty()) {
            rows.add(o("cate_id", cateId == null ? "" : cateId, "cate_name", "", "forword", "", "forword_img", "",
                    "video_list", videos(st, r, page)));
        }
        if (cateId == null && p == 1) {
            for (JsonObject c : st.channels) {
                if (i(c, "nav") == 1) {
                    rows.add(o("cate_id", s(c, "cate_id"), "cate_name", s(c, "cate_name"), "forword", "更多",
                            "forword_img", "", "video_list", videos(st, r, slice(latest(st, s(c, "cate_id")), 0, 3))));
                }
            }
        }
        return rows;
    }

    /** Videos of a channel and its sub-channels (all videos for null), newest first. */
    static List<JsonObject> latest(Store st, String cateId) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject v : st.videos) {
            if (cateId == null || within(st, s(v, "cate_id"), cateId)) {
                out.add(v);
            }
        }
        out.sort((x, y) -> s(y, "sub_time").compareTo(s(x, "sub_time")));
        return out;
    }

    static boolean within(Store st, String cate, String root) {
        for (int depth = 0; depth < 5 && !cate.isEmpty(); depth++) {
            if (cate.equals(root)) {
                return true;
            }
            JsonObject c = find(st.channels, "cate_id", cate);
            cate = c == null ? "" : s(c, "parent_id");
        }
        return false;
    }

    static List<JsonObject> related(Store st, JsonObject v) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject x : latest(st, s(v, "cate_id"))) {
            if (x != v && out.size() < 4) {
                out.add(x);
            }
        }
        return out;
    }

    static List<JsonObject> children(Store st, String parent, boolean withData) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject c : where(st.channels, "parent_id", parent)) {
            JsonObject e = cate(c);
            if (withData) {
                e.add("data", Store.el(children(st, s(c, "cate_id"), false)));
            }
            out.add(e);
        }
        return out;
    }

    static JsonObject cate(JsonObject c) {
        return o("cate_id", s(c, "cate_id"), "cate_name", s(c, "cate_name"), "cate_url", s(c, "cate_url"),
                "parent_id", s(c, "parent_id"), "parent", s(c, "parent_id"));
    }

    static int subscribed(Store st, BackendServer.Req r, String mtId) {
        return r.user != null && st.has("sub", r.user.userid, mtId) ? 2 : 1;
    }

    static JsonArray videos(Store st, BackendServer.Req r, List<JsonObject> list) {
        JsonArray a = new JsonArray();
        for (JsonObject v : list) {
            a.add(video(st, r, v));
        }
        return a;
    }

    /** One video as the lists and details read it, with the caller's own like/favourite/follow state. */
    static JsonObject video(Store st, BackendServer.Req r, JsonObject v) {
        JsonObject x = copy(v);
        String vid = s(v, "vid");
        String uid = r.user == null ? "dev" + r.s("imei") : r.user.userid;
        JsonObject m = find(st.media, "mt_id", s(v, "mt_id"));
        JsonObject c = find(st.channels, "cate_id", s(v, "cate_id"));
        int plnum = 0;
        for (JsonObject k : st.comments) {
            if (vid.equals(s(k, "vid"))) {
                plnum++;
            }
        }
        x.addProperty("mt_id", i(v, "mt_id"));
        x.addProperty("media_name", m == null ? "" : s(m, "media_name"));
        x.addProperty("img_head", m == null ? "" : s(m, "img_head"));
        x.addProperty("is_subscribe", subscribed(st, r, s(v, "mt_id")));
        x.addProperty("isfav", r.user != null && st.has("fav", uid, vid) ? 0 : 1);
        x.addProperty("isok", st.has("ok", uid, vid) ? 0 : 1);
        x.addProperty("oknum", i(v, "oknum"));
        x.addProperty("plnum", String.valueOf(plnum));
        x.addProperty("pnum", String.valueOf(plnum));
        x.addProperty("cateinfo", c == null ? "" : s(c, "cate_name"));
        x.addProperty("timelength", s(v, "time_length"));
        x.addProperty("playtime", s(v, "time_length"));
        x.addProperty("img", cover(v));
        return x;
    }

    static String cover(JsonObject v) {
        return v.getAsJsonArray("cover").size() == 0 ? "" : v.getAsJsonArray("cover").get(0).getAsString();
    }

    /** Top-level comments newest first, each with its replies (ppdata); paged after the anchor pid. */
    static List<JsonObject> comments(List<JsonObject> all, String key, String id, String afterPid, int size) {
        List<JsonObject> top = new ArrayList<JsonObject>();
        for (JsonObject k : all) {
            if (id.equals(s(k, key)) && s(k, "parent").isEmpty()) {
                top.add(0, k);
            }
        }
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject k : cursor(top, "pid", afterPid, "2", size)) {
            JsonObject x = copy(k);
            List<JsonObject> replies = new ArrayList<JsonObject>();
            for (JsonObject reply : where(all, "parent", s(k, "pid"))) {
                replies.add(o("content", s(reply, "content"), "uname", s(reply, "uname"), "p_time", s(reply, "p_time")));
            }
            x.add("ppdata", Store.el(replies));
            out.add(x);
        }
        return out;
    }
}
