/*
 * Connects MyOderFragment's list, swipe layout and empty-state label fields to views in an
 * inflated layout, and clears them again. bind creates an InnerUnbinder whose constructor looks up
 * each view by id in the source, requires that it exists with the expected type, and stores it on
 * the target. unbind later sets the same three fields to null.
 */
package com.raldevan.wenchou.fragment;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.raldevan.wenchou.R;

public class MyOderFragment$$ViewBinder<T extends MyOderFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MyOderFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mRv = finder.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRv'", RecyclerView.class);
      target.mSwipeToLoad = finder.findRequiredViewAsType(source, R.id.swipeToLoad, "field 'mSwipeToLoad'", SwipeToLoadLayout.class);
      target.nothing = finder.findRequiredViewAsType(source, R.id.nothing, "field 'nothing'", TextView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // After the first unbind the target is null, so a second call throws instead of clearing
      // twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mRv = null;
      target.mSwipeToLoad = null;
      target.nothing = null;

      this.target = null;
    }
  }
}
