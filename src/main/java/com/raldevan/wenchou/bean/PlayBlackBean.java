/*
 * Wraps a body holding a videoinfo object that declares no fields, so none of that object's
 * content can be read back from it.
 */
package com.raldevan.wenchou.bean;

/**
 * Video detail of the playback record.
 */
public class PlayBlackBean {
    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {
        private VideoinfoBean videoinfo;

        public VideoinfoBean getVideoinfo() {
            return videoinfo;
        }

        public static class VideoinfoBean {
        }
    }
}
