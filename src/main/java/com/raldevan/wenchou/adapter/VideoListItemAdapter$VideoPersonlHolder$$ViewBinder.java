/*
 * Connects a VideoListItemAdapter.VideoPersonlHolder to its row. The unbinder built by bind finds
 * seven views by id and stores them in the holder's fields. It sends clicks on the share icon and
 * the whole-column layout to onViewClicked. It keeps those two clickable views so that unbind can
 * remove their listeners after nulling the holder's fields. A second unbind throws.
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

public class VideoListItemAdapter$VideoPersonlHolder$$ViewBinder<T extends VideoListItemAdapter.VideoPersonlHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new VideoPersonlHolderUnbinder<>(target, finder, source);
  }

  protected static class VideoPersonlHolderUnbinder<T extends VideoListItemAdapter.VideoPersonlHolder> implements Unbinder {
    protected T target;

    private View shareView;

    private View wholeColumnView;

    protected VideoPersonlHolderUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Each required lookup throws, with the quoted field text in its message, when the id is
      // missing or the view is of another type.
      target.tvVideoname = finder.findRequiredViewAsType(source, R.id.tv_videoname, "field 'tvVideoname'", TextView.class);
      target.ivPlaycount = finder.findRequiredViewAsType(source, R.id.iv_playcount, "field 'ivPlaycount'", ImageView.class);
      target.tvPlaycount = finder.findRequiredViewAsType(source, R.id.tv_playcount, "field 'tvPlaycount'", TextView.class);
      target.tvPlaycomment = finder.findRequiredViewAsType(source, R.id.tv_playcomment, "field 'tvPlaycomment'", TextView.class);
      view = finder.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
      target.ivShare = (ImageView) finder.castView(view, R.id.iv_share, "field 'ivShare'");
      shareView = view;
      // Debounced listener: clicks that arrive while an earlier one is still pending are dropped,
      // so a quick double tap reaches onViewClicked once.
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
      // This holder binds no item_shop or item_buy views, so those ids are not looked up.
      target.gsyVideoPlayer = finder.findRequiredViewAsType(source, R.id.video_item_player, "field 'gsyVideoPlayer'", SampleVideo.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Unbinding twice finds target null and throws IllegalStateException.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvVideoname = null;
      target.ivPlaycount = null;
      target.tvPlaycount = null;
      target.tvPlaycomment = null;
      target.ivShare = null;
      target.llWholecolumn = null;
      target.gsyVideoPlayer = null;

      // Listeners are detached through the saved views, since the holder's fields were just set to
      // null.
      shareView.setOnClickListener(null);
      shareView = null;
      wholeColumnView.setOnClickListener(null);
      wholeColumnView = null;

      this.target = null;
    }
  }
}
