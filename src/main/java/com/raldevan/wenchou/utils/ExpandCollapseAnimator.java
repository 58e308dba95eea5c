/*
 * Animates a LinearLayout's height between zero and its natural height to expand or collapse it.
 * measureContent must run before expand, because expand grows to the height measureContent stored.
 * collapse shrinks from the layout's current height and hides it at the end. Both end listeners
 * clear the animating flag, but only setAnimating sets it, so callers set it before starting.
 */
package com.raldevan.wenchou.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class ExpandCollapseAnimator {

	private int contentHeight;

	private Context context;

	/**
	 * Guard flag for callers; cleared when either animation ends.
	 */
	boolean animating = false;

	public boolean isAnimating() {
		return animating;
	}

	public void setAnimating(boolean animating) {
		this.animating = animating;
	}

	public ExpandCollapseAnimator(Context context) {
		super();

		this.context = context;
	}

	private float density;

	/**
	 * Measures with unspecified width and height, so contentHeight is the height the content asks
	 * for with no size constraint.
	 */
	public void measureContent(View content) {
		density = context.getResources().getDisplayMetrics().density;

		content.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		contentHeight = content.getMeasuredHeight();
	}

	public void expand(final LinearLayout layout) {
		layout.setVisibility(View.VISIBLE);

		// Starts from 0, so the layout snaps to zero height before growing. If measureContent
		// never ran, contentHeight is 0 and the layout stays at zero height.
		ValueAnimator animator = createHeightAnimator(layout, 0, contentHeight);
		animator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				animating = false;
			}
		});
		animator.start();
	}

	public void collapse(final LinearLayout layout) {
		int finalHeight = 0;

		ValueAnimator animator = createHeightAnimator(layout, layout.getHeight(), finalHeight);

		animator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				// GONE is set only after the height reaches zero, so the shrink stays visible
				// until the end.
				layout.setVisibility(View.GONE);
				animating = false;
			}
		});
		animator.start();
	}

	/**
	 * Each frame writes the animated int into the view's layout height and reapplies the params to
	 * trigger a relayout. The view must already have layout params.
	 */
	public ValueAnimator createHeightAnimator(final View view, int start, int end) {
		ValueAnimator animator = ValueAnimator.ofInt(start, end);

		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator valueAnimator) {
				int value = (Integer) valueAnimator.getAnimatedValue();

				ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
				layoutParams.height = value;
				view.setLayoutParams(layoutParams);
			}
		});
		return animator;
	}
}
