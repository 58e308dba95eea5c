/*
 * Holds a header with only an int code and a body with one int result; both read 0 when absent, so
 * a missing result looks the same as the value that means removed.
 */
package com.raldevan.wenchou.bean;

/**
 * Reply of cjvuser/delstock: body.result 0 = removed.
 */
public class deletestockBean {
    private BodyBean body;
    private HeaderBean header;

    public BodyBean getBody() {
        return body;
    }

    public HeaderBean getHeader() {
        return header;
    }

    public static class BodyBean {
        private int result;

        public int getResult() {
            return result;
        }
    }

    public static class HeaderBean {
        private int code;

        public int getCode() {
            return code;
        }
    }
}
