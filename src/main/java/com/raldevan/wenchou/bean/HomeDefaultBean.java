/*
 * Holds a home-list reply as a tree. The body carries button entries, focus pictures, focus
 * videos, a top-info block and a list of categories; each category holds its videos, and each
 * video holds its keyword links. Gson fills each field from the JSON key of the same name, except
 * the video's keyword list, which the SerializedName annotation binds to the key kwordList. Every
 * field has a getter only, so the tree is read-only once filled, and the header reports an int
 * code and a message.
 */
package com.raldevan.wenchou.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Home list reply (cjv5/video_index_all, video_nal, video_sec): focus pictures, buttons,
 * categories with their videos.
 */
public class HomeDefaultBean {
    /**
     * With Gson, a missing key leaves a field at its default, so this is null when the reply has
     * no body and callers must check it before descending.
     */
    private BodyEntity body;
    private HeaderEntity header;

    public BodyEntity getBody() {
        return body;
    }

    public HeaderEntity getHeader() {
        return header;
    }

    public static class BodyEntity {
        /**
         * Each list below stays null, not empty, when its key is absent, so each one needs its own
         * null check.
         */
        private List<BtnEntity> btn;
        private List<FocusEntity> focus;
        private List<FocusPlayEntity> focusPlay;
        private List<ListAllDataEntity> listAllData;
        private TopinfoEntity topinfo;

        public List<BtnEntity> getBtn() {
            return btn;
        }

        public List<FocusEntity> getFocus() {
            return focus;
        }

        public List<FocusPlayEntity> getFocusPlay() {
            return focusPlay;
        }

        public List<ListAllDataEntity> getListAllData() {
            return listAllData;
        }

        public TopinfoEntity getTopinfo() {
            return topinfo;
        }

        public static class BtnEntity {
            private String cate_id;
            private String cate_name;
            /**
             * An int, unlike the string ids beside it. Gson fails the whole parse if the reply
             * sends a value it cannot read as a number.
             */
            private int type;

            public String getCate_id() {
                return cate_id;
            }

            public String getCate_name() {
                return cate_name;
            }

            public int getType() {
                return type;
            }
        }

        public static class FocusEntity {
            private String img;
            private String title;
            private String top_id;
            private String url;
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

            public String getUrl() {
                return url;
            }

            public String getVid() {
                return vid;
            }
        }

        /**
         * Differs from FocusEntity in carrying a video string in place of url and top_id.
         */
        public static class FocusPlayEntity {
            private String img;
            private String title;
            private String vid;
            private String video;

            public String getImg() {
                return img;
            }

            public String getTitle() {
                return title;
            }

            public String getVid() {
                return vid;
            }

            public String getVideo() {
                return video;
            }
        }

        public static class ListAllDataEntity {
            private String cate_id;
            private String cate_name;
            /**
             * Spelled forword as in the reply's keys. Gson binds by exact field name, so
             * correcting the spelling here would leave the field null.
             */
            private String forword;
            private String forword_img;
            /**
             * The snake-case name must match the JSON key video_list for the same reason.
             */
            private List<VideoListEntity> video_list;

            public String getCate_id() {
                return cate_id;
            }

            public String getCate_name() {
                return cate_name;
            }

            public String getForword() {
                return forword;
            }

            public String getForword_img() {
                return forword_img;
            }

            public List<VideoListEntity> getVideo_list() {
                return video_list;
            }

            public static class VideoListEntity {
                private String cate_id;
                private String cateinfo;
                /**
                 * A list of strings, so one video may carry several cover images. Code that reads
                 * only the first must check the size.
                 */
                private List<String> cover;
                private String filepath1;
                private String filepath2;
                private String hdpath;
                /**
                 * hits, sub_time and time_length are Strings, so counts and durations need parsing
                 * before any arithmetic or sort.
                 */
                private String hits;
                /**
                 * iszxcj, layout and pnum are ints and read 0 when their key is absent, so a sent
                 * 0 cannot be told apart from a missing key.
                 */
                private int iszxcj;
                private int layout;
                private int pnum;
                private String short_tag;
                /**
                 * isvip is a String here, unlike the int flags above.
                 */
                private String isvip;
                private String sub_time;
                private String time_length;
                private String title;
                private String top_id;
                private String vid;
                /**
                 * Binds the JSON key kwordList to the differently named field below. The Java name
                 * can change freely, but the string must match the reply.
                 */
                @SerializedName("kwordList")
                private List<KwordListEntity> kwordListEntities;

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

                public int getIszxcj() {
                    return iszxcj;
                }

                public int getLayout() {
                    return layout;
                }

                public int getPnum() {
                    return pnum;
                }

                public String getShort_tag() {
                    return short_tag;
                }

                public String getIsvip() {
                    return isvip;
                }

                public String getSub_time() {
                    return sub_time;
                }

                public String getTime_length() {
                    return time_length;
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

                public List<KwordListEntity> getKwordListEntities() {
                    return kwordListEntities;
                }

                /**
                 * Has the same four keys as HomePageVideoBean.KwordListEntity but is a separate
                 * type, so a list of one cannot be assigned to the other without copying each
                 * entry.
                 */
                public static class KwordListEntity {
                    private String cate_id;
                    private String forword;
                    private String kname;
                    private String parent_id;

                    public String getCate_id() {
                        return cate_id;
                    }

                    public String getForword() {
                        return forword;
                    }

                    public String getKname() {
                        return kname;
                    }

                    public String getParent_id() {
                        return parent_id;
                    }
                }
            }
        }

        /**
         * A single object, not a list, so it is null when absent rather than empty.
         */
        public static class TopinfoEntity {
            private String fullname;
            private String top_brief;

            public String getFullname() {
                return fullname;
            }

            public String getTop_brief() {
                return top_brief;
            }
        }
    }

    /**
     * code reads 0 if the header lacks it, so a missing code and a code of 0 look the same.
     */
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
