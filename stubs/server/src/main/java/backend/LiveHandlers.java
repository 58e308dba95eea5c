/*
 * Registers the live-room routes. Each lambda reads or changes the Store's lives, chat, connects,
 * records and presents lists in place, so a later call sees the change. A room's type drives most
 * replies: type 0 rooms are the focus list, and type 2 rooms are ended rooms, whose play URL is
 * replayPath; updzbstatus switches between them. A link-mic connection has status 0 (asked), 1
 * (agreed), 2 (refused) or 3 (closed). The stream routes answer only while it is 1.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static backend.Store.arr;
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
 * Backend stand-in, live rooms: lists, audience counts, chat, likes, the host's own room and its
 * start/stop, link-mic requests between a viewer and the host, gifts paid in coins (财币) and the
 * gift records. Stream URLs are rtmp addresses on this machine; nothing is streamed.
 */
class LiveHandlers {
    static void register(BackendServer b, final Store st) {
        b.on("cjv_now/now_index", r -> {
            List<JsonObject> focus = new ArrayList<JsonObject>();
            for (JsonObject l : st.lives) {
                if (i(l, "type") == 0) {
                    focus.add(item(st, l));
                }
            }
            List<JsonObject> rows = new ArrayList<JsonObject>();
            for (JsonObject c : st.liveCates) {
                List<JsonObject> list = new ArrayList<JsonObject>();
                for (JsonObject l : where(st.lives, "cate_id", s(c, "vnowCateID"))) {
                    list.add(item(st, l));
                }
                rows.add(o("cate_id", s(c, "vnowCateID"), "cate_name", s(c, "vnowCatename"), "forword", "2",
                        "layout", "1", "video_list", list));
            }
            return o("focus", focus, "nowList", rows);
        });
        b.on("cjv_now/now_list", r -> {
            List<JsonObject> list = new ArrayList<JsonObject>();
            for (JsonObject l : st.lives) {
                list.add(o("nowid", s(l, "nowId"), "room_id", s(l, "room_id"), "title", s(l, "title"), "cover",
                        s(l, "cover"), "date_show", s(l, "date_show"), "stime", s(l, "stime"), "etime", s(l, "etime"),
                        "playUrl", arr(o("playRtmp", play(l))), "roomdata", arr(o("groupId", s(l, "groupId"))),
                        "zbdata", arr(o("userid", s(l, "anchor"))), "adsMid", o("fpath", s(l, "cover"))));
            }
            return o("nowList", list);
        });
        b.on("cjv_now/nav", BackendServer.MIRROR, r -> o("nav", st.liveCates));
        b.on("cjv_now/now_nlist", r -> {
            List<JsonObject> list = where(st.lives, "cate_id", r.s("cate_id"));
            return o("nowList", items(st, cursor(list, "nowId", "1".equals(r.s("fs")) ? r.s("nowId") : "", "2", 10)));
        });
        b.on("cjvplat_now/platnowlist", r -> {
            int page = r.i("page", 0);
            return o("nowList", items(st, slice(st.lives, page * 10, page * 10 + 10)));
        });
        b.on("cjvplat_now/myplatnowlist", r -> {
            int page = r.i("page", 0);
            return o("nowList", items(st, slice(where(st.lives, "anchor", r.s("cuid")), page * 10, page * 10 + 10)));
        });
        b.on("suixinbo/get_groups_info", r -> {
            JsonArray data = new JsonArray();
            for (JsonObject l : st.lives) {
                if (r.s("zb_pid").isEmpty() || r.s("zb_pid").equals(s(l, "cate_id")) || r.s("zb_pid").equals(s(l, "nowId"))) {
                    data.add(o("title", s(l, "title"), "cover", arr(s(l, "cover")), "filepath1", play(l),
                            "filepath2", play(l), "hdpath", play(l), "memberLis", new JsonArray(), "upNum", s(l, "oknum")));
                }
            }
            return new BackendServer.Raw("application/json; charset=utf-8", o("code", 0, "msg", "", "data", data).toString());
        });
        b.on("suixinbologin/get_programs", r -> {
            JsonArray data = new JsonArray();
            for (JsonObject p : where(st.list("programs"), "now_id", r.s("now_id"))) {
                data.add(o("title", s(p, "title"), "times", s(p, "times"), "des", s(p, "des")));
            }
            return new BackendServer.Raw("application/json; charset=utf-8", o("errorCode", 0, "data", data).toString());
        });
        b.on("seeding/host_des", r -> {
            String who = r.s("Owner_Account").replace("user_", "");
            Store.User a = st.userById(who);
            if (a == null) {
                throw new BackendServer.ApiError(1, "主播不存在");
            }
            return o("des", o("faceUrl", a.head, "identifier", "user_" + a.userid, "region", a.company_name,
                    "notification", a.brief, "works", a.duty));
        });
        b.on("seeding/zb_list", r -> {
            List<JsonObject> replays = new ArrayList<JsonObject>();
            for (JsonObject l : st.lives) {
                if (i(l, "type") == 2 && (r.s("av_room_id").isEmpty() || r.s("av_room_id").equals(s(l, "room_id")))) {
                    replays.add(o("vid", s(l, "nowId"), "title", s(l, "title"), "cover", arr(s(l, "cover")),
                            "sub_time", s(l, "date_show"), "hdpath", s(l, "replayPath")));
                }
            }
            String anchor = "2".equals(r.s("fs")) ? r.s("vid") : "";
            return o("videolist", cursor(replays, "vid", anchor, "2", r.i("perpage", 7)));
        });

        // ---- in the room ----
        b.on("cjv_now/upinnum", BackendServer.MIRROR, r -> o("inNum", audience(st, r)));
        b.on("cjvplat_now/up_innum", r -> o("inNum", audience(st, r)));
        b.on("cjvplat_now/loadplaycomment", r -> {
            List<JsonObject> mine = where(st.chat, "nowId", room(st, r).get("nowId").getAsString());
            return o("data", slice(mine, mine.size() - 50, mine.size()));
        });
        b.on("cjvplat_now/playcomment", r -> {
            JsonObject l = room(st, r);
            if (!r.has("comment_text")) {
                throw new BackendServer.ApiError(1, "内容不能为空");
            }
            st.chat.add(o("nowId", s(l, "nowId"), "author_icon", r.user != null ? r.user.head : r.s("author_icon"),
                    "author_name", r.user != null ? r.user.nickname : r.s("author_name"), "comment_text", r.s("comment_text")));
            return new JsonObject();
        });
        b.on("cjvplat_now/givelike", r -> {
            JsonObject l = room(st, r);
            String who = r.user != null ? r.user.userid : r.userid;
            // A like counts once per user and room; repeating it returns the unchanged oknum.
            if (!st.has("livelike", who, s(l, "nowId"))) {
                st.mark("livelike", who, s(l, "nowId"), true);
                inc(l, "oknum", 1);
            }
            return o("oknum", s(l, "oknum"));
        });

        // ---- the host's own room ----
        b.on("cjvplat_now/myzbinfo", r -> {
            Store.User u = r.user();
            JsonObject l = find(st.lives, "anchor", u.userid);
            if (l == null) {
                throw new BackendServer.ApiError(1, "您还没有直播间");
            }
            if (i(l, "type") == 2) {
                throw new BackendServer.ApiError(2, "直播已结束");
            }
            return o("res", o("myZbInfo", o("id", s(l, "nowId"), "groupid", s(l, "groupId"), "room_id", s(l, "room_id"),
                    "title", s(l, "title"), "brief", s(l, "brief"), "pushUrl", push(l, ""), "playUrl", play(l),
                    "oknum", s(l, "oknum"), "user_num", s(l, "userNum"), "zbtime", Long.parseLong(s(l, "stime")))));
        });
        b.on("cjvplat_now/updzbstatus", r -> {
            JsonObject l = hostRoom(st, r);
            if ("1".equals(r.s("status"))) {
                l.addProperty("type", 0);
                l.addProperty("stime", String.valueOf(System.currentTimeMillis() / 1000));
            } else if ("2".equals(r.s("status"))) {
                l.addProperty("type", 2);
                l.addProperty("etime", String.valueOf(System.currentTimeMillis() / 1000));
                l.addProperty("replayPath", st.host + "/media/replay" + s(l, "nowId") + ".mp4");
            }
            return new JsonObject();
        });

        // ---- link-mic: viewer asks, host agrees or refuses, both get stream URLs, either side closes ----
        for (String path : new String[]{"cjvplat_now/request_connect", "cjv_now/requestconnect"}) {
            b.on(path, r -> {
                Store.User u = r.user();
                JsonObject l = room(st, r);
                JsonObject c = o("conid", st.id(), "nowId", s(l, "nowId"), "userid", u.userid, "status", "0");
                st.connects.add(c);
                return o("res", o("identifier", "user_" + s(l, "anchor"), "conid", s(c, "conid")));
            });
        }
        b.on("cjvplat_now/zb_agree_refuse", r -> {
            hostRoom(st, r);
            JsonObject c = get(st.connects, "conid", r.s("conid"));
            c.addProperty("status", "1".equals(r.s("status")) ? "1" : "2");
            return new JsonObject();
        });
        b.on("cjvplat_now/cont_user", r -> {
            JsonObject c = agreed(st, r);
            JsonObject l = get(st.lives, "nowId", s(c, "nowId"));
            return o("streamUrl", o("pushUrl", push(l, s(c, "conid")), "playUrl", play(l)));
        });
        b.on("cjv_now/contzb", BackendServer.MIRROR, r -> {
            JsonObject c = agreed(st, r);
            return o("pushUrl", push(get(st.lives, "nowId", s(c, "nowId")), s(c, "conid")));
        });
        for (String path : new String[]{"cjvplat_now/uget_connect", "cjv_now/ugetconnect", "cjv_now/ugurl"}) {
            b.on(path, BackendServer.MIRROR, r -> {
                JsonObject c = agreed(st, r);
                return o("playUrl", "rtmp://127.0.0.1/live/" + s(c, "nowId") + "_" + s(c, "conid"));
            });
        }
        b.on("cjvplat_now/zbplay_mix", r -> {
            agreed(st, r).addProperty("mixed", "1");
            return new JsonObject();
        });
        for (String path : new String[]{"cjvplat_now/uclose_connect", "cjv_now/ucloseconnect"}) {
            b.on(path, BackendServer.MIRROR, r -> {
                get(st.connects, "conid", r.s("conid")).addProperty("status", "3");
                return new JsonObject();
            });
        }

        // ---- gifts, paid in coins ----
        for (String path : new String[]{"reward/reward_gain", "reward/reward_gain_new"}) {
            b.on(path, r -> o("goods", st.presents, "userCont", r.user == null ? "0" : String.valueOf(r.user.coins)));
        }
        b.on("reward/give_reward", r -> {
            Store.User u = r.user();
            JsonObject l = get(st.lives, "nowId", r.s("now_id"));
            JsonObject p = get(st.presents, "present_id", r.s("present_id"));
            // The viewer is charged first. The same coin amount is then credited to the host, so
            // coins move between users.
            st.spend(u, i(p, "present_coin"));
            st.records.add(o("reward_id", st.id(), "userid", u.userid, "type", "1", "times", Store.now(), "connum",
                    s(p, "present_coin"), "now_id", s(l, "nowId"), "present", arr(o("old_img", s(p, "old_img"),
                            "present_coin", s(p, "present_coin"), "present_name", s(p, "present_name")))));
            Store.User anchor = st.userById(s(l, "anchor"));
            if (anchor != null) {
                anchor.coins += i(p, "present_coin");
            }
            return o("ucon", String.valueOf(u.coins), "present", p);
        });
        b.on("reward/reward_record", r -> {
            List<JsonObject> mine = new ArrayList<JsonObject>();
            for (JsonObject x : where(st.records, "userid", r.user().userid)) {
                mine.add(0, x);
            }
            String anchor = "2".equals(r.s("fs")) ? r.s("reward_id") : "";
            return o("record", cursor(mine, "reward_id", anchor, "2", r.i("perpage", 10)));
        });
    }

