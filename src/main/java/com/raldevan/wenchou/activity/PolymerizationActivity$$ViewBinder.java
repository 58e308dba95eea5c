/*
 * Binds PolymerizationActivity's view fields to views found by id in the source and wires the back
 * row's click to the activity's onViewClicked. bind casts the target and hands it to
 * createUnbinder, whose unbinder constructor does every lookup at once. The unbinder holds the
 * target and the clickable view so that unbind can null the fields and detach the listener. unbind
 * may run only once; a second call throws.
 */
package com.raldevan.wenchou.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.raldevan.wenchou.R;

public class PolymerizationActivity$$ViewBinder<T extends PolymerizationActivity>  implements ViewBinder {

	@SuppressWarnings("unchecked")
	@Override
	public Unbinder bind(Finder finder, Object target, Object source) {
		// The unchecked cast is to T, whose bound is PolymerizationActivity, so a target of
		// another type fails here rather than inside the lookups.
		return createUnbinder(finder, (T) target, source);
	}

	public Unbinder createUnbinder(Finder finder, T target, Object source) {
		return new PolymerizationActivityUnbinder<>(target, finder, source);
	}

	protected static class PolymerizationActivityUnbinder<T extends PolymerizationActivity> implements Unbinder {
		protected T target;

		/**
		 * Kept so unbind can still reach the clicked view and remove its listener after the
		 * target's fields are nulled.
		 */
		private View backPerInfoView;

		protected PolymerizationActivityUnbinder(final T target, Finder finder, Object source) {
			this.target = target;

			View view;
			// The description string names both the field and the click method, so a missing view
			// produces an error naming what needed it.
			view = finder.findRequiredView(source, R.id.back_per_info, "field 'backPerInfo' and method 'onViewClicked'");
			target.backPerInfo = finder.castView(view, R.id.back_per_info, "field 'backPerInfo'");
			backPerInfoView = view;
			// The debouncing listener drops rapid repeat clicks, so a double tap does not call
			// onViewClicked twice.
			view.setOnClickListener(new DebouncingOnClickListener() {
				@Override
				public void doClick(View view) {
					target.onViewClicked();
				}
			});
			target.title_name = finder.findRequiredViewAsType(source, R.id.title_name, "field 'title_name'", TextView.class);
			target.iv_back = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
			target.titleLayout = finder.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
			target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRecyclerView'", RecyclerView.class);
			target.swipeToLoadLayout = finder.findRequiredViewAsType(source, R.id.swipeToLoad, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
			target.pbLoading = finder.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", LinearLayout.class);
			target.noNetState = finder.findRequiredViewAsType(source, R.id.no_net_state, "field 'noNetState'", RelativeLayout.class);
		}

		@Override
		public void unbind() {
			// Guards against a second unbind, when target and backPerInfoView are already null.
			if (target == null) throw new IllegalStateException("Bindings already cleared.");

			target.backPerInfo = null;
			target.title_name = null;
			target.iv_back = null;
			target.titleLayout = null;
			target.mRecyclerView = null;
			target.swipeToLoadLayout = null;
			target.pbLoading = null;
			target.noNetState = null;

			// Removing the listener drops the anonymous class's hold on the target, so the view no
			// longer keeps the activity reachable.
			backPerInfoView.setOnClickListener(null);
			backPerInfoView = null;

			this.target = null;
		}
	}
}
