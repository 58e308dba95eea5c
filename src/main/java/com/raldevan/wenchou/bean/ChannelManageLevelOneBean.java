/*
 * Nests the reply as body → nav, where each entry is a first-level category with an id and a name.
 * checked is the only field with a setter, so a list can mark the selected category in place. The
 * header's code and message come alongside.
 */
package com.raldevan.wenchou.bean;

import java.util.List;

/**
 * Reply of pro_index/index_nav: the first-level channel categories.
 */
public class ChannelManageLevelOneBean {
    private BodyEntity body;
    private HeaderEntity header;

    public BodyEntity getBody() {
        return body;
    }

    public HeaderEntity getHeader() {
        return header;
    }

    public static class BodyEntity {
        private List<NavEntity> nav;

        public List<NavEntity> getNav() {
            return nav;
        }

        public static class NavEntity {
            private String cate_id;
            private String cate_name;
            /**
             * Defaults to false until set. Nothing here clears the other entries when one is set
             * to true, so the caller must reset the previous entry whenever the selection changes.
             */
            private boolean checked;

            public String getCate_id() {
                return cate_id;
            }

            public String getCate_name() {
                return cate_name;
            }

            public boolean isChecked() {
                return checked;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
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
