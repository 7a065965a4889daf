/*
 * Shows a horizontal category strip above a paged video list inside a pull-to-refresh layout.
 * initData resets page and calls videoSort. On success, videoSort builds the strip and loads the
 * first category through videoList. A category tap, a refresh or a load-more each call videoList
 * with the shared page and typeId fields, and videoList replaces or appends to videoListData,
 * which the list adapter displays. Views are bound in onCreateView and unbound in onDestroyView,
 * so the network callbacks null-check a bound view before touching the UI.
 */
package com.dalbelia.hb_lass.vm.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.trinea.android.common.base.CommonFragment;
import cn.trinea.android.common.util.JsonUtils;

import com.dalbelia.hb_lass.R;
import com.dalbelia.hb_lass.adapter.VideoListAdapter;
import com.dalbelia.hb_lass.adapter.VideoTopInflectAdapter;
import com.dalbelia.hb_lass.http.CallBackUtil;
import com.dalbelia.hb_lass.http.OkhttpUtil;
import com.dalbelia.hb_lass.http.entity.VideoListResp;
import com.dalbelia.hb_lass.http.entity.VideoSortResp;
import com.dalbelia.hb_lass.utils.Constant;
import com.dalbelia.hb_lass.utils.SpUtils;
import com.dalbelia.hb_lass.vm.LoginActivity;
import com.dalbelia.hb_lass.vm.VideoDetailsActivity;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoFragment extends CommonFragment {
  @BindView(R.id.lv_video)
  ListView lvVideo;
  @BindView(R.id.pull_to_layout)
  PullToRefreshLayout pullToLayout;
  @BindView(R.id.rl_top_inflect)
  RecyclerView rlTopInflect;
  /**
   * 1-based page of the latest request: reset to 1 on refresh or category change, raised before a
   * load-more, and lowered again when a request fails.
   */
  private int page = 1;
  private VideoTopInflectAdapter videoTopInflectAdapter;
  private RecyclerView.LayoutManager layoutManager;
  private VideoListAdapter videoListAdapter;
  private VideoListResp videoListResp;
  /**
   * Backing list shared with videoListAdapter and mutated in place, so the adapter reflects
   * changes after notifyDataSetChanged.
   */
  private List<VideoListResp.ContentBean.VideoListBean> videoListData = new ArrayList<>();
  private List<VideoSortResp.ContentBean.SortListBean> sortList = new ArrayList<>();
  /**
   * Id of the selected category, sent as aid; it stays empty until categories load, or if the
   * category list comes back empty.
   */
  private String typeId="";
  Unbinder unbinder;

  @Override
  public View bootView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle
      savedInstanceState) {
    // With a null root the inflated view is returned unattached, and its root layout attributes
    // are not turned into layout params.
    return inflater.inflate(R.layout.fragment_video, null, false);
  }

  @Override
  public void initBoot() {

  }

  @Override
  public void initViews() {

  }

  @Override
  public void initData(@Nullable Bundle savedInstanceState) {
    page = 1;
    videoSort();
  }

  @Override
  public void initEvents() {
    pullToLayout.setRefreshListener(new BaseRefreshListener() {
      @Override
      public void refresh() {
        // Refresh restarts at page 1 of the current category. The delayed finishRefresh ends the
        // indicator after 2 seconds whether or not the response has arrived, and the null check
        // skips it if the views were unbound meanwhile.
        page = 1;
        videoList(page,typeId);
        new Handler().postDelayed(new Runnable() {
          @Override
          public void run() {
            if (pullToLayout != null) pullToLayout.finishRefresh();
          }
        }, 2000);
      }

      @Override
      public void loadMore() {
        // The page advances before the request, and onFailure moves it back, so a failed load-more
        // from page 3 requests page 4 and leaves the field at 3.
        page++;
        videoList(page,typeId);
        new Handler().postDelayed(new Runnable() {
          @Override
          public void run() {
            if (pullToLayout != null) pullToLayout.finishLoadMore();
          }
        }, 2000);
      }
    });
    lvVideo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Bundle bundle = new Bundle();
        // The clicked position indexes videoListData directly, the same list the adapter shows.
        bundle.putString("id", videoListData.get(i).getId());
        startActivity(VideoDetailsActivity.class, bundle);
      }
    });
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable
      Bundle savedInstanceState) {
    View view = super.onCreateView(inflater, container, savedInstanceState);
    // The kept Unbinder nulls the bound fields in onDestroyView, which is why the asynchronous
    // callbacks check those fields for null.
    unbinder = ButterKnife.bind(this, view);
    return view;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    unbinder.unbind();
  }

  public void videoList(int page,String aid) {
    // The layout is put in state 1 while the request runs, and both callbacks return it to state 0
    // unless the views are gone.
    pullToLayout.showView(1);
    Map<String, String> map = new HashMap<>();
    map.put("page", page + "");
    map.put("token", SpUtils.getToken());
    map.put("aid", aid);
    OkhttpUtil.okHttpPost("https://api.example/index.php/base/videoList", map, new CallBackUtil
        .CallBackString() {
      @Override
      public void onFailure(Call call, Exception e) {
        // Here page is the method parameter, so the field becomes one less than the requested
        // page: a failed request for page 4 leaves the field at 3.
        VideoFragment.this.page = page - 1;
        if (pullToLayout == null) return;
        pullToLayout.showView(0);
      }

      @Override
      public void onResponse(String response) {
        if (pullToLayout == null) return;
        pullToLayout.showView(0);
        Log.e("视频--视频列表--" + aid + "----->", response);
        try {
          JSONObject jsonObject = new JSONObject(response);
          int ret = jsonObject.optInt("ret");
          String msg = jsonObject.optString("msg");
          if (ret == 200) {
            videoListResp = JsonUtils.parseObject(response, VideoListResp.class);
            // Page 1 replaces the list contents, while later pages append to it.
            if (page == 1) {
              videoListData.clear();
            }
            videoListData.addAll(videoListResp.getContent().getVideoList());
            // The adapter is created once over videoListData, and later responses only notify it
            // of changes.
            if (videoListAdapter == null) {
              videoListAdapter = new VideoListAdapter(activity, videoListData);
              lvVideo.setAdapter(videoListAdapter);
            }
            videoListAdapter.notifyDataSetChanged();
          } else if (ret == Constant.NEED_LOGIN_CODE) {
            startActivity(LoginActivity.class);
          } else if (ret == Constant.NO_DATA) {
            // When no data is returned for page 1, the list is cleared and a fresh adapter is set,
            // and the layout shows state 2. On later pages nothing changes, and the page field
            // keeps its advanced value.
            if (page == 1) {
              pullToLayout.showView(2);
              videoListData.clear();
              videoListAdapter = new VideoListAdapter(activity, videoListData);
              lvVideo.setAdapter(videoListAdapter);
            }
          } else {
            // Any other code gets the same empty-list handling on page 1, and the server's msg is
            // toasted for every page.
            if (page == 1) {
              pullToLayout.showView(2);
              videoListData.clear();
              videoListAdapter = new VideoListAdapter(activity, videoListData);
              lvVideo.setAdapter(videoListAdapter);
            }
            showToast(msg);
          }
        } catch (JSONException e) {
          // Unparseable JSON is only logged; the list keeps its previous contents and the layout
          // has already returned to state 0.
          e.printStackTrace();
        }
      }
    });

  }

  public void videoSort() {
    Map<String, String> map = new HashMap<>();
    map.put("token", SpUtils.getToken());
    OkhttpUtil.okHttpPost("https://api.example/index.php/base/videoSort", map, new CallBackUtil
        .CallBackString() {
      @Override
      public void onFailure(Call call, Exception e) {

      }

      @Override
      public void onResponse(String response) {
        // A null rlTopInflect means the view was unbound before the response arrived.
        if (rlTopInflect == null) return;
        Log.e("视频--分类----->", response);
        try {
          JSONObject jsonObject = new JSONObject(response);
          int ret = jsonObject.optInt("ret");
          String msg = jsonObject.optString("msg");
          if (ret == 200) {
            VideoSortResp videoSortResp = JsonUtils.parseObject(response, VideoSortResp.class);
            // sortList is refilled in place, and the item click handler reads it by index, so
            // category i maps to sortList.get(i).
            sortList.clear();
            sortList.addAll(videoSortResp.getContent().getSortList());
            layoutManager = new LinearLayoutManager(activity,
                LinearLayoutManager.HORIZONTAL, false);
            videoTopInflectAdapter = new VideoTopInflectAdapter(activity, sortList);
            videoTopInflectAdapter.setItemClickListener(new VideoTopInflectAdapter.ItemClickListener() {
              @Override
              public void itemClick(int i) {
                // Choosing a category restarts paging at 1 under the new typeId, and the response
                // replaces the whole list.
                page = 1;
                typeId=sortList.get(i).getId();
                videoList(page,typeId);
              }
            });
            rlTopInflect.setLayoutManager(layoutManager);
            rlTopInflect.setAdapter(videoTopInflectAdapter);
            // Load the first category's videos by default
            typeId=sortList.isEmpty() ? "" : sortList.get(0).getId();
            // page is the field here, which initData set to 1 before requesting categories.
            videoList(page,typeId);
          } else if (ret == Constant.NEED_LOGIN_CODE) {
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
}
