/*
 * Keeps a list of pairs, each an id with an integer type; the list is empty, not null, when the
 * object is made.
 */
package com.dalbelia.hb_lass.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CourseSortItemBean implements Serializable {


    public List<SortItemBean> sortItemBeanList = new ArrayList<>();

    public class SortItemBean implements Serializable{
        public String id;
        public int type;
    }

}
