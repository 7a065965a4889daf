/*
 * Builds the home screen: a banner carousel, a three-column menu grid and an article list, all
 * filled from one POST to the home page endpoint that carries the stored token. homePage runs from
 * initData and again on each pull-to-refresh. On ret 200 it parses the whole reply into
 * homePageResp and rebuilds the banner pages and both adapters. On the login code it opens the
 * login screen; on any other code it toasts the server message. The list, banner and menu click
 * handlers all read homePageResp by position, so they depend on the last successful response.
 * ButterKnife fills the view fields in onCreateView and clears them in onDestroyView.
 */
package com.dalbelia.hb_lass.vm.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.trinea.android.common.base.CommonFragment;
import cn.trinea.android.common.util.JsonUtils;

import com.dalbelia.bannerlibrary.ConvenientBanner;
import com.dalbelia.bannerlibrary.holder.CBViewHolderCreator;
import com.dalbelia.bannerlibrary.holder.Holder;
import com.dalbelia.bannerlibrary.listener.OnItemClickListener;
import com.dalbelia.hb_lass.R;
import com.dalbelia.hb_lass.adapter.GMenuAdapter;
import com.dalbelia.hb_lass.adapter.HomeListAdapter;
import com.dalbelia.hb_lass.adapter.HomeListTwoAdapter;
import com.dalbelia.hb_lass.adapter.HomeMenuAdapter;
import com.dalbelia.hb_lass.http.CallBackUtil;
import com.dalbelia.hb_lass.http.OkhttpUtil;
import com.dalbelia.hb_lass.http.entity.HomePageResp;
import com.dalbelia.hb_lass.utils.Constant;
import com.dalbelia.hb_lass.utils.SpUtils;
import com.dalbelia.hb_lass.utils.img.ImageOptions;
import com.dalbelia.hb_lass.vm.ArticleActivity;
import com.dalbelia.hb_lass.vm.ArticleDetailsActivity;
import com.dalbelia.hb_lass.vm.FindActivity;
import com.dalbelia.hb_lass.vm.HomeDetailsActivity;
import com.dalbelia.hb_lass.vm.LoginActivity;
import com.dalbelia.hb_lass.vm.SchoolIndexActivity;
import com.dalbelia.hb_lass.widget.ScrollGridView;
import com.dalbelia.hb_lass.widget.ScrollListView;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment extends CommonFragment {

    /**
     * Holds the ButterKnife binding made in onCreateView so onDestroyView can release the view
     * fields.
     */
    Unbinder unbinder;
    /**
     * These view fields are not private because HomeFragment_ViewBinding, in the same package,
     * assigns them directly.
     */
    AutoLinearLayout lySearch;
    ConvenientBanner homeBanner;
    RecyclerView rvHomeMenu;
    private GMenuAdapter gMenuAdapter;
    AutoLinearLayout lyLookAll;
    ScrollListView lvHome;
    PullToRefreshLayout pullToLayout;
    ScrollGridView gMenu;
    LinearLayout lt_lession;
    private HomeListAdapter homeListAdapter;
    private HomeMenuAdapter homeMenuAdapter;

    /**
     * Grid layout for the menu RecyclerView, three items per row.
     */
    private GridLayoutManager mgr;
    private ImageLoader imageLoader;
    private List<String> menus = new ArrayList<>();
    /**
     * Last successfully parsed reply; the click handlers index into its lists, so taps use
     * whatever data was loaded most recently.
     */
    private HomePageResp homePageResp;
    private HomeListTwoAdapter homeListTwoAdapter;

    @Override
    public View bootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, null, false);
        return view;
    }

    @Override
    public void initBoot() {
        imageLoader = ImageLoader.getInstance();
    }

    @Override
    public void initData(Bundle bundle) {
        // Only refresh reloads data here, so pulling up to load more is switched off.
        pullToLayout.setCanLoadMore(false);
        mgr = new GridLayoutManager(activity, 3);
        rvHomeMenu.setLayoutManager(mgr);

        //添加数据
        homePage();

        lySearch.setFocusable(true);
        lySearch.setFocusableInTouchMode(true);
        lySearch.requestFocus();


    }
    @Override
    public void initEvents() {
        lvHome.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // The tapped row's position indexes the article list of the current homePageResp,
                // which is the same list given to homeListTwoAdapter.
                bundle.putString("id", homePageResp.getContent().getArticleList().get(position).getId());
                startActivity(ArticleDetailsActivity.class,bundle);
            }
        });
        lyLookAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(ArticleActivity.class);
            }
        });

        lySearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(FindActivity.class);
            }
        });

        lt_lession.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(SchoolIndexActivity.class);
            }
        });

        // Refresh starts a new request and hides the spinner after a fixed 2000 ms, whether or not
        // the reply has arrived.
        pullToLayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                //添加数据
                homePage();

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pullToLayout.finishRefresh();
                    }
                }, 2000);
            }

            @Override
            public void loadMore() {
                // Load more is disabled in initData; if it still fires, it just ends after 2000 ms
                // without loading anything.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pullToLayout.finishLoadMore();
                    }
                }, 2000);
            }
        });
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Needs the view returned by the base class; this fills the fields from the generated
        // HomeFragment_ViewBinding.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound field; the binding throws IllegalStateException if unbind runs twice.
        unbinder.unbind();
    }

    /**
     * One holder per banner page: createView makes the ImageView once, and UpdateUI loads the
     * page's image URL into it on each bind. FIT_XY stretches the image to fill the view.
     */
    public class LocalImageHolderView implements Holder<HomePageResp.ContentBean.BannerListBean> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, final int position, HomePageResp.ContentBean.BannerListBean data) {
            imageLoader.displayImage(data.getImage(), imageView, ImageOptions.getBannerDefaultOptions());
        }
    }

    /**
     * Called on every successful load, so each refresh resets the pages and the click listener.
     * The indicator array lists the unfocused drawable first and the focused one second, and pages
     * advance on their own every 6000 ms.
     */
    private void intoConventBanner(List<HomePageResp.ContentBean.BannerListBean> homeAdList) {

        homeBanner.setPages(new CBViewHolderCreator<LocalImageHolderView>() {
            @Override
            public LocalImageHolderView createHolder() {
                return new LocalImageHolderView();
            }
        }, homeAdList)
                .setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused})
                .setPointViewVisible(true)
                .setPageInexMarginBottom(10)
                .startTurning(6000);

        //点击查看详情
        homeBanner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Bundle bundle = new Bundle();
                // Banner taps pass the banner's path under "id", while article rows pass the
                // article's getId.
                bundle.putString("id", homePageResp.getContent().getBannerList().get(position).getPath());
                startActivity(ArticleDetailsActivity.class,bundle);
            }
        });
    }


    /**
     * Posts the saved token and, on success, fills the banner, menu grid and article list from one
     * reply.
     */
    public void homePage() {
        final Map<String, String> params = new HashMap<>();
        params.put("token", SpUtils.getToken());
        OkhttpUtil.okHttpPost("https://api.example/index.php/base/homePage", params, new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {
            }

            @Override
            public void onResponse(String response) {

                Log.e("首页数据=====",response);

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // optInt gives 0 when "ret" is missing, so such a reply reaches the toast
                    // branch unless Constant.NEED_LOGIN_CODE is 0.
                    int ret = jsonObject.optInt("ret");
                    String msg = jsonObject.optString("msg");

                    if (ret == 200) {//请求成功
                        // The JSONObject above is used only for ret and msg; the full reply is
                        // parsed a second time into the typed response.
                        homePageResp = JsonUtils.parseObject(response, HomePageResp.class);

                        intoConventBanner(homePageResp.getContent().getBannerList());

                        // A new menu adapter and listener are built on each load; the listener
                        // looks up the item in homePageResp, not in the adapter.
                        homeMenuAdapter = new HomeMenuAdapter(activity, homePageResp.getContent().getVerbalTrick());
                        homeMenuAdapter.setOnItemListener(new HomeMenuAdapter.ItemClickListener() {
                            @Override
                            public void onItemClick(int position) {

                                String menu_id = homePageResp.getContent().getVerbalTrick().get(position).getId();
                                Bundle bundle = new Bundle();
                                bundle.putString("menu_id", menu_id);
                                bundle.putString("title",homePageResp.getContent().getVerbalTrick().get(position).getTitle());
                                startActivity(HomeDetailsActivity.class, bundle);
                            }
                        });
                        rvHomeMenu.setAdapter(homeMenuAdapter);

                        // This adapter's own item callback does nothing; article taps are handled
                        // by the lvHome listener set in initEvents.
                        homeListTwoAdapter = new HomeListTwoAdapter(activity, homePageResp.getContent().getArticleList());
                        homeListTwoAdapter.setItemClickInterface(new HomeListTwoAdapter.ItemClickInterface() {
                            @Override
                            public void item(int position) {
                            }
                        });
                        lvHome.setAdapter(homeListTwoAdapter);


                    } else if (ret == Constant.NEED_LOGIN_CODE) {
                        startActivity(LoginActivity.class);
                    } else {
                        showToast(msg);
                    }
                } catch (JSONException e) {
                    // A malformed reply is only printed, and the screen keeps whatever it showed
                    // before.
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void initViews() {

    }
}
