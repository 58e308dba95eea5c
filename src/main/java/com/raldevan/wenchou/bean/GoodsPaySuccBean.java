/*
 * Holds a paid-order reply. The body has a point_out string and a list of entries, each with the
 * consignee, the address split into province, city, district and street, and the order price. The
 * header carries a code and a message. Every field has a getter only.
 */
package com.raldevan.wenchou.bean;

import java.util.List;

/**
 * Reply of get_pay/succpage: the address and price of a paid order.
 */
public class GoodsPaySuccBean {
    private BodyEntity body;
    private HeaderBean header;

    public BodyEntity getBody() {
        return body;
    }

    public HeaderBean getHeader() {
        return header;
    }

    public static class BodyEntity {
        private String point_out;
        /**
         * Returned as the stored reference, not a copy. It is null until filled, so check it
         * before reading the first entry.
         */
        private List<DataEntity> data;

        public String getPoint_out() {
            return point_out;
        }

        public List<DataEntity> getData() {
            return data;
        }

        public static class DataEntity {
            private String address;
            private String address_name;
            private String city;
            private String consignee;
            private String district;
            /**
             * The price is a String, so it must be parsed before any sum or comparison.
             */
            private String order_price;
            private String province;

            public String getAddress() {
                return address;
            }

            public String getAddress_name() {
                return address_name;
            }

            public String getCity() {
                return city;
            }

            public String getConsignee() {
                return consignee;
            }

            public String getDistrict() {
                return district;
            }

            public String getOrder_price() {
                return order_price;
            }

            public String getProvince() {
                return province;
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
