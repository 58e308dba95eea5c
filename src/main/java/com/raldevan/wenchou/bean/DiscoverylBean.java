/*
 * Nests the reply as body → videolist, where each entry is one video with its cover images, file
 * paths, counters, media owner and subscribe flag; there is no header. Only hits, is_subscribe,
 * playtime and open have setters, so those four can change in place without a new request.
 */
package com.raldevan.wenchou.bean;

import java.util.List;

/**
 * Discovery list (cjv5/video_discovery): body.videolist.
 */
public class DiscoverylBean {
    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {
        private List<VideolistBean> videolist;

        public List<VideolistBean> getVideolist() {
            return videolist;
        }

        public static class VideolistBean {
            /**
             * A list of cover URLs rather than a single one, so a caller picks an index, for
             * example get(0), after checking that the list is not empty.
             */
            private List<String> cover;
            /**
             * filepath1, filepath2 and hdpath are separate source strings; this class does not
             * choose between them.
             */
            private String filepath1;
            private String filepath2;
            private String hdpath;
            private String hits;
            private String img_head;
            /**
             * An int flag with a setter, so after a subscribe action the caller can update it in
             * place; unset, it reads as 0.
             */
            private int is_subscribe;
            private String isvip;
            private String media_name;
            private int mt_id;
            /**
             * A long, unlike the string counters, so it is stored and compared as a number without
             * parsing; unset, it reads as 0.
             */
            private long playtime;
            private String plnum;
            private String stockcode;
            private String title;
            private String top_id;
            private String vid;
            private boolean open;

            public List<String> getCover() {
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

            public String getHits() {
                return hits;
            }

            public void setHits(String hits) {
                this.hits = hits;
            }

            public String getImg_head() {
                return img_head;
            }

            public int getIs_subscribe() {
                return is_subscribe;
            }

            public void setIs_subscribe(int is_subscribe) {
                this.is_subscribe = is_subscribe;
            }

            public String getIsvip() {
                return isvip;
            }

            public String getMedia_name() {
                return media_name;
            }

            public int getMt_id() {
                return mt_id;
            }

            public long getPlaytime() {
                return playtime;
            }

            public void setPlaytime(long playtime) {
                this.playtime = playtime;
            }

            public String getPlnum() {
                return plnum;
            }

            public String getStockcode() {
                return stockcode;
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

            public void setOpen(boolean open) {
                this.open = open;
            }
        }
    }
}
