/*
 * Binds the personal-space views of BlockTwoFragment to its fields, and sends clicks on the assets
 * row and the speed-up row to onViewClicked. All lookups run in the InnerUnbinder constructor; a
 * missing id or a wrong type fails with an exception that names the field. unbind nulls the eight
 * fragment fields, detaches both click listeners through the separately kept view references, and
 * clears the target, so a second call throws.
 */
package com.raldevan.wenchou.fragment.blockfragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.raldevan.wenchou.R;
import com.raldevan.wenchou.Views.CircleImageView;

public class BlockTwoFragment$$ViewBinder<T extends BlockTwoFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends BlockTwoFragment> implements Unbinder {
    protected T target;

    /**
     * Held apart from the target's fields so the listeners can still be removed in unbind.
     */
    private View viewMyAssets;

    private View viewSpeedUpWater;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.mHead = finder.findRequiredViewAsType(source, R.id.head_img_block_two_fragment, "field 'mHead'", CircleImageView.class);
      target.mNickName = finder.findRequiredViewAsType(source, R.id.nick_name_block_two_fragment, "field 'mNickName'", TextView.class);
      target.mOgcAllTotal = finder.findRequiredViewAsType(source, R.id.ogc_all_total, "field 'mOgcAllTotal'", TextView.class);
      target.mOgcLatTotal = finder.findRequiredViewAsType(source, R.id.ogc_last_total, "field 'mOgcLatTotal'", TextView.class);
      view = finder.findRequiredView(source, R.id.rl_myAssets, "field 'rlMyAssets' and method 'onViewClicked'");
      target.rlMyAssets = (RelativeLayout) finder.castView(view, R.id.rl_myAssets, "field 'rlMyAssets'");
      viewMyAssets = view;
      // Both listeners drop rapid repeat clicks and forward to the single onViewClicked, which
      // switches on the view id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.rl_speedUp_water, "field 'rlSpeedUpWater' and method 'onViewClicked'");
      target.rlSpeedUpWater = (RelativeLayout) finder.castView(view, R.id.rl_speedUp_water, "field 'rlSpeedUpWater'");
      viewSpeedUpWater = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // mLLBlockTwo and imgv_back_mine are bound here so that init can size the background image
      // from the header's layout params.
      target.mLLBlockTwo = finder.findRequiredViewAsType(source, R.id.ll_1_block_two, "field 'mLLBlockTwo'", LinearLayout.class);
      target.imgv_back_mine = finder.findRequiredViewAsType(source, R.id.imgv_back_mine, "field 'imgv_back_mine'", ImageView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling mHead here is what lets the network callback in BlockTwoFragment see that the view
      // is gone and skip its updates.
      target.mHead = null;
      target.mNickName = null;
      target.mOgcAllTotal = null;
      target.mOgcLatTotal = null;
      target.rlMyAssets = null;
      target.rlSpeedUpWater = null;
      target.mLLBlockTwo = null;
      target.imgv_back_mine = null;

      viewMyAssets.setOnClickListener(null);
      viewMyAssets = null;
      viewSpeedUpWater.setOnClickListener(null);
      viewSpeedUpWater = null;
      // Cleared last, so the check above rejects a second unbind.
      this.target = null;
    }
  }
}
