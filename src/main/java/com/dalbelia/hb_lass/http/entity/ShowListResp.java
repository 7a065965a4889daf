/*
 * One page of pictures as a list of one-field beans under content. ChartGridAdapter shows one grid
 * cell per ShowListBean and loads its image url.
 */
package com.dalbelia.hb_lass.http.entity;

import java.util.List;

/**
 * Reply of base/showList: one page of pictures.
 */
public class ShowListResp {

    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public static class ContentBean {

        private List<ShowListBean> showList;

        public List<ShowListBean> getShowList() {
            return showList;
        }

        public static class ShowListBean {

            private String image;

            public String getImage() {
                return image;
            }
        }
    }
}
