/*
 * Verifies a phone number with an SMS code before either registration or a password reset, and the
 * activity_type value read in initData picks which. Tapping send first calls slideCode to fetch an
 * image check. The CheckCodeDialog it opens returns a code that sendCode submits, and a successful
 * send starts a 60 second countdown on the send button. Tapping next posts phone and code to
 * regStepOne or passStepOne, whose success opens the matching password screen with the server's
 * PHPSESSID. Every request shows httpLoadingDialog and dismisses it first in both of its
 * callbacks.
 */
package com.dalbelia.hb_lass.vm;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalbelia.hb_lass.R;
import com.dalbelia.hb_lass.base.CommonActivity;
import com.dalbelia.hb_lass.http.CallBackUtil;
import com.dalbelia.hb_lass.http.OkhttpUtil;
import com.dalbelia.hb_lass.utils.rbar.RxBarTool;
import com.dalbelia.hb_lass.widget.CheckCodeDialog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 手机号验证页面（注册 / 重置密码）
 */
public class CheckPhoneActivity extends CommonActivity {
    private ImageLoader imageLoader;
    /**
     * Starts as an empty string. Any value other than type_register or type_reset_psd makes the
     * next step button do nothing and leaves act out of the sendCode request.
     */
    private String activityType = "";

    AutoLinearLayout lyTitleBack;
    TextView tvTitle;

    EditText etPhone;
    EditText etCode;
    TextView tvSendCode;
    TextView tvNextStep;

    private CheckCodeDialog checkCodeDialog;

    /**
     * Set to the newest instance on each onCreate, giving other code a static handle to this
     * screen.
     */
    public static CheckPhoneActivity checkPhoneActivity;
    /**
     * Held so onDestroy can cancel a countdown that is still running when the screen closes.
     */
    private CountDownTimer cdt;

    @Override
    public void initBoot() {
        imageLoader = ImageLoader.getInstance();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_phone);
        checkPhoneActivity = this;
        ButterKnife.bind(this);

