/*
 * Connects each view of the block-one fragment's layout to its field on the fragment, and sends
 * clicks on seven of those views to the fragment's onViewClicked. bind creates an InnerUnbinder,
 * and its constructor does every lookup at once. A missing id or a wrong view type stops binding
 * with an exception whose message names the field. The unbinder keeps its own reference to each
 * view that got a click listener, so unbind can detach those listeners after it nulls the
 * fragment's fields. unbind may run only once per binding, because a second call finds the target
 * cleared and throws.
 */
package com.raldevan.wenchou.fragment.blockfragment;

import android.support.design.widget.TabLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.raldevan.wenchou.R;
import com.raldevan.wenchou.Views.ChildViewPager;
import com.raldevan.wenchou.Views.WaterView;

/**
 * The generic bound lets the unbinder write the package-visible annotated fields of
 * BlockOneFragment or any subclass.
 */
public class BlockOneFragment$$ViewBinder<T extends BlockOneFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // All binding happens inside the constructor, and the returned object is the only handle that
    // can undo it.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends BlockOneFragment> implements Unbinder {
    /**
     * Nulled at the end of unbind, so a null value here marks a binding that was already released.
     */
    protected T target;

    /**
     * Kept apart from the target's fields so the click listeners can still be removed after those
     * fields are set to null.
     */
    private View viewLookoverWater;

    private View viewLookoverWgb;

    private View viewLookoverSecret;

    private View viewGetWater;

    private View viewActionWgb;

    private View viewTitleBarLayout;

    private View viewBlockOneBack;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // Reused for each lookup that also needs a click listener: the view is found untyped first,
      // then cast to the field's type and given its listener.
      View view;
      // Throws with a message naming mWaterView if wv_water is absent or is not a WaterView; the
      // description string only feeds that message.
      target.mWaterView = finder.findRequiredViewAsType(source, R.id.wv_water, "field 'mWaterView'", WaterView.class);
      view = finder.findRequiredView(source, R.id.lookover_water, "field 'lookoverWater' and method 'onViewClicked'");
      target.lookoverWater = (AppCompatTextView) finder.castView(view, R.id.lookover_water, "field 'lookoverWater'");
      viewLookoverWater = view;
      // DebouncingOnClickListener drops a click that follows another too closely, then forwards to
      // doClick; all seven listeners call the same onViewClicked, which tells the views apart by
      // id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.lookover_wgb, "field 'lookoverWgb' and method 'onViewClicked'");
      target.lookoverWgb = (AppCompatTextView) finder.castView(view, R.id.lookover_wgb, "field 'lookoverWgb'");
      viewLookoverWgb = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.lookover_secret, "field 'lookoverSecret' and method 'onViewClicked'");
      target.lookoverSecret = (AppCompatTextView) finder.castView(view, R.id.lookover_secret, "field 'lookoverSecret'");
      viewLookoverSecret = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.get_water, "field 'getWater' and method 'onViewClicked'");
      target.getWater = (AppCompatTextView) finder.castView(view, R.id.get_water, "field 'getWater'");
      viewGetWater = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.action_wgb, "field 'actionWgb' and method 'onViewClicked'");
      target.actionWgb = (AppCompatTextView) finder.castView(view, R.id.action_wgb, "field 'actionWgb'");
      viewActionWgb = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // Views that take no listener are looked up and typed in a single call.
      target.vpBlock = finder.findRequiredViewAsType(source, R.id.vp_block, "field 'vpBlock'", ChildViewPager.class);
      target.tbRang = finder.findRequiredViewAsType(source, R.id.tb_rang, "field 'tbRang'", TabLayout.class);
      target.mNameTableBlockOne = finder.findRequiredViewAsType(source, R.id.name_table_block_one, "field 'mNameTableBlockOne'", TextView.class);
      view = finder.findRequiredView(source, R.id.qkl_back_block_one, "field 'mQklBlockOneBack' and method 'onViewClicked'");
      target.mQklBlockOneBack = (ImageView) finder.castView(view, R.id.qkl_back_block_one, "field 'mQklBlockOneBack'");
      viewBlockOneBack = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.mNestedScorllBlockOne = finder.findRequiredViewAsType(source, R.id.nestedScorll_block_one, "field 'mNestedScorllBlockOne'", NestedScrollView.class);
      // The whole title bar is clickable too; its view is held in viewTitleBarLayout for unbind.
      view = finder.findRequiredView(source, R.id.tiltle_bar_layout_one, "field 'mTitleBarLayout' and method 'onViewClicked'");
      target.mTitleBarLayout = (RelativeLayout) finder.castView(view, R.id.tiltle_bar_layout_one, "field 'mTitleBarLayout'");
      viewTitleBarLayout = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.mAlpTvBlockOne = finder.findRequiredViewAsType(source, R.id.alp_tv_block_one, "field 'mAlpTvBlockOne'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Guards against releasing twice, since the first call clears the target reference at its
      // end.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling the fragment's fields stops them from holding on to the destroyed view hierarchy.
      target.mWaterView = null;
      target.lookoverWater = null;
      target.lookoverWgb = null;
      target.lookoverSecret = null;
      target.getWater = null;
      target.actionWgb = null;
      target.vpBlock = null;
      target.tbRang = null;
      target.mNameTableBlockOne = null;
      target.mQklBlockOneBack = null;
      target.mNestedScorllBlockOne = null;
      target.mTitleBarLayout = null;
      target.mAlpTvBlockOne = null;

      // Each listener is removed because the anonymous classes capture target and would otherwise
      // keep the fragment reachable from the views.
      viewLookoverWater.setOnClickListener(null);
      viewLookoverWater = null;
      viewLookoverWgb.setOnClickListener(null);
      viewLookoverWgb = null;
      viewLookoverSecret.setOnClickListener(null);
      viewLookoverSecret = null;
      viewGetWater.setOnClickListener(null);
      viewGetWater = null;
      viewActionWgb.setOnClickListener(null);
      viewActionWgb = null;
      viewBlockOneBack.setOnClickListener(null);
      viewBlockOneBack = null;
      viewTitleBarLayout.setOnClickListener(null);
      viewTitleBarLayout = null;
      // Cleared last; this is the value the guard above checks.
      this.target = null;
    }
  }
}
