/*
 * Wraps a reply as a header code and message and a body with a single playUrl string; getBody and
 * getPlayUrl each return null when the reply lacks them, so check both before using the url.
 */
package com.raldevan.wenchou.bean;

/**
 * Reply of cjvplat_now/uget_connect: the play url of a linked viewer.
 */
public class UGetConnectUrl {
    private BodyBean body;
    private HeaderEntity header;

    public BodyBean getBody() {
        return body;
    }

    public HeaderEntity getHeader() {
        return header;
    }

    public static class BodyBean {
        private String playUrl;

        public String getPlayUrl() {
            return playUrl;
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
