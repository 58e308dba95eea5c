/*
 * Binds the text-live fragment's list, swipe layout, loading bar and two empty-state views, and
 * routes clicks on both empty-state views to the fragment's onClick. The clicked views are kept so
 * that unbind can detach their listeners as well as null the fields.
 */
package com.raldevan.wenchou.fragment.liveFragment;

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

public class LiveTextFragment$$ViewBinder<T extends LiveTextFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /** Unbinder that nulls-out all fields in the target and removes the click listeners. */
  protected static class InnerUnbinder<T extends LiveTextFragment> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can remove the listener set on the nothing view.
     */
    private View nothingView;

    private View nothingReView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.mRvListLive = finder.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRvListLive'", RecyclerView.class);
      target.swipeToLoadLayout = finder.findRequiredViewAsType(source, R.id.swipeToLoad, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
      target.mProgressBar = finder.findRequiredViewAsType(source, R.id.pb_loading, "field 'mProgressBar'", LinearLayout.class);
      View view;
      // Fetched as a plain View first, so the same reference can carry the click listener after
      // being cast for the field.
      view = finder.findRequiredView(source, R.id.nothing, "field 'mNothing' and method 'onClick'");
      target.mNothing = (RelativeLayout) finder.castView(view, R.id.nothing, "field 'mNothing'");
      nothingView = view;
      // The debouncing listener drops taps that arrive in quick succession, so a double tap
      // triggers one reload.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onClick(clickedView);
        }
      });
      view = finder.findRequiredView(source, R.id.nothing_re, "field 'mNothingRe' and method 'onClick'");
      target.mNothingRe = (RelativeLayout) finder.castView(view, R.id.nothing_re, "field 'mNothingRe'");
      nothingReView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onClick(clickedView);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A repeat unbind throws here, before any view is touched.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mRvListLive = null;
      target.swipeToLoadLayout = null;
      target.mProgressBar = null;
      target.mNothing = null;
      target.mNothingRe = null;

      // Detaching the listeners stops them from calling into the fragment through the captured
      // target after unbinding.
      nothingView.setOnClickListener(null);
      nothingView = null;
      nothingReView.setOnClickListener(null);
      nothingReView  = null;

      this.target = null;
    }
  }
}
