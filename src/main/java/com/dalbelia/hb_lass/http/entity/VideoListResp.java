/*
 * One page of videos as a list under content.videoList, one bean per row. Every field is a string,
 * so compare is_fee with equals and parse num before counting. A missing list stays null, so check
 * for null as well as for an empty page.
 */
package com.dalbelia.hb_lass.http.entity;

import java.util.List;

/**
 * Reply of base/videoList: one page of videos of a sort.
 */
public class VideoListResp {

    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public static class ContentBean {

        private List<VideoListBean> videoList;

        public List<VideoListBean> getVideoList() {
            return videoList;
        }

        public static class VideoListBean {

            private String id;
            private String title;
            private String image;
            private String num;
            private String pname;
            /**
             * This is the same text flag as in VideoInfoResp, so the same equals checks apply.
             */
            private String is_fee;
            private String addtime;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getImage() {
                return image;
            }

            public String getNum() {
                return num;
            }

            public String getPname() {
                return pname;
            }

            public String getIs_fee() {
                return is_fee;
            }

            public String getAddtime() {
                return addtime;
            }
        }
    }
}
