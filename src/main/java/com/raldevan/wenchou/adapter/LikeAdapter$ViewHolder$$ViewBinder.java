/*
 * Binds the cover image, duration, title and hit-count views of a LikeAdapter row holder by id,
 * and clears them on unbind. bind returns an unbinder whose constructor looks up each view,
 * requiring it to exist and to match its field type. unbind sets all four fields and its own
 * target to null, so calling it twice throws IllegalStateException.
 */
package com.raldevan.wenchou.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.raldevan.wenchou.R;

public class LikeAdapter$ViewHolder$$ViewBinder<T extends LikeAdapter.ViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new LikeAdapter$ViewHolder$$ViewBinder.LikeViewHolderUnbinder<>(target, finder, source);
  }

  protected static class LikeViewHolderUnbinder<T extends LikeAdapter.ViewHolder> implements Unbinder {
    protected T target;

    protected LikeViewHolderUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // The quoted field name is used in the error if the view is missing or of another type.
      target.ivVideoicon = finder.findRequiredViewAsType(source, R.id.iv_videoicon, "field 'ivVideoicon'", ImageView.class);
      target.tvTimes = finder.findRequiredViewAsType(source, R.id.tv_times, "field 'tvTimes'", TextView.class);
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.tvHihcount = finder.findRequiredViewAsType(source, R.id.tv_hihcount, "field 'tvHihcount'", TextView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivVideoicon = null;
      target.tvTimes = null;
      target.tvTitle = null;
      target.tvHihcount = null;

      this.target = null;
    }
  }
}
