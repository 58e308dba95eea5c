/*
 * Holds a reply as a header with an int code and a message, plus a body with one text field;
 * nothing here sets a field, so any value the reply leaves out stays null or 0.
 */
package com.raldevan.wenchou.bean;

/**
 * Reply of plat/sortnum: the ranking text of a consultation price (body.word).
 */
public class SortNumBean {
    private BodyBean body;
    private HeaderBean header;

    public BodyBean getBody() {
        return body;
    }

    public HeaderBean getHeader() {
        return header;
    }

    public static class BodyBean {
        private String word;

        public String getWord() {
            return word;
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
