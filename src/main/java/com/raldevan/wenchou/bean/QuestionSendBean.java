package com.raldevan.wenchou.bean;

/**
 * Header-only reply of a question or product paid with coins.
 */
public class QuestionSendBean {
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
