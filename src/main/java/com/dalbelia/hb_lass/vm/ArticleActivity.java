/*
 * Fetches the article sorts and shows them in a horizontal RecyclerView, then loads page one of
 * the first sort's articles into a ListView. Tapping a sort reloads the list for that sort, and
 * tapping an article opens ArticleDetailsActivity with the article's id. Both requests post the
 * saved token, show the loading dialog, and dismiss it in either callback. Replies branch on ret:
 * 200 fills the lists, NEED_LOGIN_CODE opens LoginActivity, and any other value toasts msg. The
 * article list also treats NO_DATA as an empty list.
 */
package com.dalbelia.hb_lass.vm;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.trinea.android.common.util.JsonUtils;

import com.dalbelia.hb_lass.R;
import com.dalbelia.hb_lass.adapter.HomeListAdapter;
import com.dalbelia.hb_lass.adapter.TopInflectAdapter;
import com.dalbelia.hb_lass.base.CommonActivity;
import com.dalbelia.hb_lass.http.CallBackUtil;
import com.dalbelia.hb_lass.http.HttpConstant;
import com.dalbelia.hb_lass.http.OkhttpUtil;
import com.dalbelia.hb_lass.http.entity.ArticleTypeResp;
import com.dalbelia.hb_lass.http.entity.HomePageResp;
import com.dalbelia.hb_lass.utils.Constant;
import com.dalbelia.hb_lass.utils.SpUtils;
import com.dalbelia.hb_lass.utils.rbar.RxBarTool;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 文章: the article sorts on top, the chosen sort's articles (first page) below. The articleList
 * reply has the homePage shape, content.articleList, so it is read as a HomePageResp.
 */
public class ArticleActivity extends CommonActivity {
    AutoLinearLayout lyTitleBack;
    TextView tvTitle;
    RecyclerView rlTopInflect;
    ListView lvArticle;

    private TopInflectAdapter topInflectAdapter;
    private HomeListAdapter homeListAdapter;
    /**
     * This list is shared with TopInflectAdapter, and sort-click positions index into it, so it is
     * refilled in place before the adapter is built.
     */
    private List<ArticleTypeResp.ContentBean.SortListBean> sortList = new ArrayList<>();
    /**
     * This list backs the ListView adapter. Item clicks read the id at the tapped position, so it
     * must hold the same data the adapter shows.
     */
    private List<HomePageResp.ContentBean.ArticleListBean> articleList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article);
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
        rlTopInflect = findViewById(R.id.rl_top_inflect);
        lvArticle = findViewById(R.id.lv_article);
        // A horizontal layout puts the sorts in one scrolling row.
        rlTopInflect.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
    }

    @Override
    public void initData(Bundle bundle) {
        tvTitle.setText("文章");
        // Loading starts with the sorts, and the article list is requested only after a successful
        // sort reply.
        articleSort();
    }

    @Override
    public void initEvents() {
        lyTitleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        lvArticle.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // The id goes under "id", the key that ArticleDetailsActivity.initData reads.
                bundle.putString("id", articleList.get(position).getId());
                startActivity(ArticleDetailsActivity.class, bundle);
            }
        });
    }

    /*文章栏目*/
    public void articleSort() {
        Map<String, String> map = new HashMap<>();
        map.put("token", SpUtils.getToken());
        httpLoadingDialog.show();
        OkhttpUtil.okHttpPost(HttpConstant.ARTICLE_SORT, map, new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {
                // A network failure only closes the dialog. No message is shown, and the sort row
                // stays empty.
                httpLoadingDialog.dismiss();
            }

            @Override
            public void onResponse(String response) {
                httpLoadingDialog.dismiss();
                Log.e("文章栏目------>", response);
                try {
                    // Only this constructor can throw JSONException here. The opt getters return
                    // defaults, so a reply without ret reads 0 and falls through to the toast
                    // branch with an empty msg.
                    JSONObject jsonObject = new JSONObject(response);
                    int ret = jsonObject.optInt("ret");
                    String msg = jsonObject.optString("msg");
                    if (ret == 200) {
                        // Once ret is known to be 200, the same text is parsed again into the
                        // typed response.
                        ArticleTypeResp articleTypeResp = JsonUtils.parseObject(response, ArticleTypeResp.class);
                        sortList.clear();
                        sortList.addAll(articleTypeResp.getContent().getSortList());
                        // A new adapter and click listener are built on each successful reply,
                        // replacing the old ones.
                        topInflectAdapter = new TopInflectAdapter(activity, sortList);
                        topInflectAdapter.setItemClickListener(new TopInflectAdapter.ItemClickListener() {
                            @Override
                            public void itemClick(int position) {
                                // For example, with sorts A and B, tapping position 1 posts aid
                                // set to B's id, with page 1.
                                articleList(sortList.get(position).getId());
                            }
                        });
                        rlTopInflect.setAdapter(topInflectAdapter);
                        // With no sorts, no article request is made and the list keeps what it
                        // had.
                        if (sortList.size() > 0) {
                            articleList(sortList.get(0).getId());
                        }
                    } else if (ret == Constant.NEED_LOGIN_CODE) {
                        // A missing or unknown token sends the user to login instead of showing a
                        // message.
                        startActivity(LoginActivity.class);
                    } else {
                        showToast(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /*文章列表*/
    public void articleList(String sortId) {
        Map<String, String> map = new HashMap<>();
        map.put("token", SpUtils.getToken());
        map.put("aid", sortId);
        // The page number is the literal "1", so only the first page is requested here.
        map.put("page", "1");
        httpLoadingDialog.show();
        OkhttpUtil.okHttpPost(HttpConstant.ARTICLE_LIST, map, new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {
                // A failure only closes the dialog, and the previously shown articles stay on
                // screen.
                httpLoadingDialog.dismiss();
            }

            @Override
            public void onResponse(String response) {
                httpLoadingDialog.dismiss();
                Log.e("文章列表------>", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int ret = jsonObject.optInt("ret");
                    String msg = jsonObject.optString("msg");
                    if (ret == 200) {
                        HomePageResp homePageResp = JsonUtils.parseObject(response, HomePageResp.class);
                        articleList.clear();
                        // The list is cleared and then refilled, so articles from the previously
                        // chosen sort are dropped.
                        articleList.addAll(homePageResp.getContent().getArticleList());
                        homeListAdapter = new HomeListAdapter(activity, articleList);
                        lvArticle.setAdapter(homeListAdapter);
                    } else if (ret == Constant.NEED_LOGIN_CODE) {
                        startActivity(LoginActivity.class);
                    } else if (ret == Constant.NO_DATA) {
                        // NO_DATA means the sort has no articles. An empty adapter replaces the
                        // previous sort's list instead of showing a toast.
                        articleList.clear();
                        homeListAdapter = new HomeListAdapter(activity, articleList);
                        lvArticle.setAdapter(homeListAdapter);
                    } else {
                        showToast(msg);
                    }
                } catch (JSONException e) {
                    // A reply that is not JSON is only logged, and the list keeps its current
                    // state.
                    e.printStackTrace();
                }
            }
        });
    }
}
