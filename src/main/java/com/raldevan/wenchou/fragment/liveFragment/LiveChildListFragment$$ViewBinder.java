/*
 * Binds LiveChildListFragment's annotated view fields to views found by id in a given source, and
 * clears them again on request. bind hands the work to InnerUnbinder, whose constructor performs
 * the lookups and keeps the fragment so unbind can null the same fields.
 */
package com.raldevan.wenchou.fragment.liveFragment;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.raldevan.wenchou.R;

public class LiveChildListFragment$$ViewBinder<T extends LiveChildListFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends LiveChildListFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.rvLiveMore = finder.findRequiredViewAsType(source, R.id.swipe_target, "field 'rvLiveMore'", RecyclerView.class);
      target.swipeToLoad = finder.findRequiredViewAsType(source, R.id.swipeToLoad, "field 'swipeToLoad'", SwipeToLoadLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Because the first unbind nulls target, a second call lands here and throws, so each
      // binding can be released only once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.rvLiveMore = null;
      target.swipeToLoad = null;

      this.target = null;
    }
  }
}
