/*
 * Holds an analyst-profile reply: the body wraps one userinfo object with name, company, duty,
 * head image, goodinfo and two about fields, and the header gives a code and a message. All
 * userinfo fields are Strings with getters only.
 */
package com.raldevan.wenchou.bean;

/**
 * Reply of an analyst's profile (body.userinfo).
 */
public class IndividualAnalystBean {
    private BodyBean body;
    private HeaderBean header;

    public BodyBean getBody() {
        return body;
    }

    public HeaderBean getHeader() {
        return header;
    }

    public static class BodyBean {
        /**
         * Null until filled, so callers of getUserinfo must check it before reading any field.
         */
        private UserinfoBean userinfo;

        public UserinfoBean getUserinfo() {
            return userinfo;
        }

        public static class UserinfoBean {
            /**
             * A count held as a String, so it must be parsed before adding to it.
             */
            private String aboutnum;
            private String company_name;
            private String duty;
            private String goodinfo;
            private String head;
            /**
             * Also a String, so any flag test compares text, not a boolean.
             */
            private String isabout;
            private String realname;

            public String getAboutnum() {
                return aboutnum;
            }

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

            public String getIsabout() {
                return isabout;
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
