/*
 * Binds PaySuccessActivity's views through ButterKnife. bind delegates to createUnbinder, and the
 * PaySuccessBinding constructor finds each required view, casts it into the matching activity
 * field, and hooks the back row and the check-order button to the activity's shared onViewClicked.
 * unbind reverses all of that once, nulling the fields and detaching both listeners.
 */
package com.raldevan.wenchou.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.raldevan.wenchou.R;

public class PaySuccessActivity$$ViewBinder<T extends PaySuccessActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, T target,
      Object source) {
    return new PaySuccessBinding<>(target, finder, source);
  }

  /**
   * Keeps the target and the two clickable views; a null target marks the binding as already
   * released.
   */
  protected static class PaySuccessBinding<T extends PaySuccessActivity> implements Unbinder {
    protected T target;

    private View backPerInfoView;

    private View checkOrderView;

    protected PaySuccessBinding(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.mTitleName = finder.findRequiredViewAsType(source, R.id.title_name, "field 'mTitleName'", TextView.class);
      // The message names both the field and the method, so a missing view reports both in
      // ButterKnife's error.
      view = finder.findRequiredView(source, R.id.back_per_info, "field 'mBackPerInfo' and method 'onViewClicked'");
      target.mBackPerInfo = finder.castView(view, R.id.back_per_info, "field 'mBackPerInfo'");
      backPerInfoView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onViewClicked(view);
        }
      });
      target.mBuyState = finder.findRequiredViewAsType(source, R.id.buy_state, "field 'mBuyState'", TextView.class);
      target.mTransportState = finder.findRequiredViewAsType(source, R.id.transport_state, "field 'mTransportState'", TextView.class);
      target.mName = finder.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
      target.mPhoneNum = finder.findRequiredViewAsType(source, R.id.phone_num, "field 'mPhoneNum'", TextView.class);
      target.mTotlePrice = finder.findRequiredViewAsType(source, R.id.totle_price, "field 'mTotlePrice'", TextView.class);
      target.mReceiverAdress = finder.findRequiredViewAsType(source, R.id.receiver_adress, "field 'mReceiverAdress'", TextView.class);
      view = finder.findRequiredView(source, R.id.check_order_btn, "field 'mCheckOrderBtn' and method 'onViewClicked'");
      target.mCheckOrderBtn = finder.castView(view, R.id.check_order_btn, "field 'mCheckOrderBtn'");
      checkOrderView = view;
      // Taps go through ButterKnife's debouncing listener, which drops rapid repeat clicks, so a
      // double tap does not open the next screen twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onViewClicked(view);
        }
      });
      target.mRecommenData = finder.findRequiredViewAsType(source, R.id.rl, "field 'mRecommenData'", RecyclerView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Fails on a second unbind rather than touching the listener views that were already nulled.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTitleName = null;
      target.mBackPerInfo = null;
      target.mBuyState = null;
      target.mTransportState = null;
      target.mName = null;
      target.mPhoneNum = null;
      target.mTotlePrice = null;
      target.mReceiverAdress = null;
      target.mCheckOrderBtn = null;
      target.mRecommenData = null;

      // The listeners capture target, so detaching them stops the views from holding on to the
      // activity.
      backPerInfoView.setOnClickListener(null);
      backPerInfoView = null;
      checkOrderView.setOnClickListener(null);
      checkOrderView = null;

      this.target = null;
    }
  }
}
