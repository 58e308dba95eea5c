/*
 * Looks up the retrospect fragment's list, swipe layout, loading bar and empty-state view by id
 * and assigns them to its fields. unbind nulls all four and refuses a second call.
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

public class LiveRetrospectFragment$$ViewBinder<T extends LiveRetrospectFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /** Simple unbinder that just nulls-out all fields in the target. */
  protected static class InnerUnbinder<T extends LiveRetrospectFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // The RecyclerView is found under the id swipe_target and the swipe container under
      // swipeToLoad. Renaming a layout id means changing both this lookup and the matching
      // annotation on the fragment field.
      target.rvRetrospectList = finder.findRequiredViewAsType(source, R.id.swipe_target, "field 'rvRetrospectList'", RecyclerView.class);
      target.mSwipeToLoadLayout = finder.findRequiredViewAsType(source, R.id.swipeToLoad, "field 'mSwipeToLoadLayout'", SwipeToLoadLayout.class);
      target.mProgressBar = finder.findRequiredViewAsType(source, R.id.pb_loading, "field 'mProgressBar'", LinearLayout.class);
      target.mNothingRe = finder.findRequiredViewAsType(source, R.id.nothing_re, "field 'mNothingRe'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.rvRetrospectList = null;
      target.mSwipeToLoadLayout = null;
      target.mProgressBar = null;
      target.mNothingRe = null;

      // Clearing target last makes a repeat unbind hit the check above and throw.
      this.target = null;
    }
  }
}
