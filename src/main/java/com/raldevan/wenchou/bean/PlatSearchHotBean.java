/*
 * Holds a parsed hot-word reply: body.wordlist is a plain list of Strings that reads null until
 * filled, and the header carries an int code and a msg.
 */
package com.raldevan.wenchou.bean;

import java.util.List;

/**
 * Reply of plat/hotword: the hot search words.
 */
public class PlatSearchHotBean {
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
         * getWordlist returns this stored list itself, not a copy.
         */
        private List<String> wordlist;

        public List<String> getWordlist() {
            return wordlist;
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
