/*
 * Looks up the activity's views by resource id, stores them in its fields, and makes a click on
 * the back row call onViewClicked. It returns a Binding that can later undo all of this. bind
 * passes straight to createUnbinder, which builds the Binding. The Binding constructor does every
 * lookup against source, and it keeps its own reference to the back view so that unbind can still
 * detach that view's listener. unbind may run once per Binding, because a second call finds target
 * already null.
 */
package com.raldevan.wenchou.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.raldevan.wenchou.R;

public class TransactionRecordActivity$$ViewBinder<T extends TransactionRecordActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, T target, Object source) {
    // The returned Binding holds the target until unbind, so callers keep it for as long as the
    // views stay bound.
    return new Binding(target, finder, source);
  }

  protected static class Binding<T extends TransactionRecordActivity> implements Unbinder {
    protected T target;

    /**
     * This is held apart from target.backPerInfo because unbind nulls that field first and still
     * needs the view to clear its click listener.
     */
    private View backPerInfoView;

    protected Binding(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.titleName = finder.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
      // One lookup serves both the field and the click listener, so the view is fetched untyped
      // here and cast on the next line.
      view = finder.findRequiredView(source, R.id.back_per_info, "field 'backPerInfo' and method 'onViewClicked'");
      target.backPerInfo = (RelativeLayout) finder.castView(view, R.id.back_per_info, "field 'backPerInfo'");
      backPerInfoView = view;
      // ButterKnife's debouncing listener drops a click that arrives right after another one, so a
      // fast double tap calls finish only once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onViewClicked();
        }
      });
      target.mSwipeToLoadLayout = finder.findRequiredViewAsType(source, R.id.swipeToLoad, "field 'mSwipeToLoadLayout'", SwipeToLoadLayout.class);
      target.swipeTarget = finder.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", RecyclerView.class);
      target.mNothing = finder.findRequiredViewAsType(source, R.id.nothing, "field 'mNothing'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A cleared Binding has a null target, so calling unbind again fails here rather than
      // dereferencing the views a second time.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.titleName = null;
      target.backPerInfo = null;
      target.mSwipeToLoadLayout = null;
      target.swipeTarget = null;
      target.mNothing = null;

      // Clearing the listener stops the anonymous listener from keeping the activity reachable
      // through the view.
      backPerInfoView.setOnClickListener(null);
      backPerInfoView = null;

      this.target = null;
    }
  }
}
