/*
 * Extends the base binder for the viewer screen. It binds the same fields and also attaches click
 * listeners to five views, and each listener forwards to the activity's onClick. The parent is
 * extended as a raw type, so its overridable bindActivity takes a BaseLiveCusActivity. The
 * override below casts to T and calls the narrower overload, which makes the inherited bind path
 * return a PlayActivityUnbinder.
 */
package com.raldevan.wenchou.activity.liveccustomer;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.raldevan.wenchou.R;

public class LiveCusPlayAcitivity$$ViewBinder<T extends LiveCusPlayAcitivity> extends BaseLiveCusActivity$$ViewBinder {

  /**
   * Overrides the parent's erased bindActivity. Because T is more specific, the call inside
   * resolves to the overload below rather than back to this method.
   */
  @Override public Unbinder bindActivity(Finder finder, BaseLiveCusActivity activity, Object source) {
    return bindActivity(finder, (T) activity, source);
  }

  @Override public Unbinder bind(Finder finder, Object target, Object source) {
    return bindActivity(finder, (T) target, source);
  }

  public Unbinder bindActivity(Finder finder, T target, Object source) {
    return new PlayActivityUnbinder<>(target, finder, source);
  }

  protected static class PlayActivityUnbinder<T extends LiveCusPlayAcitivity> extends ActivityUnbinder<T> {
    private View closeView;
    private View messageInputView;
    private View linkView;
    private View giftView;
    private View zanView;

    /**
     * super binds all the fields first, then the listeners are attached. ButterKnife's
     * DebouncingOnClickListener suppresses rapid repeated clicks before calling doClick.
     */
    protected PlayActivityUnbinder(final T activity, Finder finder, Object source) {
      super(activity, finder, source);
      closeView = finder.findRequiredView(source, R.id.btn_close, "method 'onClick'");
      closeView.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          activity.onClick(p0);
        }
      });
      messageInputView = finder.findRequiredView(source, R.id.btn_message_input, "method 'onClick'");
      messageInputView.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          activity.onClick(p0);
        }
      });
      linkView = finder.findRequiredView(source, R.id.linck_img_btn, "method 'onClick'");
      linkView.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          activity.onClick(p0);
        }
      });
      giftView = finder.findRequiredView(source, R.id.gift_img_btn, "method 'onClick'");
      giftView.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          activity.onClick(p0);
        }
      });
      zanView = finder.findRequiredView(source, R.id.zan_img, "method 'onClick'");
      zanView.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          activity.onClick(p0);
        }
      });
    }

    /**
     * super runs first. It clears the fields and throws if the unbinder was already unbound, so a
     * repeat call stops before reaching the views that have been nulled here.
     */
    @Override
    public void unbind() {
      super.unbind();

      closeView.setOnClickListener(null);
      closeView = null;

      messageInputView.setOnClickListener(null);
      messageInputView = null;

      linkView.setOnClickListener(null);
      linkView = null;

      giftView.setOnClickListener(null);
      giftView = null;

      zanView.setOnClickListener(null);
      zanView = null;
    }
  }
}
