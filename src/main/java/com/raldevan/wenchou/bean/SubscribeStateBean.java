/*
 * Wraps a reply as a header code and message and a body with one int follow flag; a missing body
 * makes getBody return null, and an absent flag reads as 0, the same as not following.
 */
package com.raldevan.wenchou.bean;

/**
 * Reply of the follow state of an analyst: body.isabout 0 = not following.
 */
public class SubscribeStateBean {
    private BodyBean body;
    private HeaderBean header;

    public BodyBean getBody() {
        return body;
    }

    public HeaderBean getHeader() {
        return header;
    }

    public static class BodyBean {
        private int isabout;

        public int getIsabout() {
            return isabout;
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
