/*
 * One video under content.videoInfo, with every field a string as sent. is_fee and type are flags
 * kept as text, so compare them with String.equals. For example, "2".equals(getIs_fee()) returns
 * false when the field is null.
 */
package com.dalbelia.hb_lass.http.entity;

/**
 * Reply of base/videoInfo: one video. is_fee "1" free, "2" paid; type "1" is a user without membership.
 */
public class VideoInfoResp {

    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public static class ContentBean {

        private VideoInfoBean videoInfo;

        public VideoInfoBean getVideoInfo() {
            return videoInfo;
        }

        public static class VideoInfoBean {

            private String title;
            private String path;
            private String image;
            private String addtime;
            /**
             * num is text; parse it with Integer.parseInt before counting, which throws
             * NumberFormatException on text that is not a number.
             */
            private String num;
            private String is_fee;
            private String type;

            public String getTitle() {
                return title;
            }

            public String getPath() {
                return path;
            }

            public String getImage() {
                return image;
            }

            public String getAddtime() {
                return addtime;
            }

            public String getNum() {
                return num;
            }

            public String getIs_fee() {
                return is_fee;
            }

            public String getType() {
                return type;
            }
        }
    }
}
