/*
 * Binds the contact screen's views for ButterKnife. bind hands off to createUnbinder, whose
 * unbinder constructor finds the title text and the back area in source and stores them in the
 * target's fields. It also gives the back area a debouncing click listener that calls
 * target.onViewClicked. unbind later nulls those fields, removes the listener and clears the
 * target, so a second unbind throws IllegalStateException.
 */
package com.raldevan.wenchou.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.raldevan.wenchou.R;

public class ContectUsActivity$$ViewBinder<T extends ContectUsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, T target,
      Object source) {
    return new ContectUsActivityUnbinder<>(target, finder, source);
  }

  protected static class ContectUsActivityUnbinder<T extends ContectUsActivity> implements Unbinder {
    protected T target;

    /**
     * Keeps the back view so unbind can remove its listener after the target's field has already
     * been set to null.
     */
    private View backPerInfoView;

    protected ContectUsActivityUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.titleName = finder.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
      view = finder.findRequiredView(source, R.id.back_per_info, "field 'backPerInfo' and method 'onViewClicked'");
      target.backPerInfo = finder.castView(view, R.id.back_per_info, "field 'backPerInfo'");
      backPerInfoView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.titleName = null;
      target.backPerInfo = null;

      backPerInfoView.setOnClickListener(null);
      backPerInfoView = null;

      this.target = null;
    }
  }
}
