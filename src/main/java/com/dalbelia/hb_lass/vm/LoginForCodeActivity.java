/*
 * Login screen that, when credentials are stored, fills them in and submits them straight from
 * initData without any tap. A manual login checks phone and then password for emptiness and sends
 * the same login request. On success phone, password and token are stored and the screen closes.
 * Forget-password and register open CheckPhoneActivity with different activity_type values, and
 * unlike LoginActivity there is no agreement checkbox or guest registration.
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
import com.dalbelia.hb_lass.utils.SpUtils;
import com.dalbelia.hb_lass.utils.rbar.RxBarTool;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginForCodeActivity extends CommonActivity {
    TextView tvTitle;
    EditText etPhone;
    EditText etPassword;
    TextView tvLogin;
    TextView tvForgetPsd;
    TextView tvRegister;

    @Override
    public void initViews() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_for_code);
        ButterKnife.bind(this);
        RxBarTool.setStatusBarColor(activity, R.color.color_DC355D);
    }

    @Override
    public void initBoot() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tvTitle.setText("账号登录");
        if (SpUtils.checkUser()) {
            etPhone.setText(SpUtils.getUserPhone());
            etPassword.setText(SpUtils.getPwd());
            // Auto-login runs on each initData call while a user is stored; a rejection shows the
            // server message and leaves the fields filled for a manual retry.
            login(SpUtils.getUserPhone(), SpUtils.getPwd());
        }
    }

    @Override
    public void initEvents() {

    }

    /**
     * Ids with no matching case fall through the switch and do nothing.
     */
    public void onViewClicked(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.tv_forget_psd:
                bundle.putString("activity_type", "type_reset_psd");
                startActivity(CheckPhoneActivity.class, bundle);
                break;
            case R.id.tv_login:
                if (isEmpty(etPhone)) {
                    showToast("请输入手机号");
                    return;
                }
                if (isEmpty(etPassword)) {
                    showToast("请输入密码");
                    return;
                }
                login(getEditText(etPhone), getEditText(etPassword));
                break;
            case R.id.tv_register:
                bundle.putString("activity_type", "type_register");
                startActivity(CheckPhoneActivity.class, bundle);
                break;
        }
    }

    /*登录*/
    public void login(final String mobile, final String password) {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("password", password);
        httpLoadingDialog.show();
        OkhttpUtil.okHttpPost("https://backend.example/index.php/login/login", map, new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {
                // Failure only closes the loading dialog: no message is shown and the stored
                // credentials stay unchanged.
                httpLoadingDialog.dismiss();
            }

            @Override
            public void onResponse(String response) {
                httpLoadingDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A missing ret reads as 0 and takes the else branch, which shows msg.
                    int ret = jsonObject.optInt("ret");
                    String msg = jsonObject.optString("msg");
                    if (ret == 200) {
                        JSONObject content = jsonObject.optJSONObject("content");
                        String token = content.optString("token");
                        SpUtils.saveUserPhone(mobile);
                        SpUtils.savePwd(password);
                        SpUtils.saveToken(token);
                        // Success always just finishes; there is no path to MainActivity here.
                        finish();
                    } else {
                        showToast(msg);
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }
        });
    }
}
