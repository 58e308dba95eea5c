/*
 * Carries a list of reward price options in body.listinfo and one answerer record in
 * body.userinfo, under the usual code/msg header. Each option holds its id, two cost strings and a
 * click flag. Callers can flip the flag, so a per-option boolean is stored inside the parsed
 * objects themselves.
 */
package com.raldevan.wenchou.bean;

import java.util.List;

/**
 * Reply of the reward prices of an answer and the answerer (body.listinfo, body.userinfo).
 */
public class QuestionRewardBean {
    private BodyBean body;
    private HeaderBean header;

    public BodyBean getBody() {
        return body;
    }

    public HeaderBean getHeader() {
        return header;
    }

    public static class BodyBean {
        private List<ListinfoBean> listinfo;
        private UserinfoBean userinfo;

        public List<ListinfoBean> getListinfo() {
            return listinfo;
        }

        public UserinfoBean getUserinfo() {
            return userinfo;
        }

        public static class ListinfoBean {
            private String askrewordId;
            private String costcb;
            /**
             * Both costs are Strings. Parse them before doing any arithmetic, and expect null when
             * a key is missing.
             */
            private String costrmb;
            /**
             * Defaults to false when never set. setClick changes only this object, so to keep a
             * single option marked, a caller has to clear the others itself.
             */
            private boolean click;

            public String getAskrewordId() {
                return askrewordId;
            }

            public String getCostcb() {
                return costcb;
            }

            public String getCostrmb() {
                return costrmb;
            }

            public boolean isClick() {
                return click;
            }

            public void setClick(boolean click) {
                this.click = click;
            }
        }

        /**
         * A single object, not a list, so each reply has one answerer. Its fields are plain
         * strings with no defaults.
         */
        public static class UserinfoBean {
            private String company_name;
            private String duty;
            private String goodinfo;
            private String head;
            private String realname;

            public String getCompany_name() {
                return company_name;
            }

            public String getDuty() {
                return duty;
            }

            public String getGoodinfo() {
                return goodinfo;
            }

            public String getHead() {
                return head;
            }

            public String getRealname() {
                return realname;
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
