/*
 * Holds only a body with a list of video entries, each with covers, two file paths, an hdpath,
 * hits, isvip, playtime, plnum, short_tag, title, top_id and vid. Unlike most replies there is no
 * header. hits and playtime are the only values with setters, so a caller can update those two on
 * a listed entry without loading again.
 */
package com.raldevan.wenchou.bean;

import java.util.List;

/**
 * Video list (cjv5/video_list): body.videolist.
 */
public class VideoModel {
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
            private List<String> cover;
            private String filepath1;
            private String filepath2;
            private String hdpath;
            private String hits;
            private String isvip;
            /**
             * The only long value here; it reads 0 when missing.
             */
            private long playtime;
            private String plnum;
            private String short_tag;
            private String title;
            private String top_id;
            private String vid;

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

            /**
             * hits is a String, so the caller must parse and re-format it to change it by a count.
             */
            public void setHits(String hits) {
                this.hits = hits;
            }

            public String getIsvip() {
                return isvip;
            }

            public long getPlaytime() {
                return playtime;
            }

            /**
             * Changes only this entry; getVideolist returns the same list object holding the same
             * entries, so any reader of that list sees the new value.
             */
            public void setPlaytime(long playtime) {
                this.playtime = playtime;
            }

            public String getPlnum() {
                return plnum;
            }

            public String getShort_tag() {
                return short_tag;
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
}
