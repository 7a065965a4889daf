/*
 * Shows the privacy policy in a WebView under a fixed title. After the views are bound in
 * onCreate, initData posts the stored token to a policy endpoint and loads the returned HTML into
 * the page. A back row finishes the screen, and a loading dialog covers the request until it fails
 * or returns.
 */
package com.dalbelia.hb_lass.vm;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalbelia.hb_lass.R;
import com.dalbelia.hb_lass.base.CommonActivity;
import com.dalbelia.hb_lass.http.CallBackUtil;
import com.dalbelia.hb_lass.http.OkhttpUtil;
import com.dalbelia.hb_lass.utils.AppUtils;
import com.dalbelia.hb_lass.utils.Constant;
import com.dalbelia.hb_lass.utils.SpUtils;
import com.dalbelia.hb_lass.utils.rbar.RxBarTool;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class YszcActivity extends CommonActivity {
    AutoLinearLayout lyTitleBack;
    TextView tvTitle;
    WebView wvShow;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yszc);
        // Binding fills lyTitleBack, tvTitle and wvShow through YszcActivity_ViewBinding; they
        // stay null until this runs, so initEvents and initData depend on it having run first.
        ButterKnife.bind(this);
        RxBarTool.setStatusBarColor(activity, R.color.color_DC355D);
    }

    @Override
    public void initBoot() {

    }

    @Override
    public void initEvents() {
        lyTitleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tvTitle.setText("隐私政策");

        policy();
    }

    public void policy(){
        // Both callbacks dismiss this dialog as their first step, so it closes whether the request
        // fails or returns.
        httpLoadingDialog.show();
        Map<String,String> params = new HashMap<>();
        params.put("token", SpUtils.getToken());
        OkhttpUtil.okHttpPost("https://policy.example/protocol/info/381327115886778", params, new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {
                httpLoadingDialog.dismiss();
            }

            @Override
            public void onResponse(String response) {
                httpLoadingDialog.dismiss();
                try {
                    JSONObject object = new JSONObject(response);
                    // The ret value picks the branch: 200 loads content.info wrapped by
                    // AppUtils.getHtmlData as UTF-8 HTML with no base URL, the login code opens
                    // LoginActivity, and any other value shows msg as a toast.
                    int code = object.optInt("ret");
                    String msg = object.optString("msg");
                    if (code == 200) {
                        JSONObject objcontent = object.optJSONObject("content");
                        String data = objcontent.optString("info");
                        wvShow.loadDataWithBaseURL(null, AppUtils.getHtmlData(data), "text/html", "utf-8", null);
                    } else if (code == Constant.NEED_LOGIN_CODE) {
                        startActivity(LoginActivity.class);
                    } else {
                        showToast(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }
}
