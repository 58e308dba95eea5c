/*
 * Binds LegalNoticeActivity's title, back-button layout, content TextView and scroll view to views
 * found in the source, and routes clicks on the back layout to onViewClicked through a debouncing
 * listener. bind returns a ViewUnbinder whose constructor does all four lookups at once. Its
 * unbind clears the fields and the listener and throws if called a second time.
 */
package com.raldevan.wenchou.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.raldevan.wenchou.R;

public class LegalNoticeActivity$$ViewBinder<T extends LegalNoticeActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new ViewUnbinder<>(target, finder, source);
    }

    protected static class ViewUnbinder<T extends LegalNoticeActivity> implements Unbinder {
        protected T target;

        /**
         * Held separately so unbind can detach the click listener after target.backPerInfo has
         * been nulled.
         */
        private View backPerInfoView;

        protected ViewUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            target.titleName = finder.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
            View view;
            // One lookup covers both the field and the click method. castView then casts it to the
            // field's type, a RelativeLayout.
            view = finder.findRequiredView(source, R.id.back_per_info, "field 'backPerInfo' and method 'onViewClicked'");
            target.backPerInfo = finder.castView(view, R.id.back_per_info, "field 'backPerInfo'");
            backPerInfoView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked();
                }
            });
            target.tvContent = finder.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
            target.scrollView1 = finder.findRequiredViewAsType(source, R.id.scrollView1, "field 'scrollView1'", ScrollView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // this.target is nulled at the end of unbind, so a repeat call fails here.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.titleName = null;
            target.backPerInfo = null;
            target.tvContent = null;
            target.scrollView1 = null;

            // Detaching the listener stops a late click from calling onViewClicked on a finished
            // activity.
            backPerInfoView.setOnClickListener(null);
            backPerInfoView = null;

            this.target = null;
        }
    }
}
