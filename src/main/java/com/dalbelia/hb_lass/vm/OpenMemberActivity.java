/*
 * Lets the user pick one of three membership cards, see its price and privileges, and pay for it
 * through WeChat or Alipay. The plan data from userPay fills the price and privilege text and
 * builds the card banner; swiping the banner sets type, and the pay-choice popup sets payType. The
 * popup's commit button sends price, plan code and payment channel to the server through toWxPay
 * or toZfbPay. The WeChat reply is turned into a PayReq, and its result comes back as an EventBus
 * PayEventMsg; the Alipay reply is run by PayTask on a worker thread, and its result is posted to
 * mHandler. A success from either channel calls getPaySuccessMsg, which fetches a message and
 * shows it in PaySuccessDialog.
 */
package com.dalbelia.hb_lass.vm;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.trinea.android.common.util.JsonUtils;

import com.alipay.sdk.app.PayTask;
import com.dalbelia.bannerlibrary.ConvenientBanner;
import com.dalbelia.bannerlibrary.holder.CBViewHolderCreator;
import com.dalbelia.bannerlibrary.holder.Holder;
import com.dalbelia.bannerlibrary.listener.OnItemClickListener;
import com.dalbelia.hb_lass.R;
import com.dalbelia.hb_lass.base.CommonActivity;
import com.dalbelia.hb_lass.entity.PayEventMsg;
import com.dalbelia.hb_lass.entity.WxPayBean;
import com.dalbelia.hb_lass.http.CallBackUtil;
import com.dalbelia.hb_lass.http.OkhttpUtil;
import com.dalbelia.hb_lass.http.entity.UserPayResp;
import com.dalbelia.hb_lass.utils.AlphaTransformer;
import com.dalbelia.hb_lass.utils.Constant;
import com.dalbelia.hb_lass.utils.PopShowUtils;
import com.dalbelia.hb_lass.utils.SpUtils;
import com.dalbelia.hb_lass.utils.pay.AuthResult;
import com.dalbelia.hb_lass.utils.pay.PayResult;
import com.dalbelia.hb_lass.utils.rbar.RxBarTool;
import com.dalbelia.hb_lass.widget.PayCodeDialog;
import com.dalbelia.hb_lass.widget.PaySuccessDialog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.zhy.autolayout.AutoLinearLayout;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class OpenMemberActivity extends CommonActivity {


    /**
     * Set as msg.what by the payV2 worker thread, so mHandler reads msg.obj as the Alipay result
     * map.
     */
    private static final int SDK_PAY_FLAG = 1;//支付宝支付success标志
    /**
     * mHandler reads a message with this code as an AuthResult and treats it as success only when
     * the status is "9000" and the result code is "200".
     */
    private static final int SDK_AUTH_FLAG = 2;//支付宝认证
    /**
     * Created and registered in initBoot; wxpay sends every WeChat payment request through it, so
     * it must be set before any payment starts.
     */
    private IWXAPI api;
    @BindView(R.id.ly_title_back)
    AutoLinearLayout lyTitleBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.card_banner)
    ConvenientBanner cardBanner;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_money_tps)
    TextView tvMoneyTps;
    @BindView(R.id.v_one)
    View vOne;
    @BindView(R.id.v_two)
    View vTwo;
    @BindView(R.id.v_3)
    View v3;
    @BindView(R.id.tv_tq)
    TextView tvTq;
    @BindView(R.id.tv_tq_msg)
    TextView tvTqMsg;
    @BindView(R.id.tv_buy)
    TextView tvBuy;
    private ImageLoader imageLoader;
    /**
     * Written by onPageSelected with the banner position and read by the commit button, which maps
     * 0 to plan code "2", 1 to "4" and 2 to "3". It starts at 0, which matches the month card that
     * userPay shows first.
     */
    private int type = 0;//0是月卡 1 是年卡 2是永久
    //显示支付
    private View popView;
    /**
     * Assigned only when the buy button shows the popup; the commit button dismisses it.
     */
    private PopupWindow popupWindow;
    private ImageView ivWx;
    private RelativeLayout rlWx;
    private LinearLayout lyChooseWx;
    private ImageView ivZfb;
    private RelativeLayout rlZfb;
    private LinearLayout lyZfb;
    private TextView tvCommit;
    /**
     * Defaults to WeChat and changes only when a popup row is tapped; setPayDefault repeats the
     * choice in the row icons.
     */
    private int payType = TYPE_WX;//1 是支付宝支付 2是微信支付
    private static final int TYPE_ZFB = 1;
    private static final int TYPE_WX = 2;
    private PayCodeDialog payCodeDialog;
    /**
     * Stays null until userPay gets ret 200; the buy click, the page listener and the commit
     * button all read prices and privilege text from it.
     */
    private UserPayResp userPayResp;
    /**
     * Holds three drawable ids whose order matches the type values, so banner position 1 is the
     * year card.
     */
    List<Integer> list = new ArrayList<>();
    /**
     * One request object is reused for every WeChat payment; wxpay overwrites each field it sends
     * before every call.
     */
    private PayReq req;
    private PaySuccessDialog paySuccessDialog;

    //支付结果的回调
    private Handler mHandler = new Handler() {
        // The handler is built with no Looper, so it binds to the thread that creates the
        // activity, and payV2's worker thread can post here and show toasts or start requests on
        // that thread.
        @SuppressWarnings("unused")
        @Override
        public void handleMessage(Message msg) {
            Log.e("支付信息------>", msg.obj.toString());
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    // Only "9000" leads on to getPaySuccessMsg; every other status, whether
                    // failure or cancel, gets the same cancel toast.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        getPaySuccessMsg();
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        showToast("取消支付");
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功，具体状态码代表含义可参考授权接口文档
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        showToast("授权成功");
                    } else {
                        // 其他状态值则为授权失败
                        showToast( "授权失败" );
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_member);
        ButterKnife.bind(this);
        RxBarTool.setStatusBarColor(activity, R.color.color_DC355D);
    }

    @Override
    public void initBoot () {
        imageLoader = ImageLoader.getInstance();
        //初始化微信api
        api=WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER");
        // Registers with the same app id that createWXAPI was given, so payment requests go out
        // under that app.
        api.registerApp("WX_APP_ID_PLACEHOLDER");
        req = new PayReq();
        //注册订阅
        EventBus.getDefault().register(this);
        // Asks for the phone-state and storage permissions up front; the commit button asks again
        // before an Alipay payment.
        requestPermission();
    }

    @Override
    public void initViews () {

        initPopWindow();
    }

    @Override
    public void initData (Bundle savedInstanceState) {
        tvTitle.setText("开通会员");
        list.add(R.mipmap.icon_pthy);
        list.add(R.mipmap.icon_nkhy);
        list.add(R.mipmap.icon_gjhy);
        userPay();
    }

    /**
     * Each page gets a LocalImageHolderView that shows one drawable id from the list. The page
     * listener keeps type and the price, privilege and indicator views in step with the visible
     * card. It is called from userPay on every ret 200, which sets the pages again.
     */
    private void intoConventBanner (List<Integer> mBeanList) {
        cardBanner.setPages(new CBViewHolderCreator<LocalImageHolderView>() {
                    @Override
                    public LocalImageHolderView createHolder() {
                        return new LocalImageHolderView();
                    }
                }, mBeanList)
                .setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused})
                .setPointViewVisible(false)
                .setPageInexMarginBottom(10)
                .openStyle(10, 2, 0, 160, new AlphaTransformer());

        // Tapping a card does nothing; only swiping changes the chosen plan.
        cardBanner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick (int position) {
            }
        });

        cardBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled (int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected (int position) {
                // The list has three items, so position is 0, 1 or 2, and each value has a branch
                // below.
                type = position;
                if (position == 0) {
                    tvTq.setText("月卡会员特权");
                    tvTqMsg.setText(userPayResp.getContent().getInfo().getJuniortq());
                    tvMoneyTps.setText("月卡会员价格");
                    tvMoney.setText("¥ " + userPayResp.getContent().getInfo().getJuniorprice());
                    vOne.setBackgroundResource(R.drawable.ic_hy_indicator_focused);
                    vTwo.setBackgroundResource(R.drawable.ic_hy_indicator);
                    v3.setBackgroundResource(R.drawable.ic_hy_indicator);
                } else if (position == 1) {
                    tvTq.setText("年卡会员特权");
                    tvTqMsg.setText(userPayResp.getContent().getInfo().getSeniortq());
                    tvMoneyTps.setText("年卡会员价格 ");
                    tvMoney.setText("¥ " + userPayResp.getContent().getInfo().getYearorprice());
                    vTwo.setBackgroundResource(R.drawable.ic_hy_indicator_focused);
                    vOne.setBackgroundResource(R.drawable.ic_hy_indicator);
                    v3.setBackgroundResource(R.drawable.ic_hy_indicator);
                } else if (position == 2) {
                    tvTq.setText("永久会员特权");
                    tvTqMsg.setText(userPayResp.getContent().getInfo().getSeniortq());
                    tvMoneyTps.setText("永久会员价格 ");
                    tvMoney.setText("¥ " + userPayResp.getContent().getInfo().getSeniorprice());
                    vTwo.setBackgroundResource(R.drawable.ic_hy_indicator);
                    vOne.setBackgroundResource(R.drawable.ic_hy_indicator);
                    v3.setBackgroundResource(R.drawable.ic_hy_indicator_focused);
                }
            }

            @Override
            public void onPageScrollStateChanged (int state) {
            }
        });

    }

    @Override
    public void initEvents () {
        lyTitleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick (View v) {
                finish();
            }
        });
        tvBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick (View v) {
                // Each tap shows the popup again, once the plans have loaded, and keeps the returned
                // window, which the commit button dismisses.
                if (userPayResp == null) {
                    return;
                }
                popupWindow = PopShowUtils.showPopwindow(popView
                        , activity.getWindow());
            }
        });
    }

    @Subscribe
    public void onEventWXPayResule(PayEventMsg msg) {
        if (msg.getErrCode() == 0) {
            getPaySuccessMsg();
        } else {
            Toast.makeText(this, "支付失败" , Toast.LENGTH_SHORT ).show();
        }
    }

    /**
     * 解除注册订阅
     */
    @Override
    protected void onDestroy() {
        // Pairs with the register call in initBoot, so EventBus stops holding this activity and
        // stops delivering results to it once it is destroyed.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Reads the content object of a getPayCode response and copies appid, noncestr, package,
     * partnerid, prepayid, timestamp and sign into req before handing it to WeChat. optString
     * gives an empty string for a missing key rather than throwing. A JSONException is only
     * printed, and then no request is sent.
     */
    public void wxpay (String payJson) {
        Log.e("payJson--", payJson);
        WxPayBean wxPayBean = JsonUtils.parseObject(payJson, WxPayBean.class);
        JSONObject json = null;
        try {
            json = new JSONObject( payJson );
            int ret = json.optInt( "ret" );
            String msg = json.optString( "msg" );
            JSONObject content = json.optJSONObject( "content" );
            String appId = content.optString( "appid" );
            String noncestr = content.optString( "noncestr" );
            String packages = content.optString( "package" );
            String partnerId = content.optString( "partnerid" );
            String prepayId = content.optString( "prepayid" );
            String timeStamp = content.optString( "timestamp" );
            String sign = content.optString( "sign" );

            // The sign comes from the server and covers these fields, so they are copied exactly
            // as received.
            req.appId = appId;
            req.nonceStr = noncestr;
            req.partnerId = partnerId;
            req.prepayId = prepayId;
            req.packageValue = packages;
            req.sign = sign;
            req.timeStamp = timeStamp;
            // sendReq only hands the request to WeChat; the result arrives later through
            // onEventWXPayResule, not as a return value.
            api.sendReq(req);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the server for WeChat payment data for one plan. The loading dialog is dismissed on
     * both failure and response, and a network failure shows nothing else. ret 200 passes the
     * whole response to wxpay, the login code opens LoginActivity, and any other code shows the
     * server's msg.
     */
    public void toWxPay (String price, String type) {
        Map<String, String > params = new HashMap<>();
        params.put( "token", SpUtils.getToken() );
        params.put( "price", price );
        params.put( "type", type );
        // pay_id "2" picks the WeChat channel and toZfbPay sends "1"; these match TYPE_WX and
        // TYPE_ZFB, though the strings here are written literally.
        params.put( "pay_id", "2" );
        httpLoadingDialog.show();
        OkhttpUtil.okHttpPost( "https://api.example/index.php/pay/getPayCode", params, new CallBackUtil.CallBackString() {
            @Override
            public void onFailure (Call call, Exception e) {
                httpLoadingDialog.dismiss();
            }

            @Override
            public void onResponse (String response) {
                httpLoadingDialog.dismiss();
                try {
                    JSONObject json = new JSONObject( response );
                    int ret = json.optInt( "ret" );
                    String msg = json.optString( "msg" );
                    if (ret == 200) {
                        Log.e("微信支付------>", response);
                        wxpay(response);
                    } else if (ret == Constant.NEED_LOGIN_CODE) {
                        startActivity( LoginActivity.class );
                    } else {
                        showToast( msg );
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } );
    }

    /**
     * Same request as toWxPay but with pay_id "1"; on ret 200 the content string is the Alipay
     * order info passed to payV2.
     */
    public void toZfbPay (String price, String type) {
        Map<String, String > params = new HashMap<>();
        params.put( "token", SpUtils.getToken() );
        params.put( "price", price );
        params.put( "type", type );
        params.put( "pay_id", "1" );
        httpLoadingDialog.show();
        OkhttpUtil.okHttpPost( "https://api.example/index.php/pay/getPayCode", params, new CallBackUtil.CallBackString() {
            @Override
            public void onFailure (Call call, Exception e) {
                httpLoadingDialog.dismiss();
            }

            @Override
            public void onResponse (String response) {
                httpLoadingDialog.dismiss();
                try {
                    JSONObject json = new JSONObject( response );
                    int ret = json.optInt( "ret" );
                    String msg = json.optString( "msg" );
                    if (ret == 200) {
                        Log.e("支付宝支付------>", response);
                        // optString yields an empty string when content is missing, and payV2 then
                        // shows its alert instead of starting a payment.
                        String orderInfo = json.optString( "content" );
                        Log.e("支付宝的订单--->" , orderInfo );
                        payV2(orderInfo);
                    } else if (ret == Constant.NEED_LOGIN_CODE) {
                        startActivity( LoginActivity.class );
                    } else {
                        showToast( msg );
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } );
    }

    /**
     * Loads the plan prices and privilege texts. On ret 200 it stores the parsed response, shows
     * the month card the way onPageSelected does for position 0, and builds the banner. Other
     * codes leave userPayResp null, so the buy button stays inactive.
     */
    public void userPay () {
        Map<String, String > params = new HashMap<>();
        params.put( "token", SpUtils.getToken() );
        httpLoadingDialog.show();
        OkhttpUtil.okHttpPost( "https://api.example/index.php/base/userPay", params, new CallBackUtil.CallBackString() {
            @Override
            public void onFailure (Call call, Exception e) {
                httpLoadingDialog.dismiss();
            }

            @Override
            public void onResponse (String response) {
                httpLoadingDialog.dismiss();
                try {
                    JSONObject json = new JSONObject( response );
                    int ret = json.optInt( "ret" );
                    String msg = json.optString( "msg" );
                    if (ret == 200) {
                        userPayResp = JsonUtils.parseObject(response, UserPayResp.class);
                        tvTq.setText("月卡会员特权");
                        tvTqMsg.setText(userPayResp.getContent().getInfo().getJuniortq());
                        tvMoneyTps.setText("月卡会员价格");
                        tvMoney.setText("¥ " + userPayResp.getContent().getInfo().getJuniorprice());
                        // Only the first two indicators are set here; v3 keeps its layout
                        // background until a page change sets it.
                        vOne.setBackgroundResource(R.drawable.ic_hy_indicator_focused);
                        vTwo.setBackgroundResource(R.drawable.ic_hy_indicator);
                        intoConventBanner(list);
                    } else if (ret == Constant.NEED_LOGIN_CODE) {
                        startActivity( LoginActivity.class );
                    } else {
                        showToast( msg );
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } );
    }

    /**
     * Called after either channel reports success. It posts an empty parameter map and shows the
     * returned content through paySuccess; failures only dismiss the loading dialog.
     */
    public void getPaySuccessMsg () {
        HashMap<String, String > params = new HashMap<>();
        httpLoadingDialog.show();
        OkhttpUtil.okHttpPost( "https://api.example/index.php/base/tsmsg", params, new CallBackUtil.CallBackString() {
            @Override
            public void onFailure (Call call, Exception e) {
                httpLoadingDialog.dismiss();
            }

            @Override
            public void onResponse (String response) {
                httpLoadingDialog.dismiss();
                try {
                    JSONObject json = new JSONObject( response );
                    int ret = json.optInt( "ret" );
                    String msg = json.optString( "msg" );
                    if (ret == 200) {
                        String content = json.optString( "content" );
                        paySuccess(content);
                    } else if (ret == Constant.NEED_LOGIN_CODE) {
                        startActivity( LoginActivity.class );
                    } else {
                        showToast( msg );
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } );
    }


    /**
     * Reads the stored "WECHAT" value, which defaults to an empty string, and shows a new
     * PaySuccessDialog with the server's text on each call.
     */
    private void paySuccess (String content) {
        String wechat = (String) SpUtils.get(activity, "WECHAT", "");
        paySuccessDialog = new PaySuccessDialog(activity, content ,wechat  );
        paySuccessDialog.show();

    }



    /**
     * Banner page holder: createView makes one FIT_XY ImageView per holder, and UpdateUI sets the
     * drawable id for the page, so createView must run on the same instance first.
     */
    public class LocalImageHolderView implements Holder<Integer> {
        private ImageView imageView;

        public LocalImageHolderView () {
        }

        @Override
        public View createView (Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        @Override
        public void UpdateUI (Context context, final int position, Integer data) {
            imageView.setImageResource(data);
        }
    }

    /**
     * Writes the bitmap as a quality-100 JPEG into a folder under external storage, then adds it
     * to MediaStore and asks the media scanner to index it. Every exception is printed and the
     * next step still runs. It needs the storage permission that requestPermission asks for.
     */
    public static void saveImageToGallery (Context context, Bitmap bmp) {
        // 首先保存图片
        File appDir = new File(Environment.getExternalStorageDirectory(), "Boohee");
        if (!appDir.exists()) {
            // mkdir creates only this one folder, which works because external storage already
            // exists as its parent.
            appDir.mkdir();
        }
        // The name is the current time in milliseconds, so two saves within the same millisecond
        // write to the same file.
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // 最后通知图库更新
        try {
            // insertImage copies the file into the MediaStore images table; a missing file throws
            // FileNotFoundException, which is only printed.
            MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), fileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + file.getPath())));
    }


    /**
     * Each payment method has two views, a row and an inner layout, and tapping either sets
     * payType and refreshes the icons. The commit button picks the request from payType and type,
     * then closes the popup.
     */
    private void initPopWindow () {
        popView = LayoutInflater.from(activity).inflate(R.layout.pop_show_select_pay, null);
        ivWx = popView.findViewById(R.id.iv_wx);
        rlWx = popView.findViewById(R.id.rl_wx);
        lyChooseWx = popView.findViewById(R.id.ly_choose_wx);
        ivZfb = popView.findViewById(R.id.iv_zfb);
        rlZfb = popView.findViewById(R.id.rl_zfb);
        lyZfb = popView.findViewById(R.id.ly_zfb);
        tvCommit = popView.findViewById(R.id.tv_commit);
        lyChooseWx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick (View v) {
                payType = TYPE_WX;
                setPayDefault( payType );
            }
        });
        rlWx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick (View v) {
                payType = TYPE_WX;
                setPayDefault( payType );
            }
        });
        lyZfb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick (View v) {
                payType = TYPE_ZFB;
                setPayDefault( payType );
            }
        });
        rlZfb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick (View v) {
                payType = TYPE_ZFB;
                setPayDefault( payType );
            }
        });
        tvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick (View v) {
                if (payType == TYPE_WX) {
                    if (type == 0) {
                        toWxPay( userPayResp.getContent().getInfo().getJuniorprice(), "2");
                    } else if (type == 1) {
                        toWxPay( userPayResp.getContent().getInfo().getYearorprice(), "4");
                    } else if (type == 2) {
                        toWxPay( userPayResp.getContent().getInfo().getSeniorprice(), "3");
                    }
                } else if (payType == TYPE_ZFB) {
                    // The permission request is asynchronous, so the Alipay request below starts
                    // without waiting for the user's answer.
                    requestPermission();
                    if (type == 0) {
                        toZfbPay(userPayResp.getContent().getInfo().getJuniorprice(), "2");
                    } else if (type == 1) {
                        toZfbPay( userPayResp.getContent().getInfo().getYearorprice(), "4");
                    } else if (type == 2) {
                        toZfbPay( userPayResp.getContent().getInfo().getSeniorprice(), "3");
                    }
                }
                // The popup closes as soon as a request starts, before any server reply.
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Resets both icons to unselected, then selects the one for the given type; any other value
     * leaves both unselected.
     */
    private void setPayDefault (int payType) {
        ivWx.setImageResource(R.mipmap.icon_choose_pay_type_n);
        ivZfb.setImageResource(R.mipmap.icon_choose_pay_type_n);
        if (payType == TYPE_WX) {
            ivWx.setImageResource(R.mipmap.icon_choose_pay_type_s);
        } else if (payType == TYPE_ZFB) {
            ivZfb.setImageResource(R.mipmap.icon_choose_pay_type_s);
        }
    }

    /**
     * Returned with the answer in onRequestPermissionsResult, which ignores results with any other
     * code.
     */
    private static final int PERMISSIONS_REQUEST_CODE = 1002;
    public static final int TYPE_REQUEST_PERMISSION = 3;

    /**
     * Asks for both permissions together when either is missing, and does nothing when both are
     * already granted.
     */
    private void requestPermission () {
        if (ContextCompat.checkSelfPermission(OpenMemberActivity.this, Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission( OpenMemberActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) { // 没有权限
            // 申请授权
            ActivityCompat.requestPermissions(OpenMemberActivity.this,
                    new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    PERMISSIONS_REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult (int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == PERMISSIONS_REQUEST_CODE) {
            if (grantResults.length == 0) {
                showToast("无法获取支付宝 SDK 所需的权限, 请到系统设置开启");
                return;
            } else {
                for (int grantResult : grantResults) {
                    // One denial is enough for the toast.
                    // Nothing else changes, and payment flows go on regardless.
                    if (grantResult == PackageManager.PERMISSION_DENIED) {
                        showToast("无法获取支付宝 SDK 所需的权限, 请到系统设置开启");
                        return;
                    }
                }
            }
        }
    }


    /**
     * Refuses an empty order with an alert. Otherwise PayTask.payV2 runs on a new thread because
     * it blocks until Alipay finishes, and its result map comes back to mHandler as an
     * SDK_PAY_FLAG message.
     */
    public void payV2 (final String orderInfo) {
        if (TextUtils.isEmpty(orderInfo)) {
            showAlert(this, "请确认订单");
            return;
        }
        final Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(OpenMemberActivity.this);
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

    /**
     * Shows a dialog with one confirm button and no dismiss callback.
     */
    private static void showAlert (Context ctx, String info) {
        showAlert(ctx, info, null);
    }

    /**
     * A null onDismiss means dismissing the dialog runs no extra code.
     */
    private static void showAlert (Context ctx, String info, DialogInterface.OnDismissListener onDismiss) {
        new AlertDialog.Builder( ctx)
                .setMessage( info )
                .setPositiveButton( "确定", null )
                .setOnDismissListener( onDismiss )
                .show();
    }

}
