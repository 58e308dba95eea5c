/*
 * Attaches the nine annotated views of a SearchContentHolder to its fields and detaches them
 * again. bind delegates to createUnbinder. The binding object it returns resolves each view by id
 * in the source during construction and remembers the target. unbind later nulls those same nine
 * fields and then the stored target itself.
 */
package com.raldevan.wenchou.adapter.platsearch;

import android.support.v7.widget.AppCompatTextView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.raldevan.wenchou.R;
import com.raldevan.wenchou.Views.CircleImageView;

public class SearchContentHolder$$ViewBinder<T extends SearchContentHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return createUnbinder(finder, target, source);
  }

  /** Creates a unbinder for the specified target {@code T}. */
  public Unbinder createUnbinder(Finder finder, T target, Object source) {
    return new SearchContentHolderBinding<>(target, finder, source);
  }

  protected static class SearchContentHolderBinding<T extends SearchContentHolder> implements Unbinder {
    protected T target;

    protected SearchContentHolderBinding(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup fails at bind time when the id is missing from the source or the view is not
      // an instance of the given class. A mismatch therefore shows up at once rather than as a
      // null field later.
      target.mAuthorPic = finder.findRequiredViewAsType(source, R.id.author_pic, "field 'mAuthorPic'", CircleImageView.class);
      target.mAuthorName = finder.findRequiredViewAsType(source, R.id.author_name, "field 'mAuthorName'", TextView.class);
      target.mTitle = finder.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", AppCompatTextView.class);
      target.mTypePic = finder.findRequiredViewAsType(source, R.id.type_pic, "field 'mTypePic'", ImageView.class);
      target.mViewNum = finder.findRequiredViewAsType(source, R.id.view_num, "field 'mViewNum'", TextView.class);
      target.mPinlunNum = finder.findRequiredViewAsType(source, R.id.pinlun_num, "field 'mPinlunNum'", TextView.class);
      target.mZan = finder.findRequiredViewAsType(source, R.id.tv_zan, "field 'mZan'", TextView.class);
      target.mTypeHy = finder.findRequiredViewAsType(source, R.id.type_hy, "field 'mTypeHy'", TextView.class);
      target.mTime = finder.findRequiredViewAsType(source, R.id.time, "field 'mTime'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A cleared target means unbind already ran, so a repeat call throws IllegalStateException.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mAuthorPic = null;
      target.mAuthorName = null;
      target.mTitle = null;
      target.mTypePic = null;
      target.mViewNum = null;
      target.mPinlunNum = null;
      target.mZan = null;
      target.mTypeHy = null;
      target.mTime = null;

      // Clearing the target last arms the check above for any later call.
      this.target = null;
    }
  }
}
