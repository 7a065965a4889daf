/*
 * Phone-and-password login screen that prefills stored credentials and opens the agreement pages
 * in a web view. The agreement checkbox must be ticked before either a login or a one-tap guest
 * registration is sent. A successful login stores phone, password and token and closes the screen,
 * first starting MainActivity when initData received a non-null bundle. Guest registration only
 * fills the fields with server-issued credentials and shows a dialog, leaving the user to press
 * login. onViewClicked is reached through the click listeners set up by LoginActivity_ViewBinding.
 */
package com.dalbelia.hb_lass.vm;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalbelia.hb_lass.R;
import com.dalbelia.hb_lass.base.CommonActivity;
import com.dalbelia.hb_lass.http.CallBackUtil;
import com.dalbelia.hb_lass.http.OkhttpUtil;
import com.dalbelia.hb_lass.utils.SpUtils;
import com.dalbelia.hb_lass.utils.ToastUtil;
import com.dalbelia.hb_lass.utils.rbar.RxBarTool;
import com.dalbelia.hb_lass.widget.ToastDialog;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends CommonActivity {
    TextView tvTitle;
    EditText etPhone;
    EditText etPassword;
    TextView tvLogin;
    TextView tvForgetPsd;
    TextView tvRegister;
    CheckBox cb;
    TextView tv_agree;
    TextView tv_agree_ys;
    private ToastDialog toastDialog;
    /**
     * Set true only when initData receives a non-null bundle; decides whether a successful login
     * starts MainActivity before finishing.
     */
    private boolean isFirst = false;
    /**
     * Static reference to the most recently created instance, assigned in onCreate.
     */
    public static LoginActivity loginActivity;

    @Override
    public void initViews() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        loginActivity = this;
        ButterKnife.bind(this);
        RxBarTool.setStatusBarColor(activity, R.color.color_DC355D);
    }

    @Override
    public void initBoot() {
        toastDialog = new ToastDialog(activity);
        // The dialog cannot be dismissed by tapping outside it.
        toastDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tvTitle.setText("账号登录");
        tv_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewActivity.openURL(LoginActivity.this,"http://docs.example/protocol/info/381327287627959");
            }
        });

        tv_agree_ys.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewActivity.openURL(LoginActivity.this, "http://docs.example/protocol/info/381327115886778");
            }
        });
        // Fields are prefilled only when SpUtils reports a stored user.
        if (SpUtils.checkUser()) {
            etPhone.setText(SpUtils.getUserPhone());
            etPassword.setText(SpUtils.getPwd());
        }
        if (savedInstanceState != null) {
            isFirst = true;
        }
    }

    @Override
    public void initEvents() {

    }

    /**
     * Dispatches on view id; forget-password and register both open CheckPhoneActivity and differ
     * only in the activity_type they pass.
     */
    public void onViewClicked(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.tv_forget_psd:
                bundle.putString("activity_type", "type_reset_psd");
                startActivity(CheckPhoneActivity.class, bundle);
                break;
            case R.id.tv_login:
                // Phone is checked before password, so only the first empty field is reported.
                if (isEmpty(etPhone)) {
                    showToast("请输入手机号");
                    return;
                }
                if (isEmpty(etPassword)) {
                    showToast("请输入密码");
                    return;
                }
                // The agreement checkbox gates the request: unchecked shows a toast and sends
                // nothing.
                if(cb.isChecked()){
                    login(getEditText(etPhone), getEditText(etPassword));
                }else {
                    ToastUtil.showShort(LoginActivity.this,"请同意用户协议与隐私政策");
                }
                break;
            case R.id.tv_other_login:
                if(cb.isChecked()){
                    travelreg();
                }else {
                    ToastUtil.showShort(LoginActivity.this,"请同意用户协议与隐私政策");
                }
                break;
            case R.id.tv_register:
                bundle.putString("activity_type", "type_register");
                startActivity(CheckPhoneActivity.class, bundle);
                break;
            case R.id.tv_yszc:
                WebViewActivity.openURL(LoginActivity.this, "http://docs.example/protocol/info/381327115886778");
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
                httpLoadingDialog.dismiss();
            }

            @Override
            public void onResponse(String response) {
                httpLoadingDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int ret = jsonObject.optInt("ret");
                    String msg = jsonObject.optString("msg");
                    if (ret == 200) {
                        // When ret is 200, the next line reads token from content without a null
                        // check, so the server is expected to send a content object.
                        JSONObject content = jsonObject.optJSONObject("content");
                        String token = content.optString("token");
                        // Credentials are stored only after the server has accepted them, so a
                        // failed attempt keeps the previously saved values.
                        SpUtils.saveUserPhone(mobile);
                        SpUtils.savePwd(password);
                        SpUtils.saveToken(token);
                        if (isFirst) {
                            startActivity(MainActivity.class);
                            finish();
                        } else {
                            finish();
                        }
                    } else {
                        showToast(msg);
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }
        });
    }

    /**
     * Requests guest credentials; the request carries no parameters.
     */
    public void travelreg() {
        httpLoadingDialog.show();
        OkhttpUtil.okHttpPost("https://backend.example/index.php/login/travelreg",  new CallBackUtil.CallBackString() {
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
                    if (ret == 200) {
                        JSONObject content = jsonObject.optJSONObject("content");
                        String mobile = content.optString("mobile");
                        String password = content.optString("password");
                        etPhone.setText(mobile);
                        // Input type 1 is TYPE_CLASS_TEXT, so the issued password is displayed
                        // unmasked.
                        etPassword.setInputType(1);
                        etPassword.setText(password);
                        // Nothing is submitted here; the user still has to press login with the
                        // filled-in values.
                        toastDialog.show();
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
