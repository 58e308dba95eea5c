/*
 * Binds the picture and delete-button image views of an FKAdapter holder by id, and sets both back
 * to null on unbind. Each lookup is required and typed as ImageView.
 */
package com.raldevan.wenchou.adapter;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.raldevan.wenchou.R;

public class FKAdapter$FKHOlder$$ViewBinder<T extends FKAdapter.FKHOlder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new FKAdapter$FKHOlder$$ViewBinder.FKHolderUnbinder<>(target, finder, source);
  }

  protected static class FKHolderUnbinder<T extends FKAdapter.FKHOlder> implements Unbinder {
    protected T target;

    protected FKHolderUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mFkPic = finder.findRequiredViewAsType(source, R.id.fk_pic, "field 'mFkPic'", ImageView.class);
      target.mFkPicDel = finder.findRequiredViewAsType(source, R.id.fk_pic_del, "field 'mFkPicDel'", ImageView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // target doubles as the bound flag: null means unbind already ran, so a second call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mFkPic = null;
      target.mFkPicDel = null;

      this.target = null;
    }
  }
}
