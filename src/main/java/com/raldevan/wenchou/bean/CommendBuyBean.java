/*
 * Reuses MyOderBean's goods entry for each item of body.goods, so recommended goods and order
 * goods share one type and one piece of display code can take both. A header with code and message
 * comes alongside.
 */
package com.raldevan.wenchou.bean;

import java.util.List;

/**
 * Reply of the recommended goods list (body.goods).
 */
public class CommendBuyBean {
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
         * Any change to MyOderBean's GoodsEntity also changes the shape of this list.
         */
        private List<MyOderBean.BodyEntity.DataEntity.GoodsEntity> goods;

        public List<MyOderBean.BodyEntity.DataEntity.GoodsEntity> getGoods() {
            return goods;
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
