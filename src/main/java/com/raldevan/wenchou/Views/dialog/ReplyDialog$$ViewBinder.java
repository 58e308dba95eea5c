/*
 * Links a ReplyDialog to its eight views and later undoes the link. bind hands off to
 * createUnbinder, whose ReplyBinder looks up each view by id through the Finder and stores it in
 * the dialog's field. The close, share, collect and vote icons also get debouncing click listeners
 * that call onViewClicked, which tells them apart by id. The binder holds those four icon views so
 * unbind can clear their listeners after nulling the dialog's fields. A binder serves one bind and
 * unbinds once.
 */
package com.raldevan.wenchou.Views.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.raldevan.wenchou.R;

public class ReplyDialog$$ViewBinder<T extends ReplyDialog> implements ViewBinder<T> {

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return createUnbinder(finder, target, source);
  }

  /** Creates a unbinder for target */

  public Unbinder createUnbinder(Finder finder, T target, Object source) {
    return new ReplyBinder<>(target, finder, source);
  }

  /**
   * A non-null target means the bindings are live.
   */
  protected static class ReplyBinder<T extends ReplyDialog> implements Unbinder {
    protected T target;

    private View ivCloseView;

    private View ivShareView;

    private View ivVideocollectView;

    private View ivVoteView;


    /**
     * Any id missing from the layout, or a view of another type, makes the lookup throw with the
     * quoted field name; fields bound before that point stay set.
     */
    protected ReplyBinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Each clickable icon is found once, and the same instance is cast into the field and kept
      // for listener removal.
      view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
      target.ivClose = (ImageView) finder.castView(view, R.id.iv_close, "field 'ivClose'");
      ivCloseView = view;
      // Debouncing drops a repeat click that arrives before an earlier click from any such
      // listener has been handled.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.rvReplyList = finder.findRequiredViewAsType(source, R.id.rv_reply_list, "field 'rvReplyList'", RecyclerView.class);
      target.tvCommenthint = finder.findRequiredViewAsType(source, R.id.tv_commenthint, "field 'tvCommenthint'", TextView.class);
      view = finder.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
      target.ivShare = (ImageView) finder.castView(view, R.id.iv_share, "field 'ivShare'");
      ivShareView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_videocollect, "field 'ivVideocollect' and method 'onViewClicked'");
      target.ivVideocollect = (ImageView) finder.castView(view, R.id.iv_videocollect, "field 'ivVideocollect'");
      ivVideocollectView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_vote, "field 'ivVote' and method 'onViewClicked'");
      target.ivVote = (ImageView) finder.castView(view, R.id.iv_vote, "field 'ivVote'");
      ivVoteView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.llComentvis = finder.findRequiredViewAsType(source, R.id.ll_comentvis, "field 'llComentvis'", LinearLayout.class);
      target.rlComment = finder.findRequiredViewAsType(source, R.id.rl_comment, "field 'rlComment'", RelativeLayout.class);
    }


    /**
     * target is cleared last so a repeat call hits the exception, and the listeners are removed so
     * the icons no longer hold the anonymous listeners, which capture the dialog.
     */
    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");


      target.ivClose = null;
      target.rvReplyList = null;
      target.tvCommenthint = null;
      target.ivShare = null;
      target.ivVideocollect = null;
      target.ivVote = null;
      target.llComentvis = null;
      target.rlComment = null;

      ivCloseView.setOnClickListener(null);
      ivCloseView = null;
      ivShareView.setOnClickListener(null);
      ivShareView = null;
      ivVideocollectView.setOnClickListener(null);
      ivVideocollectView = null;
      ivVoteView.setOnClickListener(null);
      ivVoteView = null;


      this.target = null;
    }
  }

}
