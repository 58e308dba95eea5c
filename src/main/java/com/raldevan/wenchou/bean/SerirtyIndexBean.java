/*
 * Holds a list of market index rows under body.result beside the code/msg header. Each row is
 * name, price, zde and zdf, all Strings.
 */
package com.raldevan.wenchou.bean;

import java.util.List;

/**
 * Reply of cjv5/sinfo: the market indexes (body.result).
 */
public class SerirtyIndexBean {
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
            private String name;
            /**
             * price, zde and zdf are kept as text, so comparisons or sign checks need parsing
             * first. A missing value is null rather than 0.
             */
            private String price;
            private String zde;
            private String zdf;

            public String getName() {
                return name;
            }

            public String getPrice() {
                return price;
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
