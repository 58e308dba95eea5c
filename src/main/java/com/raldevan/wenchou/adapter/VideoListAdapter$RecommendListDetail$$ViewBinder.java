/*
 * Binds the five view fields of a RecommendListDetail holder through ButterKnife. bind builds an
 * unbinder whose constructor looks up each view by id in source and casts it to the field's type;
 * unbind later nulls those fields. The unbinder holds the target only between these two calls, so
 * unbind must follow one successful bind.
 */
package com.raldevan.wenchou.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.raldevan.wenchou.R;
import com.raldevan.wenchou.Views.FlyBanner;

public class VideoListAdapter$RecommendListDetail$$ViewBinder<T extends VideoListAdapter.RecommendListDetail> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new RecommendListDetailUnbinder<>(target, finder, source);
  }

  protected static class RecommendListDetailUnbinder<T extends VideoListAdapter.RecommendListDetail> implements Unbinder {
    protected T target;

    protected RecommendListDetailUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required, so a layout missing any of these ids fails here instead of
      // leaving a null field.
      target.mVpBanner = finder.findRequiredViewAsType(source, R.id.vp_banner, "field 'mVpBanner'", FlyBanner.class);
      target.mCompanyName = finder.findRequiredViewAsType(source, R.id.company_name, "field 'mCompanyName'", TextView.class);
      target.mCb = finder.findRequiredViewAsType(source, R.id.cb, "field 'mCb'", CheckBox.class);
      target.mImgvMore = finder.findRequiredViewAsType(source, R.id.imgv_more, "field 'mImgvMore'", ImageView.class);
      target.mTvComDesc = finder.findRequiredViewAsType(source, R.id.tv_com_desc, "field 'mTvComDesc'", TextView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // A second unbind finds target already cleared and throws rather than silently doing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mVpBanner = null;
      target.mCompanyName = null;
      target.mCb = null;
      target.mImgvMore = null;
      target.mTvComDesc = null;

      this.target = null;
    }
  }
}
