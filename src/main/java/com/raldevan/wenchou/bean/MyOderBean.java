/*
 * Maps the orders reply as body.data, a list of orders, each with its id, price, serial, status
 * and a goods list. Every order and goods value is a string, so arithmetic or comparison needs
 * parsing by the caller. Fields are read-only, and absent keys leave them null.
 */
package com.raldevan.wenchou.bean;

import java.util.List;

/**
 * Reply of the user's orders (body.data), each with its goods.
 */
public class MyOderBean {
    private BodyEntity body;
    private HeaderEntity header;

    public BodyEntity getBody() {
        return body;
    }

    public HeaderEntity getHeader() {
        return header;
    }

    public static class BodyEntity {
        private List<DataEntity> data;

        public List<DataEntity> getData() {
            return data;
        }

        public static class DataEntity {
            private String order_id;
            /**
             * order_price is a string, so summing "12.50" and "3.00" needs each parsed first;
             * string + would join them into "12.503.00".
             */
            private String order_price;
            private String order_sn;
            private String order_status;
            /**
             * A list, so one order can hold several goods, each with its own vid, price and count.
             */
            private List<GoodsEntity> goods;

            public String getOrder_id() {
                return order_id;
            }

            public String getOrder_price() {
                return order_price;
            }

            public String getOrder_sn() {
                return order_sn;
            }

            public List<GoodsEntity> getGoods() {
                return goods;
            }

            public String getOrder_status() {
                return order_status;
            }

            public static class GoodsEntity {
                private String goods_id;
                private String goods_name;
                private String goods_img;
                private String goods_price;
                /**
                 * goods_num is a string like the price, so a line total such as 2 × 9.90 needs
                 * both parsed.
                 */
                private String goods_num;
                private String vid;

                public String getGoods_id() {
                    return goods_id;
                }

                public String getGoods_name() {
                    return goods_name;
                }

                public String getGoods_img() {
                    return goods_img;
                }

                public String getGoods_price() {
                    return goods_price;
                }

                public String getGoods_num() {
                    return goods_num;
                }

                public String getVid() {
                    return vid;
                }
            }
        }
    }

    public static class HeaderEntity {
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
