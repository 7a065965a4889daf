/*
 * Shows one article. initData takes the id from the bundle and posts it, with the saved token, to
 * the article-info endpoint. The reply then fills the title, time and read count, and the HTML
 * body is rendered in a WebView. A ret of 200 shows the article, NEED_LOGIN_CODE opens
 * LoginActivity, and any other value toasts msg.
 */
package com.dalbelia.hb_lass.vm;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalbelia.hb_lass.R;
import com.dalbelia.hb_lass.base.CommonActivity;
import com.dalbelia.hb_lass.http.CallBackUtil;
import com.dalbelia.hb_lass.http.HttpConstant;
import com.dalbelia.hb_lass.http.OkhttpUtil;
import com.dalbelia.hb_lass.utils.AppUtils;
import com.dalbelia.hb_lass.utils.Constant;
import com.dalbelia.hb_lass.utils.SpUtils;
import com.dalbelia.hb_lass.utils.rbar.RxBarTool;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 文章详情. The reply's content.articleInfo carries title, addtime, num and content (HTML).
 */
public class ArticleDetailsActivity extends CommonActivity {
    AutoLinearLayout lyTitleBack;
    TextView tvTitle;
    TextView tvContentTitle;
    TextView tvTime;
    TextView tvReadCount;
    WebView mWebView;

    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article_details);
        ButterKnife.bind(this);
        RxBarTool.setStatusBarColor(activity, R.color.color_DC355D);
    }

    @Override
    public void initBoot() {

    }

    @Override
    public void initViews() {
        lyTitleBack = findViewById(R.id.ly_title_back);
        tvTitle = findViewById(R.id.tv_title);
        tvContentTitle = findViewById(R.id.tv_content_title);
        tvTime = findViewById(R.id.tv_time);
        tvReadCount = findViewById(R.id.tv_read_count);
        mWebView = findViewById(R.id.m_webView);
    }

    @Override
    public void initData(Bundle bundle) {
        // The header shows the fixed text "文章详情", and the article's own title goes to
        // tvContentTitle.
        tvTitle.setText("文章详情");
        // The "id" key matches the one ArticleActivity puts when an article is tapped. A missing
        // key gives null, and that null is still posted.
        id = bundle.getString("id");
        articleInfo(id);
    }

    @Override
    public void initEvents() {
        lyTitleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void articleInfo(String id) {
        // The dialog is shown before the request and dismissed first thing in both callbacks.
        httpLoadingDialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        params.put("token", SpUtils.getToken());
        OkhttpUtil.okHttpPost(HttpConstant.ARTICLE_INFO, params, new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {
                // A failure only closes the dialog, so the page stays blank.
                httpLoadingDialog.dismiss();
            }

            @Override
            public void onResponse(String response) {
                httpLoadingDialog.dismiss();
                Log.e("文章详情------>", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A reply without ret reads 0 and lands in the toast branch.
                    int ret = jsonObject.optInt("ret");
                    String msg = jsonObject.optString("msg");
                    if (ret == 200) {
                        JSONObject articleInfo = jsonObject.optJSONObject("content").optJSONObject("articleInfo");
                        tvContentTitle.setText(articleInfo.optString("title"));
                        tvTime.setText(articleInfo.optString("addtime"));
                        // For example, num "12" shows as "12阅读", and a missing num gives just
                        // "阅读".
                        tvReadCount.setText(articleInfo.optString("num") + "阅读");
                        // The body passes through AppUtils.getHtmlData before loading. With a null
                        // base URL, relative links inside it resolve against about:blank.
                        mWebView.loadDataWithBaseURL(null, AppUtils.getHtmlData(articleInfo.optString("content")), "text/html", "utf-8", null);
                    } else if (ret == Constant.NEED_LOGIN_CODE) {    //需要重新登录
                        startActivity(LoginActivity.class);
                    } else {
                        showToast(msg);
                    }
                } catch (JSONException e) {
                    // A reply that is not JSON is only logged, and the views keep their layout
                    // defaults.
                    e.printStackTrace();
                }
            }
        });
    }
}
