/*
 * Maps the live home reply to body.focus and body.nowList, beside the header's code and msg. focus
 * is a flat list of rooms, while nowList is a list of categories, each with its own video_list of
 * rooms. The two room types share most fields but are separate classes with separate nested types,
 * the category ones suffixed X, so a value from one cannot be passed where the other is expected.
 * All fields are read-only, and absent keys leave them null, or 0 for the ints.
 */
package com.raldevan.wenchou.bean;

import java.util.List;

/**
 * Reply of the live home (LIVE_LIST): focus rooms and the categories with their rooms.
 */
public class NewLiveBean {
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
         * Rooms listed outside any category; null, not empty, when the reply omits focus.
         */
        private List<FocusBean> focus;
        /**
         * Each entry is a category, not a room; the rooms sit one level down in video_list.
         */
        private List<NowListBean> nowList;

        public List<FocusBean> getFocus() {
            return focus;
        }

        public List<NowListBean> getNowList() {
            return nowList;
        }

        public static class FocusBean {
            private String date_show;
            private String etime;
            private String groupId;
            /**
             * FocusBean has img where VideoListBean has cover, and neither has the other, so code
             * that handles both must pick the field by type.
             */
            private String img;
            private String nowId;
            private String oknum;
            /**
             * replayPath stays a raw string and is present on both room types.
             */
            private String replayPath;
            private String stime;
            private String title;
            /**
             * An int, read as 0 when absent; both room types carry it, so any switch on it must
             * cover both.
             */
            private int type;
            /**
             * userNum is a string here, unlike the int user_num in MyZbinfoBean, so numeric use
             * needs parsing.
             */
            private String userNum;
            /**
             * All four nested fields are lists, unlike LiveNowEntity where adsMid is one object,
             * so reading the first element needs a null and a size check.
             */
            private List<AdsMidBean> adsMid;
            private List<PlayUrlBean> playUrl;
            private List<RoomdataBean> roomdata;
            private List<ZbdataBean> zbdata;

            public String getDate_show() {
                return date_show;
            }

            public String getEtime() {
                return etime;
            }

            public String getGroupId() {
                return groupId;
            }

            public String getImg() {
                return img;
            }

            public String getNowId() {
                return nowId;
            }

            public String getOknum() {
                return oknum;
            }

            public String getReplayPath() {
                return replayPath;
            }

            public String getStime() {
                return stime;
            }

            public String getTitle() {
                return title;
            }

            public int getType() {
                return type;
            }

            public String getUserNum() {
                return userNum;
            }

            public List<AdsMidBean> getAdsMid() {
                return adsMid;
            }

            public List<PlayUrlBean> getPlayUrl() {
                return playUrl;
            }

            public List<RoomdataBean> getRoomdata() {
                return roomdata;
            }

            public List<ZbdataBean> getZbdata() {
                return zbdata;
            }

            public static class AdsMidBean {
                private String fpath;

                public String getFpath() {
                    return fpath;
                }
            }

            public static class PlayUrlBean {
                private String playRtmp;

                public String getPlayRtmp() {
                    return playRtmp;
                }
            }

            public static class RoomdataBean {
                /**
                 * This RoomdataBean has only rid, while RoomdataBeanX in the category rooms has
                 * both groupId and rid.
                 */
                private String rid;

                public String getRid() {
                    return rid;
                }
            }

            public static class ZbdataBean {
                private String userid;

                public String getUserid() {
                    return userid;
                }
            }
        }

        public static class NowListBean {
            private String cate_id;
            private String cate_name;
            /**
             * forword and layout stay raw strings; nothing here checks their values.
             */
            private String forword;
            private String layout;
            /**
             * Each category's rooms; null when a category sends no video_list, so nested loops
             * must check each level.
             */
            private List<VideoListBean> video_list;

            public String getCate_id() {
                return cate_id;
            }

            public String getCate_name() {
                return cate_name;
            }

            public String getForword() {
                return forword;
            }

            public String getLayout() {
                return layout;
            }

            public List<VideoListBean> getVideo_list() {
                return video_list;
            }

            public static class VideoListBean {
                /**
                 * cover is one string here, whereas the video classes in LiveReBean and
                 * NewCollectionBean keep cover as a list.
                 */
                private String cover;
                private String date_show;
                private String etime;
                private String groupId;
                private String nowId;
                private String oknum;
                private String replayPath;
                private String stime;
                private String title;
                private int type;
                private String userNum;
                /**
                 * These X types repeat the focus nested types field for field, except
                 * RoomdataBeanX, which adds groupId; a change to one set does not reach the other.
                 */
                private List<AdsMidBeanX> adsMid;
                private List<PlayUrlBeanX> playUrl;
                private List<RoomdataBeanX> roomdata;
                private List<ZbdataBeanX> zbdata;

                public String getCover() {
                    return cover;
                }

                public String getDate_show() {
                    return date_show;
                }

                public String getEtime() {
                    return etime;
                }

                public String getGroupId() {
                    return groupId;
                }

                public String getNowId() {
                    return nowId;
                }

                public String getOknum() {
                    return oknum;
                }

                public String getReplayPath() {
                    return replayPath;
                }

                public String getStime() {
                    return stime;
                }

                public String getTitle() {
                    return title;
                }

                public int getType() {
                    return type;
                }

                public String getUserNum() {
                    return userNum;
                }

                public List<AdsMidBeanX> getAdsMid() {
                    return adsMid;
                }

                public List<PlayUrlBeanX> getPlayUrl() {
                    return playUrl;
                }

                public List<RoomdataBeanX> getRoomdata() {
                    return roomdata;
                }

                public List<ZbdataBeanX> getZbdata() {
                    return zbdata;
                }

                public static class AdsMidBeanX {
                    private String fpath;

                    public String getFpath() {
                        return fpath;
                    }
                }

                public static class PlayUrlBeanX {
                    private String playRtmp;

                    public String getPlayRtmp() {
                        return playRtmp;
                    }
                }

                public static class RoomdataBeanX {
                    /**
                     * groupId appears both here and on the room itself, so the two values can
                     * differ, and code that reads one ignores the other.
                     */
                    private String groupId;
                    private String rid;

                    public String getGroupId() {
                        return groupId;
                    }

                    public String getRid() {
                        return rid;
                    }
                }

                public static class ZbdataBeanX {
                    private String userid;

                    public String getUserid() {
                        return userid;
                    }
                }
            }
        }
    }

    /**
     * The same code and msg pair as the other reply headers; code reads 0 when absent.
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
