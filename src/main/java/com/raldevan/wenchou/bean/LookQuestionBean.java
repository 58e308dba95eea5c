/*
 * Maps a consultation reply into body.listinfo, which splits into an ask subtree for the question
 * and an answer subtree for the reply, each with its own nested user info. Nothing here computes
 * values. Fields are read-only through getters, and keys missing from the reply leave fields null,
 * or 0 for the int fields.
 */
package com.raldevan.wenchou.bean;

import java.util.List;

/**
 * Reply of one consultation seen by its asker: the question and the answer (body.listinfo).
 */
public class LookQuestionBean {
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
         * A single object, not a list: the reply describes one question and its answer.
         */
        private ListinfoBean listinfo;

        public ListinfoBean getListinfo() {
            return listinfo;
        }

        public static class ListinfoBean {
            /**
             * answer may be null, for instance when the reply sends no answer key, so check it
             * before reading the answerer or the voice list.
             */
            private AnswerBean answer;
            private AskBean ask;

            public AnswerBean getAnswer() {
                return answer;
            }

            public AskBean getAsk() {
                return ask;
            }

            public static class AnswerBean {
                private String answercontent;
                private String answertime;
                private AnsweruserinfoBean answeruserinfo;
                /**
                 * A list, so one answer may carry several voice entries; each keeps m3 and
                 * timelongth as strings with no parsing.
                 */
                private List<AnswervoiceBean> answervoice;

                public String getAnswercontent() {
                    return answercontent;
                }

                public String getAnswertime() {
                    return answertime;
                }

                public AnsweruserinfoBean getAnsweruserinfo() {
                    return answeruserinfo;
                }

                public List<AnswervoiceBean> getAnswervoice() {
                    return answervoice;
                }

                public static class AnsweruserinfoBean {
                    /**
                     * The snake-case name is kept so it matches the reply key company_name.
                     */
                    private String company_name;
                    private String duty;
                    private String head;
                    private String realname;
                    private String userid;

                    public String getCompany_name() {
                        return company_name;
                    }

                    public String getDuty() {
                        return duty;
                    }

                    public String getHead() {
                        return head;
                    }

                    public String getRealname() {
                        return realname;
                    }

                    public String getUserid() {
                        return userid;
                    }
                }

                public static class AnswervoiceBean {
                    private String m3;
                    /**
                     * A string, so any numeric use needs parsing by the caller.
                     */
                    private String timelongth;

                    public String getM3() {
                        return m3;
                    }

                    public String getTimelongth() {
                        return timelongth;
                    }
                }
            }

            public static class AskBean {
                private String askcontent;
                private String asktime;
                /**
                 * The only int on the ask side; a missing key reads as 0.
                 */
                private int isabout;
                /**
                 * A string, unlike isabout, so comparisons must use equals rather than ==.
                 */
                private String status;
                private AskuserinfoBean askuserinfo;
                /**
                 * plinfo keeps ascontent and astype as strings, and it is null when the reply
                 * omits it.
                 */
                private PlinfoBean plinfo;

                public String getAskcontent() {
                    return askcontent;
                }

                public String getAsktime() {
                    return asktime;
                }

                public int getIsabout() {
                    return isabout;
                }

                public String getStatus() {
                    return status;
                }

                public AskuserinfoBean getAskuserinfo() {
                    return askuserinfo;
                }

                public PlinfoBean getPlinfo() {
                    return plinfo;
                }

                public static class AskuserinfoBean {
                    private String nickname;

                    public String getNickname() {
                        return nickname;
                    }
                }

                public static class PlinfoBean {
                    private String ascontent;
                    private String astype;

                    public String getAscontent() {
                        return ascontent;
                    }

                    public String getAstype() {
                        return astype;
                    }
                }
            }
        }
    }

    /**
     * The same code and msg pair as the other reply headers here; code reads 0 when absent.
     */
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
