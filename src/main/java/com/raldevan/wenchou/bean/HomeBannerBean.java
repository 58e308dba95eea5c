/*
 * Holds a channel-tab reply: the body carries a count and a list of tabs, each with an id, name,
 * url, parent and a selfNav flag, and the header gives a code and a message. A tab entry has a
 * setter for every field, unlike the rest of the reply, so callers can build or edit entries
 * themselves.
 */
package com.raldevan.wenchou.bean;

import java.util.List;

/**
 * Reply of pro_index/nav: the home channel tabs. NavEntity is also cached as the user's own
 * channel list.
 */
public class HomeBannerBean {
    private BodyEntity body;
    private HeaderEntity header;

    public BodyEntity getBody() {
        return body;
    }

    public HeaderEntity getHeader() {
        return header;
    }

    public static class BodyEntity {
        /**
         * Held apart from nav; nothing here keeps it equal to nav.size(), so loops over the tabs
         * should use the list size.
         */
        private int navnum;
        private List<NavEntity> nav;

        public int getNavnum() {
            return navnum;
        }

        public List<NavEntity> getNav() {
            return nav;
        }

        public static class NavEntity {
            private String cate_id;
            private String cate_name;
            private String cate_url;
            private String parent;
            /**
             * Defaults to false, and only setSelfNav changes it here, so a caller must set it on
             * each entry it wants marked.
             */
            private boolean selfNav;

            public String getCate_id() {
                return cate_id;
            }

            public void setCate_id(String cate_id) {
                this.cate_id = cate_id;
            }

            public String getCate_name() {
                return cate_name;
            }

            public void setCate_name(String cate_name) {
                this.cate_name = cate_name;
            }

            public String getCate_url() {
                return cate_url;
            }

            public void setCate_url(String cate_url) {
                this.cate_url = cate_url;
            }

            public String getParent() {
                return parent;
            }

            public void setParent(String parent) {
                this.parent = parent;
            }

            public boolean isSelfNav() {
                return selfNav;
            }

            public void setSelfNav(boolean selfNav) {
                this.selfNav = selfNav;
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
