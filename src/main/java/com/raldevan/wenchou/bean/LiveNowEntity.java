/*
 * Parses the live-now reply into a read-only tree: the root holds body and header, body holds the
 * list of rooms, and each room holds its scalar fields and four nested objects or lists. No field
 * has a setter, so values arrive only by direct field writes, as a reflective JSON mapper makes. A
 * key missing from the reply leaves its field null, or 0 for the int code.
 */
package com.raldevan.wenchou.bean;

import java.util.List;

/**
 * Reply of cjv_now/now_list: the rooms live now (body.nowList).
 */
public class LiveNowEntity {
    private BodyEntity body;
    /**
     * Kept apart from body, so code and msg can still be read from a reply whose body is absent
     * and therefore null.
     */
    private HeaderEntity header;

    public BodyEntity getBody() {
        return body;
    }

    public HeaderEntity getHeader() {
        return header;
    }

    public static class BodyEntity {
        /**
         * Null, not empty, when the reply has no nowList key, so iteration needs a null check as
         * well.
         */
        private List<NowListEntity> nowList;

        public List<NowListEntity> getNowList() {
            return nowList;
        }

        public static class NowListEntity {
            private String cover;
            /**
             * date_show, etime and stime stay raw strings; nothing here parses them into times.
             */
            private String date_show;
            private String etime;
            private String nowid;
            private String room_id;
            private String stime;
            private String title;
            /**
             * adsMid is a single object here, while playUrl, roomdata and zbdata below are lists,
             * so the reply must send adsMid as an object.
             */
            private AdsMidEntity adsMid;
            /**
             * A room's stream address is read as playUrl.get(i).getPlayRtmp(), which needs a null
             * and a size check first.
             */
            private List<PlayUrlEntity> playUrl;
            private List<RoomdataEntity> roomdata;
            private List<ZbdataEntity> zbdata;

            public String getCover() {
                return cover;
            }

            public String getDate_show() {
                return date_show;
            }

            public String getEtime() {
                return etime;
            }

            public String getNowid() {
                return nowid;
            }

            public String getRoom_id() {
                return room_id;
            }

            public String getStime() {
                return stime;
            }

            public String getTitle() {
                return title;
            }

            public AdsMidEntity getAdsMid() {
                return adsMid;
            }

            public List<PlayUrlEntity> getPlayUrl() {
                return playUrl;
            }

            public List<RoomdataEntity> getRoomdata() {
                return roomdata;
            }

            public List<ZbdataEntity> getZbdata() {
                return zbdata;
            }

            public static class AdsMidEntity {
                private String fpath;

                public String getFpath() {
                    return fpath;
                }
            }

            public static class PlayUrlEntity {
                private String playRtmp;

                public String getPlayRtmp() {
                    return playRtmp;
                }
            }

            public static class RoomdataEntity {
                private String groupId;

                public String getGroupId() {
                    return groupId;
                }
            }

            public static class ZbdataEntity {
                private String userid;

                public String getUserid() {
                    return userid;
                }
            }
        }
    }

    public static class HeaderEntity {
        private int code;
        private String msg;

        public int getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }
    }
}
