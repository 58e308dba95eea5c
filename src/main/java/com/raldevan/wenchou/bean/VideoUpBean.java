/*
 * Wraps a reply as a header code and message and a body with two strings, mid and result; both
 * stay null when absent, so code that needs mid must check it as well as the header code.
 */
package com.raldevan.wenchou.bean;

/**
 * Reply of a video or voice publish: body.mid is the media id.
 */
public class VideoUpBean {
    private BodyBean body;
    private HeaderBean header;

    public BodyBean getBody() {
        return body;
    }

    public HeaderBean getHeader() {
        return header;
    }

    public static class BodyBean {
        private String mid;
        private String result;

        public String getMid() {
            return mid;
        }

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
