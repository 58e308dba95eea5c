/*
 * Holds a parsed video comment list. body.comment_list holds top-level comments, each with a
 * ppdata list nested one level below it, and the header carries code and msg. The comment classes
 * have setters for every field except pid, so entries can be built or edited in place, and a
 * comment created that way keeps pid null. Getters return the stored lists, so adding to the list
 * from getPpdata() changes that comment directly.
 */
package com.raldevan.wenchou.bean;

import java.util.List;

/**
 * Reply of the video comment list (body.comment_list); the app also adds its own new comments and
 * replies.
 */
public class NewVideoCommentBean {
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
            private String content;
            private String p_time;
            private String uname;
            /**
             * show reads false on every comment until setShow changes it.
             */
            private boolean show;
            /**
             * ppdata may be null on a comment that has no nested entries. Appending then needs a
             * new list stored with setPpdata first, since adding to the null value from
             * getPpdata() throws.
             */
            private List<PpdataBean> ppdata;

            public String getPid() {
                return pid;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getP_time() {
                return p_time;
            }

            public void setP_time(String p_time) {
                this.p_time = p_time;
            }

            public String getUname() {
                return uname;
            }

            public void setUname(String uname) {
                this.uname = uname;
            }

            public boolean isShow() {
                return show;
            }

            public void setShow(boolean show) {
                this.show = show;
            }

            public List<PpdataBean> getPpdata() {
                return ppdata;
            }

            public void setPpdata(List<PpdataBean> ppdata) {
                this.ppdata = ppdata;
            }

            /**
             * A nested entry has the same content, p_time and uname fields as its parent but no
             * pid, show or list of its own, so nesting stops at two levels.
             */
            public static class PpdataBean {
                private String content;
                private String p_time;
                private String uname;

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                public String getP_time() {
                    return p_time;
                }

                public void setP_time(String p_time) {
                    this.p_time = p_time;
                }

                public String getUname() {
                    return uname;
                }

                public void setUname(String uname) {
                    this.uname = uname;
                }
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
