/*
 * Maps the reply down a chain from body to res to myZbInfo, which holds one room's details. Each
 * level is a single object, so a missing level makes everything below it unreachable, and callers
 * must null-check body and res first. myZbInfo keeps both a pushUrl and a playUrl string, plus
 * ids, title, brief, time and counts.
 */
package com.raldevan.wenchou.bean;

/**
 * Reply of cjvplat_now/myzbinfo: the host's own live room (body.res.myZbInfo).
 */
public class MyZbinfoBean {
    private BodyEntity body;
    private HeaderEntity header;

    public BodyEntity getBody() {
        return body;
    }

    public HeaderEntity getHeader() {
        return header;
    }

    public static class BodyEntity {
        private ResEntity res;

        public ResEntity getRes() {
            return res;
        }

        public static class ResEntity {
            private MyZbInfoEntity myZbInfo;

            public MyZbInfoEntity getMyZbInfo() {
                return myZbInfo;
            }

            public static class MyZbInfoEntity {
                private String brief;
                private String groupid;
                private String id;
                private String oknum;
                /**
                 * Here playUrl is one string, unlike the list-typed playUrl in the live list
                 * classes, so it is read directly with no index.
                 */
                private String playUrl;
                private String pushUrl;
                private String room_id;
                private String title;
                /**
                 * user_num is an int and reads 0 when absent, while oknum beside it is a string,
                 * so the two need different handling.
                 */
                private int user_num;
                private String zbtime;

                public String getBrief() {
                    return brief;
                }

                public String getGroupid() {
                    return groupid;
                }

                public String getId() {
                    return id;
                }

                public String getOknum() {
                    return oknum;
                }

                public String getPlayUrl() {
                    return playUrl;
                }

                public String getPushUrl() {
                    return pushUrl;
                }

                public String getRoom_id() {
                    return room_id;
                }

                public String getTitle() {
                    return title;
                }

                public int getUser_num() {
                    return user_num;
                }

                public String getZbtime() {
                    return zbtime;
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
