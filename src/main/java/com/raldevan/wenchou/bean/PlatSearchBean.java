/*
 * Holds a parsed search result. body holds two independent lists: cydata entries, each pairing an
 * isabout String with a userinfo object, and platlist entries, each carrying post fields plus a
 * userdata object. Either list may be null instead of empty, and each entry's nested object may be
 * null too. Apart from the header's int code, every field is a String, a list or a nested object,
 * and reads null until filled from outside.
 */
package com.raldevan.wenchou.bean;

import java.util.List;

/**
 * Reply of plat/search: matching practitioners (cydata) and posts (platlist).
 */
public class PlatSearchBean {
    private BodyBean body;
    private HeaderBean header;

    public BodyBean getBody() {
        return body;
    }

    public HeaderBean getHeader() {
        return header;
    }

    public static class BodyBean {
        private List<CydataBean> cydata;
        private List<PlatlistBean> platlist;

        public List<CydataBean> getCydata() {
            return cydata;
        }

        public List<PlatlistBean> getPlatlist() {
            return platlist;
        }

        public static class CydataBean {
            private String isabout;
            private UserinfoBean userinfo;

            public String getIsabout() {
                return isabout;
            }

            public UserinfoBean getUserinfo() {
                return userinfo;
            }

            public static class UserinfoBean {
                /**
                 * aboutnum and asknum are Strings, so counting with them needs parsing, for
                 * example "9" to 9, and a null value must be handled before parsing.
                 */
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

        /**
         * Shares platid, ptype, tagdata, title, upnum and userdata with PlatformFeatured's
         * featured entry, but has no ctime, viewnum or commentnum and no setters.
         */
        public static class PlatlistBean {
            private String platid;
            private String ptype;
            private List<String> tagdata;
            private String title;
            private String upnum;
            private UserdataBean userdata;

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

            public UserdataBean getUserdata() {
                return userdata;
            }

            /**
             * Only head and realname; unlike PlatformFeatured's userdata, there is no userid here.
             */
            public static class UserdataBean {
                private String head;
                private String realname;

                public String getHead() {
                    return head;
                }

                public String getRealname() {
                    return realname;
                }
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
