/*
 * Wraps only a header, so a caller checks getHeader().getCode() and may show getMsg(); one class
 * serves several order actions.
 */
package com.raldevan.wenchou.bean;

/**
 * Header-only reply of the order actions.
 */
public class CommenBean {
    private HeaderEntity header;

    public HeaderEntity getHeader() {
        return header;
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
