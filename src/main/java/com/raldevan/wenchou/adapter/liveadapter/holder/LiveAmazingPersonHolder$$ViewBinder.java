/*
 * Binds and unbinds the holder's single RecyclerView field for ButterKnife. bind hands off to
 * createUnbinder, whose binding object looks the view up by id in the source and assigns it.
 * unbind later clears the field and forgets the target.
 */
package com.raldevan.wenchou.adapter.liveadapter.holder;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.raldevan.wenchou.R;

public class LiveAmazingPersonHolder$$ViewBinder<T extends LiveAmazingPersonHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, final T target, Object source) {
    return new AmazingPersonBinding<>(target, finder, source);
  }

  protected static class AmazingPersonBinding<T extends LiveAmazingPersonHolder> implements Unbinder {
    protected T target;

    protected AmazingPersonBinding(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType throws if the id is absent from the source or the view is not a
      // RecyclerView, so a bad layout fails during binding.
      target.rvLiveAmazingPeople = finder.findRequiredViewAsType(source, R.id.rv_live_amazing_people, "field 'rvLiveAmazingPeople'", RecyclerView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws, because the first call nulled target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.rvLiveAmazingPeople = null;

      this.target = null;
    }
  }
}
