/*
 * Binds the four views of one live-list row to the fields of a LiveListHolder, and clears those
 * fields again on unbind.
 */
package com.raldevan.wenchou.activity.question;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.raldevan.wenchou.R;

public class IndividualLiveListAdapter$LiveListHolder$$ViewBinder<T extends IndividualLiveListAdapter.LiveListHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new LiveListHolderUnbinder<>(target, finder, source);
  }

  protected static class LiveListHolderUnbinder<T extends IndividualLiveListAdapter.LiveListHolder> implements Unbinder {
    protected T target;

    /**
     * Looks up each view by id in source and stores it in the holder; a missing view makes
     * findRequiredViewAsType fail with a message that names the field.
     */
    protected LiveListHolderUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mHostHead = finder.findRequiredViewAsType(source, R.id.host_head, "field 'mHostHead'", ImageView.class);
      target.mLiveTitle = finder.findRequiredViewAsType(source, R.id.live_title, "field 'mLiveTitle'", TextView.class);
      target.mTextView2 = finder.findRequiredViewAsType(source, R.id.textView2, "field 'mTextView2'", TextView.class);
      target.mLiveState = finder.findRequiredViewAsType(source, R.id.live_state, "field 'mLiveState'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Target is nulled at the end, so a second unbind call throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mHostHead = null;
      target.mLiveTitle = null;
      target.mTextView2 = null;
      target.mLiveState = null;

      this.target = null;
    }
  }
}
