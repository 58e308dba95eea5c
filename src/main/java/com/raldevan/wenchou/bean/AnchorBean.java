/*
 * Nests the reply as body → des, one object (not a list) with the anchor's face image URL,
 * identifier, notification, region and works text. The header beside it holds only a numeric code.
 * Every des field is a string with no setter, so it is read-only once filled.
 */
package com.raldevan.wenchou.bean;

/**
 * Reply of seeding/host_des: the anchor's introduction (body.des).
 */
public class AnchorBean {
    private BodyBean body;
    private HeaderBean header;

    public BodyBean getBody() {
        return body;
    }

    public HeaderBean getHeader() {
        return header;
    }

    public static class BodyBean {
        private DesBean des;

        public DesBean getDes() {
            return des;
        }

        public static class DesBean {
            private String faceUrl;
            private String identifier;
            private String notification;
            private String region;
            private String works;

            public String getFaceUrl() {
                return faceUrl;
            }

            public String getIdentifier() {
                return identifier;
            }

            public String getNotification() {
                return notification;
            }

            public String getRegion() {
                return region;
            }

            public String getWorks() {
                return works;
            }
        }
    }

    /**
     * Has no message field, so a failed call shows up in the code but leaves no server text to
     * display.
     */
    public static class HeaderBean {
        private int code;

        public int getCode() {
            return code;
        }
    }
}
