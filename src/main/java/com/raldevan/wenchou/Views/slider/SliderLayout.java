/*
 * FrameLayout that owns a ViewPager fed by an internal adapter over the sliders list, with an
 * optional dot indicator layered on top. Auto-advance is a single delayed Runnable on the
 * main-thread handler, and the cycling flag keeps at most one post pending. Cycling starts only
 * while the view is attached and has more than one slide, and it stops on touch down or detach. It
 * restarts on touch up or cancel, attach, addSlider and setDuration. Each run moves one page
 * forward, wrapping from the last page back to index 0, then schedules the next run.
 */
package com.raldevan.wenchou.Views.slider;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.raldevan.wenchou.Views.slider.Indicators.PagerIndicator;
import com.raldevan.wenchou.Views.slider.SliderTypes.BaseSliderView;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片轮播：addSlider 添加页面，多于一页时每隔 duration 毫秒自动翻页（末页后回到首页），
 * 手指按住时暂停。指示器可用内置的（setPresetIndicator）或布局里的（setCustomIndicator）。
 */
public class SliderLayout extends FrameLayout {
    private final ViewPager viewPager;
    private final List<BaseSliderView> sliders = new ArrayList<>();
    private final SliderAdapter adapter = new SliderAdapter();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private PagerIndicator presetIndicator;
    private PagerIndicator indicator;
    private long duration = 4000;
    /**
     * True while a cycleTask post is pending; startCycle checks it so a second post is never
     * queued, which would double the flip rate.
     */
    private boolean cycling;

    private final Runnable cycleTask = new Runnable() {
        @Override
        public void run() {
            cycling = false;
            if (sliders.size() > 1) {
                // Modulo wraps back to the first page; for example, with 3 sliders, page 2 goes to
                // (2+1)%3 = 0.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % sliders.size(), true);
            }
            startCycle();
        }
    };

    public enum IndicatorPosition {
        Right_Bottom(Gravity.RIGHT | Gravity.BOTTOM);

        final int gravity;

        IndicatorPosition(int gravity) {
            this.gravity = gravity;
        }
    }

    public enum SliderTransformer {
        ZoomOut
    }

    public SliderLayout(Context context) {
        this(context, null);
    }

    public SliderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        viewPager.setAdapter(adapter);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void addSlider(BaseSliderView slider) {
        sliders.add(slider);
        // The adapter is notified so the ViewPager picks up the new page; the indicator is redrawn
        // separately because it only follows selection changes, not the page count.
        adapter.notifyDataSetChanged();
        if (indicator != null) {
            indicator.redraw();
        }
        startCycle();
    }

    /** 自动翻页间隔（毫秒） */
    public void setDuration(long duration) {
        this.duration = duration;
        // Stopping first removes the pending post, so the new delay counts from now rather than
        // from when the old one was posted.
        stopCycle();
        startCycle();
    }

    public void setPresetTransformer(SliderTransformer transformer) {
        if (transformer == SliderTransformer.ZoomOut) {
            viewPager.setPageTransformer(true, new ZoomOutTransformer());
        }
    }

    /** 使用内置圆点指示器，放在 position 指定的角落 */
    public void setPresetIndicator(IndicatorPosition position) {
        // Created once and added as a child above the ViewPager; later calls only move it by
        // changing its gravity.
        if (presetIndicator == null) {
            presetIndicator = new PagerIndicator(getContext());
            int pad = (int) (8 * getResources().getDisplayMetrics().density);
            presetIndicator.setPadding(pad, pad, pad, pad);
            addView(presetIndicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                    position.gravity));
        } else {
            ((LayoutParams) presetIndicator.getLayoutParams()).gravity = position.gravity;
            presetIndicator.requestLayout();
        }
        presetIndicator.setVisibility(VISIBLE);
        bindIndicator(presetIndicator);
    }

    /** 使用布局里的指示器，内置的隐藏 */
    public void setCustomIndicator(PagerIndicator customIndicator) {
        // Hides the built-in indicator only when a different one takes over; passing the same
        // instance keeps it visible.
        if (presetIndicator != null && presetIndicator != customIndicator) {
            presetIndicator.setVisibility(GONE);
        }
        bindIndicator(customIndicator);
    }

    private void bindIndicator(PagerIndicator pagerIndicator) {
        indicator = pagerIndicator;
        indicator.setViewPager(viewPager);
    }

    private void startCycle() {
        // No post is made while detached; onAttachedToWindow calls this again once the view is
        // back on screen.
        if (!cycling && sliders.size() > 1 && isAttachedToWindow()) {
            cycling = true;
            handler.postDelayed(cycleTask, duration);
        }
    }

    private void stopCycle() {
        cycling = false;
        handler.removeCallbacks(cycleTask);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        // ACTION_DOWN always passes through interception, so cycling pauses as soon as a finger
        // touches any page.
        if (action == MotionEvent.ACTION_DOWN) {
            stopCycle();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            startCycle();
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        // Up and cancel are also caught here because interception can stop receiving them once a
        // child such as the ViewPager disallows interception; when both paths fire, the cycling
        // flag turns the second startCycle into a no-op.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            startCycle();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startCycle();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removing the callback before detaching keeps the handler from flipping pages of a view
        // that is off screen.
        stopCycle();
        super.onDetachedFromWindow();
    }

    private class SliderAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return sliders.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each slider builds a fresh View on every instantiate, so a page that is destroyed
            // and recreated is rebuilt and its image loaded again.
            View page = sliders.get(position).getView();
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    /** 翻页时两侧页面缩小并变淡 */
    private static class ZoomOutTransformer implements ViewPager.PageTransformer {
        private static final float MIN_SCALE = 0.85f;
        private static final float MIN_ALPHA = 0.5f;

        @Override
        public void transformPage(View page, float position) {
            if (position < -1 || position > 1) {
                page.setAlpha(0f);
                return;
            }
            // Worked values: at position 0, scale is 1 and alpha is 1. At 0.1, scale is 0.9 and
            // alpha is 0.5+(0.05/0.15)*0.5 ≈ 0.67. From 0.15 outward, scale stays at 0.85 and
            // alpha at 0.5.
            float scale = Math.max(MIN_SCALE, 1 - Math.abs(position));
            float vMargin = page.getHeight() * (1 - scale) / 2;
            float hMargin = page.getWidth() * (1 - scale) / 2;
            page.setTranslationX(position < 0 ? hMargin - vMargin / 2 : -hMargin + vMargin / 2);
            page.setScaleX(scale);
            page.setScaleY(scale);
            page.setAlpha(MIN_ALPHA + (scale - MIN_SCALE) / (1 - MIN_SCALE) * (1 - MIN_ALPHA));
        }
    }
}
