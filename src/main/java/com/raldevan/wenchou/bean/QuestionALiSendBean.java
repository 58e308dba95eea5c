package com.raldevan.wenchou.bean;

/**
 * Reply of a question or product paid by Alipay: body.info is the order string.
 */
public class QuestionALiSendBean {
    private BodyBean body;
    private HeaderBean header;

    public BodyBean getBody() {
        return body;
    }

    public HeaderBean getHeader() {
        return header;
    }

    public static class BodyBean {
        private String info;

        public String getInfo() {
            return info;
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
