/*
 * Nests the reply as body → wordlist, where each entry wraps one word string, next to a header
 * with code and message. A caller builds its suggestions by reading getWord() from each entry in
 * list order.
 */
package com.raldevan.wenchou.bean;

import java.util.List;

/**
 * Reply of plat/searchword: the words completing what the user types.
 */
public class AutoSearch {
    private BodyBean body;
    private HeaderBean header;

    public BodyBean getBody() {
        return body;
    }

    public HeaderBean getHeader() {
        return header;
    }

    public static class BodyBean {
        private List<WordlistBean> wordlist;

        public List<WordlistBean> getWordlist() {
            return wordlist;
        }

        /**
         * Wraps one string in an object instead of the list holding plain strings, so each word is
         * reached through getWord().
         */
        public static class WordlistBean {
            private String word;

            public String getWord() {
                return word;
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
