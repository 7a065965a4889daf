/*
 * newInstance puts the path into the fragment's arguments. onCreateView takes the root view from
 * CommonFragment, finds the WebView, turns on script and loads OkhttpUtil.serverUrl of that path.
 * The four init hooks are empty, so all set-up happens in onCreateView.
 */
package com.dalbelia.hb_lass.vm.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.trinea.android.common.base.CommonFragment;

import com.dalbelia.hb_lass.R;
import com.dalbelia.hb_lass.http.OkhttpUtil;

/**
 * 图文简介: shows the course's introduction page (the url argument) in a WebView.
 */
public class CouserIntroductionFragment extends CommonFragment {

    private WebView webView;

    /**
     * Arguments are restored when Android re-creates a fragment, so the url survives that, unlike
     * a plain field.
     */
    public static CouserIntroductionFragment newInstance(String url) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);

        CouserIntroductionFragment fragment = new CouserIntroductionFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View bootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so layout parameters on the XML root are not applied to the
        // returned view.
        View v = inflater.inflate(R.layout.fragment_couser_introduction, null, false);
        return v;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        webView = v.findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // Links open inside this WebView, not in the browser.
        webView.setWebViewClient(new WebViewClient());
        // This runs on every view creation, so the page is loaded again whenever the fragment's
        // view is rebuilt.
        webView.loadUrl(OkhttpUtil.serverUrl(getArguments().getString("url")));
        return v;
    }

    @Override
    public void initEvents() {

    }

    @Override
    public void initData(Bundle bundle) {

    }

    @Override
    public void initViews() {

    }

    @Override
    public void initBoot() {

    }
}
