/*
 * Shows one course's details. assignViews finds the views and builds two tab titles.
 * getCouserDetail then fetches the course by the id passed through launch, and refreshLayout fills
 * the header, the price area and a two-page ViewPager. The header fades as the AppBarLayout
 * collapses. onClick sends the buy button to PayCourseActivity and the back view to finish.
 */
package com.dalbelia.hb_lass.vm;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalbelia.hb_lass.R;
import com.dalbelia.hb_lass.adapter.PracticePageAdapter;
import com.dalbelia.hb_lass.entity.ClassifyBean;
import com.dalbelia.hb_lass.entity.CousersDeatilListBean;
import com.dalbelia.hb_lass.http.CallBackUtil;
import com.dalbelia.hb_lass.http.OkhttpUtil;
import com.dalbelia.hb_lass.utils.DensityUtil;
import com.dalbelia.hb_lass.utils.SpUtils;
import com.dalbelia.hb_lass.utils.ToastUtil;
import com.dalbelia.hb_lass.utils.gson.GSONUtil;
import com.dalbelia.hb_lass.vm.fragment.CouserCateLogFragment;
import com.dalbelia.hb_lass.vm.fragment.CouserIntroductionFragment;
import com.bumptech.glide.Glide;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Description: 课程详情
 */
public class CourseInfoActivity extends AppCompatActivity implements View.OnClickListener {

    private AppBarLayout appbarLayout;
    private LinearLayout rltTop;

    /**
     * Pixel distance over which the header fades from fully visible to transparent.
     */
    private int distance;
    private ImageView imgCourse;

    private TextView tvVideoTitle, tvPrice;
    private EditText et_comment;
    private TextView tv_comment_submit;
    private TextView tv_old_price;

    private TabLayout tabs;
    private ViewPager viewpager;

    private List<Fragment> fragments = new ArrayList<>();
    private String[] titles = {"图文简介", "课程目录"};

    private RelativeLayout rlt_buy;
    private LinearLayout lt_submit_comment;
    private Button bt_buy;
    private List<ClassifyBean> tabTitles = new ArrayList<>();
    private String couserId;
    private CousersDeatilListBean cousersDeatilListBean;
    private String firstVideoId = "";

    private String coursePrice;
    private String courseTitle;
    /**
     * Stays -1 until the detail response arrives, and is then passed to the catalog fragment.
     */
    private int isBuy = -1; //是否购买，1为已购买

    /**
     * FLAG_ACTIVITY_CLEAR_TOP closes any activities above an existing CourseInfoActivity in the
     * task instead of stacking more on top. The id extra is read back in assignViews.
     */
    public static void launch(Context context, String id) {
        Intent intent = new Intent(context, CourseInfoActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_info);
        ButterKnife.bind(this);

        // assignViews must run first because it reads couserId, which getCouserDetail sends.
        assignViews();
        getCouserDetail();
    }

    AutoLinearLayout ly_title_back;

    TextView tv_title;

