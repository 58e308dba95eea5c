/*
 * Binds LiveFragment's six annotated view fields by looking each one up by id in the source. They
 * are the two tab radio buttons, their group, the content container, the title text and the back
 * area. The returned InnerUnbinder keeps the fragment so unbind can null those same fields once.
 */
package com.raldevan.wenchou.fragment.liveFragment;

import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.raldevan.wenchou.R;

public class LiveFragment$$ViewBinder<T extends LiveFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends LiveFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType fails if no view with this id exists in the layout or if it is not
      // of the given class, so the layout and these types must stay in step.
      target.rbFinance = finder.findRequiredViewAsType(source, R.id.rb_finance, "field 'rbFinance'", RadioButton.class);
      target.rbArt = finder.findRequiredViewAsType(source, R.id.rb_art, "field 'rbArt'", RadioButton.class);
      target.rg = finder.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
      target.vp = finder.findRequiredViewAsType(source, R.id.vp, "field 'vp'", FrameLayout.class);
      target.mTextView = finder.findRequiredViewAsType(source, R.id.title_name, "field 'mTextView'", TextView.class);
      target.mBasePerinfo = finder.findRequiredViewAsType(source, R.id.back_per_info, "field 'mBasePerinfo'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Nulling target after the fields are cleared means a repeat call lands here and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.rbFinance = null;
      target.rbArt = null;
      target.rg = null;
      target.vp = null;
      target.mTextView = null;
      target.mBasePerinfo = null;

      this.target = null;
    }
  }
}
