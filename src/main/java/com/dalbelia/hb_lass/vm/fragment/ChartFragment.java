/*
 * Shows a chat screen with a horizontal category strip over two pull-to-refresh panes: a paged
 * chat list for the chosen category, and a paged image grid opened from the rlZsm tab. chatSort
 * loads the categories, picks the first one and calls chatList. Tapping a category or the tab
 * swaps which pane is visible and restarts that pane's paging at page 1. Each pane has its own
 * page counter and backing list; the refresh and load-more handlers advance the counter, and the
 * failure callbacks roll it back. Tapping a grid image loads it into a zoomable popup built once
 * in initPopWindow, and a long press there saves the loaded bitmap to the gallery.
 */
package com.dalbelia.hb_lass.vm.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.trinea.android.common.base.CommonFragment;
import cn.trinea.android.common.util.JsonUtils;

import com.dalbelia.hb_lass.R;
import com.dalbelia.hb_lass.adapter.ChartGridAdapter;
import com.dalbelia.hb_lass.adapter.ChartListTwoAdapter;
import com.dalbelia.hb_lass.adapter.ChartTopInflectAdapter;
import com.dalbelia.hb_lass.http.CallBackUtil;
import com.dalbelia.hb_lass.http.OkhttpUtil;
import com.dalbelia.hb_lass.http.entity.ChartListResp;
import com.dalbelia.hb_lass.http.entity.ChatSortResp;
import com.dalbelia.hb_lass.http.entity.ShowListResp;
import com.dalbelia.hb_lass.utils.Constant;
import com.dalbelia.hb_lass.utils.PopShowUtils;
import com.dalbelia.hb_lass.utils.SpUtils;
import com.dalbelia.hb_lass.vm.ChartDetailsActivity;
import com.dalbelia.hb_lass.vm.LoginActivity;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.mirror.common.commondialog.httploadingdialog.HttpLoadingDialog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.zhy.autolayout.AutoRelativeLayout;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ChartFragment extends CommonFragment {


    @BindView(R.id.lv_chart)
    ListView lvChart;
    @BindView(R.id.g_chart)
    GridView gChart;
    /**
     * Set in onCreateView and released in onDestroyView; after unbinding, the bound view fields
     * are null, and the network callbacks check for that before touching views.
     */
    Unbinder unbinder;
    @BindView(R.id.pull_to_layout_for_list)
    PullToRefreshLayout pullToLayoutForList;
    /**
     * Stays 0 here, so a successful chatList response always refreshes the list; any other value
     * would make success leave the list untouched.
     */
    private int type = 0;
    /**
     * Shown during chatSort and while a grid image loads, and dismissed by their terminal
     * callbacks.
     */
    public HttpLoadingDialog httpLoadingDialog;
    @BindView(R.id.rl_top_inflect)
    RecyclerView rlTopInflect;

    @Override
    public View bootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the root layout params of fragment_chart are not
        // resolved against the container.
        return inflater.inflate(R.layout.fragment_chart, null, false);
    }

    @Override
    public void initBoot() {
        // The popup must exist before any grid tap, because the grid click handler loads into
        // ivImage and shows popView. The dialog created next is also needed by chatSort, which
        // initData calls.
        initPopWindow();
        httpLoadingDialog = new HttpLoadingDialog(activity);
        httpLoadingDialog.setDialogMessage("加载中...");
    }

    private ChartGridAdapter chartGridAdapter;
    private ChartListTwoAdapter chartListTwoAdapter;
    private ChartTopInflectAdapter chartTopInflectAdapter;
    /**
     * Holds the last parsed chat response, used only as the source of rows appended to
     * chatListData.
     */
    private ChartListResp chartListResp;

    private ShowListResp showListResp;

    @Override
    public void initViews() {
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The chat list is not requested directly: chatSort requests it once the categories have
        // arrived.
        chatSort();
    }

    @Override
    public void initEvents() {
        lvChart.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes chatListData directly, because the list adapter is built
                // over that same list.
                String id1 = chatListData.get(position).getId();
                Bundle bundle = new Bundle();
                bundle.putString("id", id1);
                startActivity(ChartDetailsActivity.class, bundle);
            }
        });
        gChart.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The dialog stays up until the loader reports failure, completion or
                // cancellation; the started callback leaves it open.
                httpLoadingDialog.show();
                imageLoader.displayImage(showListData.get(position).getImage(), ivImage, new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {

                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        httpLoadingDialog.dismiss();
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        httpLoadingDialog.dismiss();
                        ivImage.setImageBitmap(loadedImage);
                        // Kept for the long-press save. It stays null until the first image
                        // finishes loading.
                        imgBitmap = loadedImage;
                        // The popup opens only after the bitmap is in place, so a failed or
                        // cancelled load never shows it.
                        popupWindow = PopShowUtils.showPopwindow(popView, activity.getWindow());
                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {
                        httpLoadingDialog.dismiss();
                    }
                });
            }
        });
        pullToLayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                /**
                 * 刷新请求网络
                 */
                page = 1;
                showList(page);
                // The spinner is stopped by a fixed 2-second timer on the current thread's looper,
                // not by the response. The null check covers a view destroyed during the delay.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (pullToLayout != null) pullToLayout.finishRefresh();
                    }
                }, 2000);
            }

            @Override
            public void loadMore() {
                // Advanced before the request. If it fails, showList sets it back to page - 1, so
                // a failed load of page 3 leaves 2 and the next load-more asks for 3 again.
                page++;
                showList(page);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (pullToLayout != null) pullToLayout.finishLoadMore();
                    }
                }, 2000);
            }
        });
        pullToLayoutForList.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                /**
                 * 刷新请求网络
                 */
                chartPage = 1;
                // typeId is the category last picked in the strip, or the first one chosen by
                // chatSort.
                chatList(chartPage,typeId);

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (pullToLayoutForList != null) pullToLayoutForList.finishRefresh();
                    }
                }, 2000);
            }

            @Override
            public void loadMore() {
                // If this page fails, chatList's onFailure rolls chartPage back the same way.
                chartPage++;
                chatList(chartPage,typeId);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (pullToLayoutForList != null) pullToLayoutForList.finishLoadMore();
                    }
                }, 2000);
            }
        });
        rlZsm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The strip adapter exists only after chatSort succeeds, hence the guard before
                // resetting its selection.
                if (chartTopInflectAdapter != null) chartTopInflectAdapter.setNomal();
                tvZsm.setTextColor(Color.parseColor("#ffffff"));
                // This mirrors the category click: the tab is highlighted, the grid pane is shown
                // and the list pane is hidden.
                vLineZsm.setVisibility(View.VISIBLE);
                pullToLayoutForList.setVisibility(View.GONE);
                pullToLayout.setVisibility(View.VISIBLE);
                // Each tap on the tab reloads the grid from page 1, which clears showListData
                // before the first rows arrive.
                page=1;
                showList(page);
            }
        });
    }

    //返回View对象
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding runs after the base class builds the view, so the @BindView fields are valid
        // only once this returns.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound views; responses still in flight then hit the null guards in
        // the callbacks.
        unbinder.unbind();
    }

    private int chartPage = 1;
    private List<ChartListResp.ContentBean.ChatListBean> chatListData = new ArrayList<>();

    /**
     * Posts page, token and category id. On success page 1 replaces chatListData, later pages
     * append, and the adapter is rebuilt each time. NO_DATA on page 1 switches the pane to view
     * state 2. Other errors, except the login code, clear page 1 and toast msg. JSON parse errors
     * are only printed.
     */
    public void chatList(final int page, String typeId) {
        Map<String, String> map = new HashMap<>();
        map.put("page", page + "");
        map.put("token", SpUtils.getToken());
        map.put("aid", typeId);
        // The pane is switched to state 1 before the request, and both callbacks switch it back to
        // 0.
        pullToLayoutForList.showView(1);
        OkhttpUtil.okHttpPost("https://backend.example/index.php/base/chatList", map, new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {
                // Undoes the increment made by loadMore or refresh, so a retry asks for the same
                // page again.
                chartPage = page - 1;
                if (pullToLayoutForList == null) return;
                pullToLayoutForList.showView(0);
            }

            @Override
            public void onResponse(String response) {
                if (pullToLayoutForList == null) return;
                pullToLayoutForList.showView(0);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // optInt yields 0 when "ret" is missing, so such a body takes the error path.
                    int ret = jsonObject.optInt("ret");
                    String msg = jsonObject.optString("msg");
                    if (ret == 200) {
                        chartListResp = JsonUtils.parseObject(response, ChartListResp.class);
                        if (type == 0) {
                            if (page == 1) {
                                chatListData.clear();
                            }
                            chatListData.addAll(chartListResp.getContent().getChatList());
                            // A fresh adapter is created over the same list on each response,
                            // rather than notifying the old one.
                            chartListTwoAdapter = new ChartListTwoAdapter(activity, chatListData);
                            lvChart.setAdapter(chartListTwoAdapter);
                            chartListTwoAdapter.notifyDataSetChanged();
                            lvChart.setSelection(chatListData.size());
                        }
                    } else {
                        // The login code is ignored here, while showList and chatSort open
                        // LoginActivity for it.
                        if (ret != Constant.NEED_LOGIN_CODE) {
                            if (ret == Constant.NO_DATA) {
                                if (page == 1) {
                                    // Only an empty first page changes the view; NO_DATA on a
                                    // later page keeps the rows already loaded.
                                    pullToLayoutForList.showView(2);
                                }
                            } else {
                                if (page == 1) {
                                    // Another error on page 1 empties the list, so rows from the
                                    // previous category do not remain on screen.
                                    chatListData.clear();
                                    chartListTwoAdapter = new ChartListTwoAdapter(activity, chatListData);
                                    lvChart.setAdapter(chartListTwoAdapter);
                                }
                                showToast(msg);
                            }
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private int page = 1;
    @BindView(R.id.pull_to_layout)
    PullToRefreshLayout pullToLayout;
    @BindView(R.id.tv_zsm)
    TextView tvZsm;
    @BindView(R.id.v_line_zsm)
    View vLineZsm;
    @BindView(R.id.rl_zsm)
    AutoRelativeLayout rlZsm;
    private List<ShowListResp.ContentBean.ShowListBean> showListData = new ArrayList<>();

    /**
     * Same flow as chatList but without a category: page 1 replaces showListData and later pages
     * append. NEED_LOGIN_CODE opens LoginActivity, NO_DATA is silent, and other codes toast msg.
     */
    public void showList(final int page) {
        Map<String, String> map = new HashMap<>();
        map.put("page", page + "");
        map.put("token", SpUtils.getToken());
        pullToLayout.showView(1);
        OkhttpUtil.okHttpPost("https://backend.example/index.php/base/showList", map, new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {
                // Qualified because the parameter page shadows the field.
                ChartFragment.this.page = page - 1;
                if (pullToLayout == null) return;
                pullToLayout.showView(0);
            }

            @Override
            public void onResponse(String response) {
                if (pullToLayout == null) return;
                Log.e("图片展示---->", response);
                pullToLayout.showView(0);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int ret = jsonObject.optInt("ret");
                    String msg = jsonObject.optString("msg");
                    if (ret == 200) {
                        showListResp = JsonUtils.parseObject(response, ShowListResp.class);

                        if (page == 1) {
                            showListData.clear();
                        }
                        // Appends the new rows to the grid's backing list.
                        showListData.addAll(showListResp.getContent().getShowList());
                        chartGridAdapter = new ChartGridAdapter(activity, showListData);
                        gChart.setAdapter(chartGridAdapter);
                        chartGridAdapter.notifyDataSetChanged();
                        gChart.setSelection(showListData.size());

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

    private View popView;
    private PopupWindow popupWindow;
    /**
     * popupWindow is assigned only when an image finishes loading; ivImage and popView are built
     * once and reused for every tap.
     */
    private com.bm.library.PhotoView ivImage;
    private ImageLoader imageLoader = ImageLoader.getInstance();

    //初始化popwindow
    private void initPopWindow() {
        popView = LayoutInflater.from(activity).inflate(R.layout.dialog_img, null);
        ivImage = (com.bm.library.PhotoView) popView.findViewById(R.id.iv_image);
        // Turns on zooming, up to 10 times the fitted size.
        ivImage.enable();
        ivImage.setMaxScale(10.0f);
        ivImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A single tap closes the popup.
                popupWindow.dismiss();
            }
        });
        ivImage.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Saves only when both read and write storage permissions are granted. Otherwise
                // it requests both with TYPE_REQUEST_PERMISSION, and this press saves nothing.
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    showToast(saveImageToGallery(activity, imgBitmap) ? "图片已保存到本地图库" : "图片保存失败");
                } else {  //申请dsk权限
                    ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, TYPE_REQUEST_PERMISSION);
                }
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });
    }

    private Bitmap imgBitmap = null;
    public static final int TYPE_REQUEST_PERMISSION = 3;

    /**
     * android 保存bitmap到本地
     *
     * @param context
     * @param bmp
     */
    public static boolean saveImageToGallery(Context context, Bitmap bmp) {
        // 首先保存图片
        File appDir = new File(Environment.getExternalStorageDirectory(), "Boohee");
        // mkdir's result is ignored. If the folder cannot be made, opening the stream throws
        // FileNotFoundException and saved stays false.
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        // The file is named after the current millisecond time plus ".jpg".
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        boolean saved = false;
        try {
            FileOutputStream fos = new FileOutputStream(file);
            // JPEG at quality 100. saved takes the result of compress and stays false if any
            // stream call throws.
            saved = bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // A failed write returns false before the file is offered to the gallery.
        if (!saved) {
            return false;
        }

        // 其次把文件插入到系统图库
        try {
            // A failure to insert into MediaStore is only printed; the method still returns true.
            MediaStore.Images.Media.insertImage(context.getContentResolver(),
                    file.getAbsolutePath(), fileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // 最后通知图库更新
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + file.getPath())));
        // true means the JPEG was written. It does not confirm the gallery insert.
        return true;
    }

    /**
     * Cleared and refilled in place on each success, so the strip adapter keeps the same list
     * instance.
     */
    private List<ChatSortResp.ContentBean.SortListBean> sortList = new ArrayList<>();
    private RecyclerView.LayoutManager layoutManager;

    /**
     * Posts only the token and shows the dialog until either callback fires. On success it fills
     * sortList, sets the tab text from zsm, builds the strip, selects the first category and
     * requests its chat list.
     */
    public void chatSort() {
        Map<String, String> map = new HashMap<>();
        map.put("token", SpUtils.getToken());
        httpLoadingDialog.show();
        OkhttpUtil.okHttpPost("https://backend.example/index.php/base/chatSort", map, new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {
                httpLoadingDialog.dismiss();
            }

            @Override
            public void onResponse(String response) {
                httpLoadingDialog.dismiss();
                // Checked after the dismiss, so the dialog still closes when the view is already
                // gone.
                if (tvZsm == null) return;
                Log.e("聊天--分类----->", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int ret = jsonObject.optInt("ret");
                    String msg = jsonObject.optString("msg");
                    if (ret == 200) {
                        ChatSortResp chatSortResp = JsonUtils.parseObject(response, ChatSortResp.class);
                        sortList.clear();
                        sortList.addAll(chatSortResp.getContent().getSortList());
                        //展示置顶信息
                        tvZsm.setText(chatSortResp.getContent().getZsm());
                        //初始化适配器
                        layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
                        chartTopInflectAdapter = new ChartTopInflectAdapter(activity, sortList);
                        chartTopInflectAdapter.setItemClickListener(new ChartTopInflectAdapter.ItemClickListener() {
                            @Override
                            public void itemClick(int pos) {
                                tvZsm.setTextColor(Color.parseColor("#F8D6DE"));
                                vLineZsm.setVisibility(View.INVISIBLE);
                                pullToLayoutForList.setVisibility(View.VISIBLE);
                                pullToLayout.setVisibility(View.GONE);
                                // Stored in the field so the list pane's refresh and load-more
                                // reuse this category.
                                typeId=sortList.get(pos).getId();
                                chartPage=1;
                                chatList(chartPage,typeId );
                            }
                        });
                        rlTopInflect.setLayoutManager(layoutManager);
                        rlTopInflect.setAdapter(chartTopInflectAdapter);
                        // Falls back to an empty id when no categories come back, so an empty
                        // strip leaves sortList.get(0) untouched.
                        typeId=sortList.isEmpty() ? "" : sortList.get(0).getId();
                        //请求聊天列表
                         chatList(chartPage,typeId);
                    } else {
                        // The login code opens LoginActivity; any other code shows msg.
                        if (ret == Constant.NEED_LOGIN_CODE) {
                            startActivity(LoginActivity.class);
                        } else {
                            showToast(msg);
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * The category id sent as "aid" by every chatList call.
     */
    private String typeId="";
}
