/*
 * Binds the five view fields of a LiveRetrospectAdapter.ListRetrospectHolder, including the
 * whole-row RelativeLayout, to views found by id, and clears them again. bind returns a nested
 * Unbinder whose constructor does every lookup. unbind nulls the same fields and the target.
 */
package com.raldevan.wenchou.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.raldevan.wenchou.R;

public class LiveRetrospectAdapter$ListRetrospectHolder$$ViewBinder<T extends LiveRetrospectAdapter.ListRetrospectHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new ListRetrospectHolder_ViewBinding<>(target, finder, source);
  }

  protected static class ListRetrospectHolder_ViewBinding<T extends LiveRetrospectAdapter.ListRetrospectHolder> implements Unbinder {
    protected T target;

    protected ListRetrospectHolder_ViewBinding(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup throws if the id is absent or the view has another class; the quoted field
      // name labels that error.
      target.ivVideoIcon = finder.findRequiredViewAsType(source, R.id.iv_video_icon, "field 'ivVideoIcon'", ImageView.class);
      target.tvVideoTitle = finder.findRequiredViewAsType(source, R.id.tv_video_title, "field 'tvVideoTitle'", TextView.class);
      target.ivVideoType = finder.findRequiredViewAsType(source, R.id.iv_video_type, "field 'ivVideoType'", ImageView.class);
      target.rlWhole = finder.findRequiredViewAsType(source, R.id.rl_whole, "field 'rlWhole'", RelativeLayout.class);
      target.tvTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // The first unbind sets target to null, so calling unbind again throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivVideoIcon = null;
      target.tvVideoTitle = null;
      target.ivVideoType = null;
      target.rlWhole = null;
      target.tvTime = null;

      this.target = null;
    }
  }
}
