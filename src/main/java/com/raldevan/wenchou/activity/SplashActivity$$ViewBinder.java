/*
 * Connects a SplashActivity to its layout: on bind, a SplashBinding looks up each view by id in
 * the source, stores it in the activity's fields, and routes clicks on the start button and the
 * countdown area to onViewClicked. The binding keeps the target and both clickable views so that
 * unbind can later null every field and detach the listeners. unbind works once and throws if
 * called again.
 */
package com.raldevan.wenchou.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.raldevan.wenchou.R;

public class SplashActivity$$ViewBinder<T extends SplashActivity> implements ViewBinder<T> {


    /**
     * Delegates to createUnbinder, which is public and can be overridden to change the binding
     * object returned here.
     */
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return createUnbinder(finder, target, source);
    }

    public Unbinder createUnbinder(Finder finder, T target, Object source) {
        return new SplashBinding<T>(target, finder, source);
    }

    protected static class SplashBinding<T extends SplashActivity> implements Unbinder {
        protected T target;

        private View startButtonView;
        private View skipView;

        /**
         * All lookups run at once, in this constructor. Each string names the field or method it
         * belongs to. The target parameter is final because the anonymous listeners below capture
         * it.
         */
        protected SplashBinding(final T target, Finder finder, Object source) {
            this.target = target;

            target.ivAd = finder.findRequiredViewAsType(source, R.id.iv_ad, "field 'ivAd'", ImageView.class);
            target.tvTimes = finder.findRequiredViewAsType(source, R.id.tv_times, "field 'tvTimes'", TextView.class);
            target.mViewPager = finder.findRequiredViewAsType(source,
                    R.id.vp_guide, "field 'mViewPager'", ViewPager.class);
            target.mRedPoint = finder.findRequiredView(source, R.id.view_red_point, "field 'mRedPoint'");
            target.mParentViewAdd = finder.findRequiredViewAsType(source, R.id.parentview_add, "field 'mParentViewAdd'", LinearLayout.class);
            target.llPointGroup = finder.findRequiredViewAsType(source, R.id.ll_point_group, "field 'llPointGroup'", LinearLayout.class);
            View view;
            // This view is both a field and a click source, so it is found as a plain View first,
            // then cast for the field, then kept in startButtonView for unbind.
            view = finder.findRequiredView(source, R.id.btn_start, "field 'btnStart' and method 'onViewClicked'");
            target.btnStart = (TextView) finder.castView(view, R.id.btn_start, "field 'btnStart'");
            startButtonView = view;
            // The debouncing listener drops repeated clicks that arrive in quick succession before
            // forwarding to the activity.
            startButtonView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onViewClicked(view);
                }
            });
            target.mParentGuide = finder.findRequiredViewAsType(source, R.id.parent_guide, "field 'mParentGuide'", RelativeLayout.class);
            // The skip area follows the same pattern as the start button: it is cast into
            // mRlRVTime and kept in skipView.
            view = finder.findRequiredView(source, R.id.rl_tv_tiem, "field 'mRlRVTime' and method 'onViewClicked'");
            target.mRlRVTime = (RelativeLayout) finder.castView(view, R.id.rl_tv_tiem, "field 'mRlRVTime'");
            skipView = view;
            skipView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onViewClicked(view);
                }
            });
        }

        @Override
        public void unbind() {
            T target = this.target;
            // target doubles as the bound flag: null means unbind already ran, so a second call
            // fails here instead of touching cleared views.
            if (target == null)
                throw new IllegalStateException("Bindings already cleared.");

            target.ivAd = null;
            target.tvTimes = null;
            target.mViewPager = null;
            target.mRedPoint = null;
            target.mParentViewAdd = null;
            target.llPointGroup = null;
            target.btnStart = null;
            target.mParentGuide = null;
            target.mRlRVTime = null;


            // Clearing the listeners cuts the link from these views to the anonymous classes,
            // which hold the activity.
            startButtonView.setOnClickListener(null);
            startButtonView = null;
            skipView.setOnClickListener(null);
            skipView = null;


            this.target = null;
        }
    }
}
