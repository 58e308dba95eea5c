/*
 * Binds the cover image, duration, title and play-count views of a RecentHotAdapter row to its
 * ViewHolder, and clears them again. bind creates ViewHolderBinding, whose constructor looks up
 * each view by id in source, and ButterKnife's required lookup throws if any view is missing.
 * unbind nulls all four fields and the stored target.
 */
package com.raldevan.wenchou.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.raldevan.wenchou.R;

public class RecentHotAdapter$ViewHolder$$ViewBinder<T extends RecentHotAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new ViewHolderBinding<>(target, finder, source);
  }

  protected static class ViewHolderBinding<T extends RecentHotAdapter.ViewHolder> implements Unbinder {
    protected T target;

    protected ViewHolderBinding(T target, Finder finder, Object source) {
      this.target = target;

      target.ivVideoicon = finder.findRequiredViewAsType(source, R.id.iv_videoicon, "field 'ivVideoicon'", ImageView.class);
      target.tvTimes = finder.findRequiredViewAsType(source, R.id.tv_times, "field 'tvTimes'", TextView.class);
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.tvHihcount = finder.findRequiredViewAsType(source, R.id.tv_hihcount, "field 'tvHihcount'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Unbinding is one-shot: the target is nulled at the end, so a repeated call throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivVideoicon = null;
      target.tvTimes = null;
      target.tvTitle = null;
      target.tvHihcount = null;

      this.target = null;
    }
  }
}
