/*
 * Fetches the course index as soon as the screen is created and shows its curriculum types in a
 * vertical list. getData posts the request, onResponse parses the reply into courseItemBean with
 * GSONUtil, and only then initRecyleView builds the layout manager and a CoursesAdapter over
 * courseItemBean.content.curriculumTypes. Until a reply arrives the list is empty, and a failed
 * request leaves it empty.
 */
package com.dalbelia.hb_lass.vm;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalbelia.hb_lass.R;
import com.dalbelia.hb_lass.adapter.CoursesAdapter;
import com.dalbelia.hb_lass.entity.CourseItemBean;
import com.dalbelia.hb_lass.http.CallBackUtil;
import com.dalbelia.hb_lass.http.OkhttpUtil;
import com.dalbelia.hb_lass.utils.gson.GSONUtil;

import okhttp3.Call;

public class SchoolIndexActivity extends AppCompatActivity {

    @BindView(R.id.recycle_view)
    RecyclerView recycle_view;
    private CoursesAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_index);
        ButterKnife.bind(this);
        getData();
    }

    private CourseItemBean courseItemBean;

    /**
     * Uses the overload without parameters; onFailure does nothing, so a network error shows no
     * message and no list.
     */
    private void getData() {
        OkhttpUtil.okHttpPost("https://api.example/index.php/lesson/index", new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {

            }

            @Override
            public void onResponse(String response) {
                Log.e("个人中心------>", response);
                courseItemBean = new GSONUtil<CourseItemBean>().JsonStrToObject(response, CourseItemBean.class);
                initRecyleView();
            }
        });
    }

    /**
     * Runs on each reply and replaces the layout manager and adapter rather than updating the
     * existing ones.
     */
    private void initRecyleView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycle_view.setLayoutManager(linearLayoutManager);
        adapter = new CoursesAdapter(courseItemBean.content.curriculumTypes, this);
        recycle_view.setAdapter(adapter);
    }
}
