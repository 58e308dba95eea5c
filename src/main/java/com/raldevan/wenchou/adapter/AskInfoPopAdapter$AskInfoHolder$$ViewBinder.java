/*
 * Binds the six views of a public consultation row to the AskInfoPopAdapter holder fields and
 * clears them on unbind. The constructor of AskInfoPopHolderUnbinder does every required lookup
 * when bind is called, and a missing id or a wrong view class raises an error at that point.
 * unbind nulls the fields and the stored target, so a second call throws.
 */
package com.raldevan.wenchou.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.raldevan.wenchou.R;
import com.raldevan.wenchou.Views.StarBar;

public class AskInfoPopAdapter$AskInfoHolder$$ViewBinder<T extends AskInfoPopAdapter.AskInfoHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder keeps the target so unbind can reach the same holder.
        return new AskInfoPopHolderUnbinder<>(target, finder, source);
    }

    protected static class AskInfoPopHolderUnbinder<T extends AskInfoPopAdapter.AskInfoHolder> implements Unbinder {
        protected T target;

        protected AskInfoPopHolderUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            target.mWhoToWho = finder.findRequiredViewAsType(source, R.id.who_to_who, "field 'mWhoToWho'", TextView.class);
            target.mAskTime = finder.findRequiredViewAsType(source, R.id.ask_time, "field 'mAskTime'", TextView.class);
            target.mTitle = finder.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
            target.mSecretlyLook = finder.findRequiredViewAsType(source, R.id.secretly_look, "field 'mSecretlyLook'", TextView.class);
            target.mTvNoProduct = finder.findRequiredViewAsType(source, R.id.tv_no_product, "field 'mTvNoProduct'", TextView.class);
            // The ratingBar id is bound as the StarBar type, so the layout must use that class
            // there.
            target.mXLHRatingBar = finder.findRequiredViewAsType(source, R.id.ratingBar, "field 'mXLHRatingBar'", StarBar.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A null target means the bindings were already cleared, so a repeat call throws.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mWhoToWho = null;
            target.mAskTime = null;
            target.mTitle = null;
            target.mSecretlyLook = null;
            target.mTvNoProduct = null;
            target.mXLHRatingBar = null;

            // Clearing the target marks this binding as cleared.
            this.target = null;
        }
    }
}
