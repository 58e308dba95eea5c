/*
 * Carries only a header with code and message. One class serves both address actions, so the
 * caller has to know which action the code answers; an unset header stays null.
 */
package com.raldevan.wenchou.bean;

/**
 * Reply of orderdetail/default_address and orderdetail/remove_address (header only).
 */
public class AddressDefaultModifyBean {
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
