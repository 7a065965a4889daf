package com.tencent.mm.sdk.modelbase;

/**
 * Stand-in for the BaseResp of the WeChat SDK: WeChat's answer to a request. errCode 0 is
 * success, -2 the user cancelled.
 */
public abstract class BaseResp {

    public int errCode;
    public String errStr;

    public abstract int getType();
}
