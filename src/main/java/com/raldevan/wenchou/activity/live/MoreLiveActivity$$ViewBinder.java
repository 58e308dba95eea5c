/*
 * Looks up each view the activity needs by resource id, stores it in the activity's fields, and
 * routes clicks on the back area to the activity's onViewClicked. bind hands off to an
 * UnbinderImpl whose constructor does every lookup. The returned Unbinder later clears those
 * fields and the click listener, so unbind must come after bind and can run only once.
 */
package com.raldevan.wenchou.activity.live;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.raldevan.wenchou.R;

public class MoreLiveActivity$$ViewBinder<T extends MoreLiveActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return createUnbinder(finder, target, source);
  }

  /**
   * Public and non-final, so a subclass can override it to return a different Unbinder.
   */
  public Unbinder createUnbinder(Finder finder, T target, Object source) {
    return new UnbinderImpl<T>(target, finder, source);
  }

  protected static class UnbinderImpl<T extends MoreLiveActivity> implements Unbinder {
    protected T target;
    /**
     * Kept so unbind can detach the listener from the same view that received it.
     */
    private View clickView;

    protected UnbinderImpl(final T target, Finder finder, Object source) {
      this.target = target;

      // A required lookup fails when the id is absent from source, and the quoted text names the
      // field in that error.
      target.titlePic = finder.findRequiredViewAsType(source, R.id.title_pic, "field 'titlePic'", ImageView.class);
      target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
      // back_live is fetched as a plain View first because it serves both the backLive field and
      // the click binding; castView then narrows it to RelativeLayout.
      View view = finder.findRequiredView(source, R.id.back_live, "field 'backLive' and method 'onViewClicked'");
      target.backLive = (RelativeLayout) finder.castView(view, R.id.back_live, "field 'backLive'");
      clickView = view;
      // The debouncing listener ignores clicks that arrive before its previous click has been let
      // through, so a double tap calls onViewClicked once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked();
        }
      });
      target.rlLiveTitle = finder.findRequiredViewAsType(source, R.id.rl_live_title, "field 'rlLiveTitle'", RelativeLayout.class);
      target.tbMoreLive = finder.findRequiredViewAsType(source, R.id.tb_more_live, "field 'tbMoreLive'", TabLayout.class);
      target.tvRedLeft = finder.findRequiredViewAsType(source, R.id.tv_red_left, "field 'tvRedLeft'", TextView.class);
      target.tvLiveTitleName = finder.findRequiredViewAsType(source, R.id.tv_live_title_name, "field 'tvLiveTitleName'", TextView.class);
      target.vpMoreLive = finder.findRequiredViewAsType(source, R.id.vp_more_live, "field 'vpMoreLive'", ViewPager.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws here instead of reaching clickView, which is already null by then.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.titlePic = null;
      target.ivBack = null;
      target.backLive = null;
      target.rlLiveTitle = null;
      target.tbMoreLive = null;
      target.tvRedLeft = null;
      target.tvLiveTitleName = null;
      target.vpMoreLive = null;

      // Clearing the listener drops the anonymous listener's reference to target, so the activity
      // is no longer held through the view.
      clickView.setOnClickListener(null);
      clickView = null;
      this.target = null;
    }
  }
}
