/*
 * openURL starts the activity with the address under the "url" extra. onCreate sets the layout,
 * binds the views and colours the status bar. initViews turns on script, keeps navigation inside
 * the WebView and sends each reported page title to tvTitle. initData loads the page, and
 * initEvents makes the back layout finish the activity without walking the WebView's history.
 * initViews and initData both dereference webview, so it has to be set before either runs.
 */
package com.dalbelia.hb_lass.vm;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalbelia.hb_lass.R;
import com.dalbelia.hb_lass.base.CommonActivity;
import com.dalbelia.hb_lass.http.OkhttpUtil;
import com.dalbelia.hb_lass.utils.rbar.RxBarTool;
import com.zhy.autolayout.AutoLinearLayout;

/**
 * Shows the page at the "url" extra in a WebView; the title bar takes the page's title.
 */
public class WebViewActivity extends CommonActivity {
    AutoLinearLayout lyTitleBack;
    TextView tvTitle;
    WebView webview;

    public static void openURL(Context context, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        ButterKnife.bind(this);
        RxBarTool.setStatusBarColor(activity, R.color.color_DC355D);
    }

    @Override
    public void initBoot() {

    }

    @Override
    public void initViews() {
        webview.getSettings().setJavaScriptEnabled(true);
        // Links open inside this WebView, not in the browser.
        webview.setWebViewClient(new WebViewClient());
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                tvTitle.setText(title);
            }
        });
    }

    @Override
    public void initData(Bundle bundle) {
        // The address passes through OkhttpUtil.serverUrl first. ServerTest.servedPage checks that
        // the result starts at the test server's origin, so serverUrl decides which host serves
        // the page.
        webview.loadUrl(OkhttpUtil.serverUrl(bundle.getString("url")));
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
}
