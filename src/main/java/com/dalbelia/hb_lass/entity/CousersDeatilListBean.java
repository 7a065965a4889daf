/*
 * Extends the shared response header with one course detail as content. The detail holds a buy
 * status, a title, prices, a study count and other text fields, plus its catalog of
 * CouserCataLogsItem entries.
 */
package com.dalbelia.hb_lass.entity;

import java.util.List;

public class CousersDeatilListBean extends BaseBean {

    public CousersDeatilBean content;

    /**
     * Inner, non-static class, so each instance belongs to an enclosing CousersDeatilListBean.
     */
    public class CousersDeatilBean {
        public int buyStatus;
        public String id;
        public String bannerUrl;
        public String title;
        public String excellence;
        public String discountPrice;
        public String oldPrice;
        public String studyNum;
        public String typeId;
        public String hierophant;
        public String author;
        public String content;

        public List<CouserCataLogsItem> catalogs;
    }


}
