/*
 * Binds the title text, cover image and detail container of an ad row to a
 * PolymerizationAdapter.ADHolder, and clears them again. bind hands the Finder, target and source
 * to ADHolderBinding, whose constructor looks up each view by id in source. ButterKnife's required
 * lookup throws when a view is missing or has another type. unbind then nulls the same fields and
 * the stored target.
 */
package com.raldevan.wenchou.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.raldevan.wenchou.R;

public class PolymerizationAdapter$ADHolder$$ViewBinder<T extends PolymerizationAdapter.ADHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new ADHolderBinding<>(target, finder, source);
  }

  protected static class ADHolderBinding<T extends PolymerizationAdapter.ADHolder> implements Unbinder {
    protected T target;

    /**
     * The holder is kept so that unbind can reach the same fields later; all three lookups run
     * before any adapter code reads them.
     */
    protected ADHolderBinding(T target, Finder finder, Object source) {
      this.target = target;

      target.tvItemTitle = finder.findRequiredViewAsType(source, R.id.tv_item_title, "field 'tvItemTitle'", TextView.class);
      target.tvItemImg = finder.findRequiredViewAsType(source, R.id.tv_item_img, "field 'tvItemImg'", ImageView.class);
      target.itemDetail = finder.findRequiredViewAsType(source, R.id.item_detail, "field 'itemDetail'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // unbind may run once per binding, because target is nulled at the end; a second call ends
      // here with an exception.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvItemTitle = null;
      target.tvItemImg = null;
      target.itemDetail = null;

      this.target = null;
    }
  }
}
