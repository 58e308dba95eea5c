/*
 * Carries only a body with a videoinfo list and no header, so there is no status code to check and
 * a caller reads the list directly. ChannelManageLevelThreeBean reuses the nested VideoinfoEntity
 * for its sub-channel lists.
 */
package com.raldevan.wenchou.bean;

import java.util.ArrayList;

/**
 * Second-level channels of a category; its VideoinfoEntity is a sub-channel that can be added.
 */
public class ChannelManageLevelTwoBean {
    private BodyEntity body;

    public BodyEntity getBody() {
        return body;
    }

    public static class BodyEntity {
        private ArrayList<VideoinfoEntity> videoinfo;

        public ArrayList<VideoinfoEntity> getVideoinfo() {
            return videoinfo;
        }

        /**
         * Changing a field here also changes the shape of the sub-channels read through
         * ChannelManageLevelThreeBean.
         */
        public static class VideoinfoEntity {
            private String cate_id;
            private String cate_name;
            private String cate_url;
            private String parent_id;

            public String getCate_id() {
                return cate_id;
            }

            public String getCate_name() {
                return cate_name;
            }

            public String getCate_url() {
                return cate_url;
            }

            public String getParent_id() {
                return parent_id;
            }
        }
    }
}
