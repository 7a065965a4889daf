/*
 * Common response header that holds two message/code pairs: message with code, and msg with ret.
 */
package com.dalbelia.hb_lass.entity;

import java.io.Serializable;

public class BaseBean implements Serializable {

    public String message;
    public int code;

    public int ret;
    public String msg;
}
