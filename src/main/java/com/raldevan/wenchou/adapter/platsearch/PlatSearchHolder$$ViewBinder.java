/*
 * Binds a PlatSearchHolder's annotated view fields and later clears them. bind hands off to
 * createUnbinder. The binding object it returns looks up every view by resource id in the source
 * when it is constructed, and it keeps the target so unbind can null those same seven fields.
 */
package com.raldevan.wenchou.adapter.platsearch;

import android.support.v7.widget.AppCompatTextView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.raldevan.wenchou.R;
import com.raldevan.wenchou.Views.CircleImageView;
import com.raldevan.wenchou.Views.StarBar;

public class PlatSearchHolder$$ViewBinder<T extends PlatSearchHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return createUnbinder(finder, target, source);
  }

  /** Creates a unbinder for the specified target {@code T}. */
  public Unbinder createUnbinder(Finder finder, T target, Object source) {
    return new PlatSearchHolderBinding<>(target, finder, source);
  }

  protected static class PlatSearchHolderBinding<T extends PlatSearchHolder> implements Unbinder {
    protected T target;

    protected PlatSearchHolderBinding(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType fails when the id is absent from the source or the view is not of
      // the given class. The quoted field name labels that failure.
      target.mAuthorPic = finder.findRequiredViewAsType(source, R.id.author_pic, "field 'mAuthorPic'", CircleImageView.class);
      target.mAuthorName = finder.findRequiredViewAsType(source, R.id.author_name, "field 'mAuthorName'", TextView.class);
      target.mTitle = finder.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", AppCompatTextView.class);
      target.mFoucsNum = finder.findRequiredViewAsType(source, R.id.foucs_num, "field 'mFoucsNum'", TextView.class);
      target.mAnswerNum = finder.findRequiredViewAsType(source, R.id.answer_num, "field 'mAnswerNum'", TextView.class);
      target.mRatingBar = finder.findRequiredViewAsType(source, R.id.ratingBar, "field 'mRatingBar'", StarBar.class);
      target.mAQion = finder.findRequiredViewAsType(source, R.id.answer_question, "field 'mAQion'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means this binding was already unbound, so a second unbind call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mAuthorPic = null;
      target.mAuthorName = null;
      target.mTitle = null;
      target.mFoucsNum = null;
      target.mAnswerNum = null;
      target.mRatingBar = null;
      target.mAQion = null;

      // Clearing the target last is what makes the null check above fire on any later call.
      this.target = null;
    }
  }
}
