/*
 * Wires the views of a WholeHolder to its public fields through ButterKnife. bind returns an
 * unbinder whose constructor looks up seven views in source by resource id and assigns each one to
 * the matching field of the target. The unbinder keeps the target so that unbind can null the same
 * seven fields, and it permits only one unbind.
 */
package com.raldevan.wenchou.holder;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.raldevan.wenchou.R;
import com.raldevan.wenchou.Views.CircleImageView;

public class WholeHolder$$ViewBinder<T extends WholeHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Binding happens in the unbinder's constructor, so the returned object is both the result of
    // binding and the handle for undoing it.
    return new WholeHolder$$ViewBinder.WholeHolderUnbinder<>(target, finder, source);
  }

  protected static class WholeHolderUnbinder<T extends WholeHolder> implements Unbinder {
    protected T target;

    protected WholeHolderUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType fails with an exception if the id is missing or the view has
      // another type, and the quoted text names the field in that error.
      target.ivCommenticon = finder.findRequiredViewAsType(source, R.id.iv_commenticon, "field 'ivCommenticon'", CircleImageView.class);
      target.ivDoen = finder.findRequiredViewAsType(source, R.id.iv_down, "field 'ivDoen'", ImageView.class);
      target.rvCommentList = finder.findRequiredViewAsType(source, R.id.rv_reply_list, "field 'rvCommentList'", RecyclerView.class);
      target.tvCommentname = finder.findRequiredViewAsType(source, R.id.tv_commentname, "field 'tvCommentname'", TextView.class);
      target.tvCommentdate = finder.findRequiredViewAsType(source, R.id.tv_commentdate, "field 'tvCommentdate'", TextView.class);
      target.commentContext = finder.findRequiredViewAsType(source, R.id.comment_context, "field 'commentContext'", TextView.class);
      target.rlComment = finder.findRequiredViewAsType(source, R.id.rl_comment, "field 'rlComment'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds the target already cleared and throws instead of silently doing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivCommenticon = null;
      target.ivDoen = null;
      target.rvCommentList = null;
      target.tvCommentname = null;
      target.tvCommentdate = null;
      target.commentContext = null;
      target.rlComment = null;

      // Dropping the reference lets the holder be collected and marks this unbinder as used.
      this.target = null;
    }
  }
}
