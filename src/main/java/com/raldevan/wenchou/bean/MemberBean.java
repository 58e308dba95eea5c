/*
 * Maps a pay-order reply as a three-level chain, body to info to data, where data holds seven
 * string fields. A missing level leaves everything below it unreachable, so a caller reaching data
 * must check body and info first. The header keeps code and msg beside body.
 */
package com.raldevan.wenchou.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of a WeChat Pay order (cjvip/vipadd, give_recharge_wcw): body.info.data holds the pay
 * parameters.
 */
public class MemberBean {
    private BodyEntity body;
    private HeaderEntity header;

    public BodyEntity getBody() {
        return body;
    }

    public HeaderEntity getHeader() {
        return header;
    }

    public static class BodyEntity {
        private InfoEntity info;

        public InfoEntity getInfo() {
            return info;
        }

        public static class InfoEntity {
            private DataEntity data;

            public DataEntity getData() {
                return data;
            }

            public static class DataEntity {
                private String appid;
                private String noncestr;
                /**
                 * Gson maps the JSON key package onto packageX, because package is a reserved word
                 * in Java and cannot name a field; changing the annotation value breaks that
                 * mapping.
                 */
                @SerializedName("package")
                private String packageX;
                private String partnerid;
                private String prepayid;
                private String sign;
                /**
                 * A string, not a number, so it is passed on as received with no conversion.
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
