/*
 * Connects PlatfromMainFragment's annotated fields and its onClick method to views in the layout
 * through ButterKnife's Finder. bind creates an InnerUnbinder, and its constructor does all the
 * work straight away: it looks up each required view by id, casts it and assigns it to the
 * target's field. Eleven of these views also get a debouncing click listener that forwards to
 * target.onClick. The unbinder keeps those eleven views so that unbind can later clear the
 * target's fields, detach every listener and drop its own references. bind must come before
 * unbind, and unbind may run only once.
 */
package com.raldevan.wenchou.fragment.platformfragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.raldevan.wenchou.R;
import com.raldevan.wenchou.Views.dropdownmenu.view.DropdownButton;
import com.raldevan.wenchou.Views.dropdownmenu.view.DropdownColumnView;

/**
 * ButterKnife's ViewBinder for PlatfromMainFragment. When ButterKnife.bind runs for the fragment,
 * ButterKnife uses this class, and its bind method returns the Unbinder that owns the resulting
 * bindings.
 */
public class PlatfromMainFragment$$ViewBinder<T extends PlatfromMainFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Binding happens entirely inside the InnerUnbinder constructor, so the fields are filled and
    // the listeners attached before this returns.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the bound fragment and the views that carry click listeners, so that unbind can undo
   * exactly what the constructor set up.
   */
  protected static class InnerUnbinder<T extends PlatfromMainFragment> implements Unbinder {
    /**
     * Non-null from construction until unbind, and unbind uses null here to detect a second call.
     */
    protected T target;

    /**
     * This and the ten View fields below keep the clickable views, so unbind can call
     * setOnClickListener(null) on each one.
     */
    private View tvBtn1View;

    private View tvBtn2View;

    private View tvBtn3View;

    private View tvBtn4View;

    private View imgvBtn1View;

    private View imgvBtn2View;

    private View imgvBtn3View;

    private View imgvBtn4View;

    private View toSearchView;

    private View publishBtnView;

    private View publishApplyView;

    /**
     * Assignment order follows the field list. If any required id is absent from source, the
     * Finder throws partway through, leaving the earlier fields already set on the target.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The description string is used only in the Finder's error message, naming both the field
      // and the click method tied to this id.
      view = finder.findRequiredView(source, R.id.tv_btn1, "field 'mTvBtn1' and method 'onClick'");
      target.mTvBtn1 = finder.castView(view, R.id.tv_btn1, "field 'mTvBtn1'");
      tvBtn1View = view;
      // Every clickable view shares the same handler, target.onClick, which tells the views apart
      // by view.getId(). DebouncingOnClickListener filters rapid repeat clicks before doClick
      // runs.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_btn2, "field 'mTvBtn2' and method 'onClick'");
      target.mTvBtn2 = finder.castView(view, R.id.tv_btn2, "field 'mTvBtn2'");
      tvBtn2View = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_btn3, "field 'mTvBtn3' and method 'onClick'");
      target.mTvBtn3 = finder.castView(view, R.id.tv_btn3, "field 'mTvBtn3'");
      tvBtn3View = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_btn4, "field 'mTvBtn4' and method 'onClick'");
      target.mTvBtn4 = finder.castView(view, R.id.tv_btn4, "field 'mTvBtn4'");
      tvBtn4View = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.imgv_btn1, "field 'mImgvBtn1' and method 'onClick'");
      target.mImgvBtn1 = finder.castView(view, R.id.imgv_btn1, "field 'mImgvBtn1'");
      imgvBtn1View = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.imgv_btn2, "field 'mImgvBtn2' and method 'onClick'");
      target.mImgvBtn2 = finder.castView(view, R.id.imgv_btn2, "field 'mImgvBtn2'");
      imgvBtn2View = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.imgv_btn3, "field 'mImgvBtn3' and method 'onClick'");
      target.mImgvBtn3 = finder.castView(view, R.id.imgv_btn3, "field 'mImgvBtn3'");
      imgvBtn3View = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.imgv_btn4, "field 'mImgvBtn4' and method 'onClick'");
      target.mImgvBtn4 = finder.castView(view, R.id.imgv_btn4, "field 'mImgvBtn4'");
      imgvBtn4View = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      // These views have no click handler, so they are fetched and cast in one call, with no View
      // field kept for unbinding.
      target.mProgressBar = finder.findRequiredViewAsType(source, R.id.pb_loading, "field 'mProgressBar'", LinearLayout.class);
      target.btnType1 = finder.findRequiredViewAsType(source, R.id.btnTyp1, "field 'btnType1'", DropdownButton.class);
      target.btnTyp2 = finder.findRequiredViewAsType(source, R.id.btnTyp2, "field 'btnTyp2'", DropdownButton.class);
      target.btnTyp3 = finder.findRequiredViewAsType(source, R.id.btnTyp3, "field 'btnTyp3'", DropdownButton.class);
      target.btnTyp4 = finder.findRequiredViewAsType(source, R.id.btnTyp4, "field 'btnTyp4'", DropdownButton.class);
      target.lvType1 = finder.findRequiredViewAsType(source, R.id.lvType1, "field 'lvType1'", DropdownColumnView.class);
      target.lvType2 = finder.findRequiredViewAsType(source, R.id.lvType2, "field 'lvType2'", DropdownColumnView.class);
      target.lvType3 = finder.findRequiredViewAsType(source, R.id.lvType3, "field 'lvType3'", DropdownColumnView.class);
      target.lvType4 = finder.findRequiredViewAsType(source, R.id.lvType4, "field 'lvType4'", DropdownColumnView.class);
      target.mTitleLayout = finder.findRequiredViewAsType(source, R.id.plat_main_titlle_layout, "field 'mTitleLayout'", RelativeLayout.class);
      target.mTitleLayout2 = finder.findRequiredViewAsType(source, R.id.ll_title_2, "field 'mTitleLayout2'", LinearLayout.class);
      view = finder.findRequiredView(source, R.id.to_search, "field 'mSearch' and method 'onClick'");
      target.mSearch = finder.castView(view, R.id.to_search, "field 'mSearch'");
      toSearchView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      // The mask is stored as a plain View, so no cast is needed.
      target.mask = finder.findRequiredView(source, R.id.mask, "field 'mask'");
      target.mFrameLayout = finder.findRequiredViewAsType(source, R.id.fl, "field 'mFrameLayout'", FrameLayout.class);
      view = finder.findRequiredView(source, R.id.publish_btn, "field 'mPblishBtn' and method 'onClick'");
      target.mPblishBtn = finder.castView(view, R.id.publish_btn, "field 'mPblishBtn'");
      publishBtnView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.publish_apply, "field 'mApplyBtn' and method 'onClick'");
      target.mApplyBtn = finder.castView(view, R.id.publish_apply, "field 'mApplyBtn'");
      publishApplyView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }

    /**
     * Reverses the constructor: it nulls every field it set on the target, detaches the eleven
     * click listeners and releases the stored references.
     */
    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind call lands here, because the first call set this.target to null at the
      // end.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTvBtn1 = null;
      target.mTvBtn2 = null;
      target.mTvBtn3 = null;
      target.mTvBtn4 = null;
      target.mImgvBtn1 = null;
      target.mImgvBtn2 = null;
      target.mImgvBtn3 = null;
      target.mImgvBtn4 = null;
      target.mProgressBar = null;
      target.btnType1 = null;
      target.btnTyp2 = null;
      target.btnTyp3 = null;
      target.btnTyp4 = null;
      target.lvType1 = null;
      target.lvType2 = null;
      target.lvType3 = null;
      target.lvType4 = null;
      target.mTitleLayout = null;
      target.mTitleLayout2 = null;
      target.mSearch = null;
      target.mask = null;
      target.mFrameLayout = null;
      target.mPblishBtn = null;
      target.mApplyBtn = null;

      // Removing the listeners stops the views from keeping the fragment reachable through the
      // anonymous listeners, which capture target.
      tvBtn1View.setOnClickListener(null);
      tvBtn1View = null;
      tvBtn2View.setOnClickListener(null);
      tvBtn2View = null;
      tvBtn3View.setOnClickListener(null);
      tvBtn3View = null;
      tvBtn4View.setOnClickListener(null);
      tvBtn4View = null;
      imgvBtn1View.setOnClickListener(null);
      imgvBtn1View = null;
      imgvBtn2View.setOnClickListener(null);
      imgvBtn2View = null;
      imgvBtn3View.setOnClickListener(null);
      imgvBtn3View = null;
      imgvBtn4View.setOnClickListener(null);
      imgvBtn4View = null;
      toSearchView.setOnClickListener(null);
      toSearchView = null;
      publishBtnView.setOnClickListener(null);
      publishBtnView = null;
      publishApplyView.setOnClickListener(null);
      publishApplyView = null;

      // Cleared last so the guard above rejects any later unbind call.
      this.target = null;
    }
  }
}
