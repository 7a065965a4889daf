package com.tencent.mm.sdk.modelbase;

/**
 * Stand-in for the BaseReq of the WeChat SDK: a request sent to WeChat.
 */
public abstract class BaseReq {

    public abstract int getType();
}
