/*
 * Holds a parsed channel page reply. body has three parts: a focus list of picture items, a
 * listAllData list of groups each holding its own video_list, and one topinfo object with a name
 * and a brief. Reaching the videos takes two levels, listAllData then video_list, and either list
 * can be null. No class has a setter or constructor, so fields stay null, or 0 for the header
 * code, unless filled from outside. Getters return the stored lists themselves.
 */
package com.raldevan.wenchou.bean;

import java.util.List;

/**
 * Reply of a channel page (cjv5/video_sec, video_ydyl, video_lj, video_art): focus pictures and
 * videos by category.
 */
public class PersonalBean {
    private BodyBean body;
    private HeaderBean header;

    public BodyBean getBody() {
        return body;
    }

    public HeaderBean getHeader() {
        return header;
    }

    public static class BodyBean {
        private List<FocusBean> focus;
        private List<ListAllDataBean> listAllData;
        private TopinfoBean topinfo;

        public List<FocusBean> getFocus() {
            return focus;
        }

        public List<ListAllDataBean> getListAllData() {
            return listAllData;
        }

        public TopinfoBean getTopinfo() {
            return topinfo;
        }

        /**
         * A focus item has one img String, while video entries carry a cover list; both share the
         * vid and top_id pair.
         */
        public static class FocusBean {
            private String img;
            private String title;
            private String top_id;
            private String vid;

            public String getImg() {
                return img;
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

        /**
         * cate_name only labels the group. Each video in video_list carries its own cate_id, and
         * nothing here checks it against the group.
         */
        public static class ListAllDataBean {
            private String cate_name;
            private List<VideoListBean> video_list;

            public String getCate_name() {
                return cate_name;
            }

            public List<VideoListBean> getVideo_list() {
                return video_list;
            }

            /**
             * Every field here is a String, counts and flags included, so hits, pnum and isvip
             * must be parsed or compared as text. For example, a hits of "1200" sorts before "300"
             * when compared as Strings.
             */
            public static class VideoListBean {
                private String cate_id;
                private String cateinfo;
                private List<String> cover;
                private String filepath1;
                private String filepath2;
                private String hdpath;
                private String hits;
                private String isvip;
                private String pnum;
                private String tag;
                private String title;
                private String top_id;
                private String vid;

                public String getCate_id() {
                    return cate_id;
                }

                public String getCateinfo() {
                    return cateinfo;
                }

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

                public String getIsvip() {
                    return isvip;
                }

                public String getPnum() {
                    return pnum;
                }

                public String getTag() {
                    return tag;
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
         * A single object per reply rather than a list; it reads null until filled.
         */
        public static class TopinfoBean {
            private String top_brief;
            private String top_name;

            public String getTop_brief() {
                return top_brief;
            }

            public String getTop_name() {
                return top_name;
            }
        }
    }

    /**
     * code is an int, so 0 stands for both an unset and a stored zero.
     */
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
