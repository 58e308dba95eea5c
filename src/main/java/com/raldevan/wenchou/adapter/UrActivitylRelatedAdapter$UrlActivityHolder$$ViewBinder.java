/*
 * Links the seven view fields of a UrActivitylRelatedAdapter.UrlActivityHolder to views found by
 * id under source: the cover, the title, source, comment and length texts, the clickable root
 * layout and the play icon. unbind sets all seven to null and then drops its target, so each
 * unbinder can clear its bindings only once.
 */
package com.raldevan.wenchou.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.raldevan.wenchou.R;

public class UrActivitylRelatedAdapter$UrlActivityHolder$$ViewBinder<T extends UrActivitylRelatedAdapter.UrlActivityHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new UrlActivityHolderUnbinder<>(target, finder, source);
  }

  protected static class UrlActivityHolderUnbinder<T extends UrActivitylRelatedAdapter.UrlActivityHolder> implements Unbinder {
    protected T target;

    protected UrlActivityHolderUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mImgv = finder.findRequiredViewAsType(source, R.id.imgv, "field 'mImgv'", ImageView.class);
      target.mTitle = finder.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
      target.mFrom = finder.findRequiredViewAsType(source, R.id.from, "field 'mFrom'", TextView.class);
      target.mComment = finder.findRequiredViewAsType(source, R.id.comment, "field 'mComment'", TextView.class);
      target.mRootView = finder.findRequiredViewAsType(source, R.id.rootView, "field 'mRootView'", RelativeLayout.class);
      target.mLength = finder.findRequiredViewAsType(source, R.id.length, "field 'mLength'", TextView.class);
      target.mPlayImgv = finder.findRequiredViewAsType(source, R.id.play_imgv, "field 'mPlayImgv'", ImageView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // A cleared unbinder has no target, so calling unbind again throws IllegalStateException
      // here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mImgv = null;
      target.mTitle = null;
      target.mFrom = null;
      target.mComment = null;
      target.mRootView = null;
      target.mLength = null;
      target.mPlayImgv = null;

      this.target = null;
    }
  }
}
