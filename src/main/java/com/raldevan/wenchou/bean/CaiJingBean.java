/*
 * Nests the reply in two levels: body.number is a list of sections, each with a cate_name and a
 * data list, and each data entry is one channel with cate_id, cate_name, cate_url and parent_id. A
 * caller walks the sections, then each section's channels, to build grouped rows. The header's
 * code and message come alongside.
 */
package com.raldevan.wenchou.bean;

import java.util.List;

/**
 * Reply of cjv5/secinfo: sections of a channel, each with the channels that can be added.
 */
public class CaiJingBean {
    private BodyEntity body;
    private HeaderEntity header;

    public BodyEntity getBody() {
        return body;
    }

    public HeaderEntity getHeader() {
        return header;
    }

    public static class BodyEntity {
        private List<NumberEntity> number;

        public List<NumberEntity> getNumber() {
            return number;
        }

        public static class NumberEntity {
            /**
             * The section's title. The channels inside it carry their own cate_name, so the same
             * field name appears at both levels with different meaning.
             */
            private String cate_name;
            private List<DataEntity> data;

            public String getCate_name() {
                return cate_name;
            }

            public List<DataEntity> getData() {
                return data;
            }

            /**
             * Has the same four fields as ChannelManageLevelTwoBean.BodyEntity.VideoinfoEntity but
             * is a separate type, so a list of one cannot be passed where the other is expected
             * without copying the values.
             */
            public static class DataEntity {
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
