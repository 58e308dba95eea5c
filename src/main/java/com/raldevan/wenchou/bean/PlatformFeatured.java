/*
 * Holds a parsed featured-post list. body.listinfo is a list of entries, each with post fields and
 * a userdata object, and the header carries only an int code. Entries have setters for commentnum,
 * upnum and viewnum and no others, so those three counts can change in place after parsing while
 * every other field stays as filled.
 */
package com.raldevan.wenchou.bean;

import java.util.List;

/**
 * Reply of the featured posts of the platform (body.listinfo).
 */
public class PlatformFeatured {
    private BodyEntity body;
    private HeaderEntity header;

    public BodyEntity getBody() {
        return body;
    }

    public HeaderEntity getHeader() {
        return header;
    }

    public static class BodyEntity {
        private List<ListinfoEntity> listinfo;

        public List<ListinfoEntity> getListinfo() {
            return listinfo;
        }

        public static class ListinfoEntity {
            /**
             * commentnum is an int and can be raised directly, but upnum and viewnum are Strings.
             * Raising a viewnum of "12" means parsing it to 12, adding 1 and storing "13" through
             * setViewnum.
             */
            private int commentnum;
            private String ctime;
            private String platid;
            private String ptype;
            private List<String> tagdata;
            private String title;
            private String upnum;
            private String viewnum;
            private UserdataEntity userdata;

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

            public UserdataEntity getUserdata() {
                return userdata;
            }

            /**
             * This userdata carries userid alongside head and realname.
             */
            public static class UserdataEntity {
                private String head;
                private String realname;
                private String userid;

                public String getHead() {
                    return head;
                }

                public String getRealname() {
                    return realname;
                }

                public String getUserid() {
                    return userid;
                }
            }
        }
    }

    /**
     * code reads 0 when unset, the same as a stored 0.
     */
    public static class HeaderEntity {
        private int code;

        public int getCode() {
            return code;
        }
    }
}
