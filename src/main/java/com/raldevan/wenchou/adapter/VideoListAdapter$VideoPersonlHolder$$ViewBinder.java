/*
 * Binds a VideoPersonlHolder's twelve view fields and click handlers through ButterKnife. The
 * unbinder constructor finds each view by id in source. For the five clickable views it also keeps
 * the raw view in its own field and installs a debouncing listener that forwards to
 * target.onViewClicked. unbind undoes this in order: it nulls the holder's fields, uses the kept
 * views to remove the listeners, then drops target, so it can run once per bind.
 */
package com.raldevan.wenchou.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.raldevan.wenchou.R;

import ijkvideoplayer.video.SampleVideo;

public class VideoListAdapter$VideoPersonlHolder$$ViewBinder<T extends VideoListAdapter.VideoPersonlHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return new VideoPersonlHolderUnbinder<>(target, finder, source);
  }

  protected static class VideoPersonlHolderUnbinder<T extends VideoListAdapter.VideoPersonlHolder> implements Unbinder {
    protected T target;

    /**
     * Clickable views are kept here, apart from the holder's fields, because unbind nulls those
     * fields before it removes the listeners.
     */
    private View viewIvMore;

    private View viewTvGoshop;

    private View viewRlWholecolumn;

    private View viewIvShare;

    private View viewIvCart;

    /**
     * target is final so the anonymous listeners below can capture it; each listener keeps the
     * holder reachable from its view until unbind removes it.
     */
    protected VideoPersonlHolderUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.tvPlaycount = finder.findRequiredViewAsType(source, R.id.tv_playcount, "field 'tvPlaycount'", TextView.class);
      target.tvPlaycomment = finder.findRequiredViewAsType(source, R.id.tv_playcomment, "field 'tvPlaycomment'", TextView.class);
      target.tvVideoname = finder.findRequiredViewAsType(source, R.id.tv_videoname, "field 'tvVideoname'", TextView.class);
      target.ivPlaycount = finder.findRequiredViewAsType(source, R.id.iv_playcount, "field 'ivPlaycount'", ImageView.class);
      View view;
      // The description names both the field and the method, so a missing view reports both
      // bindings. castView then checks the view's type before it is assigned to the field.
      view = finder.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
      target.ivShare = (ImageView) finder.castView(view, R.id.iv_share, "field 'ivShare'");
      viewIvShare = view;
      // Debouncing drops repeat taps that arrive before the previous click is handled. All five
      // views share onViewClicked, which branches on the view id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.rl_wholecolumn, "field 'rlWholecolumn' and method 'onViewClicked'");
      target.rlWholecolumn = (RelativeLayout) finder.castView(view, R.id.rl_wholecolumn, "field 'rlWholecolumn'");
      viewRlWholecolumn = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // Views without a click handler use the single-step typed lookup and are not kept by the
      // unbinder.
      target.gsyVideoPlayer = finder.findRequiredViewAsType(source, R.id.video_item_player, "field 'gsyVideoPlayer'", SampleVideo.class);
      target.title = finder.findRequiredViewAsType(source, R.id.rl_title, "field 'title'", RelativeLayout.class);
      target.type = finder.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
      view = finder.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onViewClicked'");
      target.ivMore = (ImageView) finder.castView(view, R.id.iv_more, "field 'ivMore'");
      viewIvMore = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_cart, "field 'ivCart' and method 'onViewClicked'");
      target.ivCart = (ImageView) finder.castView(view, R.id.iv_cart, "field 'ivCart'");
      viewIvCart = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_goshop, "field 'tvGoshop' and method 'onViewClicked'");
      target.tvGoshop = (TextView) finder.castView(view, R.id.tv_goshop, "field 'tvGoshop'");
      viewTvGoshop = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }

    @Override public void unbind() {
      T target = this.target;
      // Calling unbind twice throws instead of repeating the clearing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvPlaycount = null;
      target.tvPlaycomment = null;
      target.tvVideoname = null;
      target.ivPlaycount = null;
      target.ivShare = null;
      target.rlWholecolumn = null;
      target.gsyVideoPlayer = null;
      target.title = null;
      target.type = null;
      target.ivMore = null;
      target.ivCart = null;
      target.tvGoshop = null;

      // Removing each listener breaks the view's reference to the holder captured by the anonymous
      // listener.
      viewIvShare.setOnClickListener(null);
      viewIvShare = null;
      viewRlWholecolumn.setOnClickListener(null);
      viewRlWholecolumn = null;
      viewIvMore.setOnClickListener(null);
      viewIvMore = null;
      viewIvCart.setOnClickListener(null);
      viewIvCart = null;
      viewTvGoshop.setOnClickListener(null);
      viewTvGoshop = null;

      this.target = null;
    }
  }
}
