/*
 * Holds a list of records, each with connum, reward_id, times and type as strings, and a nested
 * list of present items with old_img and present_coin. Every value is kept as a string, so any
 * arithmetic or sorting needs parsing by the caller, and a missing record list comes back as null.
 */
package com.raldevan.wenchou.bean;

import java.util.List;

/**
 * Reply of reward/reward_record: coin gains and gifts spent (body.record).
 */
public class TransactionRecordBean {
    private BodyBean body;
    private HeaderBean header;

    public BodyBean getBody() {
        return body;
    }

    public HeaderBean getHeader() {
        return header;
    }

    public static class BodyBean {
        private List<RecordBean> record;

        public List<RecordBean> getRecord() {
            return record;
        }

        /**
         * type is a plain string, and this class gives its values no meaning, so any branching on
         * it is done by the caller.
         */
        public static class RecordBean {
            private String connum;
            private String reward_id;
            private String times;
            private String type;
            /**
             * Held per record, so one record can list several presents; it is null when the reply
             * leaves it out.
             */
            private List<PresentBean> present;

            public String getConnum() {
                return connum;
            }

            public String getReward_id() {
                return reward_id;
            }

            public String getTimes() {
                return times;
            }

            public String getType() {
                return type;
            }

            public List<PresentBean> getPresent() {
                return present;
            }

            public static class PresentBean {
                private String old_img;
                private String present_coin;

                public String getOld_img() {
                    return old_img;
                }

                public String getPresent_coin() {
                    return present_coin;
                }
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
