/*
 * Holds a list of live rooms with no header type, so success cannot be read from a code here; only
 * the body and its room list exist. Each room keeps its cover, title, times, counters and type. It
 * also holds four lists of one-field entries: ad pictures, play urls, room ids and host user ids.
 * Every field has a getter only.
 */
package com.raldevan.wenchou.bean;

import java.util.List;

/**
 * Reply of cjv_now/now_nlist: the live rooms of one live category (body.nowList).
 */
public class LiveChildListBean {
    /**
     * With no header to check, a null body or a null nowList is what callers must test before
     * showing any rooms.
     */
    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {
        private List<NowListBean> nowList;

        public List<NowListBean> getNowList() {
            return nowList;
        }

        public static class NowListBean {
            private String cover;
            private String date_show;
            /**
             * stime, etime, oknum and userNum are Strings, so times and counts need parsing before
             * any comparison or sum.
             */
            private String etime;
            private String groupId;
            private String nowId;
            private String oknum;
            private String replayPath;
            private String show;
            private String stime;
            private String title;
            /**
             * The only int field of a room, and it reads 0 when never filled.
             */
            private int type;
            private String userNum;
            /**
             * Each of these four lists wraps one string per entry. Reading the first url or id
             * needs a null and size check, since an empty list has no index 0.
             */
            private List<AdsMidBean> adsMid;
            private List<PlayUrlBean> playUrl;
            private List<RoomdataBean> roomdata;
            private List<ZbdataBean> zbdata;

            public String getCover() {
                return cover;
            }

            public String getDate_show() {
                return date_show;
            }

            public String getEtime() {
                return etime;
            }

            public String getGroupId() {
                return groupId;
            }

            public String getNowId() {
                return nowId;
            }

            public String getOknum() {
                return oknum;
            }

            public String getReplayPath() {
                return replayPath;
            }

            public String getShow() {
                return show;
            }

            public String getStime() {
                return stime;
            }

            public String getTitle() {
                return title;
            }

            public int getType() {
                return type;
            }

            public String getUserNum() {
                return userNum;
            }

            public List<AdsMidBean> getAdsMid() {
                return adsMid;
            }

            public List<PlayUrlBean> getPlayUrl() {
                return playUrl;
            }

            public List<RoomdataBean> getRoomdata() {
                return roomdata;
            }

            public List<ZbdataBean> getZbdata() {
                return zbdata;
            }

            public static class AdsMidBean {
                private String fpath;

                public String getFpath() {
                    return fpath;
                }
            }

            public static class PlayUrlBean {
                private String playRtmp;

                public String getPlayRtmp() {
                    return playRtmp;
                }
            }

            public static class RoomdataBean {
                /**
                 * A room entry carries just its rid string.
                 */
                private String rid;

                public String getRid() {
                    return rid;
                }
            }

            public static class ZbdataBean {
                private String userid;

                public String getUserid() {
                    return userid;
                }
            }
        }
    }
}
