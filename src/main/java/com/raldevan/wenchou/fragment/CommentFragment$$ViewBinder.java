/*
 * Binds CommentFragment's two annotated views from a source view and returns an unbinder that
 * clears them again.
 */
package com.raldevan.wenchou.fragment;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.raldevan.wenchou.R;

public class CommentFragment$$ViewBinder<T extends CommentFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends CommentFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required: the id must be present in the source and the view is cast to the
      // given type, and the quoted field name identifies it in the error.
      target.rvCommentList = finder.findRequiredViewAsType(source, R.id.rv_comment_list, "field 'rvCommentList'", RecyclerView.class);
      target.mNoComment = finder.findRequiredViewAsType(source, R.id.no_comment, "field 'mNoComment'", TextView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // A second unbind call fails because the first one set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.rvCommentList = null;
      target.mNoComment = null;

      this.target = null;
    }
  }
}
