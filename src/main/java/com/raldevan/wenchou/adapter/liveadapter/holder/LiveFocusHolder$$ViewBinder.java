/*
 * Attaches and detaches the thirteen views of the focus row for ButterKnife. bind hands off to
 * createUnbinder, whose FocusBinding constructor looks up each view by resource id in the source
 * and assigns it to the matching holder field. unbind later sets all those fields back to null and
 * drops the target reference. Every lookup is required, so a layout lacking any of these ids fails
 * during binding, not when the view is first used.
 */
package com.raldevan.wenchou.adapter.liveadapter.holder;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.raldevan.wenchou.R;
import com.raldevan.wenchou.Views.slider.Indicators.PagerIndicator;
import com.raldevan.wenchou.Views.slider.SliderLayout;

public class LiveFocusHolder$$ViewBinder<T extends LiveFocusHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, final T target, Object source) {
    // createUnbinder is public and not final, so a subclass can override it to return its own
    // binding.
    return new FocusBinding<>(target, finder, source);
  }

  protected static class FocusBinding<T extends LiveFocusHolder> implements Unbinder {
    /**
     * Non-null while bound; unbind uses null to detect a repeated call.
     */
    protected T target;

    protected FocusBinding(T target, Finder finder, Object source) {
      this.target = target;

      // The quoted string is used only in the exception message that names the field when the
      // lookup or the cast fails.
      target.mVpBanner = finder.findRequiredViewAsType(source, R.id.live_banner, "field 'mVpBanner'", SliderLayout.class);
      target.imgvLivingBgLeft = finder.findRequiredViewAsType(source, R.id.imgv_living_bg_left, "field 'imgvLivingBgLeft'", ImageView.class);
      target.tvLiveLeftNum = finder.findRequiredViewAsType(source, R.id.tv_live_left_num, "field 'tvLiveLeftNum'", TextView.class);
      target.llLvingLeft = finder.findRequiredViewAsType(source, R.id.ll_lving_left, "field 'llLvingLeft'", LinearLayout.class);
      target.imgvLivingBgRight = finder.findRequiredViewAsType(source, R.id.imgv_living_bg_right, "field 'imgvLivingBgRight'", ImageView.class);
      target.tvLiveRightNum = finder.findRequiredViewAsType(source, R.id.tv_live_right_num, "field 'tvLiveRightNum'", TextView.class);
      target.llLivingRight = finder.findRequiredViewAsType(source, R.id.ll_living_right, "field 'llLivingRight'", LinearLayout.class);
      target.imgvLivingBgCenter = finder.findRequiredViewAsType(source, R.id.imgv_living_bg_center, "field 'imgvLivingBgCenter'", ImageView.class);
      target.tvLiveCenterNum = finder.findRequiredViewAsType(source, R.id.tv_live_center_num, "field 'tvLiveCenterNum'", TextView.class);
      target.tvBottomInfo = finder.findRequiredViewAsType(source, R.id.tv_bottom_info, "field 'tvBottomInfo'", TextView.class);
      // The indicator is bound as an ordinary field; LiveFocusHolder later attaches it to the
      // slider.
      target.liveIndicator = finder.findRequiredViewAsType(source, R.id.live_indicator, "field 'liveIndicator'", PagerIndicator.class);
      target.rlBottomLiveInfo = finder.findRequiredViewAsType(source, R.id.rl_bottom_live_info, "field 'rlBottomLiveInfo'", RelativeLayout.class);
      target.llLiveBottomInfo = finder.findRequiredViewAsType(source, R.id.ll_live_bottom_info, "field 'llLiveBottomInfo'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws instead of silently clearing the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Clearing every view reference means the holder no longer keeps these views reachable after
      // unbinding.
      target.mVpBanner = null;
      target.imgvLivingBgLeft = null;
      target.tvLiveLeftNum = null;
      target.llLvingLeft = null;
      target.imgvLivingBgRight = null;
      target.tvLiveRightNum = null;
      target.llLivingRight = null;
      target.imgvLivingBgCenter = null;
      target.tvLiveCenterNum = null;
      target.tvBottomInfo = null;
      target.liveIndicator = null;
      target.rlBottomLiveInfo = null;
      target.llLiveBottomInfo = null;

      // Nulling target here is what makes a later unbind call hit the check above.
      this.target = null;
    }
  }
}
