/*
 * Shows a vertical list of course catalogue entries passed in as fragment arguments. Tapping an
 * entry opens its video only when the membership flag equals 1; any other flag shows a short toast
 * instead. newInstance packs the list and the flag into a Bundle. onCreateView reads both back,
 * builds the adapter over that same list and wires the click handler, which looks up the tapped
 * entry by position in it.
 */
package com.dalbelia.hb_lass.vm.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.trinea.android.common.base.CommonFragment;

import com.dalbelia.hb_lass.R;
import com.dalbelia.hb_lass.adapter.CourseCateLogAdapter;
import com.dalbelia.hb_lass.entity.CouserCataLogsItem;
import com.dalbelia.hb_lass.utils.ToastUtil;
import com.dalbelia.hb_lass.video.PLVideoViewNewActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CouserCateLogFragment extends CommonFragment {

    private RecyclerView recyclerView;

    private List<CouserCataLogsItem> couserCataLogItems = new ArrayList<>();
    /**
     * Starts at -1, but onCreateView always overwrites it from the arguments; Bundle.getInt gives
     * 0 when the key is absent.
     */
    private int isBuy = -1;//是否购买会员，1是

    private CourseCateLogAdapter courseCateLogAdapter;


    /**
     * The cast to Serializable means the list's runtime class must be serializable, as ArrayList
     * is; otherwise this throws ClassCastException. The keys written here must match the ones
     * onCreateView reads.
     */
    public static CouserCateLogFragment newInstance(List<CouserCataLogsItem> couserCateLogs, int isBuy) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("CateLog", (Serializable) couserCateLogs);
        bundle.putInt("isBuy", isBuy);

        CouserCateLogFragment fragment = new CouserCateLogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View bootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_couser_cate_log, null, false);
        return v;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        recyclerView = v.findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        // Reads back the same "CateLog" and "isBuy" keys written by newInstance.
        couserCataLogItems = (List<CouserCataLogsItem>) getArguments().getSerializable("CateLog");
        isBuy = getArguments().getInt("isBuy");
        // The adapter gets the very list the click handler indexes, so an adapter position maps
        // straight to an entry in couserCataLogItems.
        courseCateLogAdapter = new CourseCateLogAdapter(couserCataLogItems);
        recyclerView.setAdapter(courseCateLogAdapter);

        courseCateLogAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // only members may watch the video
                if (isBuy ==1 ){
                    CouserCataLogsItem couserCataLogsItem = couserCataLogItems.get(position);
                    PLVideoViewNewActivity.Launch(getActivity(), couserCataLogsItem.videoLink, false);
                }else {
                    ToastUtil.showShort(getContext(), R.string.is_member_can_watch_vedio);
                }

            }
        });
        return v;
    }

    /**
     * The base class requires these hooks; all setup here happens in onCreateView instead.
     */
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
