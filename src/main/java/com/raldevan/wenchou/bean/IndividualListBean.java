/*
 * Holds a list of an analyst's posts: each entry keeps its id, type, title, time, tags and three
 * counters, and the header gives a code and a message. The counters are the only writable fields,
 * so a caller can change a post's numbers in place.
 */
package com.raldevan.wenchou.bean;

import java.util.List;

/**
 * Reply of plat/userplatlist: an analyst's posts (body.platlist).
 */
public class IndividualListBean {
    private BodyBean body;
    private HeaderBean header;

    public BodyBean getBody() {
        return body;
    }

    public HeaderBean getHeader() {
        return header;
    }

    public static class BodyBean {
        private List<PlatlistBean> platlist;

        public List<PlatlistBean> getPlatlist() {
            return platlist;
        }

        public static class PlatlistBean {
            /**
             * commentnum is an int, but upnum and viewnum are Strings, so the three counters are
             * updated in different ways.
             */
            private int commentnum;
            private String ctime;
            private String platid;
            private String ptype;
            /**
             * Tags come as a list of strings and are null until filled.
             */
            private List<String> tagdata;
            private String title;
            /**
             * To add one like to "12", a caller parses it to 12, adds one and stores "13" through
             * setUpnum.
             */
            private String upnum;
            private String viewnum;

            public int getCommentnum() {
                return commentnum;
            }

            public void setCommentnum(int commentnum) {
                this.commentnum = commentnum;
            }

            public String getCtime() {
                return ctime;
            }

            public String getPlatid() {
                return platid;
            }

            public String getPtype() {
                return ptype;
            }

            public List<String> getTagdata() {
                return tagdata;
            }

            public String getTitle() {
                return title;
            }

            public String getUpnum() {
                return upnum;
            }

            public void setUpnum(String upnum) {
                this.upnum = upnum;
            }

            public String getViewnum() {
                return viewnum;
            }

            public void setViewnum(String viewnum) {
                this.viewnum = viewnum;
            }
        }
    }

    public static class HeaderBean {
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
