/*
 * Generated ButterKnife binder that fills the view fields of LiveListAdapter.LiveListHolder from
 * its item layout and clears them again. bind creates a LiveListUnbinder, whose constructor looks
 * up all five views by resource id and assigns them. The unbinder keeps the holder as its target
 * until unbind runs.
 */
package com.raldevan.wenchou.adapter.platformadapter.holder;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.raldevan.wenchou.R;

public class LiveListAdapter$LiveListHolder$$ViewBinder<T extends LiveListAdapter.LiveListHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new LiveListUnbinder<>(target, finder, source);
  }

  /**
   * Keeps the holder from binding until unbind, so the target field doubles as a flag that the
   * bindings are still live.
   */
  protected static class LiveListUnbinder<T extends LiveListAdapter.LiveListHolder> implements Unbinder {
    protected T target;

    protected LiveListUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required: the quoted field name is used in the error raised when the view
      // is absent from source or has another type.
      target.mHostHead = finder.findRequiredViewAsType(source, R.id.host_head, "field 'mHostHead'", ImageView.class);
      target.mTextView2 = finder.findRequiredViewAsType(source, R.id.textView2, "field 'mTextView2'", TextView.class);
      target.mLiveTitle = finder.findRequiredViewAsType(source, R.id.live_title, "field 'mLiveTitle'", TextView.class);
      target.mLiveTitle1 = finder.findRequiredViewAsType(source, R.id.live_title1, "field 'mLiveTitle1'", TextView.class);
      target.mLiveState = finder.findRequiredViewAsType(source, R.id.live_state, "field 'mLiveState'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and fails here instead of silently passing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.mHostHead = null;
      target.mTextView2 = null;
      target.mLiveTitle = null;
      target.mLiveTitle1 = null;
      target.mLiveState = null;

      // Dropping the reference lets the holder be collected apart from this unbinder.
      this.target = null;
    }
  }
}
