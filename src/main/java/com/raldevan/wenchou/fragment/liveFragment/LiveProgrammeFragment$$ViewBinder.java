/*
 * Binds the programme fragment's list and empty-state views onto its fields and returns an
 * unbinder that later clears them. Both views are required, so a layout lacking either id fails at
 * bind time instead of leaving a null field.
 */
package com.raldevan.wenchou.fragment.liveFragment;

import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.raldevan.wenchou.R;

public class LiveProgrammeFragment$$ViewBinder<T extends LiveProgrammeFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /** Simple unbinder that just nulls-out all fields in the target. */
  protected static class InnerUnbinder<T extends LiveProgrammeFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.rvProgrammelist = finder.findRequiredViewAsType(source, R.id.rv_programmelist, "field 'rvProgrammelist'", RecyclerView.class);
      target.nothingRe = finder.findRequiredViewAsType(source, R.id.nothing_re, "field 'nothingRe'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind call throws, so each bind must be matched by exactly one unbind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.rvProgrammelist = null;
      target.nothingRe = null;

      this.target = null;
    }
  }
}
