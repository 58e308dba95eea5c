/*
 * Callers check the header code to decide success and then pass body.info on. The class itself
 * does not parse or check that string.
 */
package com.raldevan.wenchou.bean;

/**
 * Reply of an Alipay order (body.info is the order string).
 */
public class ApliPayBean {
    private BodyBean body;
    private HeaderEntity header;

    public BodyBean getBody() {
        return body;
    }

    public HeaderEntity getHeader() {
        return header;
    }

    public static class BodyBean {
        /**
         * Returned exactly as it is held, with no checks or changes.
         */
        private String info;

        public String getInfo() {
            return info;
        }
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
