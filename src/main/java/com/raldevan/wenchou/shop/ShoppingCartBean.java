/*
 * Models a cart reply: body holds the cart rows, and header holds code and msg. Each row carries
 * its ids, name, image and price as text. It also has a choosed flag that the adapter shows as its
 * check box and that setChoosed can change after loading.
 */
package com.raldevan.wenchou.shop;

import java.util.List;

/**
 * Reply of cart/read_cart and cart/remove_cart: the cart rows and the rows' check state.
 */
public class ShoppingCartBean {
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
         * This may be null when the reply has no cart, and the adapter treats a null list as
         * empty.
         */
        private List<CartBean> cart;

        public List<CartBean> getCart() {
            return cart;
        }

        public static class CartBean {
            private String cart_id;
            private String goods_id;
            private String goods_name;
            private String goods_img;
            /**
             * The price is kept as a string, so any sum over prices must parse it first.
             */
            private String goods_price;
            /**
             * Starts false unless the reply or setChoosed sets it.
             */
            private boolean choosed;

            public String getCart_id() {
                return cart_id;
            }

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

            public boolean isChoosed() {
                return choosed;
            }

            public void setChoosed(boolean choosed) {
                this.choosed = choosed;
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
