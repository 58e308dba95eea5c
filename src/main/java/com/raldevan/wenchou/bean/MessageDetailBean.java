/*
 * Maps a message-detail reply to body.info, a single message with its text, title and send time,
 * beside the header's code and msg. Fields are read-only, and a missing info key leaves getInfo()
 * null.
 */
package com.raldevan.wenchou.bean;

/**
 * Reply of plat_pushmsg/pushmsg_info: one message (body.info).
 */
public class MessageDetailBean {
    private BodyBean body;
    private HeaderBean header;

    public BodyBean getBody() {
        return body;
    }

    public HeaderBean getHeader() {
        return header;
    }

    public static class BodyBean {
        private InfoBean info;

        public InfoBean getInfo() {
            return info;
        }

        public static class InfoBean {
            private String msg_body;
            private String msg_title;
            /**
             * send_time stays the raw string from the reply; no date parsing happens here.
             */
            private String send_time;

            public String getMsg_body() {
                return msg_body;
            }

            public String getMsg_title() {
                return msg_title;
            }

            public String getSend_time() {
                return send_time;
            }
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
