/*
 * Carries a day's list of video items in body, with the day, month and year kept as three separate
 * strings, beside the usual code/msg header. Each VideolistBean is a flat record of strings plus a
 * cover list. oknum is its one int and its one field with a setter, so it is the only value a
 * caller can change after parsing.
 */
package com.raldevan.wenchou.bean;

import java.util.List;

/**
 * Reply of cjv5/video_list_zxcj: the day's news list with its date.
 */
public class PolymerizationBean {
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
         * Day, month and year are separate strings. Nothing here joins or checks them, so callers
         * must combine them and must handle a missing part as null.
         */
        private String oday;
        private String omon;
        private String oyear;
        private List<VideolistBean> videolist;

        public String getOday() {
            return oday;
        }

        public String getOmon() {
            return omon;
        }

        public String getOyear() {
            return oyear;
        }

        public List<VideolistBean> getVideolist() {
            return videolist;
        }

        public static class VideolistBean {
            private String brief;
            /**
             * A list rather than a single string, so an item can carry several cover entries or
             * none. A null list means the key was absent.
             */
            private List<String> cover;
            private String filepath2;
            private String hdpath;
            private String img_head;
            private String media_name;
            /**
             * Held as an int while plnum is a String, so a missing value reads as 0 here but as
             * null for plnum.
             */
            private int oknum;
            private String plnum;
            private String sub_time;
            private String title;
            private String top_date;
            private String top_id;
            private String vid;

            public String getBrief() {
                return brief;
            }

            public List<String> getCover() {
                return cover;
            }

            public String getFilepath2() {
                return filepath2;
            }

            public String getHdpath() {
                return hdpath;
            }

            public String getImg_head() {
                return img_head;
            }

            public String getMedia_name() {
                return media_name;
            }

            public int getOknum() {
                return oknum;
            }

            /**
             * Once called, later getOknum calls return the new value rather than the parsed one.
             */
            public void setOknum(int oknum) {
                this.oknum = oknum;
            }

            public String getPlnum() {
                return plnum;
            }

            public String getSub_time() {
                return sub_time;
            }

            public String getTitle() {
                return title;
            }

            public String getTop_date() {
                return top_date;
            }

            public String getTop_id() {
                return top_id;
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
