/*
 * Parses a reply whose root carries errorCode and data directly, with no header or body. Each
 * DataBean holds a title, des and times as strings.
 */
package com.raldevan.wenchou.bean;

import java.util.List;

/**
 * Reply of suixinbologin/get_programs, which has no envelope: errorCode and data at the root.
 */
public class ProgramBean {
    /**
     * An absent errorCode reads as 0, so a value of 0 alone doesn't show that the key was present.
     */
    private int errorCode;
    private List<DataBean> data;

    public int getErrorCode() {
        return errorCode;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String des;
        private String times;
        private String title;

        public String getDes() {
            return des;
        }

        public String getTimes() {
            return times;
        }

        public String getTitle() {
            return title;
        }
    }
}