    static JsonArray items(Store st, List<JsonObject> lives) {
        JsonArray a = new JsonArray();
        for (JsonObject l : lives) {
            a.add(item(st, l));
        }
        return a;
    }

    /** LIVE_ITEM_B: a room as the lists read it, with its host. */
    static JsonObject item(Store st, JsonObject l) {
        JsonObject x = copy(l);
        Store.User a = st.userById(s(l, "anchor"));
        x.addProperty("type", i(l, "type"));
        x.addProperty("img", s(l, "cover"));
        x.addProperty("show", s(l, "date_show"));
        x.addProperty("status", String.valueOf(i(l, "type")));
        x.add("playUrl", arr(o("playRtmp", play(l))));
        x.add("roomdata", arr(o("rid", s(l, "room_id"), "groupId", s(l, "groupId"))));
        x.add("zbdata", arr(o("userid", s(l, "anchor"), "uname", a == null ? "" : a.nickname, "header_img",
                a == null ? "" : a.head)));
        x.add("adsMid", arr(o("fpath", s(l, "cover"))));
        x.addProperty("cname", a == null ? "" : a.realname);
        x.addProperty("company_name", a == null ? "" : a.company_name);
        x.addProperty("duty", a == null ? "" : a.duty);
        x.addProperty("isconnect", String.valueOf(st.connects.stream()
                .filter(c -> s(c, "nowId").equals(s(l, "nowId")) && "1".equals(s(c, "status"))).count()));
        return x;
    }

