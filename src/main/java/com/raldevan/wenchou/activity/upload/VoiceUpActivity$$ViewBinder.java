/*
 * Binds VoiceUpActivity's annotated view fields and its click handler. bind returns a ViewUnbinder
 * whose constructor looks up six views by id through the Finder, casts each to its field type, and
 * gives three of them debouncing click listeners that all call onViewClicked. unbind clears the
 * six fields and the three listeners and then nulls the target, so a second unbind throws
 * IllegalStateException.
 */
package com.raldevan.wenchou.activity.upload;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.raldevan.wenchou.R;

/**
 * Type parameter accepts VoiceUpActivity or a subclass, whose package-visible fields it assigns
 * directly.
 */
public class VoiceUpActivity$$ViewBinder<T extends VoiceUpActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // All lookups and listener wiring happen in the ViewUnbinder constructor, so binding and the
    // unbinder come from one call.
    return new VoiceUpActivity$$ViewBinder.ViewUnbinder(target, finder, source);
  }

  /**
   * Keeps the target and the three clickable views so unbind can detach their listeners later.
   */
  protected static class ViewUnbinder<T extends VoiceUpActivity> implements Unbinder {
    protected T target;
    private View view2131493252;
    private View view2131493257;
    private View view2131493255;

    protected ViewUnbinder(final T target, Finder finder, Object source) {
      this.target = target;
      // A required lookup: the description names the field and method for the error raised when
      // the id is absent from the source.
      View view = finder.findRequiredView(source, R.id.imgv_finish, "field 'imgvFinish' and method 'onViewClicked'");
      target.imgvFinish = (ImageView)finder.castView(view, R.id.imgv_finish, "field 'imgvFinish'");
      this.view2131493252 = view;
      // Each of the three listeners forwards the clicked view to the one onViewClicked, which
      // switches on the view id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // Views without a click handler are looked up and cast in a single call.
      target.tvTime = (TextView)finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
      View view1 = finder.findRequiredView(source, R.id.tv_record_auto, "field 'tvRecordAuto' and method 'onViewClicked'");
      target.tvRecordAuto = (ImageView)finder.castView(view1, R.id.tv_record_auto, "field 'tvRecordAuto'");
      this.view2131493257 = view1;
      view1.setOnClickListener(new DebouncingOnClickListener() {
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.cbPlay = (CheckBox)finder.findRequiredViewAsType(source, R.id.cb_play, "field 'cbPlay'", CheckBox.class);
      View view2 = finder.findRequiredView(source, R.id.tv_go_publish, "field 'tvGoPublish' and method 'onViewClicked'");
      target.tvGoPublish = (ImageView)finder.castView(view2, R.id.tv_go_publish, "field 'tvGoPublish'");
      this.view2131493255 = view2;
      view2.setOnClickListener(new DebouncingOnClickListener() {
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.rlBottomVoice = (RelativeLayout)finder.findRequiredViewAsType(source, R.id.rl_bottom_voice, "field 'rlBottomVoice'", RelativeLayout.class);
    }

    public void unbind() {
      if(this.target == null) {
        // The target is nulled at the end of the first unbind, which is what makes a repeated call
        // fail here.
        throw new IllegalStateException("Bindings already cleared.");
      } else {
        VoiceUpActivity target = this.target;
        target.imgvFinish = null;
        target.tvTime = null;
        target.tvRecordAuto = null;
        target.cbPlay = null;
        target.tvGoPublish = null;
        target.rlBottomVoice = null;
        // Listeners are removed so the views stop calling into the activity after unbinding.
        this.view2131493252.setOnClickListener(null);
        this.view2131493252 = null;
        this.view2131493257.setOnClickListener(null);
        this.view2131493257 = null;
        this.view2131493255.setOnClickListener(null);
        this.view2131493255 = null;
        this.target = null;
      }
    }
  }
}
