package com.tencent.mm.sdk.openapi;

import android.content.Context;

/**
 * Stand-in for the WXAPIFactory of the WeChat SDK: makes the IWXAPI (see WXApiImpl).
 */
public class WXAPIFactory {

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, false);
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new WXApiImpl(context, appId);
    }
}
