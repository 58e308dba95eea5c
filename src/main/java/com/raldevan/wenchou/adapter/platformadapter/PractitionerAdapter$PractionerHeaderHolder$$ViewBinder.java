/*
 * Binds the header row of PractitionerAdapter. Two buttons are both routed to holder.onClick with
 * the tapped view, and a layout, a text view and a divider are assigned to fields. The constructor
 * does every lookup at once and throws if any id is missing. unbind nulls the five fields,
 * detaches both listeners and can run only once.
 */
package com.raldevan.wenchou.adapter.platformadapter;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.raldevan.wenchou.R;

public class PractitionerAdapter$PractionerHeaderHolder$$ViewBinder<T extends PractitionerAdapter.PractionerHeaderHolder>
        implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T holder, Object source) {
        return new PractionerHeaderUnbinder<T>(holder, finder, source);
    }

    protected static class PractionerHeaderUnbinder<T extends PractitionerAdapter.PractionerHeaderHolder> implements Unbinder {
        protected T holder;

        /**
         * The two clickable views are kept so that unbind can remove their listeners.
         */
        private View popView;
		private View mineView;

        protected PractionerHeaderUnbinder(final T holder, Finder finder, Object source) {
            this.holder = holder;

            View view;
            view = finder.findRequiredView(source, R.id.pop_info_btn, "field 'mPopInfoBtn' and method 'onClick'");
            holder.mPopInfoBtn = finder.castView(view, R.id.pop_info_btn, "field 'mPopInfoBtn'");
			popView = view;
			// The tapped view is passed on, so onClick can tell the two buttons apart by id.
			popView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p) {
                    holder.onClick(p);
                }
            });
            // view is reused for the second lookup; popView still holds the first button.
            view = finder.findRequiredView(source, R.id.mine_info_btn, "field 'mMineInfoBtn' and method 'onClick'");
            holder.mMineInfoBtn = finder.castView(view, R.id.mine_info_btn, "field 'mMineInfoBtn'");
			mineView = view;
			mineView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p) {
                    holder.onClick(p);
                }
            });
            holder.mIntentRel = finder.findRequiredViewAsType(source, R.id.intent_rel, "field 'mIntentRel'", RelativeLayout.class);
            holder.mNothingFocus = finder.findRequiredViewAsType(source, R.id.nothing_focus, "field 'mNothingFocus'", AppCompatTextView.class);
            holder.mLine = finder.findRequiredViewAsType(source, R.id.line_8dp_gray, "field 'mLine'", TextView.class);
        }

        @Override
        public void unbind() {
            T holder = this.holder;
            // holder is nulled at the end of unbind, so a second call throws
            // IllegalStateException.
            if (holder == null) throw new IllegalStateException("Bindings already cleared.");

            holder.mPopInfoBtn = null;
            holder.mMineInfoBtn = null;
            holder.mIntentRel = null;
            holder.mNothingFocus = null;
            holder.mLine = null;

            // Removing the listeners drops each anonymous listener's reference to holder.
            popView.setOnClickListener(null);
			popView = null;
            mineView.setOnClickListener(null);
			mineView = null;
            this.holder = null;
        }
    }
}
