/*
 * Binds and releases the text view of the button-row holder through ButterKnife. bind hands off to
 * createUnbinder, whose unbinder looks up tv_item once when it is built and clears it again on
 * unbind.
 */
package com.raldevan.wenchou.adapter.homeadapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.raldevan.wenchou.R;

public class RecommendListAdapter$BtnAdapter$BtnHoler$$ViewBinder<T extends RecommendListAdapter.BtnAdapter.BtnHoler> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, T target, Object source) {
    return new BtnHolerUnbinder<>(target, finder, source);
  }

  protected static class BtnHolerUnbinder<T extends RecommendListAdapter.BtnAdapter.BtnHoler> implements Unbinder {
    protected T target;

    protected BtnHolerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType fails when the inflated layout has no tv_item, and the quoted field
      // name goes into that failure message.
      target.mTvItem = finder.findRequiredViewAsType(source, R.id.tv_item, "field 'mTvItem'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind lands here, because the first one sets target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTvItem = null;

      this.target = null;
    }
  }
}
