/*
 * Search screen: it loads hot keywords into a tag cloud and focuses the input, then searches for a
 * typed term or a tapped tag and shows the results in a list that replaces the hot-keyword area.
 * Searches can start from the keyboard action, the cancel text or a tag tap. The fields page,
 * keyWords and hslist are shared across calls: page 1 clears hslist, pull-to-refresh resets to
 * page 1, load-more increments page, and a failed request restores the previous page. For users
 * whose stored type is "1", a flag stored under the user's phone number gates the keyboard, cancel
 * and tag paths: search writes it true, and once it is set those paths build a membership dialog
 * instead of searching.
 */
package com.dalbelia.hb_lass.vm;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.trinea.android.common.util.JsonUtils;

import com.dalbelia.hb_lass.R;
import com.dalbelia.hb_lass.adapter.SearchAdapter;
import com.dalbelia.hb_lass.base.CommonActivity;
import com.dalbelia.hb_lass.http.CallBackUtil;
import com.dalbelia.hb_lass.http.OkhttpUtil;
import com.dalbelia.hb_lass.http.entity.HotKeysResp;
import com.dalbelia.hb_lass.http.entity.SearchResp;
import com.dalbelia.hb_lass.utils.AppUtils;
import com.dalbelia.hb_lass.utils.BaseToast;
import com.dalbelia.hb_lass.utils.Constant;
import com.dalbelia.hb_lass.utils.SpUtils;
import com.dalbelia.hb_lass.utils.rbar.RxBarTool;
import com.dalbelia.hb_lass.widget.ConfirmDialog;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.next.tagview.TagCloudView;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 搜索、查找
 */

public class FindActivity extends CommonActivity implements View.OnClickListener {

    ListView lvDetails;
    TagCloudView tagCloudView;
    EditText etFindInput;
    PullToRefreshLayout pullToLayout;
    TextView tvCancel;
    AutoLinearLayout lyHot;
    AutoLinearLayout lyList;
    private HotKeysResp hotKeysResp;
    private SearchAdapter searchAdapter;
    private SearchResp searchResp;
    AutoLinearLayout lyTitleBack;

