/*
 * Nests the feed as body → listinfo, where each ListinfoBean is one post: text fields, a list of
 * image URLs, a media list, a prudata object and a userdata object about the author. ListinfoBean
 * and all three nested types implement Serializable, so a whole post, nested objects included, can
 * be put into an Intent extra and read back on the next screen. isabout and isorder have setters
 * so a caller can flip them in place after an action.
 */
package com.raldevan.wenchou.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the platform feed (articles, audio and video posts), body.listinfo.
 * A ListinfoBean travels to PlatArticleActivity as a Serializable extra.
 */
public class CyLookBean {
    private BodyBean body;
    private HeaderBean header;

    public BodyBean getBody() {
        return body;
    }

    public HeaderBean getHeader() {
        return header;
    }

    public static class BodyBean {
        private List<ListinfoBean> listinfo;

        public List<ListinfoBean> getListinfo() {
            return listinfo;
        }

        /**
         * Declares no serialVersionUID, so Java computes one from the class shape; changing the
         * fields changes that id for any stored serialized form.
         */
        public static class ListinfoBean implements Serializable {
            private String commentnum;
            private String content;
            private String ctime;
            /**
             * Holds the image URLs as plain strings. The list may hold any number of entries,
             * including none, and stays null if never filled.
             */
            private List<String> img;
            /**
             * isabout, isorder and isup are ints, unlike the string isfree, so a missing value
             * reads as 0 rather than null.
             */
            private int isabout;
            private String isfree;
            private int isorder;
            private int isup;
            private String platid;
            private String title;
            private String type;
            private String upnum;
            private List<MediaBean> media;
            private PrudataBean prudata;
            private UserdataBean userdata;

            public String getCommentnum() {
                return commentnum;
            }

            public String getContent() {
                return content;
            }

            public String getCtime() {
                return ctime;
            }

            public List<String> getImg() {
                return img;
            }

            public int getIsabout() {
                return isabout;
            }

            /**
             * Lets the screen update the flag on the post it holds, so the shown state changes
             * without fetching the feed again.
             */
            public void setIsabout(int isabout) {
                this.isabout = isabout;
            }

            public String getIsfree() {
                return isfree;
            }

            public int getIsorder() {
                return isorder;
            }

            public void setIsorder(int isorder) {
                this.isorder = isorder;
            }

            public int getIsup() {
                return isup;
            }

            public String getPlatid() {
                return platid;
            }

            public String getTitle() {
                return title;
            }

            public String getType() {
                return type;
            }

            public String getUpnum() {
                return upnum;
            }

            public List<MediaBean> getMedia() {
                return media;
            }

            public PrudataBean getPrudata() {
                return prudata;
            }

            public UserdataBean getUserdata() {
                return userdata;
            }

            /**
             * Each media entry carries cover, m3 and timelongth as strings. None is parsed here,
             * so a length must be converted by the caller before any arithmetic.
             */
            public static class MediaBean implements Serializable {
                private String cover;
                private String m3;
                private String timelongth;

                public String getCover() {
                    return cover;
                }

                public String getM3() {
                    return m3;
                }

                public String getTimelongth() {
                    return timelongth;
                }
            }

            /**
             * Must stay Serializable like the other nested types; otherwise serializing the whole
             * post fails with NotSerializableException.
             */
            public static class PrudataBean implements Serializable {
                private String plpid;

                public String getPlpid() {
                    return plpid;
                }
            }

            /**
             * The post author's profile. Its aboutnum and asknum are plain strings with no
             * setters, so they cannot be updated in place on this object.
             */
            public static class UserdataBean implements Serializable {
                private String aboutnum;
                private String asknum;
                private String company_name;
                private String duty;
                private String goodinfo;
                private String head;
                private String realname;
                private String userid;

                public String getAboutnum() {
                    return aboutnum;
                }

                public String getAsknum() {
                    return asknum;
                }

                public String getCompany_name() {
                    return company_name;
                }

                public String getDuty() {
                    return duty;
                }

                public String getGoodinfo() {
                    return goodinfo;
                }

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
     * Read the code, and the message if needed, before trusting the body.
     */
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
