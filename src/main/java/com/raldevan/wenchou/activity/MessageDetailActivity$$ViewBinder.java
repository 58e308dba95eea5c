/*
 * Looks up the message detail screen's title, back area and three text views, stores them in the
 * activity, and sends back-area taps to the activity's onViewClicked(), which takes no arguments.
 * bind passes to createUnbinder, whose unbinder does every lookup in its constructor. That
 * unbinder keeps the target and the back view until unbind nulls the fields and removes the
 * listener. A second unbind call throws.
 */
package com.raldevan.wenchou.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.raldevan.wenchou.R;

public class MessageDetailActivity$$ViewBinder<T extends com.raldevan.wenchou.activity.MessageDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, T target, Object source) {
    return new MessageDetailActivityUnbinder<>(target, finder, source);
  }

  protected static class MessageDetailActivityUnbinder<T extends com.raldevan.wenchou.activity.MessageDetailActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can remove the listener from the back area.
     */
    private View backPerInfoView;

    protected MessageDetailActivityUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.titleName = finder.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
      // Throws if back_per_info is missing; the message names both the field and the click method
      // that need it.
      view = finder.findRequiredView(source, R.id.back_per_info, "field 'backPerInfo' and method 'onViewClicked'");
      target.backPerInfo = (RelativeLayout) finder.castView(view, R.id.back_per_info, "field 'backPerInfo'");
      backPerInfoView = view;
      // The debouncing listener lets a burst of taps close the screen once; the View argument is
      // ignored because the target method takes none.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked();
        }
      });
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.tvTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
      target.tvContent = finder.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means bindings were already cleared, so a repeat call fails here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.titleName = null;
      target.backPerInfo = null;
      target.tvTitle = null;
      target.tvTime = null;
      target.tvContent = null;

      // Removing the listener drops the view's reference to the anonymous class that holds the
      // target.
      backPerInfoView.setOnClickListener(null);
      backPerInfoView = null;

      this.target = null;
    }
  }
}
