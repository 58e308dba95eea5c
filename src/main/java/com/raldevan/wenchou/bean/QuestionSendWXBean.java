/*
 * Maps a pay reply whose parameters sit three levels down, at body.info.data, under the usual
 * code/msg header. Any missing level leaves a null reference, so a caller reading
 * getBody().getInfo().getData() must check each step.
 */
package com.raldevan.wenchou.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of a question or product paid by WeChat Pay: body.info.data holds the pay parameters.
 */
public class QuestionSendWXBean {
    private BodyBean body;
    private HeaderBean header;

    public BodyBean getBody() {
        return body;
    }

    public HeaderBean getHeader() {
        return header;
    }

    public static class BodyBean {
        private InfoBean info;

        public InfoBean getInfo() {
            return info;
        }

        public static class InfoBean {
            private DataBean data;

            public DataBean getData() {
                return data;
            }

            public static class DataBean {
                private String appid;
                private String noncestr;
                /**
                 * package is a Java keyword and can't be a field name, so Gson's SerializedName
                 * maps the reply key package onto packageX. Changing the annotation value would
                 * leave this field null.
                 */
                @SerializedName("package")
                private String packageX;
                private String partnerid;
                private String prepayid;
                private String sign;
                /**
                 * Every pay value, timestamp included, is kept as a String, so no number
                 * conversion happens here and the text is passed on as received.
                 */
                private String timestamp;

                public String getAppid() {
                    return appid;
                }

                public String getNoncestr() {
                    return noncestr;
                }

                public String getPackageX() {
                    return packageX;
                }

                public String getPartnerid() {
                    return partnerid;
                }

                public String getPrepayid() {
                    return prepayid;
                }

                public String getSign() {
                    return sign;
                }

                public String getTimestamp() {
                    return timestamp;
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
