package com.dalbelia.hb_lass.http.entity;

import java.util.List;

/**
 * Reply of the article sorts: content.sortList holds the tabs of TopInflectAdapter.
 */
public class ArticleTypeResp {

    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public static class ContentBean {

        private List<SortListBean> sortList;

        public List<SortListBean> getSortList() {
            return sortList;
        }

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
