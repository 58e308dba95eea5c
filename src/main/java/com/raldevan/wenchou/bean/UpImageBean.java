/*
 * Holds a reply's header code and message and a body with one imageids string; the ids stay in
 * that single string as received, so splitting them into separate ids, if needed, is left to the
 * caller.
 */
package com.raldevan.wenchou.bean;

/**
 * Reply of plat/imgup: body.imageids are the stored image ids.
 */
public class UpImageBean {
    private BodyBean body;
    private HeaderBean header;

    public BodyBean getBody() {
        return body;
    }

    public HeaderBean getHeader() {
        return header;
    }

    public static class BodyBean {
        private String imageids;

        public String getImageids() {
            return imageids;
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
