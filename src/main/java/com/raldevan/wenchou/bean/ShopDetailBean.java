/*
 * Models a goods video reply. body gathers the cart count, two flags, a picture list, the goods
 * description, a goods summary and three video lists, and header holds code and msg. BodyBean and
 * all five beans nested in it implement Serializable, so the body's own objects can be serialized,
 * while the outer class and HeaderBean cannot. HeaderBean is also used alone for replies whose
 * root is just code and msg.
 */
package com.raldevan.wenchou.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of order/get_order_now: a goods video with its goods, pictures and the related videos.
 * The body goes to the detail tab as a Serializable argument. HeaderBean is also parsed alone from
 * replies that carry code and msg at the root.
 */
public class ShopDetailBean {
    /**
     * ShopDetailBean itself isn't Serializable, so passing the data on means passing body. The
     * header and its status don't travel with it.
     */
    private BodyBean body;
    private HeaderBean header;

    public BodyBean getBody() {
        return body;
    }

    public HeaderBean getHeader() {
        return header;
    }

    /**
     * Serializable, as are all five nested beans. Any new nested type added as a field here must
     * implement it too, or serializing the body fails with NotSerializableException.
     */
    public static class BodyBean implements Serializable {
        /**
         * cart_sum is the only int in the body, so a missing key reads as 0. Every other scalar
         * here is a String and reads as null.
         */
        private int cart_sum;
        /**
         * isfav and isok are Strings, so callers compare them as text. Nothing here turns them
         * into booleans.
         */
        private String isfav;
        private String isok;
        private List<String> zs_img;
        /**
         * goods_desc names both this field and the String inside GoodsDescBean, so
         * getGoods_desc().getGoods_desc() returns the description text.
         */
        private GoodsDescBean goods_desc;
        /**
         * goods_show repeats goods_name and shop_price from goods_desc. The two copies are stored
         * separately, and nothing keeps them in agreement.
         */
        private GoodsShowBean goods_show;
        /**
         * gotoSee and hotVideo have identical fields but separate types, so one list can't be
         * assigned to the other without copying.
         */
        private List<GotoSeeBean> gotoSee;
        private List<HotVideoBean> hotVideo;
        /**
         * video_path entries differ from the other two lists: they add filepath1, filepath2, img
         * and oknum, and drop hits, timelength and top_id.
         */
        private List<VideoPathBean> video_path;

        public int getCart_sum() {
            return cart_sum;
        }

        public String getIsfav() {
            return isfav;
        }

        public String getIsok() {
            return isok;
        }

        public List<String> getZs_img() {
            return zs_img;
        }

        public GoodsDescBean getGoods_desc() {
            return goods_desc;
        }

        public GoodsShowBean getGoods_show() {
            return goods_show;
        }

        public List<GotoSeeBean> getGotoSee() {
            return gotoSee;
        }

        public List<HotVideoBean> getHotVideo() {
            return hotVideo;
        }

        public List<VideoPathBean> getVideo_path() {
            return video_path;
        }

        public static class GoodsDescBean implements Serializable {
            private String goods_desc;
            private String goods_name;
            private String hits;
            private String shop_price;

            public String getGoods_desc() {
                return goods_desc;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getHits() {
                return hits;
            }

            public String getShop_price() {
                return shop_price;
            }
        }

        public static class GoodsShowBean implements Serializable {
            private String author;
            private String goods_id;
            private String goods_img;
            private String goods_name;
            private String shop_price;

            public String getAuthor() {
                return author;
            }

            public String getGoods_id() {
                return goods_id;
            }

            public String getGoods_img() {
                return goods_img;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getShop_price() {
                return shop_price;
            }
        }

        public static class GotoSeeBean implements Serializable {
            /**
             * cover is a single String here, whereas PolymerizationBean and SearchKeyWordBean hold
             * cover as a list.
             */
            private String cover;
            private String hdpath;
            /**
             * hits and timelength are Strings, so sorting by them as numbers needs parsing first.
             */
            private String hits;
            private String timelength;
            private String title;
            private String top_id;
            private String vid;

            public String getCover() {
                return cover;
            }

            public String getHdpath() {
                return hdpath;
            }

            public String getHits() {
                return hits;
            }

            public String getTimelength() {
                return timelength;
            }

            public String getTitle() {
                return title;
            }

            public String getTop_id() {
                return top_id;
            }

            public String getVid() {
                return vid;
            }
        }

        public static class HotVideoBean implements Serializable {
            private String cover;
            private String hdpath;
            private String hits;
            private String timelength;
            private String title;
            private String top_id;
            private String vid;

            public String getCover() {
                return cover;
            }

            public String getHdpath() {
                return hdpath;
            }

            public String getHits() {
                return hits;
            }

            public String getTimelength() {
                return timelength;
            }

            public String getTitle() {
                return title;
            }

            public String getTop_id() {
                return top_id;
            }

            public String getVid() {
                return vid;
            }
        }

        public static class VideoPathBean implements Serializable {
            private String cover;
            private String filepath1;
            private String filepath2;
            private String hdpath;
            private List<String> img;
            /**
             * oknum is a String here but an int in PolymerizationBean, so code moving the value
             * between them must convert it.
             */
            private String oknum;
            private String title;
            private String vid;

            public String getCover() {
                return cover;
            }

            public String getFilepath1() {
                return filepath1;
            }

            public String getFilepath2() {
                return filepath2;
            }

            public String getHdpath() {
                return hdpath;
            }

            public List<String> getImg() {
                return img;
            }

            public String getOknum() {
                return oknum;
            }

            public String getTitle() {
                return title;
            }

            public String getVid() {
                return vid;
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
