/*
 * Binds the four view fields of a MessageAdapter.MyMessageHolder to views found by id, and clears
 * them again. bind returns a nested Unbinder whose constructor does all the lookups. unbind nulls
 * the same fields and the target.
 */
package com.raldevan.wenchou.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.raldevan.wenchou.R;

public class MessageAdapter$MyMessageHolder$$ViewBinder<T extends MessageAdapter.MyMessageHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new MyMessageHolder_ViewBinding<>(target, finder, source);
  }

  protected static class MyMessageHolder_ViewBinding<T extends MessageAdapter.MyMessageHolder> implements Unbinder {
    protected T target;

    protected MyMessageHolder_ViewBinding(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup throws if the id is absent or the view has another class.
      target.ivState = finder.findRequiredViewAsType(source, R.id.iv_state, "field 'ivState'", ImageView.class);
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.tvTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
      target.tvContent = finder.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target is null after the first unbind, so a repeated call throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivState = null;
      target.tvTitle = null;
      target.tvTime = null;
      target.tvContent = null;

      this.target = null;
    }
  }
}
