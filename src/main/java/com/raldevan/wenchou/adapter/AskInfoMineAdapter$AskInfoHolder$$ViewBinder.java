/*
 * Looks up the seven views of a consultation row by their required ids and assigns them to the
 * AskInfoHolder fields, then clears them on unbind. bind hands the work to
 * AskInfoMineHolderUnbinder, whose constructor performs every lookup at once. A missing id or a
 * view of the wrong class therefore fails while the holder is being created. unbind nulls those
 * fields and its own target, and a second call throws.
 */
package com.raldevan.wenchou.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.raldevan.wenchou.R;

public class AskInfoMineAdapter$AskInfoHolder$$ViewBinder<T extends AskInfoMineAdapter.AskInfoHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder keeps the target so the same holder can be cleared later.
        return new AskInfoMineHolderUnbinder<>(target, finder, source);
    }

    protected static class AskInfoMineHolderUnbinder<T extends AskInfoMineAdapter.AskInfoHolder> implements Unbinder {
        protected T target;

        protected AskInfoMineHolderUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // Only the arrow icon is an ImageView; the six other fields are TextViews.
            target.mAskAnswerImg = finder.findRequiredViewAsType(source, R.id.ask_answer_img, "field 'mAskAnswerImg'", ImageView.class);
            target.mAnswerState = finder.findRequiredViewAsType(source, R.id.answer_state, "field 'mAnswerState'", TextView.class);
            target.mEvaluationState = finder.findRequiredViewAsType(source, R.id.evaluation_state, "field 'mEvaluationState'", TextView.class);
            target.mPriceTv = finder.findRequiredViewAsType(source, R.id.price_tv, "field 'mPriceTv'", TextView.class);
            target.mWhoToWho = finder.findRequiredViewAsType(source, R.id.who_to_who, "field 'mWhoToWho'", TextView.class);
            target.mAskTime = finder.findRequiredViewAsType(source, R.id.ask_time, "field 'mAskTime'", TextView.class);
            target.mTitle = finder.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A target that is already null means unbind already ran, so a repeat call throws.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mAskAnswerImg = null;
            target.mAnswerState = null;
            target.mEvaluationState = null;
            target.mPriceTv = null;
            target.mWhoToWho = null;
            target.mAskTime = null;
            target.mTitle = null;

            // Clearing the target marks the binding as cleared.
            this.target = null;
        }
    }
}
