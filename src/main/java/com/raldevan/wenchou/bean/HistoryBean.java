/*
 * Holds a chat-history reply: the body lists entries of author icon, author name and comment text,
 * and the header gives a code and a message. Every field has a getter only.
 */
package com.raldevan.wenchou.bean;

import java.util.List;

/**
 * Reply of cjvplat_now/loadplaycomment: the chat history of a live room.
 */
public class HistoryBean {
    private BodyEntity body;
    private HeaderEntity header;

    public BodyEntity getBody() {
        return body;
    }

    public HeaderEntity getHeader() {
        return header;
    }

    public static class BodyEntity {
        /**
         * Handed out as the stored reference, not a copy. It is null until filled, so callers
         * check it before iterating.
         */
        private List<DataEntity> data;

        public List<DataEntity> getData() {
            return data;
        }

        public static class DataEntity {
            private String author_icon;
            private String author_name;
            private String comment_text;

            public String getAuthor_icon() {
                return author_icon;
            }

            public String getAuthor_name() {
                return author_name;
            }

            public String getComment_text() {
                return comment_text;
            }
        }
    }

    /**
     * Named HeaderEntity, unlike the HeaderBean types beside it, though it carries the same code
     * and msg.
     */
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
