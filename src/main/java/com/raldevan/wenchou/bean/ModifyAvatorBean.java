/*
 * Maps the avatar-upload reply to body.imageurl and a header with code and msg; both are
 * read-only, and imageurl is null when the reply omits it.
 */
package com.raldevan.wenchou.bean;

/**
 * Reply of cjvuser/headup: body.imageurl is the new avatar.
 */
public class ModifyAvatorBean {
    private BodyBean body;
    private HeaderEntity header;

    public BodyBean getBody() {
        return body;
    }

    public HeaderEntity getHeader() {
        return header;
    }

    public static class BodyBean {
        private String imageurl;

        public String getImageurl() {
            return imageurl;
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
