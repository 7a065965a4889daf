/*
 * Hot search words arrive as a list of one-field beans under content. Take each title for display,
 * and expect null when the reply omits the list.
 */
package com.dalbelia.hb_lass.http.entity;

import java.util.List;

/**
 * Reply of base/search: the hot search words.
 */
public class HotKeysResp {

    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public static class ContentBean {

        private List<KeywordsListBean> keywordsList;

        public List<KeywordsListBean> getKeywordsList() {
            return keywordsList;
        }

        public static class KeywordsListBean {

            private String title;

            public String getTitle() {
                return title;
            }
        }
    }
}
