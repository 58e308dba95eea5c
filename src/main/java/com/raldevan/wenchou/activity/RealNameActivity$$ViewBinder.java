/*
 * Binds RealNameActivity's title, back icon, two text fields and check button to views found by id
 * in the source. The back icon and the button both route clicks to onViewClicked(View), which
 * tells them apart by id. The unbinder keeps both clickable views so unbind can null the target's
 * fields, detach both listeners and clear the target. A second unbind throws.
 */
package com.raldevan.wenchou.activity;

import android.support.design.widget.TextInputEditText;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.raldevan.wenchou.R;

public class RealNameActivity$$ViewBinder<T extends RealNameActivity>  implements ViewBinder {

	@SuppressWarnings("unchecked")
	@Override
	public Unbinder bind(Finder finder, Object target, Object source) {
		return createUnbinder(finder, (T) target, source);
	}

	public Unbinder createUnbinder(Finder finder, T target, Object source) {
		return new RealNameActivityUnbinder<>(target, finder, source);
	}

	protected static class RealNameActivityUnbinder<T extends RealNameActivity> implements Unbinder {
		protected T target;

		/**
		 * Both clickable views are stored so unbind can clear their listeners after the target's
		 * fields are nulled.
		 */
		private View ivBackView;
		private View btnCheckUserView;

		protected RealNameActivityUnbinder(final T target, Finder finder, Object source) {
			this.target = target;

			View view;
			target.titleName = finder.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
			view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
			target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
			ivBackView = view;
			// The clicked view is passed through so onViewClicked can switch on its id; the
			// debouncing listener drops rapid repeat taps.
			view.setOnClickListener(new DebouncingOnClickListener() {
				@Override
				public void doClick(View view) {
					target.onViewClicked(view);
				}
			});
			target.editRealName = finder.findRequiredViewAsType(source, R.id.edit_real_name, "field 'editRealName'", TextInputEditText.class);
			target.editRealIdCard = finder.findRequiredViewAsType(source, R.id.edit_real_idCard, "field 'editRealIdCard'", TextInputEditText.class);
			view = finder.findRequiredView(source, R.id.btn_check_user, "field 'btnCheckUser' and method 'onViewClicked'");
			target.btnCheckUser = finder.castView(view, R.id.btn_check_user, "field 'btnCheckUser'");
			btnCheckUserView = view;
			// Same handler as the back icon; this tap starts the validation and submit path.
			view.setOnClickListener(new DebouncingOnClickListener() {
				@Override
				public void doClick(View view) {
					target.onViewClicked(view);
				}
			});
		}

		@Override
		public void unbind() {
			// A second unbind would find target and the stored views already null, so it fails
			// here.
			if (target == null) throw new IllegalStateException("Bindings already cleared.");

			target.titleName = null;
			target.ivBack = null;
			target.editRealName = null;
			target.editRealIdCard = null;
			target.btnCheckUser = null;

			// Clearing the listeners drops the anonymous classes' hold on the target activity.
			ivBackView.setOnClickListener(null);
			ivBackView = null;
			btnCheckUserView.setOnClickListener(null);
			btnCheckUserView = null;

			this.target = null;
		}
	}
}
