/*
 * Binds GetWaterActivity's title text, back button and task list to views looked up from the
 * source, and routes back-button clicks to the activity's onViewClicked through a debouncing
 * listener. bind hands all the work to a new ViewUnbinder, whose constructor does every lookup at
 * once. Its unbind nulls those fields and detaches the listener, and it can run only once per
 * bind.
 */
package com.raldevan.wenchou.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.raldevan.wenchou.R;

public class GetWaterActivity$$ViewBinder<T extends GetWaterActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new ViewUnbinder<>(target, finder, source);
    }

    protected static class ViewUnbinder<T extends GetWaterActivity> implements Unbinder {
        protected T target;

        /**
         * Kept apart from target.ivBack so unbind can still reach the view and remove its
         * listener.
         */
        private View ivBackView;

        protected ViewUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            target.titleName = finder.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
            View view;
            // A single lookup serves both the ivBack field and the click handler, so the
            // description names both for the missing-view error.
            view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
            target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
            ivBackView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked();
                }
            });
            target.rvMytask = finder.findRequiredViewAsType(source, R.id.rv_mytask, "field 'rvMytask'", RecyclerView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // The target is nulled at the end of this method, so a second unbind on the same
            // instance throws here.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.titleName = null;
            target.ivBack = null;
            target.rvMytask = null;

            // The listener is removed before the reference is dropped, so later clicks no longer
            // call into the activity.
            ivBackView.setOnClickListener(null);
            ivBackView = null;

            this.target = null;
        }
    }
}
