/*
 * Links the three view fields of a SubcribeAdapter.SubcirbeHolder to the circular image and two
 * text views found by id under source. unbind sets those fields to null and then drops its target.
 */
package com.raldevan.wenchou.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.raldevan.wenchou.R;
import com.raldevan.wenchou.Views.CircleImageView;

public class SubcribeAdapter$SubcirbeHolder$$ViewBinder<T extends SubcribeAdapter.SubcirbeHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new SubcribeHolderUnbinder<>(target, finder, source);
  }

  protected static class SubcribeHolderUnbinder<T extends SubcribeAdapter.SubcirbeHolder> implements Unbinder {
    protected T target;

    protected SubcribeHolderUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mHeaderSubcirbe = finder.findRequiredViewAsType(source, R.id.header_subcirbe, "field 'mHeaderSubcirbe'", CircleImageView.class);
      target.mTitleSubcribe = finder.findRequiredViewAsType(source, R.id.title_subcribe, "field 'mTitleSubcribe'", TextView.class);
      target.mSubcirbeBtn = finder.findRequiredViewAsType(source, R.id.subcirbe_btn, "field 'mSubcirbeBtn'", TextView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // The target is dropped at the end of unbind, so a repeated call hits this check and throws
      // IllegalStateException.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mHeaderSubcirbe = null;
      target.mTitleSubcribe = null;
      target.mSubcirbeBtn = null;

      this.target = null;
    }
  }
}
