/*
 * Binds the two date text views of the header row to a PolymerizationAdapter.TitleHolder and
 * clears them again. bind creates TitleHolderBinding, which looks up both views by id in source.
 * unbind nulls both fields and the stored target.
 */
package com.raldevan.wenchou.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.raldevan.wenchou.R;

public class PolymerizationAdapter$TitleHolder$$ViewBinder<T extends PolymerizationAdapter.TitleHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new TitleHolderBinding<>(target, finder, source);
  }

  protected static class TitleHolderBinding<T extends PolymerizationAdapter.TitleHolder> implements Unbinder {
    protected T target;

    protected TitleHolderBinding(T target, Finder finder, Object source) {
      this.target = target;

      target.tvTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
      target.tvTimeYear = finder.findRequiredViewAsType(source, R.id.tv_time_year, "field 'tvTimeYear'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind on the same binding throws, since the target was nulled by the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvTime = null;
      target.tvTimeYear = null;

      this.target = null;
    }
  }
}
