/*
 * Maps the message-list reply to body.list, one entry per message, beside the header's code and
 * msg. Only isread has a setter, so it is the one field that can change after parsing; every other
 * field keeps the value the reply gave. Absent keys leave fields null, or 0 for the ints.
 */
package com.raldevan.wenchou.bean;

import java.util.List;

/**
 * Reply of plat_pushmsg/pushmsg_list: the user's messages (body.list).
 */
public class MessageListBean {
    private BodyBean body;
    private HeaderBean header;

    public BodyBean getBody() {
        return body;
    }

    public HeaderBean getHeader() {
        return header;
    }

    public static class BodyBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            /**
             * An int; a missing key reads as 0.
             */
            private int isread;
            private String msg_id;
            private String msg_title;
            private String msg_type;
            private String send_time;

            public int getIsread() {
                return isread;
            }

            /**
             * Changes only this in-memory entry; nothing here sends the new value back to the
             * server.
             */
            public void setIsread(int isread) {
                this.isread = isread;
            }

            public String getMsg_id() {
                return msg_id;
            }

            public String getMsg_title() {
                return msg_title;
            }

            public String getMsg_type() {
                return msg_type;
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
