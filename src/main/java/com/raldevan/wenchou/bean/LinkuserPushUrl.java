/*
 * Holds a link-up reply: the body wraps one streamUrl object with a push url and a play url, and
 * the header gives a code and a message.
 */
package com.raldevan.wenchou.bean;

/**
 * Reply of cjvplat_now/cont_user: the push and play urls of a linked viewer.
 */
public class LinkuserPushUrl {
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
         * Null until filled, so both urls are reached only after checking the body and then this
         * object.
         */
        private StreamUrlEntity streamUrl;

        public StreamUrlEntity getStreamUrl() {
            return streamUrl;
        }

        public static class StreamUrlEntity {
            /**
             * Both urls are plain strings with getters only.
             */
            private String playUrl;
            private String pushUrl;

            public String getPlayUrl() {
                return playUrl;
            }

            public String getPushUrl() {
                return pushUrl;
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
