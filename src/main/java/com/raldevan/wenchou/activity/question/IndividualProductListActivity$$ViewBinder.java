/*
 * Binds the views of IndividualProductListActivity to its fields and routes clicks on three views
 * to the activity's onViewClicked. On unbind it nulls the fields and removes those click
 * listeners.
 */
package com.raldevan.wenchou.activity.question;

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

public class IndividualProductListActivity$$ViewBinder<T extends IndividualProductListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new ProductListActivityUnbinder<>(target, finder, source);
  }

  protected static class ProductListActivityUnbinder<T extends IndividualProductListActivity> implements Unbinder {
    protected T target;

    /**
     * These three views are kept only so unbind can detach their click listeners.
     */
    private View backPerInfoView;

    private View tvFollowView;

    private View cbDetailView;

    protected ProductListActivityUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.titleName = finder.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
      // The back view is both a field and a click target, so it is found first and then cast, and
      // the message names both uses.
      View view = finder.findRequiredView(source, R.id.back_per_info, "field 'backPerInfo' and method 'onViewClicked'");
      target.backPerInfo = (RelativeLayout) finder.castView(view, R.id.back_per_info, "field 'backPerInfo'");
      backPerInfoView = view;
      // DebouncingOnClickListener calls doClick, which forwards to onViewClicked. The activity
      // then tells the three sources apart by view id.
      view.setOnClickListener(new DebouncingOnClickListener(){
        @Override
        public void doClick(View view) {
          target.onViewClicked(view);
        }
      });
      target.swipeTarget = finder.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", RecyclerView.class);
      target.swipeToLoad = finder.findRequiredViewAsType(source, R.id.swipeToLoad, "field 'swipeToLoad'", SwipeToLoadLayout.class);
      target.pbLoading = finder.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", LinearLayout.class);
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      view = finder.findRequiredView(source, R.id.tv_follow, "field 'tvFollow' and method 'onViewClicked'");
      target.tvFollow = (TextView) finder.castView(view, R.id.tv_follow, "field 'tvFollow'");
      tvFollowView = view;
      view.setOnClickListener(new DebouncingOnClickListener(){
        @Override
        public void doClick(View view) {
          target.onViewClicked(view);
        }
      });
      target.tvContent = finder.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
      // cb_detail has no field in the activity; only its click listener is bound.
      view = finder.findRequiredView(source, R.id.cb_detail, "method 'onViewClicked'");
      cbDetailView = view;
      view.setOnClickListener(new DebouncingOnClickListener(){
        @Override
        public void doClick(View view) {
          target.onViewClicked(view);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Target is nulled at the end, so a second unbind call throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.titleName = null;
      target.backPerInfo = null;
      target.swipeTarget = null;
      target.swipeToLoad = null;
      target.pbLoading = null;
      target.tvTitle = null;
      target.tvFollow = null;
      target.tvContent = null;

      // The anonymous listeners capture target, so removing them stops the views from holding on
      // to the activity after unbind.
      backPerInfoView.setOnClickListener(null);
      backPerInfoView = null;
      tvFollowView.setOnClickListener(null);
      tvFollowView = null;
      cbDetailView.setOnClickListener(null);
      cbDetailView = null;

      this.target = null;
    }
  }
}
