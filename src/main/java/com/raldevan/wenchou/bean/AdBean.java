/*
 * Holds the reply as a body and a header: callers read the header code and message first, then the
 * body's row list. Fields that are never set stay null, so each level needs a check before use.
 */
package com.raldevan.wenchou.bean;

import java.util.List;

/**
 * Reply of cjv5/top_ad: the ad rows shown above a finance channel list.
 */
public class AdBean {
    private BodyEntity body;
    private HeaderEntity header;

    public BodyEntity getBody() {
        return body;
    }

    public HeaderEntity getHeader() {
        return header;
    }

    public static class BodyEntity {
        private List<ListAllDataEntity> listAllData;

        public List<ListAllDataEntity> getListAllData() {
            return listAllData;
        }

        /**
         * Declares no fields, so a row carries no data of its own here; only the number of rows in
         * listAllData can be used.
         */
        public static class ListAllDataEntity {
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
