/*
 * Maps the group-info reply straight onto code, msg and a data list, without the body and header
 * layer the other reply classes here use. Each data item keeps its paths, title and upNum as
 * strings.
 */
package com.raldevan.wenchou.bean;

import java.util.List;

/**
 * Reply of suixinbo/get_groups_info, which has no envelope: code, msg and data at the root.
 */
public class LiveTextBean {
    private int code;
    private String msg;
    private List<DataEntity> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {
        private List<String> cover;
        private String filepath1;
        private String filepath2;
        private String hdpath;
        /**
         * Typed as List<Object>, so its items have no fixed fields here, and callers must cast or
         * inspect each one.
         */
        private List<Object> memberLis;
        private String title;
        private String upNum;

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

        public List<Object> getMemberLis() {
            return memberLis;
        }

        public String getTitle() {
            return title;
        }

        public String getUpNum() {
            return upNum;
        }
    }
}
