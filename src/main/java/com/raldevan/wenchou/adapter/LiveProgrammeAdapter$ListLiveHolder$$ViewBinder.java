/*
 * Binds the five view fields of a LiveProgrammeAdapter.ListLiveHolder to views found by id, and
 * clears them again. bind builds a nested Unbinder whose constructor does every lookup, so the
 * fields are ready once bind returns. unbind nulls the same five fields and the stored target.
 */
package com.raldevan.wenchou.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.raldevan.wenchou.R;

public class LiveProgrammeAdapter$ListLiveHolder$$ViewBinder<T extends LiveProgrammeAdapter.ListLiveHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new ListLiveHolder_ViewBinding<>(target, finder, source);
  }

  protected static class ListLiveHolder_ViewBinding<T extends LiveProgrammeAdapter.ListLiveHolder> implements Unbinder {
    protected T target;

    protected ListLiveHolder_ViewBinding(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup throws if the id is absent or the view has another type; the field-name string
      // only labels that error.
      target.tvTimes = finder.findRequiredViewAsType(source, R.id.tv_times, "field 'tvTimes'", TextView.class);
      target.lineVerticalWhite = finder.findRequiredViewAsType(source, R.id.line_vertical_white, "field 'lineVerticalWhite'", TextView.class);
      target.imgvDot = finder.findRequiredViewAsType(source, R.id.imgv_dot, "field 'imgvDot'", ImageView.class);
      target.address = finder.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
      target.time = finder.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target is null after a first unbind, so a second call throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvTimes = null;
      target.lineVerticalWhite = null;
      target.imgvDot = null;
      target.address = null;
      target.time = null;

      this.target = null;
    }
  }
}
