/*
 * Holds a list of product records under body.listinfo beside the code/msg header. Each
 * ListinfoBean is read-only except isorder, which a caller can overwrite after parsing, so the
 * stored value can then differ from the reply.
 */
package com.raldevan.wenchou.bean;

import java.util.List;

/**
 * Reply of plat/userpruduct: an analyst's products (body.listinfo).
 */
public class ProductBean {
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

        public List<ListinfoBean> getListinfo() {
            return listinfo;
        }

        public static class ListinfoBean {
            private String brief;
            /**
             * isfree is a String while isorder is an int. Compare isfree as text, and note that a
             * missing isorder reads as 0, not null.
             */
            private String isfree;
            private int isorder;
            private String plpid;
            private String pname;

            public String getBrief() {
                return brief;
            }

            public String getIsfree() {
                return isfree;
            }

            public int getIsorder() {
                return isorder;
            }

            public void setIsorder(int isorder) {
                this.isorder = isorder;
            }

            public String getPlpid() {
                return plpid;
            }

            public String getPname() {
                return pname;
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
