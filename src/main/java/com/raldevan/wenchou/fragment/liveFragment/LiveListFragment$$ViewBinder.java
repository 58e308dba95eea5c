/*
 * Binds LiveListFragment's six annotated fields by id lookups against the source: the root layout,
 * the list, the swipe container, the loading indicator and two empty-state layouts. It clears them
 * again on unbind. The fragment's null checks on swipeToLoadLayout and mProgressBar depend on
 * unbind setting these fields to null once the view is gone.
 */
package com.raldevan.wenchou.fragment.liveFragment;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.raldevan.wenchou.R;

public class LiveListFragment$$ViewBinder<T extends LiveListFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends LiveListFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mRootView = finder.findRequiredViewAsType(source, R.id.rootView, "field 'mRootView'", RelativeLayout.class);
      // The list is bound from swipe_target, the id SwipeToLoadLayout uses to find its scrolling
      // content, so renaming it in the layout breaks both this lookup and the swipe container.
      target.mRvListLive = finder.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRvListLive'", RecyclerView.class);
      target.swipeToLoadLayout = finder.findRequiredViewAsType(source, R.id.swipeToLoad, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
      target.mProgressBar = finder.findRequiredViewAsType(source, R.id.pb_loading, "field 'mProgressBar'", LinearLayout.class);
      target.mNothing = finder.findRequiredViewAsType(source, R.id.nothing, "field 'mNothing'", RelativeLayout.class);
      target.mNothingRe = finder.findRequiredViewAsType(source, R.id.nothing_re, "field 'mNothingRe'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Throws on a second call because the first call nulled target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mRootView = null;
      target.mRvListLive = null;
      target.swipeToLoadLayout = null;
      target.mProgressBar = null;
      target.mNothing = null;
      target.mNothingRe = null;

      this.target = null;
    }
  }
}
