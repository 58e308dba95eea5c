/*
 * Maps the subscriptions reply to body.mysub_list, one entry per followed account with mt_id, name
 * and img as strings, beside the header's code and msg. Fields are read-only, and mysub_list is
 * null rather than empty when the reply omits it.
 */
package com.raldevan.wenchou.bean;

import java.util.List;

/**
 * Reply of cjv5/mysub_list: the media accounts the user follows.
 */
public class MySubscribeListBean {
    private BodyBean body;
    private HeaderBean header;

    public BodyBean getBody() {
        return body;
    }

    public HeaderBean getHeader() {
        return header;
    }

    public static class BodyBean {
        /**
         * The snake-case name is kept to match the reply key mysub_list.
         */
        private List<MysubListBean> mysub_list;

        public List<MysubListBean> getMysub_list() {
            return mysub_list;
        }

        public static class MysubListBean {
            private String mt_id;
            private String name;
            private String img;

            public String getMt_id() {
                return mt_id;
            }

            public String getName() {
                return name;
            }

            public String getImg() {
                return img;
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
