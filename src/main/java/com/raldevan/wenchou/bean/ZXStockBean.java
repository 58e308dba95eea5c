/*
 * Models a reply that lists entries with code, istp, price, stockname, zde and zdf. price, zde and
 * zdf stay strings as received, and istp is the only int, reading 0 when missing. An absent result
 * list returns null, not an empty list.
 */
package com.raldevan.wenchou.bean;

import java.util.List;

/**
 * Reply of cjvuser/mystock: the user's watch list (body.result).
 */
public class ZXStockBean {
    private BodyBean body;
    private HeaderBean header;

    public BodyBean getBody() {
        return body;
    }

    public HeaderBean getHeader() {
        return header;
    }

    public static class BodyBean {
        private List<ResultBean> result;

        public List<ResultBean> getResult() {
            return result;
        }

        public static class ResultBean {
            /**
             * This entry's code is a String and is separate from the int code in HeaderBean.
             */
            private String code;
            private int istp;
            private String price;
            private String stockname;
            private String zde;
            private String zdf;

            public String getCode() {
                return code;
            }

            public int getIstp() {
                return istp;
            }

            public String getPrice() {
                return price;
            }

            public String getStockname() {
                return stockname;
            }

            public String getZde() {
                return zde;
            }

            public String getZdf() {
                return zdf;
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
