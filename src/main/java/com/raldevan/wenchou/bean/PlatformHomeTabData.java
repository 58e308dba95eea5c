/*
 * Holds the parsed reply as a header (code and msg) and a body whose result is a list of lists of
 * ResultEntity name/value pairs. The getters only return the stored fields and set no defaults, so
 * an absent key leaves a null reference or a zero code.
 */
package com.raldevan.wenchou.bean;

import java.util.List;

/**
 * Reply of plat/getcatetype: one list of filter types (name and value) per requested id.
 */
public class PlatformHomeTabData {
    private BodyEntity body;
    private HeaderEntity header;

    public BodyEntity getBody() {
        return body;
    }

    public HeaderEntity getHeader() {
        return header;
    }

    public static class BodyEntity {
        /**
         * Nested list: the outer list has one entry per requested id and each inner list holds
         * that id's entries. Either level can be null when its key is absent.
         */
        private List<List<ResultEntity>> result;

        public List<List<ResultEntity>> getResult() {
            return result;
        }

        public static class ResultEntity {
            private String tyname;
            private String tyval;

            public String getTyname() {
                return tyname;
            }

            public String getTyval() {
                return tyval;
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
