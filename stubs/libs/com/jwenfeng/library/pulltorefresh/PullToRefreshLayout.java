package com.jwenfeng.library.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Stand-in for the PullToRefreshLayout of the com.jwenfeng pull-to-refresh library: a FrameLayout
 * around one content child. Dragging down by PULL_DISTANCE_DP while the content cannot scroll up
 * calls refresh(); dragging up by as much while it cannot scroll down calls loadMore() when
 * load-more is on. A spinner shows until finishRefresh / finishLoadMore.
 * showView(0) shows the content, showView(1) a loading spinner, showView(2) an empty page.
 */
public class PullToRefreshLayout extends FrameLayout {

    private static final int PULL_DISTANCE_DP = 60;

    private BaseRefreshListener refreshListener;
    private boolean canLoadMore = true;
    private boolean refreshing;
    private boolean loadingMore;

    private int touchSlop;
    private int pullDistance;
    private float downY;
    // 1 while pulling down, -1 while pulling up, 0 otherwise
    private int pulling;

    private ProgressBar headerView;
    private ProgressBar footerView;
    private ProgressBar loadingView;
    private TextView emptyView;

    public PullToRefreshLayout(Context context) {
        this(context, null);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        pullDistance = (int) (PULL_DISTANCE_DP * getResources().getDisplayMetrics().density);

        headerView = new ProgressBar(context);
        headerView.setVisibility(GONE);
        footerView = new ProgressBar(context);
        footerView.setVisibility(GONE);
        loadingView = new ProgressBar(context);
        loadingView.setVisibility(GONE);
        emptyView = new TextView(context);
        emptyView.setText("暂无数据");
        emptyView.setVisibility(GONE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        addStateViews();
    }

    private void addStateViews() {
        if (headerView.getParent() != null) {
            return;
        }
        addView(headerView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        addView(footerView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.CENTER));
        addView(emptyView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.CENTER));
    }

    /**
     * The first child that is not one of this layout's own state views.
     */
    private View getContentView() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != headerView && child != footerView && child != loadingView && child != emptyView) {
                return child;
            }
        }
        return null;
    }

    public void setRefreshListener(BaseRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    public void setCanLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
    }

    public void finishRefresh() {
        refreshing = false;
        headerView.setVisibility(GONE);
    }

    public void finishLoadMore() {
        loadingMore = false;
        footerView.setVisibility(GONE);
    }

    public void showView(int type) {
        addStateViews();
        View content = getContentView();
        if (content != null) {
            content.setVisibility(type == 0 ? VISIBLE : GONE);
        }
        loadingView.setVisibility(type == 1 ? VISIBLE : GONE);
        emptyView.setVisibility(type == 2 ? VISIBLE : GONE);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pulling = 0;
                super.dispatchTouchEvent(ev);
                // keep receiving the gesture even when no child takes it
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (pulling == 0 && !refreshing && !loadingMore) {
                    View content = getContentView();
                    if (dy > touchSlop && !canScroll(content, -1)) {
                        pulling = 1;
                    } else if (dy < -touchSlop && canLoadMore && !canScroll(content, 1)) {
                        pulling = -1;
                    }
                    if (pulling != 0) {
                        // the children lose the gesture to the pull
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                    }
                }
                if (pulling != 0) {
                    moveContent(pulling == 1 ? Math.max(dy, 0) / 2 : Math.min(dy, 0) / 2);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulling != 0) {
                    int direction = pulling;
                    float distance = ev.getY() - downY;
                    pulling = 0;
                    moveContent(0);
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
                        if (direction == 1 && distance >= pullDistance) {
                            startRefresh();
                        } else if (direction == -1 && -distance >= pullDistance) {
                            startLoadMore();
                        }
                    }
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean canScroll(View content, int direction) {
        return content != null && content.getVisibility() == VISIBLE && content.canScrollVertically(direction);
    }

    private void moveContent(float translationY) {
        View content = getContentView();
        if (content != null) {
            content.setTranslationY(translationY);
        }
    }

    private void startRefresh() {
        refreshing = true;
        headerView.setVisibility(VISIBLE);
        if (refreshListener != null) {
            refreshListener.refresh();
        }
    }

    private void startLoadMore() {
        loadingMore = true;
        footerView.setVisibility(VISIBLE);
        if (refreshListener != null) {
            refreshListener.loadMore();
        }
    }
}
