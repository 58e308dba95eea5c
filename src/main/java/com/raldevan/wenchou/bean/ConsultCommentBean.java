/*
 * Nests the reply as body → comment_list, where each entry holds pid, author name, content and
 * p_time, all as strings, next to a header with code and message. Entries have no setters, so a
 * caller lists them as they were received.
 */
package com.raldevan.wenchou.bean;

import java.util.List;

/**
 * Reply of the comment list of a platform article (body.comment_list).
 */
public class ConsultCommentBean {
    private BodyBean body;
    private HeaderBean header;

    public BodyBean getBody() {
        return body;
    }

    public HeaderBean getHeader() {
        return header;
    }

    public static class BodyBean {
        private List<CommentListBean> comment_list;

        public List<CommentListBean> getComment_list() {
            return comment_list;
        }

        public static class CommentListBean {
            private String pid;
            private String uname;
            private String content;
            private String p_time;

            public String getPid() {
                return pid;
            }

            public String getUname() {
                return uname;
            }

            public String getContent() {
                return content;
            }

            /**
             * Kept as the raw string, so any date formatting, or sorting by time, is left to the
             * caller.
             */
            public String getP_time() {
                return p_time;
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