    TextView tv_fuzzy_search;
    TextView tv_accurate_search;
    /**
     * Hot keyword titles in the same order as the tags, so a tag position indexes straight into
     * this list.
     */
    private List<String> list = new ArrayList<>();
    private int page = 1;
    /**
     * Last term searched; refresh and load-more reuse it, so they query the same term again.
     */
    private String keyWords = "";
    /**
     * Results accumulated across pages; each SearchAdapter built in search shares this same list.
     */
    private List<SearchResp.ContentBean.HslistBean> hslist = new ArrayList<>();
    /**
     * Read once in initData; search compares it with "1" to switch off load-more.
     */
    private String userType;
    private Boolean isFuzzySearch = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find);
        ButterKnife.bind(this);
        RxBarTool.setStatusBarColor(activity, R.color.color_DC355D);
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        hotKeys();
        userType = SpUtils.getUserType();
    }

    @Override
    public void initEvents() {

        //键盘响应
        etFindInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent event) {
                // Only the search action starts a search; returning false leaves the event to
                // default handling as well.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    VerbalSearch();
                }
                return false;
            }
        });


        tagCloudView.setOnTagClickListener(new TagCloudView.OnTagClickListener() {
            @Override
            public void onTagClick(int position) {
                // isCanVerbalSearch both checks and, for type "1" users, sets the phone-number
                // flag, so one tag tap is enough to block the next gated search.
                if (isCanVerbalSearch()) {
                    page = 1;
                    // Stored in keyWords so that refresh and load-more continue this tag's search.
                    keyWords = list.get(position);
                    search(list.get(position), page);
                }
            }
        });


        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Runs the same gated search as the keyboard action.
                VerbalSearch();
            }
        });


        lvDetails.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Copies the long-pressed row's content to the clipboard; returning false leaves
                // the long click unconsumed.
                AppUtils.copyToClipboard(activity, hslist.get(position).getContent());
                showToast("复制成功");
                return false;
            }
        });


        pullToLayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                // Refresh restarts at page 1, so search clears hslist before adding.
                page = 1;
                search(keyWords, page);

                // The refresh spinner is closed after a fixed 2000 ms, whether or not the request
                // has returned.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pullToLayout.finishRefresh();
                    }
                }, 2000);

            }

            @Override
            public void loadMore() {
                // Incremented before the request; search's failure callback sets it back to page -
                // 1, so if page 3 fails, page is left at 2.
                page = page + 1;
                search(keyWords, page);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pullToLayout.finishLoadMore();
                    }
                }, 2000);

            }
        });


        tv_fuzzy_search.setOnClickListener(this);
        tv_accurate_search.setOnClickListener(this);
        lyTitleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    private void searchVerbalTrick() {
        // Input of only whitespace counts as empty and only shows a toast.
        if (etFindInput.getText().toString().trim().equals("")) {
            BaseToast.showToast(activity, "请输入搜索内容");
        } else {
            page = 1;
            // The term is saved before the request so that pagination continues with it.
            keyWords = getEditText(etFindInput);
            search(getEditText(etFindInput), page);
        }
    }

    @Override
    public void initBoot() {

    }

    /**
     * 热词
     */
    public void hotKeys() {
        // The stored token is the only parameter.
        Map<String, String> map = new HashMap<>();
        map.put("token", SpUtils.getToken());
        httpLoadingDialog.show();
        OkhttpUtil.okHttpPost("https://api.example/index.php/base/search", map, new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {
                httpLoadingDialog.dismiss();
            }

            @Override
            public void onResponse(String response) {
                Log.e("热词==============>>", response);
                httpLoadingDialog.dismiss();
                try {
                    JSONObject object = new JSONObject(response);
                    // optInt and optString return 0 and an empty string for a missing key instead
                    // of throwing.
                    int ret = object.optInt("ret");
                    String msg = object.optString("msg");
                    if (ret == 200) {
                        hotKeysResp = JsonUtils.parseObject(response, HotKeysResp.class);
                        // Rebuilt from scratch so tag positions keep matching list indices.
                        list.clear();
                        for (int i = 0; i < hotKeysResp.getContent().getKeywordsList().size(); i++) {
                            list.add(hotKeysResp.getContent().getKeywordsList().get(i).getTitle());
                        }
                        tagCloudView.setTags(list);


//                        显示键盘
                        InputMethodManager inputManager = (InputMethodManager) etFindInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        etFindInput.requestFocus();
                        inputManager.showSoftInput(etFindInput, 0);
                    } else if (ret == Constant.NEED_LOGIN_CODE) {
                        // On the login code, the login screen is opened and this one is closed.
                        startActivity(LoginActivity.class);
                        finish();
                    } else {
                        showToast(msg);
                    }

                } catch (JSONException e) {
                    // A response that is not JSON is only logged; the loading dialog has already
                    // been dismissed.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 搜索
     */
    public void search(String key, final int page) {
        // Writes true under the user's phone number before every request; VerbalSearch and
        // isCanVerbalSearch read this key for type "1" users.
        SpUtils.put(this, SpUtils.getUserPhone(), true);
        httpLoadingDialog.show();

        Map<String, String> map = new HashMap<>();
        map.put("search", key);
        map.put("token", SpUtils.getToken());
        map.put("page", page + "");
        OkhttpUtil.okHttpPost("https://api.example/index.php/base/searchKey", map, new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {
                httpLoadingDialog.dismiss();
                // The page parameter hides the field, so the field is set by its qualified name;
                // this restores the count from before a failed load-more.
                FindActivity.this.page = page - 1;
            }

            @Override
            public void onResponse(String response) {
                Log.e("搜索==============>>", response);
                httpLoadingDialog.dismiss();
                try {
                    JSONObject object = new JSONObject(response);
                    int ret = object.optInt("ret");
                    String msg = object.optString("msg");
                    if (ret == 200) {
                        // Any successful response hides the hot-keyword area and shows the results
                        // list.
                        lyHot.setVisibility(View.GONE);
                        lyList.setVisibility(View.VISIBLE);
                        searchResp = JsonUtils.parseObject(response, SearchResp.class);
                        // The first page replaces the results; later pages append to them.
                        if (page == 1) {
                            hslist.clear();
                        }
                        // Type "1" users get only the first page, because load-more is switched
                        // off for them.
                        if ("1".equals(userType)) {
                            pullToLayout.setCanLoadMore(false);
                        }
                        hslist.addAll(searchResp.getContent().getHslist());
                        // A new adapter over the same hslist is set on every response, and setting
                        // an adapter resets the list's scroll position.
                        searchAdapter = new SearchAdapter(activity, hslist);
                        searchAdapter.setOnTextClickInterface(new SearchAdapter.OnTextClickInterface() {
                            @Override
                            public void textClick(int position) {
                                // An is_view value of 2 opens the membership screen when a row's
                                // text is clicked; other values do nothing here.
                                if (hslist.get(position).getIs_view() == 2) {
                                    startActivity(OpenMemberActivity.class);
                                }
                            }
                        });

                        lvDetails.setAdapter(searchAdapter);
                        searchAdapter.notifyDataSetChanged();
                        if (page > 1) {
                            // After the adapter is reset, later pages move the selection to the
                            // end of the appended results.
                            lvDetails.setSelection(hslist.size());
                        }


                    } else if (ret == Constant.NEED_LOGIN_CODE) {
                        startActivity(LoginActivity.class);
                    } else if (ret != Constant.NO_DATA) {
                        showToast(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only updates isFuzzySearch and moves the white rounded background to the tapped button.
        switch (v.getId()) {
            case R.id.tv_fuzzy_search:
                isFuzzySearch = true;
                tv_fuzzy_search.setBackgroundResource(R.drawable.bg_corner_white);
                tv_accurate_search.setBackgroundResource(R.color.transparent);
                break;
            case R.id.tv_accurate_search:
                isFuzzySearch = false;
                tv_fuzzy_search.setBackgroundResource(R.color.transparent);
                tv_accurate_search.setBackgroundResource(R.drawable.bg_corner_white);
                break;
        }
    }

    private void VerbalSearch() {
        // Only type "1" users are gated; everyone else searches directly.
        if ("1".equals(SpUtils.getUserType())) {
            SpUtils.get(this, Constant.IS_SKIP_APP_STORE, false);
            // The flag is true once search or isCanVerbalSearch has run for this phone number, and
            // then the dialog is built instead of searching.
            if ((boolean) SpUtils.get(this, SpUtils.getUserPhone(), false)) {
                ConfirmDialog dialog = new ConfirmDialog(this, "免费搜索次数已用完，请购买会员！", new ConfirmDialog.OnConfirmClickListener() {
                    @Override
                    public void onCancel() {
                        startActivity(OpenMemberActivity.class);
                    }

                    @Override
                    public void onConfirm(String phone) {
                    }
                }, "");
                // The cancel button is labelled to buy membership and its callback opens
                // OpenMemberActivity, while the confirm callback does nothing.
                dialog.setBtn_CancelText("购买会员");
                dialog.setBtn_ConfirmText("取消");
                dialog.setConfirmButtonColor(R.color.text_blue);
                dialog.setCancelButtonColor(R.color.text_blue);
            } else {
                searchVerbalTrick();
            }
        } else {
            searchVerbalTrick();
        }
    }

    /**
     * Returns false and builds the membership dialog when a type "1" user's phone flag is already
     * set. Otherwise, for type "1" users, it sets that flag and IS_SKIP_APP_STORE to true before
     * returning true, so the next call returns false. All other users always get true.
     */
    private boolean isCanVerbalSearch() {
        if ("1".equals(SpUtils.getUserType())) {
            if ((boolean) SpUtils.get(this, SpUtils.getUserPhone(), false)) {
                ConfirmDialog dialog = new ConfirmDialog(this, "免费搜索次数已用完，请购买会员！", new ConfirmDialog.OnConfirmClickListener() {
                    @Override
                    public void onCancel() {
                        startActivity(OpenMemberActivity.class);
                    }

                    @Override
                    public void onConfirm(String phone) {
                    }
                }, "");
                dialog.setBtn_CancelText("购买会员");
                dialog.setBtn_ConfirmText("取消");
                dialog.setConfirmButtonColor(R.color.text_blue);
                dialog.setCancelButtonColor(R.color.text_blue);
                return false;
            }
            SpUtils.get(this, Constant.IS_SKIP_APP_STORE, false);
            SpUtils.put(this, SpUtils.getUserPhone(), true);
            SpUtils.put(this, Constant.IS_SKIP_APP_STORE, true);
        }

        return true;
    }
}
