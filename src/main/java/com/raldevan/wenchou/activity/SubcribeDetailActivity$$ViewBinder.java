/*
 * Connects SubcribeDetailActivity's annotated view fields to the views in its layout and routes
 * clicks on the back and subscribe views to the activity's onViewClicked. bind hands off to
 * createUnbinder, and the ViewUnbinder constructor does every lookup at once. That object keeps
 * the activity and the two clickable views so that unbind can later null the fields and remove the
 * listeners. unbind may run once per bind; a second call throws.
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
import com.raldevan.wenchou.Views.CircleImageView;

public class SubcribeDetailActivity$$ViewBinder<T extends com.raldevan.wenchou.activity.SubcribeDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return createUnbinder(finder, target, source);
  }

  /**
   * Every call builds a new ViewUnbinder, so each bind repeats all the lookups against source.
   */
  public Unbinder createUnbinder(Finder finder, T target, Object source) {
    return new ViewUnbinder<>(target, finder, source);
  }

  protected static class ViewUnbinder<T extends com.raldevan.wenchou.activity.SubcribeDetailActivity> implements Unbinder {
    /**
     * Set to null at the end of unbind, which is how a repeated unbind is detected.
     */
    protected T target;

    /**
     * Kept only so unbind can remove the click listener; subcribeView below does the same job.
     */
    private View backPerInfoView;

    private View subcribeView;

    protected ViewUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType throws if the id is absent from source or the view has the wrong
      // type, and the quoted text names the field in that error.
      target.mTitleName = finder.findRequiredViewAsType(source, R.id.title_name, "field 'mTitleName'", TextView.class);
      View view;
      // Looked up untyped first because the same view is both a field and a click source; castView
      // then checks it is a RelativeLayout.
      view = finder.findRequiredView(source, R.id.back_per_info, "field 'mBackPerInfo' and method 'onViewClicked'");
      target.mBackPerInfo = (RelativeLayout) finder.castView(view, R.id.back_per_info, "field 'mBackPerInfo'");
      backPerInfoView = view;
      // The debouncing listener drops rapid repeat clicks before forwarding one to the activity's
      // onViewClicked.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
      target.mHeaderSubdetial = finder.findRequiredViewAsType(source, R.id.header_subdetial, "field 'mHeaderSubdetial'", CircleImageView.class);
      target.mFromSubdetail = finder.findRequiredViewAsType(source, R.id.from_subdetail, "field 'mFromSubdetail'", TextView.class);
      target.mSubNumSubdetail = finder.findRequiredViewAsType(source, R.id.sub_num_subdetail, "field 'mSubNumSubdetail'", TextView.class);
      View view1;
      view1 = finder.findRequiredView(source, R.id.subcribe, "field 'mSubcribe' and method 'onViewClicked'");
      target.mSubcribe = (TextView) finder.castView(view1, R.id.subcribe, "field 'mSubcribe'");
      subcribeView = view1;
      view1.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
      target.mTitleSubdetail = finder.findRequiredViewAsType(source, R.id.title_subdetail, "field 'mTitleSubdetail'", RelativeLayout.class);
      target.mLine1Subdetail = finder.findRequiredViewAsType(source, R.id.line1_subdetail, "field 'mLine1Subdetail'", TextView.class);
      // The field name and id differ: mRvSubdetail is bound from R.id.swipe_target.
      target.mRvSubdetail = finder.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRvSubdetail'", RecyclerView.class);
      target.mIdTvLoadingmsg = finder.findRequiredViewAsType(source, R.id.id_tv_loadingmsg, "field 'mIdTvLoadingmsg'", TextView.class);
      target.mPbLoading = finder.findRequiredViewAsType(source, R.id.pb_loading, "field 'mPbLoading'", LinearLayout.class);
      target.swipeToLoadLayout = finder.findRequiredViewAsType(source, R.id.swipeToLoad, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Calling unbind twice lands here, because the first call cleared target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTitleName = null;
      target.mBackPerInfo = null;
      target.mHeaderSubdetial = null;
      target.mFromSubdetail = null;
      target.mSubNumSubdetail = null;
      target.mSubcribe = null;
      target.mTitleSubdetail = null;
      target.mLine1Subdetail = null;
      target.mRvSubdetail = null;
      target.mIdTvLoadingmsg = null;
      target.mPbLoading = null;
      target.swipeToLoadLayout = null;

      // Listeners are removed before the references are dropped, so the views stop calling into
      // the activity.
      backPerInfoView.setOnClickListener(null);
      backPerInfoView = null;
      subcribeView.setOnClickListener(null);
      subcribeView = null;

      // Cleared last so the null check above catches any later call.
      this.target = null;
    }
  }
}
