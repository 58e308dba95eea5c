/*
 * Binds the `related_video` RecyclerView from a ButterKnife `Finder` source into a
 * `UrlMainHolder1`'s `mRelatedVideo` field. It returns an `Unbinder` that can clear that field
 * later. `bind` hands off to `createUnbinder`, and the unbinder's constructor does the lookup.
 */
package com.raldevan.wenchou.adapter;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.raldevan.wenchou.R;

public class UrlActivityAdapter$UrlMainHolder1$$ViewBinder<T extends UrlActivityAdapter.UrlMainHolder1> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, final T target, Object source) {
    return new UrlMainHolder1Unbinder<>(target, finder, source);
  }

  protected static class UrlMainHolder1Unbinder<T extends UrlActivityAdapter.UrlMainHolder1> implements Unbinder {
    protected T target;

    protected UrlMainHolder1Unbinder(T target, Finder finder, Object source) {
        this.target = target;

        target.mRelatedVideo = finder.findRequiredViewAsType(source, R.id.related_video, "field 'mRelatedVideo'", RecyclerView.class);
      }

    @Override
    public void unbind() {
      T target = this.target;
      // `unbind` clears its own target reference, so calling it a second time throws instead of
      // silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mRelatedVideo = null;

      this.target = null;
    }
  }
}
