/*
 * Shows the privacy policy page: onCreate binds the views and colours the status bar, initData
 * sets the title and starts the request, and initEvents makes the back area close the screen. The
 * request posts an empty parameter map and reads a JSON reply. A ret of 200 loads its "content"
 * HTML into the web view, the login code opens the login screen, and any other ret shows "msg" as
 * a toast. A loading dialog covers the request and is dismissed in both callbacks.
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
import com.dalbelia.hb_lass.utils.rbar.RxBarTool;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class UserAgreementActivity extends CommonActivity {

    AutoLinearLayout lyTitleBack;
    TextView tvTitle;
    TextView tvTitleRight;
    WebView wvShow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_agreement);
        // bind has to come after setContentView, because the views it looks up exist only once the
        // layout is inflated.
        ButterKnife.bind(this);
        RxBarTool.setStatusBarColor(activity, R.color.color_DC355D);
    }

    @Override
    public void initBoot() {

    }

    @Override
    public void initData(Bundle bundle) {
        tvTitle.setText("隐私政策");
        policy();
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

    public void policy() {
        httpLoadingDialog.show();
        Map<String, String> params = new HashMap<>();
        // No parameters are added, so the body carries no fields.
        OkhttpUtil.okHttpPost("http://www.site.example/policy.html", params, new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {
                httpLoadingDialog.dismiss();
            }

            @Override
            public void onResponse(String response) {

                httpLoadingDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // optInt gives 0 when "ret" is missing, so a reply without it falls through to
                    // the toast branch.
                    int ret = jsonObject.optInt("ret");
                    String msg = jsonObject.optString("msg");
                    if (ret == 200) {
                        String result = jsonObject.optString("content");
                        // The HTML is loaded with a null base URL, so relative links in the
                        // content have no base to resolve against.
                        wvShow.loadDataWithBaseURL(null, AppUtils.getHtmlData(result), "text/html", "utf-8", null);
                    } else if (ret == Constant.NEED_LOGIN_CODE) {    //需要重新登录
                        startActivity(LoginActivity.class);
                    } else {
                        showToast(msg);
                    }
                } catch (JSONException e) {

                    // A reply that is not valid JSON is only logged. The dialog is already
                    // dismissed and the page stays blank.
                    e.printStackTrace();
                }
            }
        });
    }
}
