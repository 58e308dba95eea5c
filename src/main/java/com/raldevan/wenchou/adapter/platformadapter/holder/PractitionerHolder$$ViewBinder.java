package com.raldevan.wenchou.adapter.platformadapter.holder;

import android.support.v7.widget.AppCompatTextView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.raldevan.wenchou.R;
import com.raldevan.wenchou.Views.CircleImageView;
import com.raldevan.wenchou.Views.StarBar;

public class PractitionerHolder$$ViewBinder<T extends PractitionerHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new PractitionerUnbinder<>(target, finder, source);
  }

  protected static class PractitionerUnbinder<T extends PractitionerHolder> implements Unbinder {
    protected T target;

    protected PractitionerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each class argument must match its field's declared type, e.g. CircleImageView and
      // StarBar.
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
      // Unbinding works only once; a repeated call throws instead of silently nulling fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.mAuthorPic = null;
      target.mAuthorName = null;
      target.mTitle = null;
      target.mFoucsNum = null;
      target.mAnswerNum = null;
      target.mRatingBar = null;
      target.mAQion = null;

      // Clearing target releases the holder and marks these bindings as cleared.
      this.target = null;
    }
  }
}
