/*
 * Holds the hot stock list, each entry a code and a stockname, under body.result beside the
 * header. It has the same shape as SearchStockBean, but the types are distinct, so one can't be
 * assigned to the other.
 */
package com.raldevan.wenchou.bean;

import java.util.List;

/**
 * Reply of cjvuser/hotstock: the hot stocks (body.result).
 */
public class SearchStockHotBean {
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
             * The stock code is a String, not an int like the header's code. Kept as text, any
             * leading zeros survive.
             */
            private String code;
            private String stockname;

            public String getCode() {
                return code;
            }

            public String getStockname() {
                return stockname;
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
