/*
 * Read the header first, then follow body → coininfo → ucon. The balance arrives as a string, so a
 * caller parses it before comparing or subtracting; for example "120" becomes 120. Each level
 * stays null unless filled, so the chain must be checked one step at a time.
 */
package com.raldevan.wenchou.bean;

/**
 * Reply of plat/checkcoin: the coin (财币) balance, body.coininfo.ucon.
 */
public class CaiBiNumberBean {
    private BodyBean body;
    private HeaderBean header;

    public BodyBean getBody() {
        return body;
    }

    public HeaderBean getHeader() {
        return header;
    }

    public static class BodyBean {
        private CoininfoBean coininfo;

        public CoininfoBean getCoininfo() {
            return coininfo;
        }

        public static class CoininfoBean {
            private String ucon;

            public String getUcon() {
                return ucon;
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