        RxBarTool.setStatusBarColor(activity,R.color.color_DC355D);

    }

    @Override
    public void initData(Bundle dataBundle) {
        activityType = dataBundle.getString("activity_type");
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initEvents() {

    }


    /**
     * Handles taps on the three views wired in the binding class. Both the send and next paths
     * stop with a toast when the phone field is empty, before any request is made.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ly_title_back:
                finish();
                break;
            case R.id.tv_send_code:
                //发送验证码
                if (isEmpty(etPhone)) {
                    showToast("请输入手机号");
                    return;
                }
                // The SMS is not sent here: slideCode must succeed and the user must pass the
                // image check first, and only then does sendCode run.
                slideCode(getEditText(etPhone));
                break;
            case R.id.tv_next_step:
                if (isEmpty(etPhone)) {
                    showToast("请输入手机号");
                    return;
                }
                if (isEmpty(etCode)) {
                    showToast("请输入验证码");
                    return;
                }
                // activityType picks the endpoint. The SMS code field is checked only on this
                // path, never when sending.
                if (activityType.equals("type_register")) {
                    //注册
                    regStepOne(getEditText(etPhone), getEditText(etCode));
                } else if (activityType.equals("type_reset_psd")) {
                    //重置密码
                    passStepOne(getEditText(etPhone), getEditText(etCode));
                }
                break;
            default:
                break;
        }
    }

    /**
     * 启动验证码
     */
    private void startGetCode() {
        // Runs 60 000 ms in total with a tick each 1 000 ms. The button stays unclickable for the
        // whole run, so a new code cannot be requested until onFinish restores it.
        cdt = new CountDownTimer((60 * 1000), 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                tvSendCode.setClickable(false);
                tvSendCode.setTextColor(Color.parseColor("#999999"));
                // millisUntilFinished is divided with integer division, so 45 300 ms left shows
                // 重获(45).
                tvSendCode.setText("重获(" + millisUntilFinished / 1000 + ")");

            }

            @Override
            public void onFinish() {
                tvSendCode.setClickable(true);
                tvSendCode.setTextColor(Color.parseColor("#DC355D"));
                tvSendCode.setText("获取验证码");
            }
        };
        cdt.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops ticks from touching tvSendCode after the activity is gone. cdt is null
        // when no code was ever sent.
        if (cdt != null) {
            cdt.cancel();
        }
    }

    /**
     * Posts mobile and code. On ret 200, the session id from content.PHPSESSID travels with the
     * phone number to RegisterSetPsdActivity; any other ret shows the server's msg.
     */
    public void regStepOne(String mobile, String code) {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("code", code);
        String url = "https://api.example/index.php/login/reg_step_one";
        httpLoadingDialog.show();
        OkhttpUtil.okHttpPost(url, params, new CallBackUtil.CallBackString() {

            @Override
            public void onFailure(Call call, Exception e) {
                httpLoadingDialog.dismiss();
            }

            @Override
            public void onResponse(String response) {
                // Dismissed before parsing, so the dialog also closes when the body is not valid
                // JSON and only the stack trace is printed.
                httpLoadingDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int ret = jsonObject.optInt("ret");
                    String msg = jsonObject.optString("msg");
                    if (ret == 200) {
                        JSONObject content = jsonObject.optJSONObject("content");
                        String session = content.optString("PHPSESSID");
                        Bundle dataBundle = new Bundle();
                        dataBundle.putString("user_phone", mobile);
                        dataBundle.putString("session",session);
                        startActivity(RegisterSetPsdActivity.class, dataBundle);
                    } else {
                        showToast(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Same request shape as regStepOne against the reset endpoint, but only the session is passed
     * on to SetPsdActivity; the phone number is not forwarded.
     */
    public void passStepOne(String mobile, String code) {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("code", code);
        String url = "https://api.example/index.php/login/pass_step_one";
        httpLoadingDialog.show();
        OkhttpUtil.okHttpPost(url, params, new CallBackUtil.CallBackString() {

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
                        String session = content.optString("PHPSESSID");
                        Bundle dataBundle = new Bundle();
                        dataBundle.putString("session",session);
                        startActivity(SetPsdActivity.class,dataBundle);
                    } else {
                        showToast(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * The code parameter here is the image-check answer from CheckCodeDialog, not the SMS code.
     * act is reg or pass depending on activityType.
     */
    public void sendCode(String mobile, String code) {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("code", code);
        if (activityType.equals("type_register")) {
            params.put("act", "reg");

        } else if (activityType.equals("type_reset_psd")) {
            params.put("act", "pass");
        }

        String url = "https://api.example/index.php/login/sendCode";
        httpLoadingDialog.show();
        OkhttpUtil.okHttpPost(url, params, new CallBackUtil.CallBackString() {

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
                    // Only a successful send starts the countdown; both outcomes show msg.
                    if (ret == 200) {
                        //启动验证码
                        startGetCode();
                        showToast(msg);
                    } else {
                        showToast(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 获取图片验证码
     * @param mobile 手机号
     */
    public void slideCode(String mobile) {
        // Asks for an image check sized 500 by 210 for the given mobile. The returned content
        // string is handed to CheckCodeDialog as it is.
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("width", "500");
        params.put("height", "210");

        String url = "https://api.example/index.php/login/slideCode";
        httpLoadingDialog.show();
        OkhttpUtil.okHttpPost(url, params, new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {
                httpLoadingDialog.dismiss();
            }

            @Override
            public void onResponse(String response) {
                httpLoadingDialog.dismiss();
                Log.e("图片验证码--->", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int ret = jsonObject.optInt("ret");
                    String msg = jsonObject.optString("msg");
                    if (ret == 200) {
                        // Unlike the opt calls, getString throws when content is absent, which
                        // lands in the catch and shows no dialog.
                        String content = jsonObject.getString("content");
                        checkCodeDialog = new CheckCodeDialog(activity, content);
                        checkCodeDialog.setImageCodeInterface(new CheckCodeDialog.ImageCodeInterface() {
                            @Override
                            public void result(String code) {
                                // The phone is read again from etPhone at this moment, so if the
                                // user edited it while the dialog was open, the edited number is
                                // the one sent.
                                checkCodeDialog.dismiss();
                                //发送验证码
                                sendCode(getEditText(etPhone), code);
                            }
                        });
                        checkCodeDialog.show();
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
