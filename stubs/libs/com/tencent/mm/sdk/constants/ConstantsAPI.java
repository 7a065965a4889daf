package com.tencent.mm.sdk.constants;

/**
 * Stand-in for the ConstantsAPI of the WeChat SDK: the request and answer types.
 */
public interface ConstantsAPI {

    int COMMAND_PAY_BY_WX = 5;
}
