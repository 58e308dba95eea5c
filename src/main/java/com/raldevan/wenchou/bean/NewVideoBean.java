/*
 * Holds a parsed video detail reply as a tree of plain objects. The root splits into a header with
 * an int code and a msg, and a body with two lists: related entries and video records. Each video
 * record carries its own preinfo list. Nothing in these classes assigns a field and none has a
 * setter or constructor, so every field keeps its Java default (null, or 0 for ints) unless it is
 * filled from outside. Callers must therefore null-check each level before walking body, then
 * videoinfo, then preinfo. Getters return the stored list itself, so changing a returned list
 * changes the bean.
 */
package com.raldevan.wenchou.bean;

import java.util.List;

/**
 * Reply of the video detail (VIDEO_DETAIL): the video with its pre-roll ads, and the related
 * videos.
 */
public class NewVideoBean {
    private BodyBean body;
    private HeaderBean header;

    public BodyBean getBody() {
        return body;
    }

    public HeaderBean getHeader() {
        return header;
    }

    public static class BodyBean {
        private List<AboutinfoBean> aboutinfo;
        private List<VideoinfoBean> videoinfo;

        public List<AboutinfoBean> getAboutinfo() {
            return aboutinfo;
        }

        public List<VideoinfoBean> getVideoinfo() {
            return videoinfo;
        }

        /**
         * A related entry has the same vid and top_id pair as the video entries in PersonalBean.
         * It keeps a list of cover strings rather than a single image, plus its own kwordList.
         */
        public static class AboutinfoBean {
            private String vid;
            private String title;
            private List<String> cover;
            private String top_id;
            private List<KwordListBeanX> kwordList;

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

            public List<KwordListBeanX> getKwordList() {
                return kwordList;
            }

            /**
             * All four fields, the ids included, are Strings, so ids are matched as text: "7" and
             * "07" are different values.
             */
            public static class KwordListBeanX {
                private String cate_id;
                private String cate_name;
                private String forword;
                private String parent_id;

                public String getCate_id() {
                    return cate_id;
                }

                public String getCate_name() {
                    return cate_name;
                }

                public String getForword() {
                    return forword;
                }

                public String getParent_id() {
                    return parent_id;
                }
            }
        }

        /**
         * The is-prefixed fields mix types: is_subscribe, isfav and isok are ints that read 0 when
         * unset, while iscomment is a String that reads null. A test on iscomment must therefore
         * handle null, which the int ones never need.
         */
        public static class VideoinfoBean {
            private List<String> cover;
            private String filepath1;
            private String filepath2;
            private String hdpath;
            private String img_head;
            private int is_subscribe;
            private String iscomment;
            private int isfav;
            private int isok;
            private String media_name;
            private int mt_id;
            private int oknum;
            private String stockcode;
            private String title;
            /**
             * This list belongs to one video record, so each element of videoinfo has its own
             * preinfo list, which reads null if it was never filled.
             */
            private List<PreinfoBean> preinfo;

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

            public String getStockcode() {
                return stockcode;
            }

            public String getTitle() {
                return title;
            }

            public List<PreinfoBean> getPreinfo() {
                return preinfo;
            }

            /**
             * atype and ptime are ints that read 0 when unset, which a caller cannot tell apart
             * from a stored 0; fpath, tilte and url are Strings that read null.
             */
            public static class PreinfoBean {
                private int atype;
                private String fpath;
                private int ptime;
                private String tilte;
                private String url;

                public int getAtype() {
                    return atype;
                }

                public String getFpath() {
                    return fpath;
                }

                public int getPtime() {
                    return ptime;
                }

                public String getTilte() {
                    return tilte;
                }

                public String getUrl() {
                    return url;
                }
            }
        }
    }

    /**
     * code is an int, so an unfilled header reads code 0, the same as a stored 0, while msg reads
     * null.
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
