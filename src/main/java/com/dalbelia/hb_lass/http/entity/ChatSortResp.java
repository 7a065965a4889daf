/*
 * Holds the chat sort list and the zsm text in one content object. A field the reply left out
 * stays null.
 */
package com.dalbelia.hb_lass.http.entity;

import java.util.List;

/**
 * Reply of base/chatSort: the chat sorts and the text of the pinned "zsm" tab.
 */
public class ChatSortResp {

    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public static class ContentBean {

        private String zsm;
        private List<SortListBean> sortList;

        public String getZsm() {
            return zsm;
        }

        public List<SortListBean> getSortList() {
            return sortList;
        }

        /**
         * Has the same id and name pair as VideoSortResp.SortListBean, but it is a separate type,
         * so the two lists cannot be swapped.
         */
        public static class SortListBean {

            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }
}
