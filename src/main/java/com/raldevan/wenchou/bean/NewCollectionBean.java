/*
 * Maps the favourites reply to body.videolist, where each video pairs reply data (vid, title,
 * cover list, top_id) with two booleans that have setters. checked and edtState start false on
 * each parsed entry unless the reply carries those keys.
 */
package com.raldevan.wenchou.bean;

import java.util.List;

/**
 * Reply of cjv5/myfav: the user's favourite videos (body.videolist), with the list's edit and
 * check state.
 */
public class NewCollectionBean {
    private BodyBean body;
    private HeaderBean header;

    public BodyBean getBody() {
        return body;
    }

    public HeaderBean getHeader() {
        return header;
    }

    public static class BodyBean {
        private List<VideolistBean> videolist;

        public List<VideolistBean> getVideolist() {
            return videolist;
        }

        public static class VideolistBean {
            private String vid;
            private String title;
            private List<String> cover;
            private String top_id;
            /**
             * Defaults to false; setChecked changes it in memory, so each entry records its own
             * picked state.
             */
            private boolean checked;
            /**
             * Also defaults to false; setting it on one entry leaves the others unchanged, so a
             * list-wide edit mode needs a loop over every entry.
             */
            private boolean edtState;

            public String getVid() {
                return vid;
            }

            public String getTitle() {
                return title;
            }

            public List<String> getCover() {
                return cover;
            }

            public String getTop_id() {
                return top_id;
            }

            public boolean isChecked() {
                return checked;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }

            public boolean isEdtState() {
                return edtState;
            }

            public void setEdtState(boolean edtState) {
                this.edtState = edtState;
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
