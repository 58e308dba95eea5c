/*
 * Binds the full-screen player's two views for ButterKnife. bind hands off to createUnbinder,
 * whose unbinder constructor finds the video player and the tv_full text in source and stores them
 * in the target's fields. It gives each view its own debouncing listener, and both listeners call
 * target.onViewClicked. unbind nulls the two fields, removes both listeners and clears the target;
 * calling it again throws IllegalStateException.
 */
package com.raldevan.wenchou.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.raldevan.wenchou.R;

public class FullPlayerActivity$$ViewBinder<T extends FullPlayerActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, T target,
      Object source) {
    return new FullPlayerActivityUnbinder<>(target, finder, source);
  }

  protected static class FullPlayerActivityUnbinder<T extends FullPlayerActivity> implements Unbinder {
    protected T target;

    /**
     * Both views are kept here so unbind can remove their listeners after the target's fields have
     * been nulled.
     */
    private View videoPlayerView;

    private View tvFullView;

    protected FullPlayerActivityUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      view = finder.findRequiredView(source, R.id.video_player, "field 'videoPlayer' and method 'onViewClicked'");
      target.videoPlayer = finder.castView(view, R.id.video_player, "field 'videoPlayer'");
      videoPlayerView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked();
        }
      });
      // Gets the same handling as the player, so a tap on either view reaches the one
      // onViewClicked declared for both ids.
      view = finder.findRequiredView(source, R.id.tv_full, "field 'tvFull' and method 'onViewClicked'");
      target.tvFull = finder.castView(view, R.id.tv_full, "field 'tvFull'");
      tvFullView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.videoPlayer = null;
      target.tvFull = null;

      videoPlayerView.setOnClickListener(null);
      videoPlayerView = null;
      tvFullView.setOnClickListener(null);
      tvFullView = null;

      this.target = null;
    }
  }
}
