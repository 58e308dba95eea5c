/*
 * Looks up the seven views of one consult list row by id and assigns them to the AskInfoHolder's
 * fields. unbind nulls those fields and then its own target, so calling it twice throws
 * IllegalStateException. No click listeners are attached here, so unbinding only clears fields.
 */
package com.raldevan.wenchou.activity.question;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.raldevan.wenchou.R;

public class IndividualConsultListAdapter$AskInfoHolder$$ViewBinder<T extends IndividualConsultListAdapter.AskInfoHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Lookups happen in the HolderUnbinder constructor; the returned object is the handle used to
    // release them.
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, final T target, Object source
      ) {
    return new HolderUnbinder<>(target, finder, source);
  }

  protected static class HolderUnbinder<T extends IndividualConsultListAdapter.AskInfoHolder> implements Unbinder {
    protected T target;

    protected HolderUnbinder(final T target, Finder finder, Object source
        ) {
      this.target = target;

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
      // target is null only after a previous unbind, so this check catches a repeated call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mAskAnswerImg = null;
      target.mAnswerState = null;
      target.mEvaluationState = null;
      target.mPriceTv = null;
      target.mWhoToWho = null;
      target.mAskTime = null;
      target.mTitle = null;

      this.target = null;
    }
  }
}
