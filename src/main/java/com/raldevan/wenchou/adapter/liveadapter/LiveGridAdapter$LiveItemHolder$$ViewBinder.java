/*
 * Connects a LiveGridAdapter.LiveItemHolder to its title, viewer-count and cover views and later
 * releases them. bind hands off to createUnbinder, whose GridHolderUnbinder constructor fills each
 * holder field by id from source. The cover image gets a debounced listener that calls the
 * holder's onViewClicked. unbind nulls the three fields and the listener, and a second call throws
 * IllegalStateException.
 */
package com.raldevan.wenchou.adapter.liveadapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.raldevan.wenchou.R;

public class LiveGridAdapter$LiveItemHolder$$ViewBinder<T extends LiveGridAdapter.LiveItemHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, T target, Object source) {
    return new GridHolderUnbinder<T>(target, finder, source);
  }

  protected static class GridHolderUnbinder<T extends LiveGridAdapter.LiveItemHolder> implements Unbinder {
    protected T holder;

    private View clickView;

    protected GridHolderUnbinder(final T holder, Finder finder, Object source) {
      this.holder = holder;

      holder.tvAmazingPeopleLiveName = finder.findRequiredViewAsType(source, R.id.tv_amazing_people_live_name, "field 'tvAmazingPeopleLiveName'", TextView.class);
      holder.tvLiveNumAmazing = finder.findRequiredViewAsType(source, R.id.tv_live_num_amazing, "field 'tvLiveNumAmazing'", TextView.class);
      // The cover is found as a plain View so it can be cast into the field and also kept in
      // clickView for detaching the listener in unbind.
      View view = finder.findRequiredView(source, R.id.imgv_live_pic_amazing, "field 'imgvLivePicAmazing' and method 'onViewClicked'");
      holder.imgvLivePicAmazing = (ImageView) finder.castView(view, R.id.imgv_live_pic_amazing, "field 'imgvLivePicAmazing'");
      clickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          holder.onViewClicked();
        }
      });
    }

    @Override public void unbind() {
      T holder = this.holder;
      // holder is null only after an earlier unbind, so this guard rejects a repeated release.
      if (holder == null) throw new IllegalStateException("Bindings already cleared.");

      holder.tvAmazingPeopleLiveName = null;
      holder.tvLiveNumAmazing = null;
      holder.imgvLivePicAmazing = null;

      // Clearing the listener also drops its captured holder reference.
      clickView.setOnClickListener(null);
      clickView = null;

      this.holder = null;
    }
  }
}
