package com.dalbelia.hb_lass.http.entity;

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

        /** A chat row: an article row's fields, its time among them. */
        public static class ChatListBean extends HomePageResp.ContentBean.ArticleListBean {
        }
    }
}
