/*
 * Binds seven view fields of PersonalDetailsActivity to their layout ids and sends clicks on the
 * no-net button and the back row to onViewClicked. The Binding constructor does every lookup
 * through the Finder, which fails if a required view is missing. It keeps the two clickable views
 * so that unbind can detach their listeners before nulling every field.
 */
package com.raldevan.wenchou.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.raldevan.wenchou.R;

public class PersonalDetailsActivity$$ViewBinder<T extends PersonalDetailsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new PersonalDetailsActivity$$ViewBinder.Binding<T>(target, finder, source);
  }

  protected static class Binding<T extends PersonalDetailsActivity> implements Unbinder {
    protected T target;

    private View noNetBtnView;

    private View backInfoView;

    protected Binding(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.swipeToLoad = finder.findRequiredViewAsType(source, R.id.swipeToLoad, "field 'swipeToLoad'", SwipeToLoadLayout.class);
      target.mProgressBar = finder.findRequiredViewAsType(source, R.id.pb, "field 'mProgressBar'", ImageView.class);
      // The raw view is kept and then cast for the field, because unbind needs that same view to
      // remove its listener.
      view = finder.findRequiredView(source, R.id.no_net_btn, "field 'noNetBtn' and method 'onViewClicked'");
      target.noNetBtn = (ImageView) finder.castView(view, R.id.no_net_btn, "field 'noNetBtn'");
      noNetBtnView = view;
      // DebouncingOnClickListener forwards to doClick, which passes the clicked view on so
      // onViewClicked can switch on its id; both clickable views share that method.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.noNetState = finder.findRequiredViewAsType(source, R.id.no_net_state, "field 'noNetState'", RelativeLayout.class);
      target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRecyclerView'", RecyclerView.class);
      target.titleName = finder.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
      view = finder.findRequiredView(source, R.id.back_per_info, "field 'mBackInfo' and method 'onViewClicked'");
      target.mBackInfo = (RelativeLayout) finder.castView(view, R.id.back_per_info, "field 'mBackInfo'");
      backInfoView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws, because target is nulled at the end of the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.swipeToLoad = null;
      target.mProgressBar = null;
      target.noNetBtn = null;
      target.noNetState = null;
      target.mRecyclerView = null;
      target.titleName = null;
      target.mBackInfo = null;

      // Clearing the listeners drops the anonymous classes' reference to target, so these views no
      // longer keep the activity reachable.
      noNetBtnView.setOnClickListener(null);
      noNetBtnView = null;
      backInfoView.setOnClickListener(null);
      backInfoView = null;

      this.target = null;
    }
  }
}
