/*
 * Wraps a flat list of the same grid items that CourseItemBean nests under course types.
 */
package com.dalbelia.hb_lass.entity;

import java.io.Serializable;
import java.util.List;

public class CourseListBean implements Serializable {

    public List<CourseItemBean.GridItemBean> content;
}
