/*
 * Binds the views that AskInfoPopActivity reads through its annotated fields. The Binding
 * constructor looks up each view by id in source and stores it on the target. It attaches
 * debounced click listeners to back_per_info, pop_info_btn and mine_info_btn, which all forward to
 * target.onClick. unbind nulls every bound field, removes the three listeners and clears the
 * target, so a second call throws IllegalStateException.
 */
package com.raldevan.wenchou.activity;

import android.support.v7.widget.AppCompatTextView;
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

public class AskInfoPopActivity$$ViewBinder<T extends AskInfoPopActivity> implements ViewBinder<T> {
  /**
   * Only creates the Binding; the returned Unbinder is what later undoes the lookups and
   * listeners.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new AskInfoPopActivity$$ViewBinder.Binding<>(target, finder, source);
  }

  protected static class Binding<T extends AskInfoPopActivity> implements Unbinder {
    protected T target;

    /**
     * These three fields keep the clickable views, so unbind can still reach them to remove the
     * listeners after the target's fields have been cleared.
     */
    private View backView;

    private View popInfoView;

    private View mineInfoView;

    protected Binding(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Each required lookup fails if the id is absent, and the quoted description names the
      // field, and the click method where there is one, in the error.
      target.swipeToLoadLayout = finder.findRequiredViewAsType(source, R.id.swipeToLoad, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
      target.mSwipeTargetView = finder.findRequiredViewAsType(source, R.id.swipe_target, "field 'mSwipeTargetView'", RecyclerView.class);
      target.mProgressBar = finder.findRequiredViewAsType(source, R.id.pb_loading, "field 'mProgressBar'", LinearLayout.class);
      target.mTitleName = finder.findRequiredViewAsType(source, R.id.title_name, "field 'mTitleName'", TextView.class);
      view = finder.findRequiredView(source, R.id.back_per_info, "field 'mBackPerInfo' and method 'onClick'");
      target.mBackPerInfo = (RelativeLayout) finder.castView(view, R.id.back_per_info, "field 'mBackPerInfo'");
      backView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      // Each clickable view is found once as a View, cast for its field, then given its listener.
      // The next view reuses the local variable only after the current view has been stored in its
      // own field.
      view = finder.findRequiredView(source, R.id.pop_info_btn, "field 'mPopInfoBtn' and method 'onClick'");
      target.mPopInfoBtn = (AppCompatTextView) finder.castView(view, R.id.pop_info_btn, "field 'mPopInfoBtn'");
      popInfoView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.mine_info_btn, "field 'mMineInfoBtn' and method 'onClick'");
      target.mMineInfoBtn = (AppCompatTextView) finder.castView(view, R.id.mine_info_btn, "field 'mMineInfoBtn'");
      mineInfoView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      // mNothingFocus is bound like the other fields but gets no listener, so unbind only has to
      // null it.
      target.mNothingFocus = finder.findRequiredViewAsType(source, R.id.nothing_focus, "field 'mNothingFocus'", AppCompatTextView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // target is null only after an earlier unbind, so each Binding can be unbound once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.swipeToLoadLayout = null;
      target.mSwipeTargetView = null;
      target.mProgressBar = null;
      target.mTitleName = null;
      target.mBackPerInfo = null;
      target.mPopInfoBtn = null;
      target.mMineInfoBtn = null;
      target.mNothingFocus = null;

      backView.setOnClickListener(null);
      backView = null;
      popInfoView.setOnClickListener(null);
      popInfoView = null;
      mineInfoView.setOnClickListener(null);
      mineInfoView = null;

      this.target = null;
    }
  }
}
