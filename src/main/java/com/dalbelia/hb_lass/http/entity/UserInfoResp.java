/*
 * Two parts sit under content: wxcode and the userinfo bean. Every field is a string as sent, type
 * and viptime included, so compare flags with equals and parse viptime before any date arithmetic.
 * A missing field stays null.
 */
package com.dalbelia.hb_lass.http.entity;

/**
 * Reply of user/userCenter: the user and the service WeChat code.
 */
public class UserInfoResp {

    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public static class ContentBean {

        private String wxcode;
        private UserinfoBean userinfo;

        public String getWxcode() {
            return wxcode;
        }

        public UserinfoBean getUserinfo() {
            return userinfo;
        }

        public static class UserinfoBean {

            private String image;
            private String mobile;
            private String type;
            private String viptime;

            public String getImage() {
                return image;
            }

            public String getMobile() {
                return mobile;
            }

            /**
             * type is text, so a check such as "1".equals(getType()) also copes with null.
             */
            public String getType() {
                return type;
            }

            public String getViptime() {
                return viptime;
            }
        }
    }
}
