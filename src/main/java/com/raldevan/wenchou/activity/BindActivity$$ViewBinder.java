/*
 * Wires the views of BindActivity's layout into its fields and sends clicks on the back area, the
 * get-code label and the bind button to its onViewClicked. bind hands off to createUnbinder, whose
 * ViewUnbinder constructor does every lookup and sets up every listener at once, and the returned
 * Unbinder undoes both. The three clickable views are kept in their own fields so that unbind can
 * still detach their listeners after the activity's references are cleared.
 */
package com.raldevan.wenchou.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.raldevan.wenchou.R;

public class BindActivity$$ViewBinder<T extends BindActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, T target, Object source) {
    return new ViewUnbinder<>(target, finder, source);
  }

  /**
   * Holds the bound activity and the three clickable views; target also marks whether unbind has
   * already run, since unbind leaves it null.
   */
  protected static class ViewUnbinder<T extends BindActivity> implements Unbinder {
    protected T target;

    private View viewBackPerInfo;

    private View viewGetCode;

    private View viewBind;

    protected ViewUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Each required lookup throws an exception carrying the quoted description when the id is
      // not found in source, so a layout missing any of these ids stops binding at that point.
      target.mTitleName = finder.findRequiredViewAsType(source, R.id.title_name, "field 'mTitleName'", TextView.class);
      view = finder.findRequiredView(source, R.id.back_per_info, "field 'mBackPerInfo' and method 'onViewClicked'");
      target.mBackPerInfo = (RelativeLayout) finder.castView(view, R.id.back_per_info, "field 'mBackPerInfo'");
      viewBackPerInfo = view;
      // All three listeners forward to the same onViewClicked, which tells the views apart by id;
      // the debouncing base class drops repeat clicks that arrive in quick succession.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      target.mEtPhone = finder.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
      target.mEtCode = finder.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
      view = finder.findRequiredView(source, R.id.tv_get_code, "field 'mTvGetCode' and method 'onViewClicked'");
      target.mTvGetCode = (TextView) finder.castView(view, R.id.tv_get_code, "field 'mTvGetCode'");
      viewGetCode = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.btn_bind, "field 'mBtnBind' and method 'onViewClicked'");
      target.mBtnBind = (Button) finder.castView(view, R.id.btn_bind, "field 'mBtnBind'");
      viewBind = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      target.mPbLoading = finder.findRequiredViewAsType(source, R.id.pb_loading, "field 'mPbLoading'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second call to unbind throws here, because the first call leaves target null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTitleName = null;
      target.mBackPerInfo = null;
      target.mEtPhone = null;
      target.mEtCode = null;
      target.mTvGetCode = null;
      target.mBtnBind = null;
      target.mPbLoading = null;

      // Listeners are removed through the stored view references rather than the activity fields,
      // which were nulled just above.
      viewBackPerInfo.setOnClickListener(null);
      viewBackPerInfo = null;
      viewGetCode.setOnClickListener(null);
      viewGetCode = null;
      viewBind.setOnClickListener(null);
      viewBind = null;

      this.target = null;
    }
  }
}
