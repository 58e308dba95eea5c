/*
 * Wires PlatSearchFragment's RecyclerView and SwipeToLoadLayout fields to views found by id in the
 * source, and sets them back to null on unbind. Each lookup is required and typed, so a layout
 * without either id fails when binding.
 */
package com.raldevan.wenchou.fragment;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.raldevan.wenchou.R;

public class PlatSearchFragment$$ViewBinder<T extends PlatSearchFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends PlatSearchFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mRlSearch = finder.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRlSearch'", RecyclerView.class);
      target.swipeToLoad = finder.findRequiredViewAsType(source, R.id.swipeToLoad, "field 'swipeToLoad'", SwipeToLoadLayout.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // target is cleared after the first unbind, so any later call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mRlSearch = null;
      target.swipeToLoad = null;

      this.target = null;
    }
  }
}
