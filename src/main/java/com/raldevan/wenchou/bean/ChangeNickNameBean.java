/*
 * Check the header first; body.result then tells which outcome applied.
 */
package com.raldevan.wenchou.bean;

/**
 * Reply of cjvuser/changenick: body.result 0 ok, 1 banned words, 2 nickname taken.
 */
public class ChangeNickNameBean {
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
         * A primitive int, so a body that leaves result unset reads 0, the same as the success
         * value; this field alone cannot tell the two cases apart.
         */
        private int result;

        public int getResult() {
            return result;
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
