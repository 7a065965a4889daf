/*
 * Describes a course tree. content holds a list of course types, and each type holds the grid
 * items listed under it. Each grid item has an id, a title, prices, a study count, an excellence
 * flag and a banner address. HomeTitleItemBean is a separate id and title pair nested here.
 */
package com.dalbelia.hb_lass.entity;

import java.io.Serializable;
import java.util.List;

public class CourseItemBean implements Serializable {

    public Content content;


    public static class Content {

        public List<Curriculum> curriculumTypes;

    }

    public static class Curriculum {
        public String id;
        public String name;
        public String typeId;
        public List<GridItemBean> curriculums;
    }

    public static class GridItemBean {

        public String id;
        public String typeId;
        public String title;
        public String discountPrice;
        public String oldPrice;
        public int excellence;
        public String studyNum;
        public String bannerUrl;
    }

    public static class HomeTitleItemBean implements Serializable{
        public String id;
        public String titleName;
    }
}
