/*
 * Binds the cover image, live-time text and title views of a ListLiveAdapter row holder by id, and
 * clears them on unbind. bind creates an unbinder whose constructor requires each view to exist
 * and to match its field type. unbind nulls all three fields and then its own target.
 */
package com.raldevan.wenchou.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.raldevan.wenchou.R;

public class ListLiveAdapter$ListLiveHolder$$ViewBinder<T extends ListLiveAdapter.ListLiveHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new ListLiveAdapter$ListLiveHolder$$ViewBinder.ListLiveHolderUnbinder<>(target, finder, source);
  }

  protected static class ListLiveHolderUnbinder<T extends ListLiveAdapter.ListLiveHolder> implements Unbinder {
    protected T target;

    protected ListLiveHolderUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mNowList = finder.findRequiredViewAsType(source, R.id.img_nowList, "field 'mNowList'", ImageView.class);
      target.mTvLiveTime = finder.findRequiredViewAsType(source, R.id.tv_live_time, "field 'mTvLiveTime'", TextView.class);
      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so a second call throws IllegalStateException.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mNowList = null;
      target.mTvLiveTime = null;
      target.mTvTitle = null;

      this.target = null;
    }
  }
}
