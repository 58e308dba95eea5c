/*
 * Holds a parsed live-room list. body.nowList is a list of room entries, each with descriptive
 * Strings and four nested lists: adsMid, playUrl, roomdata and zbdata. The header carries only
 * code, with no msg. Nothing is assigned inside these classes, so Strings and lists read null and
 * the two ints read 0 until filled from outside. Getters return the stored lists directly.
 */
package com.raldevan.wenchou.bean;

import java.util.List;

/**
 * Reply of cjvplat_now/platnowlist and myplatnowlist: the analysts' live rooms (body.nowList).
 */
public class PlatLiveListBean {
    private BodyEntity body;
    private HeaderBean header;

    public BodyEntity getBody() {
        return body;
    }

    public HeaderBean getHeader() {
        return header;
    }

    public static class BodyEntity {
        private List<NowListEntity> nowList;

        public List<NowListEntity> getNowList() {
            return nowList;
        }

        public static class NowListEntity {
            private String cname;
            private String company_name;
            private String cover;
            private String date_show;
            private String duty;
            private String etime;
            private String groupId;
            private String isconnect;
            private String nowId;
            private String ntype;
            private String oknum;
            private String replayPath;
            /**
             * status and userNum are the only ints in a room entry. oknum, isconnect and ntype are
             * Strings here, though NewVideoBean stores oknum as an int, so the same name needs
             * different handling in each bean.
             */
            private int status;
            private String stime;
            private String title;
            private int userNum;
            private List<AdsMidEntity> adsMid;
            /**
             * playUrl is a list of wrappers, each holding one playRtmp String, so reading a value
             * means taking an element first; a null or empty list yields no playRtmp.
             */
            private List<PlayUrlEntity> playUrl;
            private List<RoomdataEntity> roomdata;
            private List<ZbdataEntity> zbdata;

            public String getCname() {
                return cname;
            }

            public String getCompany_name() {
                return company_name;
            }

            public String getCover() {
                return cover;
            }

            public String getDate_show() {
                return date_show;
            }

            public String getDuty() {
                return duty;
            }

            public String getEtime() {
                return etime;
            }

            public String getGroupId() {
                return groupId;
            }

            public String getIsconnect() {
                return isconnect;
            }

            public String getNowId() {
                return nowId;
            }

            public String getNtype() {
                return ntype;
            }

            public String getOknum() {
                return oknum;
            }

            public String getReplayPath() {
                return replayPath;
            }

            public int getStatus() {
                return status;
            }

            public String getStime() {
                return stime;
            }

            public String getTitle() {
                return title;
            }

            public int getUserNum() {
                return userNum;
            }

            public List<AdsMidEntity> getAdsMid() {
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

            /**
             * AdsMidEntity, PlayUrlEntity and RoomdataEntity each wrap a single String behind one
             * getter; ZbdataEntity is the only nested class with more than one field.
             */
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
                private String rid;

                public String getRid() {
                    return rid;
                }
            }

            /**
             * zbdata is a list, so a room can hold several entries, each with header_img, uname
             * and userid as Strings.
             */
            public static class ZbdataEntity {
                private String header_img;
                private String uname;
                private String userid;

                public String getHeader_img() {
                    return header_img;
                }

                public String getUname() {
                    return uname;
                }

                public String getUserid() {
                    return userid;
                }
            }
        }
    }

    /**
     * Only code, with no msg; it reads 0 when unset.
     */
    public static class HeaderBean {
        private int code;

        public int getCode() {
            return code;
        }
    }
}
