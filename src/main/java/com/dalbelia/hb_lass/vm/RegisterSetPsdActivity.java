/*
 * Second registration step: the user enters a password twice and the screen submits both under the
 * session from the first step. onViewClicked checks that both fields are filled, then regStepTwo
 * posts them with a PHPSESSID cookie. On ret 200 it stores the returned token, the phone and the
 * password, finishes the phone-check and login screens and opens the main screen. userPhone and
 * session come from the Bundle passed to initData.
 */
package com.dalbelia.hb_lass.vm;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalbelia.hb_lass.R;
import com.dalbelia.hb_lass.base.CommonActivity;
import com.dalbelia.hb_lass.http.CallBackUtil;
import com.dalbelia.hb_lass.http.OkhttpUtil;
import com.dalbelia.hb_lass.utils.SpUtils;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterSetPsdActivity extends CommonActivity {

    @BindView(R.id.ly_title_back)
    AutoLinearLayout lyTitleBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.et_password_sure)
    EditText etPasswordSure;
    @BindView(R.id.tv_register)
    TextView tvRegister;

    /**
     * Set in initData; session becomes the PHPSESSID cookie value, and userPhone is saved only
     * after a successful reply.
     */
    private String userPhone, session;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_set_psd);
        ButterKnife.bind(this);
    }

    @Override
    public void initData(Bundle savedInstancse) {
        tvTitle.setText("设置密码");
        userPhone = savedInstancse.getString("user_phone");
        session = savedInstancse.getString("session");
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initEvents() {

    }

    @Override
    public void initBoot() {

    }

    @OnClick({R.id.ly_title_back, R.id.tv_register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ly_title_back:
                finish();
                break;
            case R.id.tv_register:
                // Only emptiness is checked here; the two entries are not compared, and both are
                // sent as password and repassword.
                if (isEmpty(etPassword)) {
                    showToast("请输入密码");
                    return;
                }
                if (isEmpty(etPasswordSure)) {
                    showToast("请确认密码");
                    return;
                }
                regStepTwo(getEditText(etPassword),getEditText(etPasswordSure));
                break;
        }
    }

    /**
     * On ret 200 the nested content object supplies the token, saved along with the phone and
     * password. The static CheckPhoneActivity and LoginActivity instances are finished before
     * MainActivity starts, so back does not lead into the registration flow again. A failed
     * request only dismisses the loading dialog; any other ret toasts msg.
     */
    public void regStepTwo(String password, String rePassword) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("password", password);
        paramsMap.put("repassword", rePassword);
        Map<String, String> headMap = new HashMap<>();
        // Sends the first step's session as the PHPSESSID cookie so this request joins that server
        // session.
        headMap.put("Cookie", "PHPSESSID=" + session);
        httpLoadingDialog.show();
        OkhttpUtil.okHttpPost("https://api.example/index.php/login/reg_step_two", paramsMap, headMap, new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {
                httpLoadingDialog.dismiss();
            }

            @Override
            public void onResponse(String response) {
                httpLoadingDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int errCode = jsonObject.optInt("ret");
                    String msg = jsonObject.optString("msg");
                    if (errCode == 200) {
                        JSONObject contentObject = jsonObject.optJSONObject("content");
                        String tokenStr = contentObject.optString("token");
                        SpUtils.saveToken(tokenStr);
                        SpUtils.saveUserPhone(userPhone);
                        SpUtils.savePwd(password);
                        CheckPhoneActivity.checkPhoneActivity.finish();
                        LoginActivity.loginActivity.finish();
                        startActivity(MainActivity.class);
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
