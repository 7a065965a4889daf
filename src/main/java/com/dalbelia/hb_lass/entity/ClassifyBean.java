/*
 * Serializable value holder with an id, a title, a value and a remark, all strings.
 */
package com.dalbelia.hb_lass.entity;

import java.io.Serializable;

public class ClassifyBean implements Serializable {

    public String id;
    public String title;
    public String value;
    public String remark;

}
