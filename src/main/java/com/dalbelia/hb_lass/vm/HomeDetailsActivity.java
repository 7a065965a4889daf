/*
 * Shows a paged list of entries for one menu category, fetched by POST with the category id, page
 * number and stored token. initData reads the title and menu id and loads page 1. The
 * pull-to-refresh listener either resets to page 1 or advances the page counter, then calls hslist
 * again. Each successful response either replaces (page 1) or extends the shared hslist and then
 * rebuilds the adapter over that same list. A long press copies an entry's content to the
 * clipboard, and tapping text in an entry whose is_view is 2 opens the membership screen.
 */
package com.dalbelia.hb_lass.vm;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.trinea.android.common.util.JsonUtils;

import com.dalbelia.hb_lass.R;
import com.dalbelia.hb_lass.adapter.HomeDetailsAdapter;
import com.dalbelia.hb_lass.base.CommonActivity;
import com.dalbelia.hb_lass.http.CallBackUtil;
import com.dalbelia.hb_lass.http.OkhttpUtil;
import com.dalbelia.hb_lass.http.entity.HsListResp;
import com.dalbelia.hb_lass.utils.AppUtils;
import com.dalbelia.hb_lass.utils.Constant;
import com.dalbelia.hb_lass.utils.SpUtils;
import com.dalbelia.hb_lass.utils.rbar.RxBarTool;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeDetailsActivity extends CommonActivity {
    AutoLinearLayout lyTitleBack;
    TextView tvTitle;
    ListView lvDetails;
    PullToRefreshLayout pullToLayout;
    private String title;
    /**
     * 1-based page counter shared by refresh, loadMore and the failure callback: loadMore raises
     * it before the request, and a failed request lowers it again.
     */
    private int page = 1;
    private String menuId;
    private HomeDetailsAdapter homeDetailsAdapter;
    /**
     * Rows accumulated across pages; every adapter is built over this same list object, so
     * clearing or appending here changes what the list view shows once notified.
     */
    private List<HsListResp.ContentBean.HslistBean> hslist = new ArrayList<>();
    private HsListResp hsListResp;

    @Override
    public void initViews() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_details);
        // Binding must come after setContentView, because the views are looked up in the inflated
        // layout; the view fields stay null until then.
        ButterKnife.bind(this);

        RxBarTool.setStatusBarColor(activity, R.color.color_DC355D);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Title and menu id come from the Bundle handed in by the base class; calling getString on
        // it requires that Bundle to be non-null.
        title = savedInstanceState.getString("title");
        tvTitle.setText(title);
        menuId = savedInstanceState.getString("menu_id");
        page = 1;
        hslist(menuId,page);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void initEvents() {
        lyTitleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //上拉刷新下拉加载的监听
        pullToLayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                page = 1;
                hslist(menuId,page);
                // The refresh spinner closes on a fixed 2-second timer, not when the response
                // arrives, so it can close before or after the rows change.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pullToLayout.finishRefresh();
                    }
                }, 2000);
            }

            @Override
            public void loadMore() {
                // Raised before the request is sent; if it fails, onFailure sets it to one below
                // the requested page, e.g. page 3 failing returns the counter to 2, so the next
                // pull asks for 3 again.
                page = page + 1;
                hslist(menuId,page);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pullToLayout.finishLoadMore();
                    }
                }, 2000);
            }
        });
        lvDetails.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view,
                                           int position, long id) {
                // position is used directly as an index into hslist, the list the adapter
                // displays; returning false leaves the long click unconsumed.
                AppUtils.copyToClipboard(activity,hslist.get(position).getContent());
                showToast("复制成功");
                return false;
            }
        });
    }

    /*首页菜单分类*/
    public void hslist(String vid,int page) {
        // Request body: category id, page as a decimal string, and the token saved at login.
        Map<String, String> map = new HashMap<>();
        map.put("vid", vid);
        map.put("page", page + "");
        map.put("token", SpUtils.getToken());
        httpLoadingDialog.show();
        OkhttpUtil.okHttpPost("https://backend.example/index.php/base/hslist", map, new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {
                httpLoadingDialog.dismiss();
                // The parameter page shadows the field, hence the qualified name; the field is set
                // to one below the page that was requested.
                HomeDetailsActivity.this.page = page - 1;
            }

            @Override
            public void onResponse(String response) {
                Log.e("首页菜单分类---->", response);
                httpLoadingDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // optInt yields 0 when ret is missing, which matches none of the codes and so
                    // reaches the final branch that shows msg.
                    int ret = jsonObject.optInt("ret");
                    String msg = jsonObject.optString("msg");
                    if (ret == 200) {
                        hsListResp = JsonUtils.parseObject(response, HsListResp.class);
                        // Page 1 replaces the rows; any later page appends to them.
                        if (page==1){
                            hslist.clear();
                        }
                        hslist.addAll(hsListResp.getContent().getHslist());
                        // A new adapter and click listener are created and set on every successful
                        // response rather than reusing the old adapter.
                        homeDetailsAdapter = new HomeDetailsAdapter(activity, hslist);
                        homeDetailsAdapter.setOnTextClickInterface(new HomeDetailsAdapter.OnTextClickInterface() {
                            @Override
                            public void textClick(int pos) {
                                // Only is_view 2 has an effect (opening the membership screen); 1
                                // and any other value do nothing.
                                if (hslist.get(pos).getIs_view()!=1){
                                    if(hslist.get(pos).getIs_view()==2){
                                        startActivity(OpenMemberActivity.class);
                                    }

                                }
                            }
                        });
                        lvDetails.setAdapter(homeDetailsAdapter);
                        homeDetailsAdapter.notifyDataSetChanged();
                        // After appending, selection moves to the index equal to the row count,
                        // which scrolls to the end of the list.
                        if (page > 1) {
                            lvDetails.setSelection(hslist.size());
                        }
                    } else if (ret == Constant.NEED_LOGIN_CODE){
                        startActivity(LoginActivity.class);
                    }else if (ret == Constant.NO_DATA) {
                    } else {
                        showToast(msg);
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }
        });
    }


    @Override
    public void initBoot() {

    }
}
