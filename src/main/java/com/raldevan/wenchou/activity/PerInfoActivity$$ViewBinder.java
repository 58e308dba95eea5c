/*
 * Binds the activity's realName field to its real_name TextView and clears it again on unbind.
 * bind returns a Binding that does the lookup in its constructor, so the field is set once bind
 * returns. A second unbind throws, because the first call nulls target.
 */
package com.raldevan.wenchou.activity;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.raldevan.wenchou.R;

public class PerInfoActivity$$ViewBinder<T extends PerInfoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new PerInfoActivity$$ViewBinder.Binding<T>(target, finder, source);
  }

  protected static class Binding<T extends PerInfoActivity> implements Unbinder {
    protected T target;

    protected Binding(T target, Finder finder, Object source) {
      this.target = target;

      target.realName = finder.findRequiredViewAsType(source, R.id.real_name, "field 'realName'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.realName = null;

      this.target = null;
    }
  }
}
