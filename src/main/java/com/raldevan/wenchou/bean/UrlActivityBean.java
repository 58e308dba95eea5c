/*
 * Models a reply with a header that holds only a code, and a body with a list of entries. Each
 * entry carries cover images, an hdpath, the account's img_head, media_name and mt_id, follow and
 * favourite flags, counters, a stock code, time, tag, length, title, top_id and vid. SubDetailBean
 * reuses the same entry type for its video list, so a field added here appears in both replies.
 */
package com.raldevan.wenchou.bean;

import java.util.List;

/**
 * Reply of cjv5/vdetail_url: the web article (videoinfo[0]) and the related items.
 */
public class UrlActivityBean {
    private BodyEntity body;
    private HeaderBean header;

    public BodyEntity getBody() {
        return body;
    }

    public HeaderBean getHeader() {
        return header;
    }

    public static class BodyEntity {
        private List<VideoinfoEntity> videoinfo;

        /**
         * The list can be null or empty, so guard it before reading index 0.
         */
        public List<VideoinfoEntity> getVideoinfo() {
            return videoinfo;
        }

        public static class VideoinfoEntity {
            private List<String> cover;
            private String hdpath;
            private String img_head;
            /**
             * This is an int here, while SubDetailBean's account data keeps is_subscribe as a
             * String, so the two values cannot be compared directly.
             */
            private int is_subscribe;
            private String iscomment;
            private int isfav;
            private int isok;
            private String media_name;
            private int mt_id;
            private int oknum;
            private String plnum;
            private String stockcode;
            private String sub_time;
            private String tag;
            private String timelength;
            private String title;
            private String top_id;
            private String vid;

            public List<String> getCover() {
                return cover;
            }

            public String getHdpath() {
                return hdpath;
            }

            public String getImg_head() {
                return img_head;
            }

            public int getIs_subscribe() {
                return is_subscribe;
            }

            public String getIscomment() {
                return iscomment;
            }

            public int getIsfav() {
                return isfav;
            }

            public int getIsok() {
                return isok;
            }

            public String getMedia_name() {
                return media_name;
            }

            public int getMt_id() {
                return mt_id;
            }

            public int getOknum() {
                return oknum;
            }

            public String getPlnum() {
                return plnum;
            }

            public String getStockcode() {
                return stockcode;
            }

            public String getSub_time() {
                return sub_time;
            }

            public String getTag() {
                return tag;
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
    }

    /**
     * Unlike the other headers in this package, this one has no field for a message, only the
     * code.
     */
    public static class HeaderBean {
        private int code;

        public int getCode() {
            return code;
        }
    }
}
