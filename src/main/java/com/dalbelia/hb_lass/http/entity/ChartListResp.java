package com.dalbelia.hb_lass.http.entity;

import com.dalbelia.hb_lass.http.entity.HomePageResp.ContentBean.ArticleListBean.ImgsBean;

import java.util.List;

/**
 * Reply of base/chatList: one page of chat rows. style 2 has one image, style 1 a picture grid.
 */
public class ChartListResp {

    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public static class ContentBean {

        private List<ChatListBean> chatList;

        public List<ChatListBean> getChatList() {
            return chatList;
        }

        public static class ChatListBean {

            private String id;
            private String title;
            private int style;
            private String is_fee;
            private String num;
            private String pname;
            private String addtime;
            private List<ImgsBean> imgs;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public int getStyle() {
                return style;
            }

            public String getIs_fee() {
                return is_fee;
            }

            public String getNum() {
                return num;
            }

            public String getPname() {
                return pname;
            }

            public String getAddtime() {
                return addtime;
            }

            public List<ImgsBean> getImgs() {
                return imgs;
            }
        }
    }
}
