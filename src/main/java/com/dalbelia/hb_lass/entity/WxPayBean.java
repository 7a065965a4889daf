package com.dalbelia.hb_lass.entity;

import com.google.gson.annotations.SerializedName;

/**
 * The WeChat pay order reply of pay/getPayCode. The status fields come from BaseBean and the
 * order to hand to the WeChat SDK sits in content.
 */
public class WxPayBean extends BaseBean {

    public ContentBean content;

    public static class ContentBean {
        public String appid;
        public String noncestr;
        @SerializedName("package")
        public String packageValue;
        public String partnerid;
        public String prepayid;
        public String timestamp;
        public String sign;
    }
}
