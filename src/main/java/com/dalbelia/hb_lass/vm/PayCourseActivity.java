/*
 * Lets the user pay for one order with Alipay or WeChat Pay, then reports the purchase and opens
 * the course. launch packs the order details into the intent, initView reads them back to fill the
 * screen, and onClick switches the shared type field between the two providers. startPay asks the
 * server for a pay code and hands the reply either to payV2, which runs the Alipay PayTask on a
 * worker thread and posts the result to mHandler, or to wxpay, which fills the shared PayReq and
 * sends it through the IWXAPI created in initBoot. Both routes call getPaySuccessMsg on success;
 * the WeChat result arrives as a PayEventMsg over EventBus, registered in initBoot and
 * unregistered in onDestroy.
 */
package com.dalbelia.hb_lass.vm;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.trinea.android.common.util.JsonUtils;

import com.alipay.sdk.app.PayTask;
import com.dalbelia.hb_lass.R;
import com.dalbelia.hb_lass.base.CommonActivity;
import com.dalbelia.hb_lass.entity.PayEventMsg;
import com.dalbelia.hb_lass.entity.WxPayBean;
import com.dalbelia.hb_lass.http.CallBackUtil;
import com.dalbelia.hb_lass.http.OkhttpUtil;
import com.dalbelia.hb_lass.http.entity.UserPayResp;
import com.dalbelia.hb_lass.utils.Constant;
import com.dalbelia.hb_lass.utils.SpUtils;
import com.dalbelia.hb_lass.utils.ToastUtil;
import com.dalbelia.hb_lass.utils.pay.AuthResult;
import com.dalbelia.hb_lass.utils.pay.PayResult;
import com.dalbelia.hb_lass.widget.PaySuccessDialog;
import com.mirror.common.commondialog.httploadingdialog.HttpLoadingDialog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("all")
public class PayCourseActivity extends CommonActivity implements View.OnClickListener {
    /**
     * Starts this screen with the order details as extras, which initView reads back; orderType 2
     * or 3 picks the label shown. FLAG_ACTIVITY_CLEAR_TOP reuses the task's position of an
     * existing instance of this screen by clearing the activities above it, instead of stacking a
     * second copy.
     */
    public static void launch(Context context, String orderId, String price, String title, int orderType) {
        Intent intent = new Intent();
        intent.putExtra("orderId", orderId);
        intent.putExtra("price", price);
        intent.putExtra("title", title);
        intent.putExtra("orderType", orderType);
        intent.setClass(context, PayCourseActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    private View popView;
    private PopupWindow popupWindow;

    private RelativeLayout payorderWechatRl, payorderAlipayRl;
    private TextView tv_pay_name, orderPrice, course_title;
    private ImageView imgWechat, imgAlipay;
    private ImageView wxIv, zfbIv;
    private Button btBuy;

    /**
     * Selected provider, TYPE_ZFB or TYPE_WX, starting at TYPE_ZFB; startPay sends it as pay_id,
     * so 1 and 2 are also the provider codes the server receives.
     */
    private int type = 1;
    private static final int TYPE_ZFB = 1;
    private static final int TYPE_WX = 2;

    /**
     * Both are created in initBoot; wxpay overwrites every field of req on each call and sends it
     * through api, so it needs both to exist.
     */
    private PayReq req;
    private IWXAPI api;
    private UserPayResp userPayResp;
    private PaySuccessDialog paySuccessDialog;
    @BindView(R.id.ly_title_back)
    AutoLinearLayout ly_title_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    /**
     * Copied from the launch extras in initView; orderId is sent as lesson_id and is also the
     * course opened after payment succeeds.
     */
    private String orderId, price, title;
    /**
     * Created in initView; each request shows it before posting and both of its callbacks dismiss
     * it.
     */
    public HttpLoadingDialog httpLoadingDialog;

    private int orderType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_course);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tv_title.setText("课程支付");
        httpLoadingDialog = new HttpLoadingDialog(this);
        httpLoadingDialog.setDialogMessage("加载中...");
        orderId = getIntent().getStringExtra("orderId");
        price = getIntent().getStringExtra("price");
        title = getIntent().getStringExtra("title");
        // Defaults to 2 when the extra is missing, which selects the course label below; any value
        // other than 2 or 3 leaves tv_pay_name as the layout set it.
        orderType = getIntent().getIntExtra("orderType", 2);
        course_title = findViewById(R.id.course_title);
        orderPrice = findViewById(R.id.order_price);
        payorderWechatRl = findViewById(R.id.payorder_wechat_rl);
        imgWechat = findViewById(R.id.img_wechat);
        wxIv = findViewById(R.id.wx_iv);
        payorderAlipayRl = findViewById(R.id.payorder_alipay_rl);
        imgAlipay = findViewById(R.id.img_alipay);
        zfbIv = findViewById(R.id.zfb_iv);
        btBuy = findViewById(R.id.bt_buy);
        tv_pay_name = findViewById(R.id.tv_pay_name);
        course_title.setText(title);
        orderPrice.setText("￥" + price);

        ly_title_back.setOnClickListener(this);
        payorderWechatRl.setOnClickListener(this);
        payorderAlipayRl.setOnClickListener(this);
        btBuy.setOnClickListener(this);
        if (orderType == 2) {
            tv_pay_name.setText("课程名称");
        } else if (orderType == 3) {
            tv_pay_name.setText("恋爱话术");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.ly_title_back://返回
                finish();
                break;
            case R.id.payorder_wechat_rl:
                // The guard skips redrawing when WeChat is already chosen; choosing swaps the red
                // and black check icons and records the new type.
                if (type != TYPE_WX) {
                    wxIv.setImageResource(R.mipmap.setting_select_red);
                    zfbIv.setImageResource(R.mipmap.setting_default_black);
                    type = TYPE_WX;
                }
                break;
            case R.id.payorder_alipay_rl:
                if (type != TYPE_ZFB) {
                    wxIv.setImageResource(R.mipmap.setting_default_black);
                    zfbIv.setImageResource(R.mipmap.setting_select_red);
                    type = TYPE_ZFB;
                }
                break;
            case R.id.bt_buy:
                startPay();
                break;
        }
    }

