/*
 * Looks up the message list screen's views in a view source, stores them in the activity's fields,
 * and sends taps on the back area to the activity's onViewClicked(View). bind passes straight to
 * createUnbinder, and all lookups happen in the unbinder's constructor. The returned unbinder
 * keeps the target and the back view until unbind clears them, so unbind works once per bind and a
 * second call throws.
 */
package com.raldevan.wenchou.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.raldevan.wenchou.R;

public class MessageActivity$$ViewBinder<T extends com.raldevan.wenchou.activity.MessageActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return createUnbinder(finder, target, source);
  }

  /**
   * Public and non-final, so an override here changes what bind returns.
   */
  public Unbinder createUnbinder(Finder finder, T target, Object source) {
    return new MessageActivityUnbinder<>(target, finder, source);
  }

  protected static class MessageActivityUnbinder<T extends com.raldevan.wenchou.activity.MessageActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can remove the click listener after the target's own field has been nulled.
     */
    private View backPerInfoView;

    protected MessageActivityUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Each required lookup throws when the id is absent from source; the quoted text names the
      // field in that error.
      target.mTitleName = finder.findRequiredViewAsType(source, R.id.title_name, "field 'mTitleName'", TextView.class);
      // One lookup serves both the field and the click source, so the error text names both.
      view = finder.findRequiredView(source, R.id.back_per_info, "field 'mBackPerInfo' and method 'onViewClicked'");
      target.mBackPerInfo = (RelativeLayout) finder.castView(view, R.id.back_per_info, "field 'mBackPerInfo'");
      backPerInfoView = view;
      // ButterKnife's debouncing listener drops a second tap that arrives while one is still
      // pending, so fast double taps reach onViewClicked once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      target.mSwipeToLoadLayout = finder.findRequiredViewAsType(source, R.id.swipeToLoad, "field 'mSwipeToLoadLayout'", SwipeToLoadLayout.class);
      target.mSwipeTarget = finder.findRequiredViewAsType(source, R.id.swipe_target, "field 'mSwipeTarget'", RecyclerView.class);
      target.mRLNothing = finder.findRequiredViewAsType(source, R.id.nothing, "field 'mRLNothing'", RelativeLayout.class);
      target.mProgressBar = finder.findRequiredViewAsType(source, R.id.pb_loading, "field 'mProgressBar'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so a repeat call fails loudly instead of touching
      // cleared fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTitleName = null;
      target.mBackPerInfo = null;
      target.mSwipeToLoadLayout = null;
      target.mSwipeTarget = null;
      target.mRLNothing = null;
      target.mProgressBar = null;

      // Detaching the listener drops the view's reference to the anonymous class, which holds the
      // target.
      backPerInfoView.setOnClickListener(null);
      backPerInfoView = null;

      this.target = null;
    }
  }
}
