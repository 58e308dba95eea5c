/*
 * Nests the reply as body → listinfo rows → userinfo, with a header that holds just a status code.
 * Each row pairs aboutnum, cuid, goodinfo and isabout with a userinfo object of profile fields.
 * Almost every value is a string, so numeric ones must be parsed by the caller. Only aboutnum and
 * asknum have setters, which lets a shown row's counts change in place without reloading the list.
 */
package com.raldevan.wenchou.bean;

import java.util.List;

/**
 * Reply of the practitioner list of the platform tab (body.listinfo).
 */
public class AllUserInfoData {
    private BodyEntity body;
    private HeaderBean header;

    public BodyEntity getBody() {
        return body;
    }

    public HeaderBean getHeader() {
        return header;
    }

    public static class BodyEntity {
        private List<ListinfoEntity> listinfo;

        public List<ListinfoEntity> getListinfo() {
            return listinfo;
        }

        public static class ListinfoEntity {
            private String aboutnum;
            private String cuid;
            private String goodinfo;
            private String isabout;
            private UserinfoEntity userinfo;

            public String getAboutnum() {
                return aboutnum;
            }

            /**
             * Lets a caller overwrite the count in a row that a list already holds, so a shown
             * number can change without a new request. The value stays a string, so raising "3" to
             * "4" means parse, add and format it back.
             */
            public void setAboutnum(String aboutnum) {
                this.aboutnum = aboutnum;
            }

            public String getCuid() {
                return cuid;
            }

            public String getGoodinfo() {
                return goodinfo;
            }

            public String getIsabout() {
                return isabout;
            }

            public UserinfoEntity getUserinfo() {
                return userinfo;
            }

            public static class UserinfoEntity {
                private String asknum;
                private String company_name;
                private String duty;
                private String head;
                private String realname;
                private String userid;

                public String getAsknum() {
                    return asknum;
                }

                /**
                 * Gives asknum the same in-place update on the nested user object; the row and its
                 * userinfo share no fields, so each counter is changed on the object that holds
                 * it.
                 */
                public void setAsknum(String asknum) {
                    this.asknum = asknum;
                }

                public String getCompany_name() {
                    return company_name;
                }

                public String getDuty() {
                    return duty;
                }

                public String getHead() {
                    return head;
                }

                public String getRealname() {
                    return realname;
                }

                public String getUserid() {
                    return userid;
                }
            }
        }
    }

    /**
     * Holds only a numeric code and no message text, so callers can branch on the code but have no
     * server text to show.
     */
    public static class HeaderBean {
        private int code;

        public int getCode() {
            return code;
        }
    }
}
