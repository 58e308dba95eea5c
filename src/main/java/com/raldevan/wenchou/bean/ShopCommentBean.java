/*
 * Holds a goods video's comments under body.goods_comment. Each comment is content, p_time and
 * uname, each with a setter, so entries can also be built or edited by hand.
 */
package com.raldevan.wenchou.bean;

import java.util.List;

/**
 * Reply of order/sp_comment: the comments of a goods video (body.goods_comment).
 */
public class ShopCommentBean {
    private BodyBean body;
    private HeaderBean header;

    public BodyBean getBody() {
        return body;
    }

    public HeaderBean getHeader() {
        return header;
    }

    public static class BodyBean {
        private List<GoodsCommentBean> goods_comment;

        public List<GoodsCommentBean> getGoods_comment() {
            return goods_comment;
        }

        public static class GoodsCommentBean {
            private String content;
            private String p_time;
            private String uname;

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            /**
             * p_time is a String. Nothing here parses it as a date.
             */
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

    /**
     * Unlike the other headers, this one has no msg field, so any message text in the reply is
     * dropped and only the int code can be checked.
     */
    public static class HeaderBean {
        private int code;

        public int getCode() {
            return code;
        }
    }
}
