/*
 * Binds the five view fields of the company header holder to views found by id in a source object,
 * and clears them again on unbind. bind creates an unbinder, and its constructor looks up each
 * view and casts it to the field's type. unbind sets every field and its own target to null, so a
 * second unbind call throws IllegalStateException.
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

public class CompanyMainAdapter$RecommendListRotaion$$ViewBinder<T extends CompanyMainAdapter.RecommendListRotaion> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new CompanyMainAdapter$RecommendListRotaion$$ViewBinder.RecommendListRotaionUnbinder<>(target, finder, source);
  }

  protected static class RecommendListRotaionUnbinder<T extends CompanyMainAdapter.RecommendListRotaion> implements Unbinder {
    protected T target;

    protected RecommendListRotaionUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required: a missing id or a view of another type makes the finder fail, and
      // the quoted string names the field in that failure.
      target.mVpBanner = finder.findRequiredViewAsType(source, R.id.vp_banner, "field 'mVpBanner'", FlyBanner.class);
      target.mCompanyName = finder.findRequiredViewAsType(source, R.id.company_name, "field 'mCompanyName'", TextView.class);
      target.mCb = finder.findRequiredViewAsType(source, R.id.cb, "field 'mCb'", CheckBox.class);
      target.mImgvMore = finder.findRequiredViewAsType(source, R.id.imgv_more, "field 'mImgvMore'", ImageView.class);
      target.mTvComDesc = finder.findRequiredViewAsType(source, R.id.tv_com_desc, "field 'mTvComDesc'", TextView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // target doubles as the bound flag, so null here means unbind already ran.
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
