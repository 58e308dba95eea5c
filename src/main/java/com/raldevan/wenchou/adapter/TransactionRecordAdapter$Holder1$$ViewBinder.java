/*
 * Links the four view fields of a TransactionRecordAdapter.Holder1 (one image and three text
 * views) to the views found by id under source. unbind sets the same four fields to null and then
 * drops its target, so each unbinder clears its bindings only once.
 */
package com.raldevan.wenchou.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.raldevan.wenchou.R;

public class TransactionRecordAdapter$Holder1$$ViewBinder<T extends TransactionRecordAdapter.Holder1> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new Holder1Unbinder<>(target, finder, source);
  }

  protected static class Holder1Unbinder<T extends TransactionRecordAdapter.Holder1> implements Unbinder {
    protected T target;

    protected Holder1Unbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.pic = finder.findRequiredViewAsType(source, R.id.pic, "field 'pic'", ImageView.class);
      target.titleName = finder.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
      target.tatalMember = finder.findRequiredViewAsType(source, R.id.tatal_member, "field 'tatalMember'", TextView.class);
      target.textMember = finder.findRequiredViewAsType(source, R.id.text_member, "field 'textMember'", TextView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // This check makes a repeated unbind throw IllegalStateException instead of silently
      // clearing fields that are already null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.pic = null;
      target.titleName = null;
      target.tatalMember = null;
      target.textMember = null;

      this.target = null;
    }
  }
}
