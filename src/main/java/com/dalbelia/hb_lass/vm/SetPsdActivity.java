/*
 * Lets the user set a new password as the final step of a reset flow. initData reads a "session"
 * string from the incoming bundle. passStepTwo sends that string back as a PHPSESSID cookie
 * alongside both password entries. onViewClicked is the click target for the back area and the
 * submit button. On ret 200 it finishes both the activity held in
 * CheckPhoneActivity.checkPhoneActivity and this screen.
 */
package com.dalbelia.hb_lass.vm;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalbelia.hb_lass.R;
import com.dalbelia.hb_lass.base.CommonActivity;
import com.dalbelia.hb_lass.http.CallBackUtil;
import com.dalbelia.hb_lass.http.OkhttpUtil;
import com.dalbelia.hb_lass.utils.rbar.RxBarTool;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class SetPsdActivity extends CommonActivity {
    AutoLinearLayout lyTitleBack;
    TextView tvTitle;
    EditText etPassword;
    EditText etPasswordSure;
    TextView tvRegister;


    /**
     * The session id handed over by the previous screen; passStepTwo needs it, so initData must
     * have run before the submit button is used.
     */
    private String session;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_psd);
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
    public void initEvents() {

    }

    @Override
    public void initData(Bundle bundle) {
        tvTitle.setText("重置密码");

        // The bundle must carry "session", or the cookie sent later holds "PHPSESSID=null".
        session = bundle.getString("session");
    }

    /**
     * The binding class routes both the back area and the submit button here, and the view id
     * picks the action.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ly_title_back:
                finish();
                break;
            case R.id.tv_register:
                // Only emptiness is checked here, in order: the first field, then the confirmation
                // field, each with its own toast. Both values are then posted as password and
                // repassword.
                if (isEmpty(etPassword)) {
                    showToast("请输入密码");
                    return;
                }
                if (isEmpty(etPasswordSure)) {
                    showToast("请确认密码");
                    return;
                }
                passStepTwo(getEditText(etPassword), getEditText(etPasswordSure));
                break;
        }
    }


    public void passStepTwo(String password, String rePassword) {

        final String mUrl = "https://api.example/index.php/login/pass_step_two";
        Map<String, String> params = new HashMap<>();
        params.put("password", password);
        params.put("repassword", rePassword);
        Map<String, String> headers = new HashMap<>();
        // The cookie ties this request to the server session from the earlier reset step.
        headers.put("Cookie", "PHPSESSID=" + session);

        // The dialog is shown just before the call and dismissed first in both callbacks.
        httpLoadingDialog.show();
        OkhttpUtil.okHttpPost(mUrl, params, headers, new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {
                httpLoadingDialog.dismiss();
            }

            @Override
            public void onResponse(String response) {
                httpLoadingDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int ret = jsonObject.optInt("ret");
                    String msg = jsonObject.optString("msg");
                    // On success the earlier phone-check screen is finished before this one, so
                    // the user returns past both steps to whatever preceded them.
                    if (ret == 200) {
                        CheckPhoneActivity.checkPhoneActivity.finish();
                        showToast(msg);
                        finish();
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
