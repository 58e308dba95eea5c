/*
 * Holds a gift-list reply: the body pairs a balance string with a list of gift entries, and the
 * header keeps only an int code. Only two fields can change after filling: the balance and each
 * gift's checked flag.
 */
package com.raldevan.wenchou.bean;

import java.util.List;

/**
 * Gift list of a live room with the user's coin balance (body.userCont).
 */
public class GiftInfoBean {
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
         * The balance is a String, so it must be parsed before any arithmetic. setUserCont
         * replaces the string in place.
         */
        private String userCont;
        private List<GoodsBean> goods;

        public String getUserCont() {
            return userCont;
        }

        public void setUserCont(String userCont) {
            this.userCont = userCont;
        }

        public List<GoodsBean> getGoods() {
            return goods;
        }

        public static class GoodsBean {
            private String old_img;
            private String present_coin;
            private String present_id;
            private String present_name;
            /**
             * Defaults to false and is the only writable gift field, so a caller can flag one
             * entry without building a new list.
             */
            private boolean checked;

            public String getOld_img() {
                return old_img;
            }

            public String getPresent_coin() {
                return present_coin;
            }

            public String getPresent_id() {
                return present_id;
            }

            public String getPresent_name() {
                return present_name;
            }

            public boolean isChecked() {
                return checked;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }
        }
    }

    public static class HeaderBean {
        private int code;

        public int getCode() {
            return code;
        }
    }
}
