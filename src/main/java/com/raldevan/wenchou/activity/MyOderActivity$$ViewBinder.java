/*
 * Looks up the order screen's title bar, four tab labels, pager and cursor image, and stores them
 * in the activity. The back area and all four tabs send their taps to the same
 * onViewClicked(View), which tells them apart by view id. bind passes to createUnbinder, whose
 * unbinder does the lookups in its constructor and keeps the five clickable views. unbind nulls
 * every field, removes each of the five listeners, and throws if it is called again.
 */
package com.raldevan.wenchou.activity;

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

public class MyOderActivity$$ViewBinder<T extends com.raldevan.wenchou.activity.MyOderActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, T target, Object source) {
    return new MyOderActivityUnbinder<>(target, finder, source);
  }

  protected static class MyOderActivityUnbinder<T extends com.raldevan.wenchou.activity.MyOderActivity> implements Unbinder {
    protected T target;

    /**
     * Each of the five clickable views is kept here so unbind can remove its listener after the
     * target's field is nulled.
     */
    private View backPerInfoView;

    private View tv1View;

    private View tv2View;

    private View tv3View;

    private View tv4View;

    protected MyOderActivityUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.mTitleName = finder.findRequiredViewAsType(source, R.id.title_name, "field 'mTitleName'", TextView.class);
      // Throws if the id is missing; the message names both the field and the click handler that
      // depend on it.
      view = finder.findRequiredView(source, R.id.back_per_info, "field 'mBackPerInfo' and method 'onViewClicked'");
      target.mBackPerInfo = (RelativeLayout) finder.castView(view, R.id.back_per_info, "field 'mBackPerInfo'");
      backPerInfoView = view;
      // Debounced, so a burst of taps on the back area reaches onViewClicked once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      target.mTitleRightBtn = finder.findRequiredViewAsType(source, R.id.title_right_btn, "field 'mTitleRightBtn'", TextView.class);
      target.mTitleLayout = finder.findRequiredViewAsType(source, R.id.title_layout, "field 'mTitleLayout'", RelativeLayout.class);
      // Tabs 1 to 4 repeat the back-area pattern: one lookup, a cast into the field, and a
      // debounced listener into the same onViewClicked.
      view = finder.findRequiredView(source, R.id.tv1, "field 'mTv1' and method 'onViewClicked'");
      target.mTv1 = (TextView) finder.castView(view, R.id.tv1, "field 'mTv1'");
      tv1View = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.tv2, "field 'mTv2' and method 'onViewClicked'");
      target.mTv2 = (TextView) finder.castView(view, R.id.tv2, "field 'mTv2'");
      tv2View = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.tv3, "field 'mTv3' and method 'onViewClicked'");
      target.mTv3 = (TextView) finder.castView(view, R.id.tv3, "field 'mTv3'");
      tv3View = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.tv4, "field 'mTv4' and method 'onViewClicked'");
      target.mTv4 = (TextView) finder.castView(view, R.id.tv4, "field 'mTv4'");
      tv4View = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      // The pager and the cursor image carry no listener, so unbind only nulls their fields.
      target.mVp = finder.findRequiredViewAsType(source, R.id.vp, "field 'mVp'", ViewPager.class);
      target.cursor = finder.findRequiredViewAsType(source, R.id.cursor, "field 'cursor'", ImageView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means bindings were already cleared; a repeat call fails here rather than
      // dereferencing the nulled views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTitleName = null;
      target.mBackPerInfo = null;
      target.mTitleRightBtn = null;
      target.mTitleLayout = null;
      target.mTv1 = null;
      target.mTv2 = null;
      target.mTv3 = null;
      target.mTv4 = null;
      target.mVp = null;
      target.cursor = null;

      // The listeners are removed in the same order they were set, and each view reference is
      // dropped afterwards.
      backPerInfoView.setOnClickListener(null);
      backPerInfoView = null;
      tv1View.setOnClickListener(null);
      tv1View = null;
      tv2View.setOnClickListener(null);
      tv2View = null;
      tv3View.setOnClickListener(null);
      tv3View = null;
      tv4View.setOnClickListener(null);
      tv4View = null;

      this.target = null;
    }
  }
}
