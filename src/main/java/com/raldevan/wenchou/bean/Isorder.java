/*
 * Holds a purchase-check reply: one int flag in the body, and a code and a message in the header.
 */
package com.raldevan.wenchou.bean;

/**
 * Reply of plat/checkbyorder: body.isorder 0 = not bought.
 */
public class Isorder {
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
         * An int that reads 0 when never filled, the same as an explicit 0.
         */
        private int isorder;

        public int getIsorder() {
            return isorder;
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
