/*
 * setPages installs a fresh page adapter over the given list and rebuilds the dots if
 * setPageIndicator ran before, so the two work in either order. A page selection repaints the
 * dots, and it is forwarded, as are scroll events, to the one listener set. While turning is set,
 * the turning task reposts itself and advances modulo the page count, so a single page never
 * moves. Detaching the view removes the task, and attaching posts it again. Padding from openStyle
 * is applied in onMeasure.
 */
package com.dalbelia.bannerlibrary;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dalbelia.bannerlibrary.holder.CBViewHolderCreator;
import com.dalbelia.bannerlibrary.holder.Holder;
import com.dalbelia.bannerlibrary.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the ConvenientBanner of the com.dalbelia banner library: a ViewPager whose pages
 * are made by holders, one indicator dot per page and optional timed turning. Positions given to
 * the listeners are data positions.
 */
public class ConvenientBanner<T> extends FrameLayout {

    private ViewPager viewPager;
    private LinearLayout pointLayout;
    private List<ImageView> points = new ArrayList<>();
    private int[] pageIndicatorId;

    private List<T> datas = new ArrayList<>();
    private CBViewHolderCreator holderCreator;
    private OnItemClickListener onItemClickListener;
    private ViewPager.OnPageChangeListener onPageChangeListener;

    private Handler handler = new Handler(Looper.getMainLooper());
    private long autoTurningTime;
    private boolean turning;

    // set by openStyle: pixels of padding left and right of the pages (shown as cards)
    private int sidePadding;
    private int verticalPadding;

    private Runnable turningTask = new Runnable() {
        @Override
        public void run() {
            if (turning) {
                int count = datas.size();
                if (count > 1) {
                    viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % count, true);
                }
                handler.postDelayed(this, autoTurningTime);
            }
        }
    };

    public ConvenientBanner(Context context) {
        this(context, null);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        pointLayout = new LinearLayout(context);
        pointLayout.setOrientation(LinearLayout.HORIZONTAL);
        addView(pointLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (onPageChangeListener != null) {
                    onPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                updatePoints(position);
                if (onPageChangeListener != null) {
                    onPageChangeListener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (onPageChangeListener != null) {
                    onPageChangeListener.onPageScrollStateChanged(state);
                }
            }
        });
    }

    public ConvenientBanner setPages(CBViewHolderCreator holderCreator, List<T> datas) {
        this.holderCreator = holderCreator;
        this.datas = datas;
        viewPager.setAdapter(new BannerPageAdapter());
        if (pageIndicatorId != null) {
            setPageIndicator(pageIndicatorId);
        }
        return this;
    }

    /**
     * ids[0] is the dot of the other pages, ids[1] the dot of the current page.
     */
    public ConvenientBanner setPageIndicator(int[] pageIndicatorId) {
        this.pageIndicatorId = pageIndicatorId;
        pointLayout.removeAllViews();
        points.clear();
        int gap = (int) (4 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < datas.size(); i++) {
            ImageView point = new ImageView(getContext());
            point.setPadding(gap, 0, gap, 0);
            pointLayout.addView(point);
            points.add(point);
        }
        updatePoints(viewPager.getCurrentItem());
        return this;
    }

    public ConvenientBanner setPointViewVisible(boolean visible) {
        pointLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * Distance in pixels between the indicator and the bottom of the banner.
     */
    public ConvenientBanner setPageInexMarginBottom(int bottomMargin) {
        LayoutParams params = (LayoutParams) pointLayout.getLayoutParams();
        params.bottomMargin = bottomMargin;
        pointLayout.setLayoutParams(params);
        return this;
    }

    /**
     * Card style: pageMargin pixels between pages, offscreenPageLimit pages kept on each side,
     * verticalPadding and sidePadding pixels around the current page so its neighbours show beside
     * it (the side padding never takes more than a quarter of the width on each side), and the
     * transformer applied while pages scroll.
     */
    public ConvenientBanner openStyle(int pageMargin, int offscreenPageLimit, int verticalPadding,
                                      int sidePadding, ViewPager.PageTransformer transformer) {
        this.verticalPadding = verticalPadding;
        this.sidePadding = sidePadding;
        viewPager.setPageMargin(pageMargin);
        viewPager.setOffscreenPageLimit(offscreenPageLimit);
        viewPager.setClipToPadding(false);
        viewPager.setPageTransformer(false, transformer);
        requestLayout();
        return this;
    }

    /**
     * Turns to the next page every autoTurningTime ms, back to the first after the last.
     */
    public ConvenientBanner startTurning(long autoTurningTime) {
        this.autoTurningTime = autoTurningTime;
        handler.removeCallbacks(turningTask);
        turning = true;
        handler.postDelayed(turningTask, autoTurningTime);
        return this;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener) {
        this.onPageChangeListener = onPageChangeListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int side = Math.min(sidePadding, MeasureSpec.getSize(widthMeasureSpec) / 4);
        if (viewPager.getPaddingLeft() != side || viewPager.getPaddingTop() != verticalPadding) {
            viewPager.setPadding(side, verticalPadding, side, verticalPadding);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (turning) {
            handler.removeCallbacks(turningTask);
            handler.postDelayed(turningTask, autoTurningTime);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(turningTask);
        super.onDetachedFromWindow();
    }

    private void updatePoints(int current) {
        if (pageIndicatorId == null) {
            return;
        }
        for (int i = 0; i < points.size(); i++) {
            points.get(i).setImageResource(i == current ? pageIndicatorId[1] : pageIndicatorId[0]);
        }
    }

    private class BannerPageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return datas.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            Holder<T> holder = (Holder<T>) holderCreator.createHolder();
            View view = holder.createView(getContext());
            holder.UpdateUI(getContext(), position, datas.get(position));
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position);
                    }
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
