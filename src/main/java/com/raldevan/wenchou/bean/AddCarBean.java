/*
 * Wraps only a header, so a caller learns the outcome from getHeader().getCode() and can show
 * getMsg(); an unset header stays null.
 */
package com.raldevan.wenchou.bean;

/**
 * Reply of cart/add_cart (header only).
 */
public class AddCarBean {
    private HeaderBean header;

    public HeaderBean getHeader() {
        return header;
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
