/*
 * Models a start-up reply whose body carries version and version_show, update text in upinfo and
 * the uplog list, an identifier with userSig, and an optional index_ad item with als, ptime,
 * title, type and url. Everything is read-only, and unset fields keep Java defaults.
 */
package com.raldevan.wenchou.bean;

import java.util.List;

/**
 * Reply of baseinfo/init: the latest version, the IM identity and the start-up ad.
 */
public class VersionDate {
    private BodyBean body;
    private HeaderBean header;

    public BodyBean getBody() {
        return body;
    }

    public HeaderBean getHeader() {
        return header;
    }

    public static class BodyBean {
        private String identifier;
        private String upinfo;
        private List<String> uplog;
        private String userSig;
        /**
         * Both version values are strings, and this class does not compare them, so any version
         * check is done by the caller.
         */
        private String version;
        private String version_show;
        /**
         * Null when the reply has no ad, so check it before reading its fields.
         */
        private IndexAdBean index_ad;

        public String getIdentifier() {
            return identifier;
        }

        public String getUpinfo() {
            return upinfo;
        }

        public List<String> getUplog() {
            return uplog;
        }

        public String getUserSig() {
            return userSig;
        }

        public String getVersion() {
            return version;
        }

        public String getVersion_show() {
            return version_show;
        }

        public IndexAdBean getIndex_ad() {
            return index_ad;
        }

        public static class IndexAdBean {
            private String als;
            /**
             * ptime and type are ints, so each reads 0 when missing.
             */
            private int ptime;
            private String title;
            private int type;
            private String url;

            public String getAls() {
                return als;
            }

            public int getPtime() {
                return ptime;
            }

            public String getTitle() {
                return title;
            }

            public int getType() {
                return type;
            }

            public String getUrl() {
                return url;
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
