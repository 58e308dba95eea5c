/*
 * Wires the feedback screen's views into an OpinionsActivity through ButterKnife. bind hands off
 * to createUnbinder, and the OpinionsBinding constructor looks up each required view in the
 * source, casts it and stores it in the matching activity field. The back row and the send button
 * each get a debouncing click listener that forwards to the activity's single onViewClicked
 * handler, which tells them apart by view id. unbind must run after the constructor and only once;
 * it clears the fields and listeners again.
 */
package com.raldevan.wenchou.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.raldevan.wenchou.R;

public class OpinionsActivity$$ViewBinder<T extends OpinionsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, T target,
      Object source) {
    return new OpinionsBinding<>(target, finder, source);
  }

  /**
   * Holds the bound activity and the two clickable views so unbind can detach their listeners; a
   * null target marks the binding as already released.
   */
  protected static class OpinionsBinding<T extends OpinionsActivity> implements Unbinder {
    protected T target;

    private View backPerInfoView;

    private View sendView;

    protected OpinionsBinding(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.edtContact = finder.findRequiredViewAsType(source, R.id.edt_contact, "field 'edtContact'", EditText.class);
      target.edtContactInformation = finder.findRequiredViewAsType(source, R.id.edt_contact_information, "field 'edtContactInformation'", EditText.class);
      target.titleName = finder.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
      target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
      // The description string is what ButterKnife reports when the id is missing, so it names
      // both the field and the click method that depend on this view.
      view = finder.findRequiredView(source, R.id.back_per_info, "field 'backPerInfo' and method 'onViewClicked'");
      target.backPerInfo = finder.castView(view, R.id.back_per_info, "field 'backPerInfo'");
      backPerInfoView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onViewClicked(view);
        }
      });
      target.titleRightBtn = finder.findRequiredViewAsType(source, R.id.title_right_btn, "field 'titleRightBtn'", TextView.class);
      target.mRvPic = finder.findRequiredViewAsType(source, R.id.rv_pic, "field 'mRvPic'", RecyclerView.class);
      view = finder.findRequiredView(source, R.id.send, "field 'mSend' and method 'onViewClicked'");
      target.mSend = finder.castView(view, R.id.send, "field 'mSend'");
      sendView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onViewClicked(view);
        }
      });
      target.mPb = finder.findRequiredViewAsType(source, R.id.pb_loading, "field 'mPb'", LinearLayout.class);
      target.mPbText = finder.findRequiredViewAsType(source, R.id.id_tv_loadingmsg, "field 'mPbText'", TextView.class);
      target.mTextSize = finder.findRequiredViewAsType(source, R.id.text_size, "field 'mTextSize'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target null and fails here instead of dereferencing the
      // already-cleared listener views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.edtContact = null;
      target.edtContactInformation = null;
      target.titleName = null;
      target.ivBack = null;
      target.backPerInfo = null;
      target.titleRightBtn = null;
      target.mRvPic = null;
      target.mSend = null;
      target.mPb = null;
      target.mPbText = null;
      target.mTextSize = null;

      // Each listener captures target, so detaching them stops the views from keeping the activity
      // reachable.
      backPerInfoView.setOnClickListener(null);
      backPerInfoView = null;
      sendView.setOnClickListener(null);
      sendView = null;

      this.target = null;
    }
  }
}
