package com.raldevan.wenchou.bean;

import java.util.List;

/**
 * Reply of cjv5/kword: the hot keywords (body is a list of strings).
 */
public class SearchBean {
    private List<String> body;
    private HeaderEntity header;

    public List<String> getBody() {
        return body;
    }

    public HeaderEntity getHeader() {
        return header;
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
