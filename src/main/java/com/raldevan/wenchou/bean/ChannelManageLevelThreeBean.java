/*
 * Each videoinfo entry is a section with its own cate_id and cate_name. Its data list reuses
 * ChannelManageLevelTwoBean's VideoinfoEntity, so sub-channels from this reply and from the
 * second-level reply share one type and can go into the same list. The getters return ArrayList
 * rather than List, so callers get the concrete type.
 */
package com.raldevan.wenchou.bean;

import java.util.ArrayList;

/**
 * Reply of cjv5/specil: sections of a category, each with its sub-channels (videoinfo[].data).
 */
public class ChannelManageLevelThreeBean {
    private BodyEntity body;
    private HeaderEntity header;

    public BodyEntity getBody() {
        return body;
    }

    public HeaderEntity getHeader() {
        return header;
    }

    public static class BodyEntity {
        private ArrayList<VideoinfoEntity> videoinfo;

        public ArrayList<VideoinfoEntity> getVideoinfo() {
            return videoinfo;
        }

        public static class VideoinfoEntity {
            private String cate_id;
            private String cate_name;
            /**
             * Typed as the second-level channel class, so the same sub-channel fields (cate_id,
             * cate_name, cate_url, parent_id) are read here as well.
             */
            private ArrayList<ChannelManageLevelTwoBean.BodyEntity.VideoinfoEntity> data;

            public String getCate_id() {
                return cate_id;
            }

            public String getCate_name() {
                return cate_name;
            }

            public ArrayList<ChannelManageLevelTwoBean.BodyEntity.VideoinfoEntity> getData() {
                return data;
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
