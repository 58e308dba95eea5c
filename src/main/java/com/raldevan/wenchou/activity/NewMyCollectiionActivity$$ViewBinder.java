/*
 * Binds the collection screen's views into the activity and routes clicks on three of them, back,
 * title-right and delete, to the activity's single click handler. bind returns a BindingHolder,
 * whose constructor finds each required view in the source by id, stores it on the target and, for
 * the clickable views, sets a listener. unbind clears every field, detaches all three listeners,
 * then drops the target, so calling it twice throws IllegalStateException.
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

public class NewMyCollectiionActivity$$ViewBinder<T extends NewMyCollectiionActivity> implements ViewBinder<T> {

	@Override
	public Unbinder bind(Finder finder, T target, Object source) {
		return new BindingHolder<T>(target, finder, source);
	}

	protected static class BindingHolder<T extends NewMyCollectiionActivity> implements Unbinder {
	  protected T target;

	  /**
	   * This and the next two fields keep the clickable views separately from the target, so
	   * unbind can still reach them to remove their listeners.
	   */
	  private View backPerInfoView;

	  private View titleRightBtnView;

	  private View delBtnView;

	  protected BindingHolder(final T target, Finder finder, Object source) {
		this.target = target;

		View view;
		target.mTitleName = finder.findRequiredViewAsType(source, R.id.title_name, "field 'mTitleName'", TextView.class);
		// Each clickable lookup names both the field and onViewClicked, and that text is reported
		// if the id is missing from the layout.
		view = finder.findRequiredView(source, R.id.back_per_info, "field 'mBackPerInfo' and method 'onViewClicked'");
		target.mBackPerInfo = finder.castView(view, R.id.back_per_info, "field 'mBackPerInfo'");
		backPerInfoView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View view) {
            target.onViewClicked(view);
          }
        });
		// The title-right button shares onViewClicked with the back and delete views, and the
		// handler tells them apart by view id.
		view = finder.findRequiredView(source, R.id.title_right_btn, "field 'mTitleRightBtn' and method 'onViewClicked'");
		target.mTitleRightBtn = finder.castView(view, R.id.title_right_btn, "field 'mTitleRightBtn'");
		titleRightBtnView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View view) {
            target.onViewClicked(view);
          }
        });
		target.mSwipeToLoadLayout = finder.findRequiredViewAsType(source, R.id.swipeToLoad, "field 'mSwipeToLoadLayout'", SwipeToLoadLayout.class);
		target.mSwipeTarget = finder.findRequiredViewAsType(source, R.id.swipe_target, "field 'mSwipeTarget'", RecyclerView.class);
		target.mRLdelete = finder.findRequiredViewAsType(source, R.id.rl_delete, "field 'mRLdelete'", RelativeLayout.class);
		// The delete button sits inside the rl_delete bar bound just above it, and its clicks also
		// go to onViewClicked.
		view = finder.findRequiredView(source, R.id.del_btn, "field 'mDelBtn' and method 'onViewClicked'");
		target.mDelBtn = finder.castView(view, R.id.del_btn, "field 'mDelBtn'");
		delBtnView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View view) {
            target.onViewClicked(view);
          }
        });
		target.mRLNothing = finder.findRequiredViewAsType(source, R.id.nothing, "field 'mRLNothing'", RelativeLayout.class);
	  }

	  @Override
	  public void unbind() {
		T target = this.target;
		// The target is set to null at the end of unbind, so its being null here means the
		// bindings were already released.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.mTitleName = null;
		target.mBackPerInfo = null;
		target.mTitleRightBtn = null;
		target.mSwipeToLoadLayout = null;
		target.mSwipeTarget = null;
		target.mRLdelete = null;
		target.mDelBtn = null;
		target.mRLNothing = null;

		// Listeners are removed through the holder's saved views, because the target's matching
		// fields were nulled just above.
		backPerInfoView.setOnClickListener(null);
		backPerInfoView = null;
		titleRightBtnView.setOnClickListener(null);
		titleRightBtnView = null;
		delBtnView.setOnClickListener(null);
		delBtnView = null;

		this.target = null;
	  }
	}
}
