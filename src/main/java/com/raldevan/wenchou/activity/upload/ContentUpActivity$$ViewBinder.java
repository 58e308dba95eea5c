/*
 * Connects a ContentUpActivity to its layout. bind creates a ViewUnbinder whose constructor looks
 * up each required view by id through the Finder, casts it and stores it in the matching activity
 * field. Three views also get debounced click listeners: the back row, the send button and the
 * product field. All three listeners call the activity's single onViewClicked, which tells them
 * apart by view id. unbind reverses this by nulling the fields and detaching those listeners, and
 * it may run only once per bind.
 */
package com.raldevan.wenchou.activity.upload;

import android.support.design.widget.TextInputEditText;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.raldevan.wenchou.R;

/**
 * The type parameter is bounded by ContentUpActivity, so the same binder also serves its
 * subclasses.
 */
public class ContentUpActivity$$ViewBinder<T extends ContentUpActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // All lookup work happens in the unbinder's constructor, so binding and the object that later
    // undoes it are created in one step.
    return new ViewUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target and the three clickable views so that unbind can clear exactly what the
   * constructor set.
   */
  protected static class ViewUnbinder<T extends ContentUpActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can remove this view's click listener; the matching field on the target
     * is nulled separately.
     */
    private View backPerInfoView;

    private View sendView;

    private View productView;

    /**
     * Each lookup passes a description that names the field or method in the error raised when the
     * id is absent from source, so a layout missing any of these ids fails here rather than at
     * first use.
     */
    protected ViewUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.edtContact = finder.findRequiredViewAsType(source, R.id.edt_contact, "field 'edtContact'", EditText.class);
      target.titleName = finder.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
      target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
      // One lookup serves both the field and the click listener, so the view is found once, then
      // cast, and then kept for unbinding.
      view = finder.findRequiredView(source, R.id.back_per_info, "field 'backPerInfo' and method 'onViewClicked'");
      target.backPerInfo = (RelativeLayout) finder.castView(view, R.id.back_per_info, "field 'backPerInfo'");
      backPerInfoView = view;
      // Forwards the click to onViewClicked; the debouncing base class ignores a repeat click that
      // arrives before the first one has been handled.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.titleRightBtn = finder.findRequiredViewAsType(source, R.id.title_right_btn, "field 'titleRightBtn'", TextView.class);
      target.mRvPic = finder.findRequiredViewAsType(source, R.id.rv_pic, "field 'mRvPic'", RecyclerView.class);
      view = finder.findRequiredView(source, R.id.send_content, "field 'mSend' and method 'onViewClicked'");
      target.mSend = (TextView) finder.castView(view, R.id.send_content, "field 'mSend'");
      sendView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.mPbText = finder.findRequiredViewAsType(source, R.id.id_tv_loadingmsg, "field 'mPbText'", TextView.class);
      target.mTextSize = finder.findRequiredViewAsType(source, R.id.text_size, "field 'mTextSize'", TextView.class);
      target.edtTitle = finder.findRequiredViewAsType(source, R.id.edt_title, "field 'edtTitle'", TextInputEditText.class);
      target.edtKeyword = finder.findRequiredViewAsType(source, R.id.edt_keyword, "field 'edtKeyword'", TextInputEditText.class);
      target.rbMoney = finder.findRequiredViewAsType(source, R.id.rb_money, "field 'rbMoney'", RadioButton.class);
      target.rbFree = finder.findRequiredViewAsType(source, R.id.rb_free, "field 'rbFree'", RadioButton.class);
      target.spinner = finder.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", Spinner.class);
      target.titlePic = finder.findRequiredViewAsType(source, R.id.title_pic, "field 'titlePic'", ImageView.class);
      target.cbAgree = finder.findRequiredViewAsType(source, R.id.cb_agree, "field 'cbAgree'", AppCompatCheckBox.class);
      target.tvService = finder.findRequiredViewAsType(source, R.id.tv_service, "field 'tvService'", TextView.class);
      target.mDialog = finder.findRequiredViewAsType(source, R.id.pb_loading, "field 'mDialog'", LinearLayout.class);
      target.mRl_choose = finder.findRequiredViewAsType(source, R.id.rl_choose, "field 'mRl_choose'", RelativeLayout.class);
      target.radioGroup = finder.findRequiredViewAsType(source, R.id.rg_publish, "field 'radioGroup'", RadioGroup.class);
      // This view has no field on the target, only a click handler, so the listener reference is
      // the only thing kept.
      view = finder.findRequiredView(source, R.id.edt_product, "method 'onViewClicked'");
      productView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }

    @Override
    public void unbind() {
      // Rejects a second unbind, which would otherwise fail on the view references that were
      // already nulled below.
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");

      target.edtContact = null;
      target.titleName = null;
      target.ivBack = null;
      target.backPerInfo = null;
      target.titleRightBtn = null;
      target.mRvPic = null;
      target.mSend = null;
      target.mPbText = null;
      target.mTextSize = null;
      target.edtTitle = null;
      target.edtKeyword = null;
      target.rbMoney = null;
      target.rbFree = null;
      target.spinner = null;
      target.titlePic = null;
      target.cbAgree = null;
      target.tvService = null;
      target.mDialog = null;
      target.mRl_choose = null;
      target.radioGroup = null;

      // The listeners are removed before the references are dropped, so the views stop calling
      // into the activity.
      backPerInfoView.setOnClickListener(null);
      backPerInfoView = null;
      sendView.setOnClickListener(null);
      sendView = null;
      productView.setOnClickListener(null);
      productView = null;

      // Clearing target last marks this unbinder as spent for the check at the top.
      this.target = null;
    }
  }
}
