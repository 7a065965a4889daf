/*
 * Shows the user's profile page: avatar, mobile number, the code in tvWxNumber, user type and
 * membership state. All of it is reloaded from the user-center endpoint every time the fragment
 * resumes. userCenter posts the stored token. On ret 200 it parses the reply into UserInfoResp,
 * loads the avatar, and saves the avatar, type and tvWxNumber code through SpUtils. It then maps
 * type codes "1" to "4" to a label and a membership text, hiding the open-membership button for
 * "3" and "4". The login code opens the login screen, and any other code toasts the server
 * message. onViewClicked dispatches taps by view id.
 */
package com.dalbelia.hb_lass.vm.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.trinea.android.common.base.CommonFragment;
import cn.trinea.android.common.util.JsonUtils;

import com.dalbelia.hb_lass.R;
import com.dalbelia.hb_lass.http.CallBackUtil;
import com.dalbelia.hb_lass.http.OkhttpUtil;
import com.dalbelia.hb_lass.http.entity.UserInfoResp;
import com.dalbelia.hb_lass.utils.AppUtils;
import com.dalbelia.hb_lass.utils.Constant;
import com.dalbelia.hb_lass.utils.SpUtils;
import com.dalbelia.hb_lass.utils.img.ImageOptions;
import com.dalbelia.hb_lass.vm.LoginActivity;
import com.dalbelia.hb_lass.vm.OpenMemberActivity;
import com.dalbelia.hb_lass.vm.SettingActivity;
import com.dalbelia.hb_lass.vm.WebViewActivity;
import com.joooonho.SelectableRoundedImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class MyFragment extends CommonFragment {
    SelectableRoundedImageView cvHead;
    TextView tvMobile;
    TextView tvWxNumber;
    TextView tvCopy;
    TextView tvUserType;
    TextView tvMember;
    TextView tvOpenMember;
    AutoRelativeLayout rlSet;
    AutoRelativeLayout rl_yszc;
    AutoRelativeLayout rlZc;
    Unbinder unbinder;

    private ImageLoader imageLoader;

    @Override
    public View bootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my, null, false);
        return view;
    }

    @Override
    public void initBoot() {
        imageLoader = ImageLoader.getInstance();
    }

    @Override
    public void initData(Bundle bundle) {
    }

    @Override
    public void initEvents() {

    }

    @Override
    public void initViews() {

    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so the page shows current data after any screen that was in front
        // of it closes.
        userCenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view fields bound in onCreateView.
        unbinder.unbind();
    }

    public void onViewClicked(View view) {
        // Dispatches on the view id; ids not listed in the switch do nothing.
        switch (view.getId()) {
            case R.id.rl_set://设置
                startActivity(SettingActivity.class);
                break;
            case R.id.rl_yszc://隐私政策
                // Both this case and the next only open a fixed web page, with no server call.
                WebViewActivity.openURL(getContext(), "http://protocol.example/protocol/info/381327115886778");
                break;
            case R.id.rl_zc://注册协议
                WebViewActivity.openURL(getContext(), "http://protocol.example/protocol/info/381327287627959");
                break;
            case R.id.tv_copy:
                // Copies whatever tvWxNumber currently shows, which is the value set by the last
                // successful userCenter; the toast appears either way.
                AppUtils.copyToClipboard(activity,getText(tvWxNumber));
                showToast("复制成功");
                break;
            case R.id.tv_open_member:
                startActivity(OpenMemberActivity.class);
                break;
        }
    }


    public void userCenter() {
        final Map<String, String> params = new HashMap<>();
        // The request carries only the token saved in SpUtils.
        params.put("token", SpUtils.getToken());
        OkhttpUtil.okHttpPost("https://api.example/index.php/user/userCenter", params, new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {

            }

            @Override
            public void onResponse(String response) {
                Log.e("个人中心------>",response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // optInt gives 0 when "ret" is missing, so such a reply shows the toast unless
                    // Constant.NEED_LOGIN_CODE is 0.
                    int ret = jsonObject.optInt("ret");
                    String msg = jsonObject.optString("msg");

                    if (ret==200){//请求成功
                        UserInfoResp respData = JsonUtils.parseObject(response, UserInfoResp.class);

                        //头像
                        imageLoader.displayImage(respData.getContent().getUserinfo().getImage(),cvHead, ImageOptions.getUserIconOptions(), new ImageLoadingListener() {
                            @Override
                            public void onLoadingStarted(String imageUri, View view) {

                            }

                            @Override
                            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                            }

                            @Override
                            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                // On a completed load, the bitmap is set on cvHead directly; the
                                // other three callbacks do nothing.
                                cvHead.setImageBitmap(loadedImage);
                            }

                            @Override
                            public void onLoadingCancelled(String imageUri, View view) {

                            }
                        });

                        // Avatar URL and type code are cached through SpUtils on each successful
                        // load.
                        SpUtils.saveHeadPic(respData.getContent().getUserinfo().getImage());
                        SpUtils.saveUserType(respData.getContent().getUserinfo().getType());

                        //手机号码
                        tvMobile.setText(respData.getContent().getUserinfo().getMobile());
                        //微信
                        tvWxNumber.setText(respData.getContent().getWxcode());
                        // The same code is also stored under the "WECHAT" key.
                        SpUtils.put(getContext(),"WECHAT",respData.getContent().getWxcode());

                        // Type codes are compared as strings. A code other than "1" to "4" matches
                        // no branch, so the label keeps its previous text.
                        if (respData.getContent().getUserinfo().getType().equals("1")){
                            tvUserType.setText("普通用户");
                        }else if (respData.getContent().getUserinfo().getType().equals("2")){
                            tvUserType.setText("月卡会员");
                        }else if (respData.getContent().getUserinfo().getType().equals("3")){
                            tvUserType.setText("永久会员");
                        }else if (respData.getContent().getUserinfo().getType().equals("4")){
                            tvUserType.setText("年卡会员");
                        }

                        // For "2" and "4" the expiry from getViptime is appended in parentheses.
                        // For "3" and "4" the open button is hidden, and nothing in this class
                        // shows it again, so it stays hidden on later refreshes of this view.
                        if (respData.getContent().getUserinfo().getType().equals("1")){
                            tvMember.setText("未购买会员");
                        }else if (respData.getContent().getUserinfo().getType().equals("2")){
                            tvMember.setText("已购买月卡会员（"+respData.getContent().getUserinfo().getViptime()+"到期）");
                        }else if (respData.getContent().getUserinfo().getType().equals("3")){
                            tvMember.setText("已购买永久会员");
                            //设置为永久会员时：开通按钮不显示；
                            tvOpenMember.setVisibility(View.GONE);
                        }else if (respData.getContent().getUserinfo().getType().equals("4")){
                            tvMember.setText("已购买年卡会员（"+respData.getContent().getUserinfo().getViptime()+"到期）");
                            //设置为年卡会员时：开通按钮不显示；
                            tvOpenMember.setVisibility(View.GONE);
                        }

                    }else if (ret == Constant.NEED_LOGIN_CODE){
                        // The server's login code opens the login screen and does not update the
                        // profile fields.
                        startActivity(LoginActivity.class);
                    }else {
                        showToast(msg);
                    }
                } catch (JSONException e) {
                    // A reply that is not valid JSON is only printed, and the page keeps its
                    // earlier values.
                    e.printStackTrace();
                }
            }
        });
    }

}
