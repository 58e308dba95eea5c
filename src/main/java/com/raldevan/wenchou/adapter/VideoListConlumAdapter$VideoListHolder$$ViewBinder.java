/*
 * Connects a VideoListConlumAdapter.VideoListHolder to the views of its row. bind returns an
 * unbinder whose constructor finds nine views by id and stores them in the holder's fields. It
 * also sends clicks on the share icon and the whole-column layout to the holder's onViewClicked.
 * The unbinder keeps those two clickable views itself so that unbind can remove their listeners
 * after the holder's fields are cleared. Each unbinder can be unbound once.
 */
package com.raldevan.wenchou.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.raldevan.wenchou.R;

import ijkvideoplayer.video.SampleVideo;

public class VideoListConlumAdapter$VideoListHolder$$ViewBinder<T extends VideoListConlumAdapter.VideoListHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new VideoListHolderUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target and the two clickable views from construction until unbind; the constructor
   * sets every field and unbind sets every one back to null.
   */
  protected static class VideoListHolderUnbinder<T extends VideoListConlumAdapter.VideoListHolder> implements Unbinder {
    protected T target;

    private View shareView;

    private View wholeColumnView;

    protected VideoListHolderUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Each required lookup throws when the id is missing from source or the view has another
      // type, and the quoted field text appears in that error, so a layout without the matching id
      // fails at bind time.
      target.tvVideoname = finder.findRequiredViewAsType(source, R.id.tv_videoname, "field 'tvVideoname'", TextView.class);
      target.ivPlaycount = finder.findRequiredViewAsType(source, R.id.iv_playcount, "field 'ivPlaycount'", ImageView.class);
      target.tvPlaycount = finder.findRequiredViewAsType(source, R.id.tv_playcount, "field 'tvPlaycount'", TextView.class);
      target.tvPlaycomment = finder.findRequiredViewAsType(source, R.id.tv_playcomment, "field 'tvPlaycomment'", TextView.class);
      view = finder.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
      target.ivShare = (ImageView) finder.castView(view, R.id.iv_share, "field 'ivShare'");
      shareView = view;
      // The debouncing listener drops clicks that arrive while an earlier one is still pending, so
      // a quick double tap reaches onViewClicked once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_wholecolumn, "field 'llWholecolumn' and method 'onViewClicked'");
      target.llWholecolumn = (LinearLayout) finder.castView(view, R.id.ll_wholecolumn, "field 'llWholecolumn'");
      wholeColumnView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.gsyVideoPlayer = finder.findRequiredViewAsType(source, R.id.video_item_player, "field 'gsyVideoPlayer'", SampleVideo.class);
      target.mItemShop = finder.findRequiredViewAsType(source, R.id.item_shop, "field 'mItemShop'", ImageView.class);
      target.mItemBuy = finder.findRequiredViewAsType(source, R.id.item_buy, "field 'mItemBuy'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws, so each unbinder is used exactly
      // once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvVideoname = null;
      target.ivPlaycount = null;
      target.tvPlaycount = null;
      target.tvPlaycomment = null;
      target.ivShare = null;
      target.llWholecolumn = null;
      target.gsyVideoPlayer = null;
      target.mItemShop = null;
      target.mItemBuy = null;

      // Listeners are removed through the saved views rather than through target, because the
      // holder's fields were set to null just above.
      shareView.setOnClickListener(null);
      shareView = null;
      wholeColumnView.setOnClickListener(null);
      wholeColumnView = null;

      this.target = null;
    }
  }
}
