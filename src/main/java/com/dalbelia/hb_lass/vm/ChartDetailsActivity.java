/*
 * Shows one chat item. initData posts the bundle id, with the saved token, to the chat-info
 * endpoint, and the reply fills the title, time and read count. The body goes into a WebView
 * unless the item is paid and the user is ordinary. In that case the WebView is hidden and the
 * members' notice is shown, and its button opens OpenMemberActivity. A ret of NEED_LOGIN_CODE
 * opens LoginActivity, and any other value besides 200 toasts msg.
 */
package com.dalbelia.hb_lass.vm;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalbelia.hb_lass.R;
import com.dalbelia.hb_lass.base.CommonActivity;
import com.dalbelia.hb_lass.http.CallBackUtil;
import com.dalbelia.hb_lass.http.HttpConstant;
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

/**
 * 聊天详情. The reply's content.chatInfo carries title, addtime, num, content (HTML), is_fee
 * ("1" free, "2" paid) and type ("1" for an ordinary user); a paid item shows the members' notice
 * instead of the body to an ordinary user.
 */
public class ChartDetailsActivity extends CommonActivity {
    AutoLinearLayout lyTitleBack;
    TextView tvTitle;
    TextView tvTitleRight;
    TextView tvContentTitle;
    TextView tvTime;
    TextView tvReadCount;
    WebView mWebView;
    TextView tvOpenHy;
    AutoLinearLayout lyAddHy;

    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chart_details);
        ButterKnife.bind(this);
        RxBarTool.setStatusBarColor(activity, R.color.color_DC355D);
    }

    @Override
    public void initBoot() {

    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData(Bundle bundle) {
        // The header shows the fixed text "详情", and the item's own title goes to tvContentTitle.
        tvTitle.setText("详情");
        // The id is read under "id". A missing key gives null, and that null is still posted.
        id = bundle.getString("id");
        chatInfo(id);
    }

    @Override
    public void initEvents() {
        lyTitleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The membership button opens OpenMemberActivity and leaves this screen on the back stack.
        tvOpenHy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(OpenMemberActivity.class);
            }
        });
    }

    public void chatInfo(String id) {
        // The dialog is shown before the request and dismissed first thing in both callbacks.
        httpLoadingDialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        params.put("token", SpUtils.getToken());
        OkhttpUtil.okHttpPost(HttpConstant.CHART_INFO, params, new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {
                // A failure only closes the dialog, so neither the body nor the notice is filled.
                httpLoadingDialog.dismiss();
            }

            @Override
            public void onResponse(String response) {
                httpLoadingDialog.dismiss();
                Log.e("聊天详情------>", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A reply without ret reads 0 and falls through to the toast branch with an
                    // empty msg.
                    int ret = jsonObject.optInt("ret");
                    String msg = jsonObject.optString("msg");
                    if (ret == 200) {
                        JSONObject chatInfo = jsonObject.optJSONObject("content").optJSONObject("chatInfo");
                        tvContentTitle.setText(chatInfo.optString("title"));
                        tvTime.setText(chatInfo.optString("addtime"));
                        // For example, num "7" shows as "7阅读".
                        tvReadCount.setText(chatInfo.optString("num") + "阅读");
                        //收费内容，普通用户只看到开通会员的提示
                        if (chatInfo.optString("is_fee").equals("2") && chatInfo.optString("type").equals("1")) {
                            // For example, is_fee "2" with type "1" hides the body. is_fee "2"
                            // with type "3", or is_fee "1" with any type, shows it. Missing fields
                            // read as "" and also show the body.
                            lyAddHy.setVisibility(View.VISIBLE);
                            mWebView.setVisibility(View.GONE);
                        } else {
                            // Both branches set both visibilities, so the result does not depend
                            // on the layout's initial state.
                            lyAddHy.setVisibility(View.GONE);
                            mWebView.setVisibility(View.VISIBLE);
                            // The HTML passes through AppUtils.getHtmlData. With a null base URL,
                            // relative links resolve against about:blank.
                            mWebView.loadDataWithBaseURL(null, AppUtils.getHtmlData(chatInfo.optString("content")), "text/html", "utf-8", null);
                        }
                    } else if (ret == Constant.NEED_LOGIN_CODE) {    //需要重新登录
                        // A missing or unknown token sends the user to login instead of showing a
                        // message.
                        startActivity(LoginActivity.class);
                    } else {
                        showToast(msg);
                    }
                } catch (JSONException e) {
                    // A reply that is not JSON is only logged.
                    e.printStackTrace();
                }
            }
        });
    }
}
