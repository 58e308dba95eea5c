/*
 * Holds a reply's header code and message and a body with a single result string; the class adds
 * no check of its own, so the caller judges the outcome from the code or the result.
 */
package com.raldevan.wenchou.bean;

/**
 * Reply of cjvuser/smscode and of uploads: body.result.
 */
public class YZMBean {
    private BodyBean body;
    private HeaderBean header;

    public BodyBean getBody() {
        return body;
    }

    public HeaderBean getHeader() {
        return header;
    }

    public static class BodyBean {
        private String result;

        public String getResult() {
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
