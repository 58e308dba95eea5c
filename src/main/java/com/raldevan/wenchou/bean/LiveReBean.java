/*
 * Parses the recorded-lives reply into body, with its list of videos, and a header that holds only
 * code. Each video keeps its time, title and vid as strings with no parsing or checks. Absent keys
 * stay null, and code stays 0.
 */
package com.raldevan.wenchou.bean;

import java.util.List;

/**
 * Reply of seeding/zb_list: the recorded lives of a room (body.videolist).
 */
public class LiveReBean {
    private BodyBean body;
    private HeaderBean header;

    public BodyBean getBody() {
        return body;
    }

    public HeaderBean getHeader() {
        return header;
    }

    public static class BodyBean {
        private List<VideolistBean> videolist;

        public List<VideolistBean> getVideolist() {
            return videolist;
        }

        public static class VideolistBean {
            /**
             * A list, so one video may carry several cover strings, or none when the list is empty
             * or null.
             */
            private List<String> cover;
            private String sub_time;
            private String title;
            private String vid;

            public List<String> getCover() {
                return cover;
            }

            public String getSub_time() {
                return sub_time;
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

        public int getCode() {
            return code;
        }
    }
}
