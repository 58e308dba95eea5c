// Small replacement for SwipeToLoadLayout (not served): a container around the child with id
// swipe_target (optional children swipe_refresh_header / swipe_load_more_footer show while busy).
// Pulling down at the top of the target starts a refresh, pulling up at its end starts loading
// more; setRefreshing(true) / setLoadingMore(true) start them from code. Each start calls the
// listener once.
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipeToLoadLayout extends FrameLayout {
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean refreshEnabled = true;
    private boolean loadMoreEnabled = true;
    private boolean refreshing;
    private boolean loadingMore;
    private View target, header, footer;
    private final int touchSlop;
    private float downY;
    private int dragging; // 0 none, 1 pulling down, -1 pulling up

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        target = child("swipe_target");
        header = child("swipe_refresh_header");
        footer = child("swipe_load_more_footer");
        if (target == null && getChildCount() > 0) target = getChildAt(0);
        updateIndicators();
    }

    private View child(String name) {
        int id = getResources().getIdentifier(name, "id", getContext().getPackageName());
        return id == 0 ? null : findViewById(id);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public boolean isLoadingMore() {
        return loadingMore;
    }

    /**
     * Empty body: the footer just appears and disappears, so the duration the library uses for its
     * release-to-load-more scroll animation has no effect here.
     */
    public void setReleaseToLoadingMoreScrollingDuration(int duration) {
    }

    public void setRefreshing(boolean refreshing) {
        if (this.refreshing == refreshing) return;
        if (refreshing && (!refreshEnabled || loadingMore)) return;
        this.refreshing = refreshing;
        updateIndicators();
        if (refreshing && refreshListener != null) refreshListener.onRefresh();
    }

    public void setLoadingMore(boolean loadingMore) {
        if (this.loadingMore == loadingMore) return;
        if (loadingMore && (!loadMoreEnabled || refreshing)) return;
        this.loadingMore = loadingMore;
        updateIndicators();
        if (loadingMore && loadMoreListener != null) loadMoreListener.onLoadMore();
    }

    /**
     * Header and footer are only shown or hidden. The library also calls the SwipeTrigger
     * callbacks of these views and moves the target to uncover them, and this stub does neither.
     */
    private void updateIndicators() {
        if (header != null) header.setVisibility(refreshing ? VISIBLE : GONE);
        if (footer != null) footer.setVisibility(loadingMore ? VISIBLE : GONE);
        if (target != null) target.setTranslationY(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (target == null || refreshing || loadingMore) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (dy > touchSlop && refreshEnabled && !target.canScrollVertically(-1)) {
                    dragging = 1;
                } else if (dy < -touchSlop && loadMoreEnabled && !target.canScrollVertically(1)) {
                    dragging = -1;
                }
                break;
        }
        return dragging != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (dragging == 0) return super.onTouchEvent(ev);
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                target.setTranslationY(dragging > 0 ? Math.max(0, dy / 2) : Math.min(0, dy / 2));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A pull farther than a fifth of the height starts the action; a shorter one springs back.
                boolean far = Math.abs(dy) > getHeight() / 5f && ev.getActionMasked() == MotionEvent.ACTION_UP;
                int dir = dragging;
                dragging = 0;
                target.setTranslationY(0);
                if (far && dir > 0) setRefreshing(true);
                else if (far && dir < 0) setLoadingMore(true);
                return true;
        }
        return true;
    }
}