    private void assignViews() {
        couserId = getIntent().getStringExtra("id");
        appbarLayout = findViewById(R.id.appbarLayout);
        rltTop = findViewById(R.id.rlt_top);
        imgCourse = findViewById(R.id.img_course);
        tvVideoTitle = findViewById(R.id.tv_video_title);
        tvPrice = findViewById(R.id.tv_price);
        tabs = findViewById(R.id.tabs);
        viewpager = findViewById(R.id.viewpager);
        rlt_buy = findViewById(R.id.rlt_buy);
        bt_buy = findViewById(R.id.bt_buy);
        lt_submit_comment = findViewById(R.id.lt_submit_comment);
        et_comment = findViewById(R.id.et_comment);
        tv_comment_submit = findViewById(R.id.tv_comment_submit);
        tv_old_price = findViewById(R.id.tv_old_price);

        tv_title.setText("课程详情");

        distance = DensityUtil.dip2px(CourseInfoActivity.this, 300);
        appbarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
                // The AppBarLayout offset is 0 when expanded and negative as it collapses. With
                // distance 900 px, an offset of -450 gives alpha 0.5.
                float alpha = 1 - (float) Math.abs(offset) / distance;
                rltTop.setAlpha(alpha);
            }
        });

        // One ClassifyBean is made per title. Their order must match the fragments added in
        // refreshLayout: introduction first, then catalog.
        for (int i = 0; i < titles.length; i++) {
            ClassifyBean classifyBean = new ClassifyBean();
            classifyBean.value = titles[i];
            tabTitles.add(classifyBean);
        }

        bt_buy.setOnClickListener(this);
        imgCourse.setOnClickListener(this);
        ly_title_back.setOnClickListener(this);
    }

    /**
     * A network failure or an unparsable body is ignored. Only a parsed bean whose ret is not 200
     * shows its msg.
     */
    private void getCouserDetail() {
        String token = SpUtils.getToken();
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("id", couserId);
        OkhttpUtil.okHttpGet("https://api.example/index.php/lesson/info", params, new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {

            }

            @Override
            public void onResponse(String response) {
                cousersDeatilListBean = new GSONUtil<CousersDeatilListBean>().JsonStrToObject(response, CousersDeatilListBean.class);
                if (cousersDeatilListBean != null && cousersDeatilListBean.ret == 200) {
                    refreshLayout(cousersDeatilListBean);
                } else if (cousersDeatilListBean != null) {
                    ToastUtil.showShort(CourseInfoActivity.this, cousersDeatilListBean.msg);
                }
            }
        });
    }

    private void refreshLayout(CousersDeatilListBean cousersDeatilListBean) {
        // Cleared so a repeated refresh does not leave stale pages before the adapter is rebuilt.
        fragments.clear();
        CouserIntroductionFragment couserIntroductionFragment = CouserIntroductionFragment.newInstance("https://api.example/index.php/lesson/h5?id=" + couserId);
        fragments.add(couserIntroductionFragment);

        courseTitle = cousersDeatilListBean.content.title;
        isBuy = cousersDeatilListBean.content.buyStatus;
        // For a bought course (buyStatus 1) the buy bar and button are hidden and coursePrice is
        // never set. Otherwise both are shown with the discount price.
        if (cousersDeatilListBean.content.buyStatus == 1) {
            rlt_buy.setVisibility(View.GONE);
            bt_buy.setVisibility(View.GONE);
        } else {
            rlt_buy.setVisibility(View.VISIBLE);
            bt_buy.setVisibility(View.VISIBLE);
            coursePrice = cousersDeatilListBean.content.discountPrice;
            tvPrice.setText(coursePrice);
        }
        tv_old_price.setText("￥" + cousersDeatilListBean.content.oldPrice);
        // setFlags replaces the paint flags with strike-through alone, so the original price is
        // drawn crossed out.
        tv_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tvVideoTitle.setText(cousersDeatilListBean.content.title);

        Glide.with(this)
                .load(cousersDeatilListBean.content.bannerUrl)
                .into(imgCourse);

        // firstVideoId keeps the first catalog entry's videoLink and stays empty when the catalog
        // is empty.
        if (!cousersDeatilListBean.content.catalogs.isEmpty()) {
            firstVideoId = cousersDeatilListBean.content.catalogs.get(0).videoLink;
        }
        CouserCateLogFragment couserCateLogFragment = CouserCateLogFragment.newInstance(cousersDeatilListBean.content.catalogs, isBuy);
        fragments.add(couserCateLogFragment);
        // A new adapter is built on each refresh, and setupWithViewPager then builds the tabs from
        // it.
        viewpager.setAdapter(new PracticePageAdapter(getSupportFragmentManager(), fragments, tabTitles));
        tabs.setupWithViewPager(viewpager);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_buy:
                // Passes the loaded course id, plus the discount price and title saved in
                // refreshLayout, and the constant 2.
                PayCourseActivity.launch(CourseInfoActivity.this, cousersDeatilListBean.content.id, coursePrice, courseTitle, 2);
                break;
            case R.id.ly_title_back:
                finish();
                break;
        }
    }
}
