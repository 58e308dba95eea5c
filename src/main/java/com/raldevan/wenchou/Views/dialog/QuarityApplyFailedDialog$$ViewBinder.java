/*
 * Links a QuarityApplyFailedDialog to its close icon and content text, and later undoes the link.
 * The constructor finds both views by id and throws if either is missing. It routes close-icon
 * clicks to the dialog's onViewClicked through a debouncing listener, and keeps the icon view so
 * unbind can detach that listener. unbind nulls both fields and the listener, and throws if called
 * again once the target is cleared.
 */
package com.raldevan.wenchou.Views.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.raldevan.wenchou.R;

public class QuarityApplyFailedDialog$$ViewBinder<T extends QuarityApplyFailedDialog> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return createUnbinder(finder, target, source);
    }

    /**
     * Creates a unbinder for target
     */

    public Unbinder createUnbinder(Finder finder, T target, Object source) {
        return new QuarityApplyFailedBinder<>(target, finder, source);
    }

    protected static class QuarityApplyFailedBinder<T extends QuarityApplyFailedDialog> implements Unbinder {
        protected T target;

        private View ivCloseView;


        protected QuarityApplyFailedBinder(final T target, Finder finder, Object source) {
            this.target = target;

            View view;
            // Looked up once, then cast for the field and kept as a View for the listener.
            view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
            target.ivClose = (ImageView) finder.castView(view, R.id.iv_close, "field 'ivClose'");
            ivCloseView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            target.mContentView = finder.findRequiredViewAsType(source, R.id.content, "field 'mContentView'", TextView.class);
        }


        @Override
        public void unbind() {
            T target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");


            target.ivClose = null;
            target.mContentView = null;

            ivCloseView.setOnClickListener(null);
            ivCloseView = null;


            this.target = null;
        }
    }

}