    /**
     * Reads the reply's content object (appid, noncestr, package, partnerid, prepayid, timestamp,
     * sign), copies each into the shared PayReq and sends it to the WeChat client. The outcome
     * comes back later as a PayEventMsg handled by onEventWXPayResule; a reply that is not valid
     * JSON is only logged.
     */
    public void wxpay(String payJson) {
        Log.e("payJson--", payJson);
        WxPayBean wxPayBean = JsonUtils.parseObject(payJson, WxPayBean.class);
        try {
            JSONObject jsonObject = new JSONObject(payJson);
            int errCode = jsonObject.optInt("ret");
            String msg = jsonObject.optString("msg");
            JSONObject contentJson = jsonObject.optJSONObject("content");
            String appid = contentJson.optString("appid");
            String noncestr = contentJson.optString("noncestr");
            String packageValue = contentJson.optString("package");
            String partnerid = contentJson.optString("partnerid");
            String prepayid = contentJson.optString("prepayid");
            String timeStamp = contentJson.optString("timestamp");
            String sign = contentJson.optString("sign");
            req.appId = appid;
            req.nonceStr = noncestr;
            req.partnerId = partnerid;
            req.prepayId = prepayid;
            req.packageValue = packageValue;
            req.sign = sign;
            req.timeStamp = timeStamp;
            api.sendReq(req);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the server for a pay code using the stored token, this order's id and the chosen
     * provider. A ret of 200 routes by type: for TYPE_ZFB the content string is the order info
     * passed to payV2, otherwise the whole reply goes to wxpay. Any other ret opens the login
     * screen when it equals Constant.NEED_LOGIN_CODE and otherwise toasts the server's msg.
     */
    private void startPay() {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("token", SpUtils.getToken());
        paramsMap.put("lesson_id", orderId);
        paramsMap.put("type","99");
        // Concatenating with an empty string gives the int's decimal text, e.g. TYPE_WX becomes
        // "2".
        paramsMap.put("pay_id", "" + type);

        httpLoadingDialog.show();
        OkhttpUtil.okHttpPost("https://api.example/index.php/pay/getPayCode", paramsMap, new CallBackUtil.CallBackString() {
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
                        // type is read when the reply arrives, not when the request was sent, so
                        // switching providers while the request is in flight changes which branch
                        // runs.
                        if (type == TYPE_ZFB) {//支付宝支付
                            Log.e("支付宝支付------>", response);
                            String content = jsonObject.optString("content");
                            Log.e("支付宝的订单--->", content);
                            payV2(content);

                        } else {//微信支付
                            wxpay(response);
                        }
                    } else {
                        if (errCode == Constant.NEED_LOGIN_CODE) {
                            startActivity(LoginActivity.class);
                        } else {
                            showToast(msg);
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initViews() {

    }

    @Override
    public void initEvents() {

    }

    /**
     * Message codes for mHandler; SDK_PAY_FLAG is the only one this class posts, from payV2, while
     * SDK_AUTH_FLAG has a branch in handleMessage but nothing here sends it.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;

    private static final int SDK_CHECK_FLAG = 2;
    private static final int PERMISSIONS_REQUEST_CODE = 1002;

    /**
     * Requests both permissions together if either is missing; the answer arrives in
     * onRequestPermissionsResult under PERMISSIONS_REQUEST_CODE. Nothing waits for it, so payment
     * can start before the user answers.
     */
    private void requestPermission() {
        if (
                ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED
                        ||
                        ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                ) {
            ActivityCompat.requestPermissions(
                    this,
                    new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    PERMISSIONS_REQUEST_CODE);
        }
    }

    /**
     * Only reports refusal: an empty result array (an interrupted request) or any denied entry
     * shows the same toast once and stops; a full grant needs no action.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == PERMISSIONS_REQUEST_CODE) {
            if (grantResults.length == 0) {
                showToast("无法获取支付宝 SDK 所需的权限, 请到系统设置开启");
                return;
            }
            for (int i : grantResults) {
                if (i == PackageManager.PERMISSION_DENIED) {
                    showToast("无法获取支付宝 SDK 所需的权限, 请到系统设置开启");
                    return;
                }
            }
        }
    }

    /**
     * Called once either provider reports success; posts an empty form and, on ret 200, toasts
     * success and opens CourseInfoActivity for orderId without reading the reply's content.
     * Login-required and other codes are handled as in startPay.
     */
    public void getPaySuccessMsg() {

        HashMap<String, String> parmsMap = new HashMap<>();

        httpLoadingDialog.show();
        OkhttpUtil.okHttpPost("https://api.example/index.php/base/tsmsg", parmsMap, new CallBackUtil.CallBackString() {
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
                        ToastUtil.showShort(activity, "课程购买成功！");
                        CourseInfoActivity.launch(activity, orderId);
                    } else {
                        if (errCode == Constant.NEED_LOGIN_CODE) {
                            startActivity(LoginActivity.class);
                        } else {
                            showToast(msg);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Built during field initialisation on the main thread, so handleMessage runs on the UI thread
     * and can toast and start requests even though payV2 posts from a worker thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {

        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            Log.e("支付信息------>", msg.obj.toString());
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the result map from PayTask.payV2; every status other than 9000,
                    // failures included, is reported to the user as a cancel.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        getPaySuccessMsg();
                    } else {
                        showToast("取消支付");
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        showToast("授权成功");
                    } else {
                        // 其他状态值则为授权失败
                        showToast("授权失败");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * 支付宝支付业务
     */
    public void payV2(final String orderInfo) {
        // optString yields an empty string when the reply has no content, so this shows a dialog
        // instead of starting a payment with nothing to pay.
        if (TextUtils.isEmpty(orderInfo)) {
            showAlert(this, "请确认订单");
            return;
        }
        // PayTask.payV2 blocks until the Alipay flow ends, so it runs on its own thread and
        // returns the result map to the UI thread through mHandler as SDK_PAY_FLAG.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(PayCourseActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    public void initBoot() {
        imageLoader = ImageLoader.getInstance();
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        api.registerApp("YOUR_WX_APP_ID");
        req = new PayReq();
        EventBus.getDefault().register(this);
        requestPermission();
    }

    private static void showAlert(Context ctx, String info) {
        showAlert(ctx, info, null);
    }

    /**
     * Shows a one-button message dialog; the button has no listener, so it only closes the dialog,
     * and onDismiss may be null, as the two-argument overload passes.
     */
    private static void showAlert(Context ctx, String info, DialogInterface.OnDismissListener onDismiss) {
        new AlertDialog.Builder(ctx)
                .setMessage(info)
                .setPositiveButton("确定", null)
                .setOnDismissListener(onDismiss)
                .show();
    }

    private ImageLoader imageLoader;

    /**
     * Receives the WeChat result posted on EventBus; errCode 0 leads to getPaySuccessMsg, and any
     * other code toasts a failure.
     */
    @Subscribe
    public void onEventWXPayResule(PayEventMsg event) {
        if (event.getErrCode() == 0) {
            getPaySuccessMsg();
        } else {
            Toast.makeText(this, "支付失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initBoot so EventBus stops delivering to a destroyed
        // screen.
        EventBus.getDefault().unregister(this);
    }
}
