/*
 * Wires the address list screen's views to its fields and click handling through ButterKnife. bind
 * creates an unbinder whose constructor looks up each view in source by id and stores it on the
 * target. The three clickable views also get a debounced click listener that routes to the
 * target's single onViewClicked. The unbinder keeps its own references to those clickable views so
 * unbind can detach their listeners, and it clears every bound field on the target. Unbinding
 * works once: a second unbind finds the target null and throws.
 */
package com.raldevan.wenchou.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.raldevan.wenchou.R;

public class AllRecevierAdressActivity$$ViewBinder<T extends AllRecevierAdressActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return createUnbinder(finder, target, source);
  }

  /**
   * All view lookups happen inside the unbinder's constructor, so a missing or wrongly typed
   * required view fails during this call rather than later.
   */
  public Unbinder createUnbinder(Finder finder, T target, Object source) {
    return new AllRecevierAdressUnbinder<>(target, finder, source);
  }

  protected static class AllRecevierAdressUnbinder<T extends AllRecevierAdressActivity> implements Unbinder {
    protected T target;

    private View addAddressView;

    private View backPerInfoView;

    private View titleRightBtnView;

    protected AllRecevierAdressUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.mRv = finder.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
      // The same view object serves as the field and as the click source. It is kept in
      // addAddressView because unbind nulls the target field first and still has to remove this
      // listener afterwards.
      view = finder.findRequiredView(source, R.id.add_address, "field 'mAddAddress' and method 'onViewClicked'");
      target.mAddAddress = (TextView) finder.castView(view, R.id.add_address, "field 'mAddAddress'");
      addAddressView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          // All three listeners call the same onViewClicked, which tells them apart by view id;
          // the debouncing base drops rapid repeat clicks.
          target.onViewClicked(view);
        }
      });
      target.mTitleName = finder.findRequiredViewAsType(source, R.id.title_name, "field 'mTitleName'", TextView.class);
      view = finder.findRequiredView(source, R.id.back_per_info, "field 'mBackPerInfo' and method 'onViewClicked'");
      target.mBackPerInfo = (RelativeLayout) finder.castView(view, R.id.back_per_info, "field 'mBackPerInfo'");
      backPerInfoView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onViewClicked(view);
        }
      });
      view = finder.findRequiredView(source, R.id.title_right_btn, "field 'mTitleRightBtn' and method 'onViewClicked'");
      target.mTitleRightBtn = (TextView) finder.castView(view, R.id.title_right_btn, "field 'mTitleRightBtn'");
      titleRightBtnView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onViewClicked(view);
        }
      });
    }

    @Override public void unbind() {
      T target = this.target;
      // Fields are cleared before the listeners are detached, and this.target is nulled last, so
      // this guard only trips after a complete unbind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mRv = null;
      target.mAddAddress = null;
      target.mTitleName = null;
      target.mBackPerInfo = null;
      target.mTitleRightBtn = null;

      addAddressView.setOnClickListener(null);
      addAddressView = null;
      backPerInfoView.setOnClickListener(null);
      backPerInfoView = null;
      titleRightBtnView.setOnClickListener(null);
      titleRightBtnView = null;

      this.target = null;
    }
  }
}
