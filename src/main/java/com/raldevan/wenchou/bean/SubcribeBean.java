/*
 * Carries a list of media accounts, each with id, image, name and an int follow flag, under the
 * usual header code and message. The follow flag is the only value with a setter, so a caller can
 * change one listed entry's follow state in place instead of loading the list again.
 */
package com.raldevan.wenchou.bean;

import java.util.List;

/**
 * Reply of cjv5/subscribe_list: media accounts with the user's follow state (1 not, 2 followed).
 */
public class SubcribeBean {
    private BodyEntity body;
    private HeaderBean header;

    public BodyEntity getBody() {
        return body;
    }

    public HeaderBean getHeader() {
        return header;
    }

    public static class BodyEntity {
        private List<SubscribeListEntity> subscribe_list;

        public List<SubscribeListEntity> getSubscribe_list() {
            return subscribe_list;
        }

        public static class SubscribeListEntity {
            private int id;
            private String img;
            private int is_subscribe;
            private String name;

            public int getId() {
                return id;
            }

            public String getImg() {
                return img;
            }

            public int getIs_subscribe() {
                return is_subscribe;
            }

            /**
             * Changes only this entry; getSubscribe_list returns the same list object holding the
             * same entries, so anything that reads that list sees the new value.
             */
            public void setIs_subscribe(int is_subscribe) {
                this.is_subscribe = is_subscribe;
            }

            public String getName() {
                return name;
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
