/*
 * Binds the ten views of a news row to a PolymerizationAdapter.NewsHolder and clears them again.
 * bind passes the Finder, target and source to NewsHolderBinding. Its constructor looks up each
 * view by id in source. ButterKnife's required lookup throws when a view is absent or of the wrong
 * type, so the layout must contain every id below. unbind nulls those fields and forgets the
 * target, so the holder no longer holds the views once unbound.
 */
package com.raldevan.wenchou.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.raldevan.wenchou.R;

public class PolymerizationAdapter$NewsHolder$$ViewBinder<T extends PolymerizationAdapter.NewsHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new NewsHolderBinding<>(target, finder, source);
  }

  protected static class NewsHolderBinding<T extends PolymerizationAdapter.NewsHolder> implements Unbinder {
    protected T target;

    /**
     * Both tv_worker and iv_icon keep their underscore names because they must match the holder's
     * field names exactly. The description strings passed to the lookups appear only in the error
     * raised for a missing view.
     */
    protected NewsHolderBinding(T target, Finder finder, Object source) {
      this.target = target;

      target.tvItemTime = finder.findRequiredViewAsType(source, R.id.tv_item_time, "field 'tvItemTime'", TextView.class);
      target.tv_worker = finder.findRequiredViewAsType(source, R.id.tv_worker, "field 'tv_worker'", TextView.class);
      target.tvItemTitle = finder.findRequiredViewAsType(source, R.id.tv_item_title, "field 'tvItemTitle'", TextView.class);
      target.tvItemContext = finder.findRequiredViewAsType(source, R.id.tv_item_context, "field 'tvItemContext'", TextView.class);
      target.tvItemImg = finder.findRequiredViewAsType(source, R.id.tv_item_img, "field 'tvItemImg'", ImageView.class);
      target.iv_icon = finder.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
      target.tvCommentnum = finder.findRequiredViewAsType(source, R.id.tv_commentnum, "field 'tvCommentnum'", TextView.class);
      target.tvVotenum = finder.findRequiredViewAsType(source, R.id.tv_votenum, "field 'tvVotenum'", TextView.class);
      target.tvShare = finder.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
      target.itemDetail = finder.findRequiredViewAsType(source, R.id.item_detail, "field 'itemDetail'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A binding can be cleared only once: after the first unbind the target is null, and any
      // later call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvItemTime = null;
      target.tv_worker = null;
      target.tvItemTitle = null;
      target.tvItemContext = null;
      target.tvItemImg = null;
      target.iv_icon = null;
      target.tvCommentnum = null;
      target.tvVotenum = null;
      target.tvShare = null;
      target.itemDetail = null;

      // Dropping the target reference is what makes the null check above trip on a repeated
      // unbind.
      this.target = null;
    }
  }
}
