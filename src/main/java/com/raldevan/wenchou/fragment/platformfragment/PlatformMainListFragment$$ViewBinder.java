/*
 * Binds four views of PlatformMainListFragment into its fields and sends taps on the empty-state
 * view to the fragment's onViewClicked. The constructor looks up each view by id and type and
 * keeps the empty-state view itself. unbind nulls the fields, detaches that view's click listener
 * and drops the target, throwing if the bindings were already cleared.
 */
package com.raldevan.wenchou.fragment.platformfragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.raldevan.wenchou.R;

public class PlatformMainListFragment$$ViewBinder<T extends PlatformMainListFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<T>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends PlatformMainListFragment> implements Unbinder {
        protected T target;

        /**
         * Kept so that unbind can still reach the view and remove its listener after the target's
         * field has been nulled.
         */
        private View nothingView;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;
            target.swipeToLoadLayout = finder.findRequiredViewAsType(source, R.id.swipeToLoad, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
            target.mSwipeTargetView = finder.findRequiredViewAsType(source, R.id.swipe_target, "field 'mSwipeTargetView'", RecyclerView.class);
            target.mProgressBar = finder.findRequiredViewAsType(source, R.id.pb_loading, "field 'mProgressBar'", LinearLayout.class);
            // The view is found once as a plain View and then cast, so the same object fills the
            // field and receives the click listener. The message names both uses in the error
            // raised when the view is absent.
            View view = finder.findRequiredView(source, R.id.nothing, "field 'mNothing' and method 'onViewClicked'");
            target.mNothing = (RelativeLayout) finder.castView(view, R.id.nothing, "field 'mNothing'");
            nothingView = view;
            // The debouncing listener filters rapid repeat taps before doClick calls the fragment.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onViewClicked(view);
                }
            });
        }

        @Override
        public void unbind() {
            T target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            target.swipeToLoadLayout = null;
            target.mSwipeTargetView = null;
            target.mProgressBar = null;
            target.mNothing = null;

            // Removing the listener breaks the view's reference to the target held by the
            // anonymous listener.
            nothingView.setOnClickListener(null);
            nothingView = null;
            this.target = null;
        }
    }
}
