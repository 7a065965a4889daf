/*
 * Shows one video's details. initData reads "id" from the bundle and posts it with the saved
 * token. On a reply with ret 200, the JSON is parsed into VideoInfoResp, the title, time and read
 * count are filled in, the fee flags decide which of the free badge and the membership box stay
 * visible, and the player is set up, playable or not. The player is released in onStop, and a back
 * press is offered to the player manager before the activity handles it.
 */
package com.dalbelia.hb_lass.vm;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.trinea.android.common.util.JsonUtils;

import com.dalbelia.hb_lass.R;
import com.dalbelia.hb_lass.base.CommonActivity;
import com.dalbelia.hb_lass.http.CallBackUtil;
import com.dalbelia.hb_lass.http.OkhttpUtil;
import com.dalbelia.hb_lass.http.entity.VideoInfoResp;
import com.dalbelia.hb_lass.utils.Constant;
import com.dalbelia.hb_lass.utils.SpUtils;
import com.dalbelia.hb_lass.utils.rbar.RxBarTool;
import com.bumptech.glide.Glide;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;
import com.xiao.nicevideoplayer.TxVideoPlayerController;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoDetailsActivity extends CommonActivity {
    AutoLinearLayout lyTitleBack;
    TextView tvTitle;
    TextView tvTitleRight;
    NiceVideoPlayer mNiceVideoPlayer;
    TextView tvMoveTitle;
    TextView tvTime;
    TextView tvReadCount;
    ImageView ivFree;
    TextView tvOpenHy;
    AutoLinearLayout lyAddHy;

    /**
     * Video id taken from the launch bundle and sent as the "id" request parameter.
     */
    private String id;

    /**
     * Stays null until a reply with ret 200 is parsed. init reads it, so init must only run after
     * that parse.
     */
    private VideoInfoResp videoInfoResp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_details);
        ButterKnife.bind(this);
        RxBarTool.setStatusBarColor(activity, R.color.color_DC355D);
    }

    @Override
    public void initBoot() {
    }

    @Override
    public void initData(Bundle bundle) {
        tvTitle.setText("详情");
        // The bundle must not be null here. A missing "id" key yields null, which is then put into
        // the request parameters.
        id = bundle.getString("id");
        videoInfo(id);
    }

    @Override
    public void initEvents() {
        lyTitleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tvOpenHy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The "open" button in the membership box starts the OpenMemberActivity screen.
                startActivity(OpenMemberActivity.class);
            }
        });
    }

    @Override
    public void initViews() {
    }

    private void init(boolean canPlay) {
        // Looks the player up again by the same id that the binding used, replacing the bound
        // reference.
        mNiceVideoPlayer = findViewById(R.id.nice_video_player);
        mNiceVideoPlayer.setPlayerType(111); // player backend type
        // Path, title and image all come from the parsed response, so videoInfoResp must be set
        // first.
        mNiceVideoPlayer.setUp(videoInfoResp.getContent().getVideoInfo().getPath(), null);
        TxVideoPlayerController controller = new TxVideoPlayerController(this);
        // canPlay is decided by videoInfo from the fee flags and is passed on to the controller
        // unchanged.
        controller.setCanPlay(canPlay);
        controller.setTitle(videoInfoResp.getContent().getVideoInfo().getTitle());
        // The length is a fixed value, not one taken from the response.
        controller.setLenght(98000);
        Glide.with(this)
                .load(videoInfoResp.getContent().getVideoInfo().getImage())
                .placeholder(R.mipmap.icon_defout)
                .crossFade()
                .into(controller.imageView());
        mNiceVideoPlayer.setController(controller);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Releases the shared player when the screen stops, so playback does not go on once it is
        // hidden.
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
    }

    @Override
    public void onBackPressed() {
        // If the player manager reports that it handled the back press, the activity stays open.
        if (NiceVideoPlayerManager.instance().onBackPressd()) return;
        super.onBackPressed();
    }

    public void videoInfo(String id) {
        httpLoadingDialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        params.put("token", SpUtils.getToken());
        OkhttpUtil.okHttpPost("https://new.site.example/index.php/base/videoInfo", params, new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {
                httpLoadingDialog.dismiss();
            }

            @Override
            public void onResponse(String response) {

                httpLoadingDialog.dismiss();
                // Logs the raw reply at error level on every response.
                Log.e("视频详情------>", response);

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int ret = jsonObject.optInt("ret");
                    String msg = jsonObject.optString("msg");
                    if (ret == 200) {
                        // The same reply is parsed a second time into the typed response object.
                        // Every field read below goes through its getContent().getVideoInfo()
                        // chain.
                        videoInfoResp = JsonUtils.parseObject(response, VideoInfoResp.class);

                        tvMoveTitle.setText(videoInfoResp.getContent().getVideoInfo().getTitle());
                        tvTime.setText(videoInfoResp.getContent().getVideoInfo().getAddtime());
                        // The read count is concatenated directly with a Chinese suffix meaning
                        // "reads".
                        tvReadCount.setText(videoInfoResp.getContent().getVideoInfo().getNum() + "阅读");
                        //判断免费或者收费
                        if (videoInfoResp.getContent().getVideoInfo().getIs_fee().equals("1")) {
                            // is_fee "1" hides the membership box and leaves the free badge.
                            // is_fee "2" hides the free badge and shows the membership box only
                            // when type is "1". Any other is_fee value leaves both views as the
                            // layout sets them.
                            lyAddHy.setVisibility(View.GONE);
                        } else if (videoInfoResp.getContent().getVideoInfo().getIs_fee().equals("2")) {
                            ivFree.setVisibility(View.GONE);
                            if (videoInfoResp.getContent().getVideoInfo().getType().equals("1")) {
                                lyAddHy.setVisibility(View.VISIBLE);
                            } else {
                                lyAddHy.setVisibility(View.GONE);
                            }

                        }
                        //判断是否可以播放
                        if (videoInfoResp.getContent().getVideoInfo().getIs_fee().equals("1")) {
                            // Mirrors the visibility rule. For example, is_fee "2" with type "1"
                            // gives init(false), a locked player beside the membership box, while
                            // is_fee "1", or "2" with another type, gives init(true). Any other
                            // is_fee value never calls init, so no player is set up.
                            init(true);
                        } else if (videoInfoResp.getContent().getVideoInfo().getIs_fee().equals("2")) {
                            if (videoInfoResp.getContent().getVideoInfo().getType().equals("1")) {
                                init(false);
                            } else {
                                init(true);
                            }
                        }

                    } else if (ret == Constant.NEED_LOGIN_CODE) {    //需要重新登录
                        // The login code opens the login screen and leaves this screen open
                        // underneath.
                        startActivity(LoginActivity.class);
                    } else {
                        showToast(msg);
                    }
                } catch (JSONException e) {
                    // A reply that is not valid JSON is only logged. The loading dialog was
                    // already dismissed and the views keep their layout defaults.
                    e.printStackTrace();
                }
            }
        });
    }
}
