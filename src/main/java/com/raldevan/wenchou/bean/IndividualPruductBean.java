/*
 * Holds a product page: the body pairs one product info object with a list of that product's
 * posts, and the header gives a code and a message. Its post entry is a separate nested type from
 * IndividualListBean's. It has the same fields but no setters, so entries of the two types cannot
 * be mixed without copying.
 */
package com.raldevan.wenchou.bean;

import java.util.List;

/**
 * Reply of one product of an analyst: the product and its posts.
 */
public class IndividualPruductBean {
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
        /**
         * A single object that is null until filled, so check it before reading any product field.
         */
        private PruductinfoBean pruductinfo;

        public List<PlatlistBean> getPlatlist() {
            return platlist;
        }

        public PruductinfoBean getPruductinfo() {
            return pruductinfo;
        }

        public static class PlatlistBean {
            /**
             * Read-only: unlike the entry in the list reply, commentnum, upnum and viewnum have no
             * setters here.
             */
            private int commentnum;
            private String ctime;
            private String platid;
            private String ptype;
            private List<String> tagdata;
            private String title;
            private String upnum;
            private String viewnum;

            public int getCommentnum() {
                return commentnum;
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

            public String getViewnum() {
                return viewnum;
            }
        }

        public static class PruductinfoBean {
            private String brief;
            /**
             * isfree is a String while isorder is an int, so one flag is tested by comparing text
             * and the other by comparing numbers.
             */
            private String isfree;
            /**
             * Reads 0 when never filled, so a missing value cannot be told apart from a sent 0.
             */
            private int isorder;
            private String plpid;
            private String pname;

            public String getBrief() {
                return brief;
            }

            public String getIsfree() {
                return isfree;
            }

            public int getIsorder() {
                return isorder;
            }

            public String getPlpid() {
                return plpid;
            }

            public String getPname() {
                return pname;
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
