/*
 * Holds the ticker entries under body.listAllData beside the code/msg header. Each entry is a flat
 * string record. title, top_id and vid have setters while filepath2 and hdpath are read-only, so
 * only those three can be changed by hand.
 */
package com.raldevan.wenchou.bean;

import java.util.List;

/**
 * Reply of cjv5/roll: the headlines of the home ticker.
 */
public class RollBean {
    private BodyBean body;
    private HeaderBean header;

    public BodyBean getBody() {
        return body;
    }

    public HeaderBean getHeader() {
        return header;
    }

    public static class BodyBean {
        private List<ListAllDataBean> listAllData;

        public List<ListAllDataBean> getListAllData() {
            return listAllData;
        }

        public static class ListAllDataBean {
            private String filepath2;
            private String hdpath;
            private String title;
            private String top_id;
            private String vid;

            public String getFilepath2() {
                return filepath2;
            }

            public String getHdpath() {
                return hdpath;
            }

            public String getTitle() {
                return title;
            }

            /**
             * These setters let callers build or change an entry without a reply. filepath2 and
             * hdpath have no setters, so an entry built this way keeps them null.
             */
            public void setTitle(String title) {
                this.title = title;
            }

            public String getTop_id() {
                return top_id;
            }

            public void setTop_id(String top_id) {
                this.top_id = top_id;
            }

            public String getVid() {
                return vid;
            }

            public void setVid(String vid) {
                this.vid = vid;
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
