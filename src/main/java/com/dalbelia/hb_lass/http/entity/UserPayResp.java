/*
 * Member card info sits one level deeper than in the other replies, at content.info. juniortq,
 * seniortq and the three prices are all strings, and any the reply left out stay null.
 */
package com.dalbelia.hb_lass.http.entity;

/**
 * Reply of base/userPay: privileges and prices of the member cards.
 */
public class UserPayResp {

    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public static class ContentBean {

        private InfoBean info;

        public InfoBean getInfo() {
            return info;
        }

        public static class InfoBean {

            private String juniortq;
            private String seniortq;
            /**
             * Prices stay text; parse them, with Double.parseDouble or BigDecimal for example,
             * before any arithmetic, and expect NumberFormatException on text that is not a
             * number.
             */
            private String juniorprice;
            private String yearorprice;
            private String seniorprice;

            public String getJuniortq() {
                return juniortq;
            }

            public String getSeniortq() {
                return seniortq;
            }

            public String getJuniorprice() {
                return juniorprice;
            }

            public String getYearorprice() {
                return yearorprice;
            }

            public String getSeniorprice() {
                return seniorprice;
            }
        }
    }
}
