/*
 * Holds the login or bind reply as a header (code, msg) and a body. Body fields are read-only and
 * stay null, or 0 for result, when the reply leaves them out.
 */
package com.raldevan.wenchou.bean;

/**
 * Reply of cjvuser/login and cjvuser/bind: body.result and the session (userid, token, IM
 * identifier and sig).
 */
public class LoginBean {
    private BodyBean body;
    private HeaderBean header;

    public BodyBean getBody() {
        return body;
    }

    public HeaderBean getHeader() {
        return header;
    }

    public static class BodyBean {
        private String identifier;
        /**
         * An int, so a missing result key reads as 0 and cannot be told apart from a reply that
         * sent 0.
         */
        private int result;
        private String token;
        private String userid;
        private String usersig;

        public String getIdentifier() {
            return identifier;
        }

        public int getResult() {
            return result;
        }

        public String getToken() {
            return token;
        }

        public String getUserid() {
            return userid;
        }

        public String getUsersig() {
            return usersig;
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
