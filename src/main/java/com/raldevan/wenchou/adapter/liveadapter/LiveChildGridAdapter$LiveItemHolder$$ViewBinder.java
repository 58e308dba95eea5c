/*
 * Connects a LiveChildGridAdapter.LiveItemHolder to the views of its item layout and later
 * releases them. bind hands off to createUnbinder. The ChildHolderUnbinder constructor looks up
 * each required view by id in source and stores it in the matching holder field. It also gives the
 * cover image a debounced click listener that calls the holder's onViewClicked. unbind nulls every
 * field and detaches that listener, so each Unbinder can be released only once.
 */
package com.raldevan.wenchou.adapter.liveadapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.raldevan.wenchou.R;

public class LiveChildGridAdapter$LiveItemHolder$$ViewBinder<T extends LiveChildGridAdapter.LiveItemHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, T target, Object source) {
    return new ChildHolderUnbinder<T>(target, finder, source);
  }

  /**
   * Keeps the holder and the clicked view between construction and unbind; holder being non-null
   * means the bindings are still live.
   */
  protected static class ChildHolderUnbinder<T extends LiveChildGridAdapter.LiveItemHolder> implements Unbinder {
    protected T holder;

    /**
     * Kept separately from holder.imgvLiveChild so unbind can still reach the view after clearing
     * that field.
     */
    private View clickView;

    protected ChildHolderUnbinder(final T holder, Finder finder, Object source) {
      this.holder = holder;

      // The cover image is fetched as a plain View first, so one instance can be cast into the
      // holder field and also kept in clickView; the description string names the field and method
      // for error reporting.
      View view = finder.findRequiredView(source, R.id.imgv_live_child, "field 'imgvLiveChild' and method 'onViewClicked'");
      holder.imgvLiveChild = (ImageView) finder.castView(view, R.id.imgv_live_child, "field 'imgvLiveChild'");
      clickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          holder.onViewClicked();
        }
      });
      holder.tvLiveChildTime = finder.findRequiredViewAsType(source, R.id.tv_live_child_time, "field 'tvLiveChildTime'", TextView.class);
      holder.imgvLivingBgLeft = finder.findRequiredViewAsType(source, R.id.imgv_living_bg_left, "field 'imgvLivingBgLeft'", ImageView.class);
      holder.tvLiveLeftNum = finder.findRequiredViewAsType(source, R.id.tv_live_left_num, "field 'tvLiveLeftNum'", TextView.class);
      holder.llLvingChildLeft = finder.findRequiredViewAsType(source, R.id.ll_lving_child_left, "field 'llLvingChildLeft'", LinearLayout.class);
      holder.tvLiveRifhtNum = finder.findRequiredViewAsType(source, R.id.tv_live_rifht_num, "field 'tvLiveRifhtNum'", TextView.class);
      holder.liveRightPic = finder.findRequiredViewAsType(source, R.id.live_right_pic, "field 'liveRightPic'", ImageView.class);
    }

    @Override public void unbind() {
      T holder = this.holder;
      // A second unbind finds holder already null and throws here instead of touching cleared
      // fields.
      if (holder == null) throw new IllegalStateException("Bindings already cleared.");

      holder.imgvLiveChild = null;
      holder.tvLiveChildTime = null;
      holder.imgvLivingBgLeft = null;
      holder.tvLiveLeftNum = null;
      holder.llLvingChildLeft = null;
      holder.tvLiveRifhtNum = null;
      holder.liveRightPic = null;

      // Removing the listener drops the anonymous class's captured reference to holder, so the
      // view no longer keeps it reachable.
      clickView.setOnClickListener(null);
      clickView = null;

      this.holder = null;
    }
  }
}
