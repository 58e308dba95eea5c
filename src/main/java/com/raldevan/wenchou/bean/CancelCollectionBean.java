package com.raldevan.wenchou.bean;

/**
 * Reply of cjv5/u_fav when favourites are removed (header only).
 */
public class CancelCollectionBean {
    private HeaderBean header;

    public HeaderBean getHeader() {
        return header;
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
