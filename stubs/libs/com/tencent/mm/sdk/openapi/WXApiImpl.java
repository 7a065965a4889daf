package com.tencent.mm.sdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the IWXAPI the WeChat SDK's factory makes. No payment is made: sendReq(PayReq)
 * answers like WeChat coming back after the user cancelled (errCode -2), by starting the calling
 * app's <package>.wxapi.WXPayEntryActivity with the answer in the Intent's extras; handleIntent
 * hands that answer to the handler's onResp. An answer handleIntent did not issue itself is
 * ignored.
 */
public class WXApiImpl implements IWXAPI {

    /**
     * Tests only: the errCode sendReq answers a PayReq with. Nothing in the app changes it.
     */
    public static int payErrCode = -2;

    private static final String EXTRA_TRANSACTION = "wxapi_transaction";
    private static final String EXTRA_ERR_CODE = "wxapi_resp_err_code";
    private static final String EXTRA_ERR_STR = "wxapi_resp_err_str";
    private static final String EXTRA_PREPAY_ID = "wxapi_resp_prepay_id";

    // answers sent by sendReq and not yet handled, by transaction
    private static final Map<String, Integer> issuedAnswers = new HashMap<>();

    private Context context;
    private String appId;

    WXApiImpl(Context context, String appId) {
        this.context = context;
        this.appId = appId;
    }

    @Override
    public boolean registerApp(String appId) {
        this.appId = appId;
        return true;
    }

    @Override
    public boolean sendReq(BaseReq req) {
        if (!(req instanceof PayReq)) {
            return false;
        }
        int errCode = payErrCode;
        String transaction = UUID.randomUUID().toString();
        synchronized (issuedAnswers) {
            issuedAnswers.put(transaction, errCode);
        }
        String packageName = context.getPackageName();
        Intent intent = new Intent();
        intent.setClassName(packageName, packageName + ".wxapi.WXPayEntryActivity");
        intent.putExtra(EXTRA_TRANSACTION, transaction);
        intent.putExtra(EXTRA_ERR_CODE, errCode);
        intent.putExtra(EXTRA_ERR_STR, errCode == -2 ? "用户取消" : "");
        intent.putExtra(EXTRA_PREPAY_ID, ((PayReq) req).prepayId);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return true;
    }

    @Override
    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        if (intent == null || intent.getStringExtra(EXTRA_TRANSACTION) == null) {
            return false;
        }
        Integer issued;
        synchronized (issuedAnswers) {
            issued = issuedAnswers.remove(intent.getStringExtra(EXTRA_TRANSACTION));
        }
        if (issued == null || issued != intent.getIntExtra(EXTRA_ERR_CODE, -2)) {
            return false;
        }
        PayResp resp = new PayResp();
        resp.errCode = issued;
        resp.errStr = intent.getStringExtra(EXTRA_ERR_STR);
        resp.prepayId = intent.getStringExtra(EXTRA_PREPAY_ID);
        handler.onResp(resp);
        return true;
    }
}
