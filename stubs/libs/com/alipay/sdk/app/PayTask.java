package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the PayTask of the Alipay SDK. No payment is made: payV2 answers as if the user
 * had cancelled in Alipay (resultStatus "6001"), so every order stays unpaid.
 */
public class PayTask {

    /**
     * Tests only: the resultStatus payV2 answers with. Nothing in the app changes it.
     */
    public static String resultStatus = "6001";

    private Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /**
     * Returns the map the caller reads: resultStatus, result and memo.
     */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", resultStatus);
        result.put("result", "");
        result.put("memo", "6001".equals(resultStatus) ? "用户中途取消" : "");
        return result;
    }
}
