package com.raldevan.wenchou.bean;

/**
 * Reply of a gift tip: body.ucon is the new coin balance.
 */
public class DaShangBean {
    private BodyEntity body;
    private HeaderBean header;

    public BodyEntity getBody() {
        return body;
    }

    public HeaderBean getHeader() {
        return header;
    }

    public static class BodyEntity {
        private String ucon;

        public String getUcon() {
            return ucon;
        }
    }

    public static class HeaderBean {
        private int code;

        public int getCode() {
            return code;
        }
    }
}
