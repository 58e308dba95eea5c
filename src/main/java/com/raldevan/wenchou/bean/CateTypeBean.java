/*
 * Keeps result as a list of lists, so result.get(i) holds the types for the i-th requested id, and
 * each entry gives a tyname and a typeId.
 */
package com.raldevan.wenchou.bean;

import java.util.List;

/**
 * Reply of plat/getcatetype: one list of question types per requested id (body.result).
 */
public class CateTypeBean {
    private BodyBean body;
    private HeaderBean header;

    public BodyBean getBody() {
        return body;
    }

    public HeaderBean getHeader() {
        return header;
    }

    public static class BodyBean {
        /**
         * The outer index picks the group and the inner one picks the type. For example,
         * result.get(1).get(0).getTyname() is the first type name of the second group; any inner
         * list may be empty.
         */
        private List<List<ResultBean>> result;

        public List<List<ResultBean>> getResult() {
            return result;
        }

        public static class ResultBean {
            private String tyname;
            private String typeId;

            public String getTyname() {
                return tyname;
            }

            public String getTypeId() {
                return typeId;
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
