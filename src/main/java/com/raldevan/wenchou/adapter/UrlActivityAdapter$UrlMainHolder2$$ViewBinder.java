/*
 * Binds two views from a ButterKnife `Finder` source into a `UrlMainHolder2`: the `swipe_target`
 * RecyclerView and the `tv_commentnull` TextView. `bind` goes through `createUnbinder`, whose
 * unbinder constructor looks up both views in order. `unbind` nulls both fields and then the
 * stored target, so only the first `unbind` call succeeds.
 */
package com.raldevan.wenchou.adapter;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.raldevan.wenchou.R;

public class UrlActivityAdapter$UrlMainHolder2$$ViewBinder<T extends UrlActivityAdapter.UrlMainHolder2>
  implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, final T target, Object source) {
    return new UrlMainHolder2Unbinder<>(target, finder, source);
  }

  protected static class UrlMainHolder2Unbinder<T extends UrlActivityAdapter.UrlMainHolder2>
    implements Unbinder {
    protected T target;

    protected UrlMainHolder2Unbinder(T target, Finder finder, Object source) {
        this.target = target;

        // Each lookup names its field in the description string, so a missing or mistyped view is
        // reported against that field.
        target.mSwipeTarget = finder.findRequiredViewAsType(source, R.id.swipe_target, "field 'mSwipeTarget'",
          RecyclerView.class);
        target.mTextViewCommentNull =
          finder.findRequiredViewAsType(source, R.id.tv_commentnull, "field 'mTextViewCommentNull'", TextView.class);
      }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means the bindings were already cleared by an earlier `unbind`.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mSwipeTarget = null;
      target.mTextViewCommentNull = null;

      this.target = null;
    }
  }
}
