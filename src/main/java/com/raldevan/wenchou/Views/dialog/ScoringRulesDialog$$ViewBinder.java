/*
 * Binds ScoringRulesDialog's views in the form ButterKnife binders take: bind() creates an
 * unbinder whose constructor looks up the title, close icon and WebView in source and writes them
 * into the target's package-private fields. The close icon gets a debouncing click listener that
 * forwards to onViewClicked. unbind() reverses this once, nulling the fields and detaching the
 * listener.
 */
package com.raldevan.wenchou.Views.dialog;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.raldevan.wenchou.R;

public class ScoringRulesDialog$$ViewBinder<T extends ScoringRulesDialog>
        implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return createUnbinder(finder, target, source);
    }

    public Unbinder createUnbinder(Finder finder, T target, Object source) {
        return new RulesDialogUnbinder<>(target, finder, source);
    }

    protected static class RulesDialogUnbinder<T extends ScoringRulesDialog>
            implements Unbinder {

        protected T target;
        private View clickedView;

        protected RulesDialogUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            // The quoted strings only name the field and method in the exception ButterKnife
            // raises when a required view is missing.
            target.tvTitle = finder.findRequiredViewAsType(
                            source, R.id.tv_title, "field 'tvTitle'", TextView.class);
            View view;
            view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
            target.ivClose = (ImageView) finder.castView(view, R.id.iv_close, "field 'ivClose'");
            clickedView = view;
            clickedView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    target.onViewClicked(clicked);
                }
            });

            target.nswvDetailContent = finder.findRequiredViewAsType(
                            source, R.id.wv_context, "field 'nswvDetailContent'", WebView.class);


        }

        @Override
        public void unbind() {
            T target = this.target;
            // A null target marks bindings already cleared, so a second unbind throws instead of
            // repeating the work.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }

            target.tvTitle = null;
            target.ivClose = null;
            target.nswvDetailContent = null;

            // The view is kept in clickedView so its listener can still be removed here after
            // target.ivClose has been nulled.
            clickedView.setOnClickListener(null);
            clickedView = null;
            this.target = null;
        }
    }
}
