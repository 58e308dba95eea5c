/*
 * Models a reply with a header code and message, and a body whose data object carries an account's
 * head image, name, mt_id, number, follow value and a list of video entries. No constructor or
 * setter fills any field, so a missing body or data comes back as null, and callers must check
 * each level before chaining getters.
 */
package com.raldevan.wenchou.bean;

import java.util.List;

/**
 * Reply of cjv5/Subscription_Details: a media account and its videos (body.data).
 */
public class SubDetailBean {
    private BodyEntity body;
    private HeaderEntity header;

    public BodyEntity getBody() {
        return body;
    }

    public HeaderEntity getHeader() {
        return header;
    }

    public static class BodyEntity {
        private DataEntity data;

        public DataEntity getData() {
            return data;
        }

        public static class DataEntity {
            private String img_head;
            private String is_subscribe;
            private String media_name;
            private int mt_id;
            private String number;
            /**
             * Reuses the nested entry type of UrlActivityBean, so a change to that class also
             * changes how these items are read.
             */
            private List<UrlActivityBean.BodyEntity.VideoinfoEntity> video;

            public String getImg_head() {
                return img_head;
            }

            public String getIs_subscribe() {
                return is_subscribe;
            }

            public String getMedia_name() {
                return media_name;
            }

            public int getMt_id() {
                return mt_id;
            }

            public String getNumber() {
                return number;
            }

            public List<UrlActivityBean.BodyEntity.VideoinfoEntity> getVideo() {
                return video;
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
