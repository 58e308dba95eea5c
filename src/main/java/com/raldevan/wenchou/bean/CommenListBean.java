/*
 * Nests the comments as body → commentList, each with the sender's uid, author name and text.
 * There is no header, so no status code comes with the list.
 */
package com.raldevan.wenchou.bean;

import java.util.List;

/**
 * Live-room chat comments (body.commentList).
 */
public class CommenListBean {
    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {
        private List<CommentListBean> commentList;

        public List<CommentListBean> getCommentList() {
            return commentList;
        }

        public static class CommentListBean {
            /**
             * Kept as a string, so comparing it with another user id must use equals, not ==.
             */
            private String uid;
            private String author_name;
            private String comment_text;

            public String getAuthor_name() {
                return author_name;
            }

            public String getComment_text() {
                return comment_text;
            }

            public String getUid() {
                return uid;
            }
        }
    }
}