    static String play(JsonObject l) {
        return i(l, "type") == 2 ? s(l, "replayPath") : "rtmp://127.0.0.1/live/" + s(l, "nowId");
    }

    static String push(JsonObject l, String conid) {
        // The push query is the first 8 characters of Store.md5 over nowId plus conid. A host
        // pushing alone passes an empty conid, so the address has no underscore part.
        return "rtmp://127.0.0.1/live/" + s(l, "nowId") + (conid.isEmpty() ? "" : "_" + conid) + "?push=" + Store.md5(s(l, "nowId") + conid).substring(0, 8);
    }

    /** The room named by nowId (or now_id, or roomId). */
    static JsonObject room(Store st, BackendServer.Req r) {
        String id = UserHandlers.first(r, "nowId", "now_id");
        JsonObject l = id.isEmpty() ? null : find(st.lives, "nowId", id);
        return l != null ? l : get(st.lives, "room_id", r.s("roomId"));
    }

    static JsonObject hostRoom(Store st, BackendServer.Req r) {
        Store.User u = r.user();
        JsonObject l = room(st, r);
        if (!s(l, "anchor").equals(u.userid)) {
            throw new BackendServer.ApiError(1, "不是您的直播间");
        }
        return l;
    }

    static JsonObject agreed(Store st, BackendServer.Req r) {
        JsonObject c = get(st.connects, "conid", r.s("conid"));
        if (!"1".equals(s(c, "status"))) {
            throw new BackendServer.ApiError(1, "主播尚未同意连麦");
        }
        return c;
    }

    /** ac 0 enters, 1 leaves; the count never drops below 0. */
    static int audience(Store st, BackendServer.Req r) {
        JsonObject l = room(st, r);
        // Example: with userNum 0, a leave (ac 1) gives max(0, -1) = 0. Any other ac value,
        // including none, counts as an entry and adds one.
        int n = Math.max(0, i(l, "userNum") + ("1".equals(r.s("ac")) ? -1 : 1));
        l.addProperty("userNum", String.valueOf(n));
        return n;
    }
}
