/*
 * Binds BlockChainActivity's fragment container, its two tab radio buttons, their group and the
 * root layout to the activity's fields, and clears them again on unbind. No click listeners are
 * installed here; the activity registers its own checked-change listener after binding.
 */
package com.raldevan.wenchou.activity;

import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.raldevan.wenchou.R;

public class BlockChainActivity$$ViewBinder<T extends BlockChainActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, T target, Object source) {
    return new ViewUnbinder<>(target, finder, source);
  }

  protected static class ViewUnbinder<T extends BlockChainActivity> implements Unbinder {
    protected T target;

    /**
     * Every lookup is required, so a layout lacking any of these five ids fails binding with an
     * exception naming the field.
     */
    protected ViewUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.flBlockChain = finder.findRequiredViewAsType(source, R.id.fl_block_chain, "field 'flBlockChain'", FrameLayout.class);
      target.rbWg = finder.findRequiredViewAsType(source, R.id.rb_wg, "field 'rbWg'", RadioButton.class);
      target.rbMine = finder.findRequiredViewAsType(source, R.id.rb_mine, "field 'rbMine'", RadioButton.class);
      target.rgBlock = finder.findRequiredViewAsType(source, R.id.rg_block, "field 'rgBlock'", RadioGroup.class);
      target.rootView = finder.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Throws on a second call, because the first call leaves target null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.flBlockChain = null;
      target.rbWg = null;
      target.rbMine = null;
      target.rgBlock = null;
      target.rootView = null;

      this.target = null;
    }
  }
}
