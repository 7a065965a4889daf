/*
 * Hosts a five-tab home screen in which a bottom bar of clickable layouts switches which fragment
 * is visible in one content frame. Clicks arrive through OnClick, which maps the layout id to a
 * tab index and passes it to initFragment. That method hides every fragment made so far, recolors
 * the bottom bar, then adds or shows the chosen fragment in one committed transaction. The
 * fragment fields are the shared state: each stays null until its tab is first chosen and is
 * reused afterwards. On creation the screen also asks the server for the user's profile and stores
 * the avatar and user type, or opens the login screen when the reply asks for a login.
 */
package com.dalbelia.hb_lass.vm;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.trinea.android.common.util.JsonUtils;

import com.dalbelia.hb_lass.AppApplication;
import com.dalbelia.hb_lass.R;
import com.dalbelia.hb_lass.base.BaseFragmentActivity;
import com.dalbelia.hb_lass.http.CallBackUtil;
import com.dalbelia.hb_lass.http.OkhttpUtil;
import com.dalbelia.hb_lass.http.entity.UserInfoResp;
import com.dalbelia.hb_lass.utils.Constant;
import com.dalbelia.hb_lass.utils.SpUtils;
import com.dalbelia.hb_lass.utils.rbar.RxBarTool;
import com.dalbelia.hb_lass.vm.fragment.ChartFragment;
import com.dalbelia.hb_lass.vm.fragment.CourseFragment;
import com.dalbelia.hb_lass.vm.fragment.HomeFragment;
import com.dalbelia.hb_lass.vm.fragment.MyFragment;
import com.dalbelia.hb_lass.vm.fragment.VideoFragment;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends BaseFragmentActivity {
    /**
     * These view fields are filled by ButterKnife.bind in onCreate and must be set before
     * setBottomColor runs.
     */
    FrameLayout fgContent;
    ImageView ivHome;
    TextView tvHome;
    AutoLinearLayout lyHome;
    ImageView ivChart;
    TextView tvChart;
    AutoLinearLayout lyChart;
    ImageView ivVideo;
    TextView tvVideo;
    AutoLinearLayout lyVideo;
    ImageView iv_course;
    TextView tv_course;
    AutoLinearLayout ly_course;
    ImageView ivMy;
    TextView tvMy;
    AutoLinearLayout lyMy;
    /**
     * Each fragment is created lazily by initFragment and kept for the activity's lifetime; null
     * means that tab has never been opened.
     */
    private HomeFragment homeFragment;
    private ChartFragment chartFragment;
    private VideoFragment videoFragment;
    private MyFragment myFragment;
    private CourseFragment courseFragment;
    /**
     * These are the tab indexes passed to initFragment and setBottomColor, and both methods switch
     * on the same values.
     */
    private static final int HOME_INDEX = 0;
    private static final int CHART_INDEX = 1;
    private static final int VIDEO_INDEX = 2;
    private static final int COURSE = 3;
    private static final int MY_INDEX = 4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // No saved fragments are restored: initFragment adds the tabs' fragments afresh.
        super.onCreate(null);
        setContentView(R.layout.activity_main);
        // Binding must come before any initFragment call, because setBottomColor writes to the
        // bound tab views.
        ButterKnife.bind(this);
        RxBarTool.setStatusBarColor(activity, R.color.color_DC355D);
        AppApplication.addActivity(this);

        // The profile request is sent each time this screen is created, whichever tab is shown.
        userCenter();
    }

    @Override
    public void initBoot() {

    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Home is the tab shown first.
        initFragment(HOME_INDEX);
    }

    @Override
    public void initEvents() {

    }

    /**
     * Receives clicks from the five bottom-bar layouts through the view binding; any other id
     * matches no case and changes nothing.
     */
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.ly_home:
                initFragment(HOME_INDEX);
                break;
            case R.id.ly_chart:
                initFragment(CHART_INDEX);
                break;
            case R.id.ly_video:
                initFragment(VIDEO_INDEX);
                break;
            case R.id.ly_course:
                initFragment(COURSE);
                break;
            case R.id.ly_my:
                initFragment(MY_INDEX);
                break;
        }
    }

    /**
     * For example, with Home open, choosing Chart hides homeFragment, marks Chart as selected and
     * adds a new ChartFragment to fg_content. Choosing Home again hides both and only shows the
     * existing homeFragment. An index outside 0 to 4 hides every fragment, leaves every tab
     * unselected, and commits a transaction that shows nothing.
     */
    public void initFragment(int index) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Hiding everything first leaves at most one of the five fragments visible after the
        // commit, whichever tab was open before.
        hideFragment(transaction);
        setBottomColor(index);
        switch (index) {
            case HOME_INDEX:
                if (homeFragment == null) {
                    homeFragment = new HomeFragment();
                    // Fragments are added rather than replaced, so ones opened earlier stay
                    // attached and keep their state while hidden.
                    transaction.add(R.id.fg_content, homeFragment);
                } else {
                    transaction.show(homeFragment);
                }
                break;
            case CHART_INDEX:
                if (chartFragment == null) {
                    chartFragment = new ChartFragment();
                    transaction.add(R.id.fg_content, chartFragment);
                } else {
                    transaction.show(chartFragment);
                }
                break;
            case VIDEO_INDEX:
                if (videoFragment == null) {
                    videoFragment = new VideoFragment();
                    transaction.add(R.id.fg_content, videoFragment);
                } else {
                    transaction.show(videoFragment);
                }
                break;
            case COURSE:
                if (courseFragment == null) {
                    courseFragment = new CourseFragment();
                    transaction.add(R.id.fg_content, courseFragment);
                } else {
                    transaction.show(courseFragment);
                }
                break;
            case MY_INDEX:
                if (myFragment == null) {
                    myFragment = new MyFragment();
                    transaction.add(R.id.fg_content, myFragment);
                } else {
                    transaction.show(myFragment);
                }
                break;
        }

        // One commit applies the hides together with the add or show.
        transaction.commit();
    }

    /**
     * Hides each fragment that exists; a null field is skipped because that tab has not been
     * created yet.
     */
    private void hideFragment(FragmentTransaction transaction) {
        if (null != homeFragment) {
            transaction.hide(homeFragment);
        }

        if (null != chartFragment) {
            transaction.hide(chartFragment);
        }

        if (null != videoFragment) {
            transaction.hide(videoFragment);
        }

        if (null != myFragment) {
            transaction.hide(myFragment);
        }
        if (null != courseFragment) {
            transaction.hide(courseFragment);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Resets all five labels and icons to the unselected color and images, then marks only the tab
     * at index as selected; an unknown index leaves all five unselected.
     */
    private void setBottomColor(int index) {
        tvHome.setTextColor(Color.parseColor("#EAA6B5"));
        tvChart.setTextColor(Color.parseColor("#EAA6B5"));
        tvVideo.setTextColor(Color.parseColor("#EAA6B5"));
        tvMy.setTextColor(Color.parseColor("#EAA6B5"));
        tv_course.setTextColor(Color.parseColor("#EAA6B5"));

        ivHome.setImageResource(R.mipmap.icon_home_n);
        ivChart.setImageResource(R.mipmap.icon_chart_n);
        ivVideo.setImageResource(R.mipmap.icon_video_n);
        ivMy.setImageResource(R.mipmap.icon_my_n);
        iv_course.setImageResource(R.mipmap.icon_home_course_n);

        switch (index) {
            case HOME_INDEX:
                tvHome.setTextColor(Color.parseColor("#DC355D"));
                ivHome.setImageResource(R.mipmap.icon_home_s);
                break;
            case CHART_INDEX:
                tvChart.setTextColor(Color.parseColor("#DC355D"));
                ivChart.setImageResource(R.mipmap.icon_chart_s);
                break;
            case VIDEO_INDEX:
                tvVideo.setTextColor(Color.parseColor("#DC355D"));
                ivVideo.setImageResource(R.mipmap.icon_video_s);
                break;
            case COURSE:
                tv_course.setTextColor(Color.parseColor("#DC355D"));
                iv_course.setImageResource(R.mipmap.icon_home_course_s);
                break;
            case MY_INDEX:
                tvMy.setTextColor(Color.parseColor("#DC355D"));
                ivMy.setImageResource(R.mipmap.icon_my_s);
                break;
        }
    }

    /**
     * Posts the stored token and acts on the JSON ret code: 200 saves the avatar and user type
     * from the parsed body, NEED_LOGIN_CODE opens LoginActivity, and any other code is ignored.
     */
    public void userCenter() {
        Map<String, String> maps = new HashMap<>();
        maps.put("token", SpUtils.getToken());
        OkhttpUtil.okHttpPost("https://api.example/index.php/user/userCenter", maps, new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // optInt yields 0 when ret is missing, which matches neither branch, so
                    // nothing happens.
                    int ret = jsonObject.optInt("ret");
                    String msg = jsonObject.optString("msg");
                    if (ret == 200) {
                        UserInfoResp mResp = JsonUtils.parseObject(response, UserInfoResp.class);
                        SpUtils.saveHeadPic(mResp.getContent().getUserinfo().getImage());
                        SpUtils.saveUserType(mResp.getContent().getUserinfo().getType());
                    } else if (ret == Constant.NEED_LOGIN_CODE) {
                        startActivity(LoginActivity.class);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

}
