/*
 * Binds the subscription screen's views into the activity's fields and routes clicks on the back
 * control to the activity's click handler. bind creates a BindingHolder, and its constructor looks
 * up each required view in the source by resource id, then stores it on the target. unbind clears
 * every bound field, removes the listener, then drops the target, so a second unbind throws
 * IllegalStateException.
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

public class MySubscribeActivity$$ViewBinder<T extends MySubscribeActivity> implements ViewBinder<T> {

	@Override
	public Unbinder bind(Finder finder, T target, Object source) {
		return new BindingHolder<T>(target, finder, source);
	}

	protected static class BindingHolder<T extends MySubscribeActivity> implements Unbinder {
	  protected T target;

	  /**
	   * Keeps the raw back view so unbind can detach its listener after the target's field has
	   * already been cleared.
	   */
	  private View backPerInfoView;

	  protected BindingHolder(final T target, Finder finder, Object source) {
		this.target = target;

		View view;
		target.mTitleName = finder.findRequiredViewAsType(source, R.id.title_name, "field 'mTitleName'", TextView.class);
		// The description string names both the field and the method, and is used in the error
		// raised when the id is absent.
		view = finder.findRequiredView(source, R.id.back_per_info, "field 'mBackPerInfo' and method 'onViewClicked'");
		target.mBackPerInfo = finder.castView(view, R.id.back_per_info, "field 'mBackPerInfo'");
		backPerInfoView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View view) {
            // Forwards the clicked view, so onViewClicked can switch on its id.
            target.onViewClicked(view);
          }
        });
		target.mSwipeToLoadLayout = finder.findRequiredViewAsType(source, R.id.swipeToLoad, "field 'mSwipeToLoadLayout'", SwipeToLoadLayout.class);
		target.mSwipeTarget = finder.findRequiredViewAsType(source, R.id.swipe_target, "field 'mSwipeTarget'", RecyclerView.class);
		target.mRLNothing = finder.findRequiredViewAsType(source, R.id.nothing, "field 'mRLNothing'", RelativeLayout.class);
	  }

	  @Override
	  public void unbind() {
		T target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.mTitleName = null;
		target.mBackPerInfo = null;
		target.mSwipeToLoadLayout = null;
		target.mSwipeTarget = null;
		target.mRLNothing = null;

		// Runs after the fields are cleared, using the holder's own reference rather than the
		// target's field.
		backPerInfoView.setOnClickListener(null);
		backPerInfoView = null;

		this.target = null;
	  }
	}
}
