/*
 * Holds only a body with head, isreal, nickname and uname and has no header, so this class gives
 * no status code; absent strings read as null and isreal reads as 0.
 */
package com.raldevan.wenchou.bean;

/**
 * Reply of cjvuser/userinfo: the user's profile.
 */
public class UserInfoBean {
    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {
        private String head;
        private int isreal;
        private String nickname;
        private String uname;

        public String getHead() {
            return head;
        }

        public int getIsreal() {
            return isreal;
        }

        public String getNickname() {
            return nickname;
        }

        public String getUname() {
            return uname;
        }
    }
}
