/*
 * Binds the views that AskInfoMineActivity reads through its annotated fields. bind returns a
 * Binding whose constructor looks up each view by id in source, assigns it to the matching field
 * on the target, and attaches click listeners to tv_filter and back_per_info that forward to
 * target.onClick. unbind reverses this: it nulls those fields, removes both listeners and drops
 * the target. A second call to unbind throws IllegalStateException.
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
import com.raldevan.wenchou.Views.dropdownmenu.view.DropdownButton;
import com.raldevan.wenchou.Views.dropdownmenu.view.DropdownColumnView;

public class AskInfoMineActivity$$ViewBinder<T extends AskInfoMineActivity> implements ViewBinder<T> {
  /**
   * bind only creates the Binding, and all lookups and listener setup happen in its constructor.
   * The returned Unbinder is the one handle for undoing them.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new AskInfoMineActivity$$ViewBinder.Binding<>(target, finder, source);
  }

  protected static class Binding<T extends AskInfoMineActivity> implements Unbinder {
    protected T target;

    /**
     * filterView and backView keep references to the two clickable views, so unbind can remove
     * their listeners after the target's own fields have been set to null.
     */
    private View filterView;

    private View backView;

    protected Binding(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Each findRequired lookup fails if the id is missing from source. The quoted text names the
      // field, and the method where there is one, so the error message points at them.
      target.swipeToLoadLayout = finder.findRequiredViewAsType(source, R.id.swipeToLoad, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
      target.mSwipeTargetView = finder.findRequiredViewAsType(source, R.id.swipe_target, "field 'mSwipeTargetView'", RecyclerView.class);
      target.mProgressBar = finder.findRequiredViewAsType(source, R.id.pb_loading, "field 'mProgressBar'", LinearLayout.class);
      target.mBtnTyp1 = finder.findRequiredViewAsType(source, R.id.btnTyp1, "field 'mBtnTyp1'", DropdownButton.class);
      target.mLvType1 = finder.findRequiredViewAsType(source, R.id.lvType1, "field 'mLvType1'", DropdownColumnView.class);
      target.mMask = finder.findRequiredView(source, R.id.mask, "field 'mMask'");
      // tv_filter is found once as a plain View, so one reference serves both the cast into
      // mFitlter and the click listener. The listener is a DebouncingOnClickListener, which drops
      // rapid repeat clicks before calling onClick.
      view = finder.findRequiredView(source, R.id.tv_filter, "field 'mFitlter' and method 'onClick'");
      target.mFitlter = (TextView) finder.castView(view, R.id.tv_filter, "field 'mFitlter'");
      filterView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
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
    }

    @Override public void unbind() {
      T target = this.target;
      // target is null only after an earlier unbind, so this check allows each Binding to be
      // unbound once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.swipeToLoadLayout = null;
      target.mSwipeTargetView = null;
      target.mProgressBar = null;
      target.mBtnTyp1 = null;
      target.mLvType1 = null;
      target.mMask = null;
      target.mFitlter = null;
      target.mTitleName = null;
      target.mBackPerInfo = null;

      filterView.setOnClickListener(null);
      filterView = null;
      backView.setOnClickListener(null);
      backView = null;

      this.target = null;
    }
  }
}
