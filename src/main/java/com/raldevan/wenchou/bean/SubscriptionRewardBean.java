/*
 * Models a reply whose body pairs a product (pruduction with brief, pname, upbyfor and a list of
 * price options) with the author's profile. Every value is read-only except the click flag on each
 * price option, which is the only state meant to change after the reply is read.
 */
package com.raldevan.wenchou.bean;

import java.util.List;

/**
 * Reply of a product's subscription prices and its author.
 */
public class SubscriptionRewardBean {
    private BodyBean body;
    private HeaderBean header;

    public BodyBean getBody() {
        return body;
    }

    public HeaderBean getHeader() {
        return header;
    }

    public static class BodyBean {
        private PruductionBean pruduction;
        private UserinfoBean userinfo;

        public PruductionBean getPruduction() {
            return pruduction;
        }

        public UserinfoBean getUserinfo() {
            return userinfo;
        }

        public static class PruductionBean {
            private String brief;
            private String pname;
            private String upbyfor;
            /**
             * Null when the reply leaves it out, so check it before iterating.
             */
            private List<CostinfoBean> costinfo;

            public String getBrief() {
                return brief;
            }

            public String getPname() {
                return pname;
            }

            public String getUpbyfor() {
                return upbyfor;
            }

            public List<CostinfoBean> getCostinfo() {
                return costinfo;
            }

            public static class CostinfoBean {
                private String costcb;
                private String costrmb;
                private String prupayId;
                /**
                 * No code in this class sets it on creation, so it starts false on every option
                 * until setClick changes it.
                 */
                private boolean click;

                public String getCostcb() {
                    return costcb;
                }

                public String getCostrmb() {
                    return costrmb;
                }

                public String getPrupayId() {
                    return prupayId;
                }

                public boolean isClick() {
                    return click;
                }

                /**
                 * Affects one option only; if a caller wants just one option marked, it must clear
                 * the flag on the other options in the costinfo list itself.
                 */
                public void setClick(boolean click) {
                    this.click = click;
                }
            }
        }

        /**
         * Author details read alongside the product; all four values are strings and stay null
         * when absent.
         */
        public static class UserinfoBean {
            private String company_name;
            private String duty;
            private String head;
            private String nickname;

            public String getCompany_name() {
                return company_name;
            }

            public String getDuty() {
                return duty;
            }

            public String getHead() {
                return head;
            }

            public String getNickname() {
                return nickname;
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
