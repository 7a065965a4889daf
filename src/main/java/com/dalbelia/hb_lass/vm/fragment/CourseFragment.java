/*
 * Shows a vertical list of course categories fetched from the lesson endpoint. initBoot starts the
 * request. On success the body is parsed into courseItemBean, and initRecyleView then builds the
 * RecyclerView with a CoursesAdapter over its curriculumTypes, so the adapter only ever sees
 * parsed data. The failure callback is empty, so a failed request leaves the list without an
 * adapter.
 */
package com.dalbelia.hb_lass.vm.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.trinea.android.common.base.CommonFragment;

import com.dalbelia.hb_lass.R;
import com.dalbelia.hb_lass.adapter.CoursesAdapter;
import com.dalbelia.hb_lass.entity.CourseItemBean;
import com.dalbelia.hb_lass.http.CallBackUtil;
import com.dalbelia.hb_lass.http.OkhttpUtil;
import com.dalbelia.hb_lass.utils.gson.GSONUtil;

import okhttp3.Call;

public class CourseFragment extends CommonFragment{

    @BindView(R.id.recycle_view)
    RecyclerView recycle_view;
    /**
     * Set in onCreateView; nothing shown here calls unbind on it.
     */
    Unbinder unbinder;
    private CoursesAdapter adapter;
    //返回View对象
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding after the base class builds the view makes recycle_view usable once this
        // returns.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public View bootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the root layout params are not resolved against the
        // container.
        return inflater.inflate(R.layout.fragment_course, null, false);
    }

    @Override
    public void initBoot() {
        // The request starts at boot time; initData and initViews do nothing.
        getData();

    }

    /**
     * Written by the response callback just before initRecyleView reads it.
     */
    private CourseItemBean courseItemBean;
    private void getData() {
        // Posted with no parameter map, unlike the token-bearing requests of the chat screen.
        OkhttpUtil.okHttpPost("https://backend.example/index.php/lesson/index", new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {

            }

            @Override
            public void onResponse(String response) {
                // Logs the raw body before parsing.
                Log.e("个人中心------>",response);
                //解析数据
                courseItemBean = new GSONUtil<CourseItemBean>().JsonStrToObject(response, CourseItemBean.class);
                //适配器
                initRecyleView();
            }
        });
    }

    private void initRecyleView() {
        LinearLayoutManager layoutManager=new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycle_view.setLayoutManager(layoutManager);
        // A new adapter is created over curriculumTypes each time a response arrives.
        adapter = new CoursesAdapter(courseItemBean.content.curriculumTypes,getActivity());
        recycle_view.setAdapter(adapter);
    }

    @Override
    public void initEvents() {

    }
}
