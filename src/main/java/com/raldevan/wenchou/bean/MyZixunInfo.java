/*
 * Maps the consultations reply to body.listinfo, one entry per consultation with its ask text,
 * times, pay fields and status, plus answerinfo and askinfo objects for the two parties. status is
 * the only field with a setter, so it is the one value that can change after parsing; all others
 * keep what the reply gave. Absent keys leave fields null.
 */
package com.raldevan.wenchou.bean;

import java.util.List;

/**
 * Reply of the user's consultations, asked or to answer (body.listinfo).
 */
public class MyZixunInfo {
    private BodyEntity body;
    private HeaderEntity header;

    public BodyEntity getBody() {
        return body;
    }

    public HeaderEntity getHeader() {
        return header;
    }

    public static class BodyEntity {
        private List<ListinfoEntity> listinfo;

        public List<ListinfoEntity> getListinfo() {
            return listinfo;
        }

        public static class ListinfoEntity {
            private String aid;
            private String askcontent;
            /**
             * asktime and chtime are raw strings; no time parsing happens here.
             */
            private String asktime;
            private String chtime;
            /**
             * payinfo and paytype stay strings as sent; nothing here parses an amount or checks
             * the type.
             */
            private String payinfo;
            private String paytype;
            private String status;
            /**
             * answerinfo can be null, for example when the reply sends no answerinfo key, so
             * reading realname needs a null check.
             */
            private AnswerinfoEntity answerinfo;
            private AskinfoEntity askinfo;

            public String getAid() {
                return aid;
            }

            public String getAskcontent() {
                return askcontent;
            }

            public String getAsktime() {
                return asktime;
            }

            public String getChtime() {
                return chtime;
            }

            public String getPayinfo() {
                return payinfo;
            }

            public String getPaytype() {
                return paytype;
            }

            public String getStatus() {
                return status;
            }

            /**
             * Changes only this in-memory entry; nothing here sends the new status to the server.
             */
            public void setStatus(String status) {
                this.status = status;
            }

            public AnswerinfoEntity getAnswerinfo() {
                return answerinfo;
            }

            public AskinfoEntity getAskinfo() {
                return askinfo;
            }

            public static class AnswerinfoEntity {
                private String company_name;
                private String realname;
                private String userid;

                public String getCompany_name() {
                    return company_name;
                }

                public String getRealname() {
                    return realname;
                }

                public String getUserid() {
                    return userid;
                }
            }

            public static class AskinfoEntity {
                private String nickname;

                public String getNickname() {
                    return nickname;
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
