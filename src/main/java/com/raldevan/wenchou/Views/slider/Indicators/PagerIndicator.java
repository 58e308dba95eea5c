/*
 * Row of dot views that mirrors a ViewPager: redraw rebuilds one dot per adapter page, and select
 * recolours the dots, called by a page-change listener as the user swipes. Nothing is drawn until
 * setViewPager has been called. redraw must run again whenever the page count changes, because the
 * listener only tracks which page is selected.
 */
package com.raldevan.wenchou.Views.slider.Indicators;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 轮播圆点指示器：每页一个点，当前页为白色实点，其余半透明；只有一页时不显示点。
 */
public class PagerIndicator extends LinearLayout {
    private ViewPager viewPager;
    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            select(position);
        }
    };

    public PagerIndicator(Context context) {
        this(context, null);
    }

    public PagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    /** 绑定到轮播的 ViewPager（由 SliderLayout 调用） */
    public void setViewPager(ViewPager pager) {
        // Unhooking the old pager stops a previous ViewPager from driving these dots after a
        // rebind.
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageListener);
        }
        viewPager = pager;
        viewPager.addOnPageChangeListener(pageListener);
        redraw();
    }

    /** 页数变化后重画圆点 */
    public void redraw() {
        removeAllViews();
        PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        // Zero or one page leaves the row empty; for example, a slider with a single banner shows
        // no dots.
        if (count <= 1) {
            return;
        }
        int size = (int) (6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            LayoutParams lp = new LayoutParams(size, size);
            // Half-size margins on both sides put one dot width between neighbours: a 6dp dot with
            // 3dp on each side leaves a 6dp gap.
            lp.leftMargin = size / 2;
            lp.rightMargin = size / 2;
            addView(dot, lp);
        }
        select(viewPager.getCurrentItem());
    }

    private void select(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            // Each dot gets its own drawable on every call; a position outside the child range
            // leaves every dot translucent.
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == position ? Color.WHITE : 0x88FFFFFF);
            getChildAt(i).setBackground(dot);
        }
    }
}
