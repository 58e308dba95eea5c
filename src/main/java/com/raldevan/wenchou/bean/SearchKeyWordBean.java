/*
 * Parses two independent result lists from one reply: categories under body.categroy and videos
 * under body.videolist, beside the code/msg header. Either list can be null or empty on its own,
 * so each needs its own check.
 */
package com.raldevan.wenchou.bean;

import java.util.List;

/**
 * Reply of cjv5/v_search: matching categories and videos.
 */
public class SearchKeyWordBean {
    private BodyEntity body;
    private HeaderEntity header;

    public BodyEntity getBody() {
        return body;
    }

    public HeaderEntity getHeader() {
        return header;
    }

    public static class BodyEntity {
        private List<CategroyEntity> categroy;
        private List<VideolistEntity> videolist;

        public List<CategroyEntity> getCategroy() {
            return categroy;
        }

        public List<VideolistEntity> getVideolist() {
            return videolist;
        }

        public static class CategroyEntity {
            private String cate_id;
            private String cate_name;

            public String getCate_id() {
                return cate_id;
            }

            public String getCate_name() {
                return cate_name;
            }
        }

        /**
         * Shares vid, title, top_id, hdpath and filepath2 with RollBean's entries but is a
         * separate type, so one can't be passed where the other is expected.
         */
        public static class VideolistEntity {
            private String vid;
            private String title;
            /**
             * cover is a list here, unlike the single cover String in ShopDetailBean's video
             * beans, so code shared between the two can't read them the same way.
             */
            private List<String> cover;
            private String top_id;
            private String hdpath;
            private String filepath2;
            /**
             * Every value, sub_time included, is a String. No date or number parsing happens in
             * this class.
             */
            private String sub_time;

            public String getVid() {
                return vid;
            }

            public String getTitle() {
                return title;
            }

            public List<String> getCover() {
                return cover;
            }

            public String getTop_id() {
                return top_id;
            }

            public String getHdpath() {
                return hdpath;
            }

            public String getFilepath2() {
                return filepath2;
            }

            public String getSub_time() {
                return sub_time;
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
