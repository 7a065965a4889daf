package com.dalbelia.hb_lass.http.entity;

import java.util.List;

/**
 * Reply of base/searchKey: the lines matching a search. is_view 1 is shown, 2 is for members.
 */
public class SearchResp {

    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public static class ContentBean {

        private List<HslistBean> hslist;

        public List<HslistBean> getHslist() {
            return hslist;
        }

        public static class HslistBean {

            private String content;
            private int is_view;

            public String getContent() {
                return content;
            }

            public int getIs_view() {
                return is_view;
            }
        }
    }
}
