/*
 * Holds the home reply as a nested set of beans: content wraps three lists, and each entry is a
 * small bean read only through getters. A list or string missing from the reply stays null and
 * style stays 0, so callers should check before use. ArticleListBean is also the base of
 * ChartListResp's chat rows. Its imgs list feeds HomeItemPicAdapter and ChartItemPicAdapter, one
 * grid cell per ImgsBean.
 */
package com.dalbelia.hb_lass.http.entity;

import java.util.List;

/**
 * Reply of base/homePage: banner, menu entries and article list of the home tab.
 */
public class HomePageResp {

    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public static class ContentBean {

        private List<BannerListBean> bannerList;
        private List<VerbalTrickBean> verbalTrick;
        private List<ArticleListBean> articleList;

        public List<BannerListBean> getBannerList() {
            return bannerList;
        }

        public List<VerbalTrickBean> getVerbalTrick() {
            return verbalTrick;
        }

        public List<ArticleListBean> getArticleList() {
            return articleList;
        }

        public static class BannerListBean {

            private String image;
            private String path;

            public String getImage() {
                return image;
            }

            public String getPath() {
                return path;
            }
        }

        public static class VerbalTrickBean {

            private String id;
            private String title;
            private String image;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getImage() {
                return image;
            }
        }

        public static class ArticleListBean {

            private String id;
            private String title;
            /**
             * Unlike the string flags beside it, style is an int, so it compares with ==. A
             * missing value reads as 0, which matches no style.
             */
            private int style;
            /**
             * is_fee and num stay strings as sent, so compare is_fee with equals and parse num
             * before counting.
             */
            private String is_fee;
            private String num;
            private String pname;
            /**
             * addtime stays the raw string from the reply; this class does no date parsing.
             */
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

            /**
             * One picture of an article; image is the url the picture adapters pass to
             * ImageLoader.
             */
            public static class ImgsBean {

                private String image;

                public String getImage() {
                    return image;
                }
            }
        }
    }
}
