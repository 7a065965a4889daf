/*
 * Shows a two-column grid of courses for the type id and title passed in the launching Intent,
 * fetched one page at a time from a POST endpoint. onCreate binds the views, then init reads the
 * extras and sends the first request, then initRecyleView builds the adapter over the shared list
 * and hooks up load-more. The request callbacks use adapter, which initRecyleView assigns right
 * after init sends the first request. The page counter and list are shared between the callback
 * and the load-more listener: each load-more increments page before requesting, and a failure
 * decrements it again.
 */
package com.dalbelia.hb_lass.vm;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalbelia.hb_lass.R;
import com.dalbelia.hb_lass.adapter.CoursesListAdapter;
import com.dalbelia.hb_lass.entity.CourseItemBean;
import com.dalbelia.hb_lass.entity.CourseListBean;
import com.dalbelia.hb_lass.http.CallBackUtil;
import com.dalbelia.hb_lass.http.OkhttpUtil;
import com.dalbelia.hb_lass.utils.gson.GSONUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 课程列表
 */

public class CourseListActivity extends AppCompatActivity {

    RecyclerView recycle_view;
    AutoLinearLayout ly_title_back;
    TextView tv_title;
    private String typeId;
    private CoursesListAdapter adapter;
    private CourseListBean courseListBean;
    private int page = 1;
    private List<CourseItemBean.GridItemBean> list = new ArrayList<>();
    private String name;

    /**
     * Starts this screen with the extras init reads back, so the keys "id" and "name" must match
     * there.
     */
    public static void launch(Context context, String id, String name) {
        Intent intent = new Intent();
        intent.setClass(context, CourseListActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("name", name);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_list);
        ButterKnife.bind(this);

        init();
        initRecyleView();
    }

    @OnClick({R.id.ly_title_back})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.ly_title_back:
                finish();
                break;
        }
    }

    private void init() {
        // Either extra may be null when the screen is started another way; a null or empty typeId
        // just leaves the filter out of the request.
        typeId = getIntent().getStringExtra("id");
        name = getIntent().getStringExtra("name");
        tv_title.setText(name);
        getData();
    }

    private void getData() {
        Map<String, String> params = new HashMap<>();
        // The server gets the 1-based page as a string; after two load-mores page is 3 and "3" is
        // sent.
        params.put("pageNum", page + "");
        if (!TextUtils.isEmpty(typeId)) {
            params.put("typeId", typeId);
        }
        OkhttpUtil.okHttpPost("https://api.example/index.php/lesson/glist", params, new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {
                // Undoes the increment from onLoadMoreRequested so the next attempt asks for the
                // same page; if page 1 fails, page becomes 0 and the next load-more requests page
                // 1 again.
                page--;
                adapter.loadMoreFail();
            }

            @Override
            public void onResponse(String response) {
                Log.e("个人中心------>", response);
                courseListBean = new GSONUtil<CourseListBean>().JsonStrToObject(response, CourseListBean.class);
                if (courseListBean.content != null) {
                    // Rows are appended to the same list the adapter was built on, so later pages
                    // appear after notifyDataSetChanged without replacing the data set.
                    list.addAll(courseListBean.content);
                    // An empty page is read as the end of results, and loadMoreEnd marks load-more
                    // as finished.
                    if (courseListBean.content.size() == 0) {
                        adapter.loadMoreEnd();
                    } else {
                        // The first page goes through setNewData; later pages only refresh the
                        // adapter.
                        if (page == 1) {
                            adapter.setNewData(list);
                        } else {
                            adapter.notifyDataSetChanged();
                        }
                        adapter.loadMoreComplete();
                    }
                } else {
                    // A response with no content is handled the same way as an empty page.
                    adapter.loadMoreEnd();
                }
            }
        });
    }

    private void initRecyleView() {
        // Two columns, scrolling vertically.
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        recycle_view.setLayoutManager(manager);
        adapter = new CoursesListAdapter(list, this);
        recycle_view.setAdapter(adapter);
        onLoadMore();
    }

    private void onLoadMore() {
        // The RecyclerView is passed so the adapter can detect scrolling to the end; each trigger
        // advances page and fetches it.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                page++;
                getData();
            }
        }, recycle_view);
    }

}
