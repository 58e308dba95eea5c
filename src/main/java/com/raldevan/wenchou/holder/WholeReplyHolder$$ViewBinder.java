/*
 * Wires four views of a WholeReplyHolder, an image and three text views, to its public fields
 * through ButterKnife. The unbinder's constructor looks each view up in source by id and assigns
 * it. unbind later nulls the same four fields, and it can run only once.
 */
package com.raldevan.wenchou.holder;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.raldevan.wenchou.R;
import com.raldevan.wenchou.Views.CircleImageView;

public class WholeReplyHolder$$ViewBinder<T extends WholeReplyHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new WholeReplyHolder$$ViewBinder.WholeReplyHolderUnbinder<>(target, finder, source);
  }

  protected static class WholeReplyHolderUnbinder<T extends WholeReplyHolder> implements Unbinder {
    protected T target;

    protected WholeReplyHolderUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.ivCommenticon = finder.findRequiredViewAsType(source, R.id.iv_commenticon, "field 'ivCommenticon'", CircleImageView.class);
      target.tvCommentname = finder.findRequiredViewAsType(source, R.id.tv_commentname, "field 'tvCommentname'", TextView.class);
      target.tvCommentdate = finder.findRequiredViewAsType(source, R.id.tv_commentdate, "field 'tvCommentdate'", TextView.class);
      // Each lookup fails with an exception naming the field if the view is absent or of another
      // type.
      target.commentContext = finder.findRequiredViewAsType(source, R.id.comment_context, "field 'commentContext'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Throwing here means a repeated unbind is reported instead of ignored.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivCommenticon = null;
      target.tvCommentname = null;
      target.tvCommentdate = null;
      target.commentContext = null;

      this.target = null;
    }
  }
}
