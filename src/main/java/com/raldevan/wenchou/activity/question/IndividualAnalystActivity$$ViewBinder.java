/*
 * Looks up every view the analyst screen needs from a source by resource id, stores each one in
 * the matching field of the activity, and sends clicks on five views to the activity's single
 * onViewClicked handler. bind hands off to createUnbinder, and the ActivityUnbinder constructor
 * does all lookups and listener setup at once. The returned Unbinder keeps the clickable views so
 * unbind can detach their listeners later. unbind nulls the activity fields, clears those
 * listeners and then its own target, so a second call throws IllegalStateException.
 */
package com.raldevan.wenchou.activity.question;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.raldevan.wenchou.R;
import com.raldevan.wenchou.Views.CircleImageView;
import com.raldevan.wenchou.Views.StarBar;

public class IndividualAnalystActivity$$ViewBinder<T extends IndividualAnalystActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Binding happens as a side effect of constructing the unbinder, so the caller must keep the
    // returned object to release the views later.
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, final T target, Object source
      ) {
    return new ActivityUnbinder<>(target, finder, source);
  }

  protected static class ActivityUnbinder<T extends IndividualAnalystActivity> implements Unbinder {
    /**
     * Held until unbind; a null target afterwards is how a repeated unbind is detected.
     */
    protected T target;

    /**
     * The five View fields keep only the views that received click listeners, because those are
     * the ones whose listeners must be removed; plain field bindings are undone just by nulling
     * the target's fields.
     */
    private View viewHeadIcon;

    private View viewAskBtn;

    private View viewAttentionBtn;

    private View viewBack;

    private View viewIndividualDetail;

    protected ActivityUnbinder(final T target, Finder finder, Object source
        ) {
      this.target = target;

      View view;
      // Required lookups fail instead of leaving a field null, and the description string names
      // the field and method that needed the view, so a layout missing this id reports which
      // binding asked for it.
      view = finder.findRequiredView(source, R.id.iv_head_icon, "field 'ivHeadIcon' and method 'onViewClicked'");
      target.ivHeadIcon = (CircleImageView) finder.castView(view, R.id.iv_head_icon, "field 'ivHeadIcon'");
      viewHeadIcon = view;
      // Every listener forwards to the same handler, which tells the views apart by their id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      target.tvAttentionNum = finder.findRequiredViewAsType(source, R.id.tv_attention_num, "field 'tvAttentionNum'", TextView.class);
      target.startTv = finder.findRequiredViewAsType(source, R.id.start_tv, "field 'startTv'", TextView.class);
      target.ratingBar = finder.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", StarBar.class);
      view = finder.findRequiredView(source, R.id.tv_attention_btn, "field 'tvAttentionBtn' and method 'onViewClicked'");
      target.tvAttentionBtn = (TextView) finder.castView(view, R.id.tv_attention_btn, "field 'tvAttentionBtn'");
      viewAttentionBtn = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
      view = finder.findRequiredView(source, R.id.tv_ask_btn, "field 'tvAskBtn' and method 'onViewClicked'");
      target.tvAskBtn = (TextView) finder.castView(view, R.id.tv_ask_btn, "field 'tvAskBtn'");
      viewAskBtn = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      target.tv_individual_title = finder.findRequiredViewAsType(source, R.id.tv_individual_title, "field 'tv_individual_title'", TextView.class);
      target.tvDescribe = finder.findRequiredViewAsType(source, R.id.tv_describe, "field 'tvDescribe'", TextView.class);
      view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
      target.ivBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'ivBack'");
      viewBack = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
      target.tabs = finder.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
      target.viewPager = finder.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
      target.ctlTitle = finder.findRequiredViewAsType(source, R.id.ctl_title, "field 'ctlTitle'", CollapsingToolbarLayout.class);
      target.appBarLayout = finder.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
      target.rlWhole = finder.findRequiredViewAsType(source, R.id.rl_whole, "field 'rlWhole'", RelativeLayout.class);
      // This view is looked up only for its click handler; the activity has no field for it, so
      // the only reference kept is viewIndividualDetail.
      view = finder.findRequiredView(source, R.id.tv_individual_detail, "method 'onViewClicked'");
      viewIndividualDetail = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target is nulled at the end of unbind, so reaching here with null means the bindings were
      // already released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivHeadIcon = null;
      target.tvAttentionNum = null;
      target.startTv = null;
      target.ratingBar = null;
      target.tvAttentionBtn = null;
      target.tvName = null;
      target.tvAskBtn = null;
      target.tv_individual_title = null;
      target.tvDescribe = null;
      target.ivBack = null;
      target.toolbar = null;
      target.tabs = null;
      target.viewPager = null;
      target.ctlTitle = null;
      target.appBarLayout = null;
      target.rlWhole = null;

      // Listeners are removed before the references are dropped, so the views stop holding the
      // anonymous listeners, which capture the activity.
      viewHeadIcon.setOnClickListener(null);
      viewHeadIcon = null;
      viewAttentionBtn.setOnClickListener(null);
      viewAttentionBtn = null;
      viewAskBtn.setOnClickListener(null);
      viewAskBtn = null;
      viewBack.setOnClickListener(null);
      viewBack = null;
      viewIndividualDetail.setOnClickListener(null);
      viewIndividualDetail = null;

      // Clearing target last is what makes any later unbind call throw.
      this.target = null;
    }
  }
}
