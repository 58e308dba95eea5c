/*
 * Holds body.res, a single result with an int conid and a String identifier, under the code/msg
 * header.
 */
package com.raldevan.wenchou.bean;

/**
 * Reply of cjvplat_now/request_connect: the link id and the host's IM identifier.
 */
public class RequestLinkBean {
    private BodyEntity body;
    private HeaderEntity header;

    public BodyEntity getBody() {
        return body;
    }

    public HeaderEntity getHeader() {
        return header;
    }

    public static class BodyEntity {
        private ResEntity res;

        public ResEntity getRes() {
            return res;
        }

        public static class ResEntity {
            /**
             * conid is an int, so a missing value reads as 0 and can't be told apart from a real
             * id of 0.
             */
            private int conid;
            private String identifier;

            public int getConid() {
                return conid;
            }

            public String getIdentifier() {
                return identifier;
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
