package com.raldevan.wenchou.bean;

/**
 * Reply of cjv5/yj (feedback): body.status "succ" = received.
 */
public class OpinionsBean {
    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {
        private String status;

        public String getStatus() {
            return status;
        }
    }
}
