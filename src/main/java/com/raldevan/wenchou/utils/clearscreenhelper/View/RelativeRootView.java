/*
 * Root layout that takes over horizontal drags from its children and, on release, reports the
 * swipe direction when the drag exceeds a fifth of its width. onInterceptTouchEvent records the
 * down point and decides when to take the gesture; onTouchEvent then measures the distance at
 * ACTION_UP from that point.
 */
package com.raldevan.wenchou.utils.clearscreenhelper.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

/**
 * 直播页的根布局：横向滑动超过自身宽度的 1/5 时告诉 SwipeCallback 方向，
 * 其余的触摸照常交给子视图。
 */
public class RelativeRootView extends RelativeLayout {
    private final int touchSlop;
    private float downX;
    private float downY;
    private boolean dragging;
    private SwipeCallback callback;

    public RelativeRootView(Context context) {
        this(context, null);
    }

    public RelativeRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setSwipeCallback(SwipeCallback callback) {
        this.callback = callback;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - downX);
                // 横向为主的拖动才拦下来
                if (dx > touchSlop && dx > Math.abs(ev.getY() - downY)) {
                    dragging = true;
                }
                break;
            default:
                break;
        }
        // Once true, the rest of the gesture goes to onTouchEvent instead of the child.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                // Returning true on DOWN keeps receiving a gesture that no child took.
                return true;
            case MotionEvent.ACTION_UP:
                float dx = ev.getX() - downX;
                // A 1080 px wide view needs a drag over 216 px; shorter drags report nothing.
                if (callback != null && Math.abs(dx) > getWidth() / 5f) {
                    callback.onSwipe(dx > 0);
                }
                dragging = false;
                return true;
            default:
                return true;
        }
    }

    public interface SwipeCallback {
        /** toRight 为 true 是向右滑 */
        void onSwipe(boolean toRight);
    }
}
