/*
 * Binds the views of a VidePlayActivity to its fields, sends clicks on six views to its onClick,
 * and undoes all of this on unbind. bind casts the target and passes it to createUnbinder. The
 * unbinder's constructor does every lookup against the source at once, so binding stops at the
 * first required view that is missing. The unbinder keeps the target and the six clickable views.
 * unbind nulls the thirteen target fields, detaches each listener and drops the target, so a
 * second unbind throws.
 */
package com.raldevan.wenchou.activity.live;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.raldevan.wenchou.R;

import ijkvideoplayer.video.SampleVideo;

public class VidePlayActivity$$ViewBinder<T extends VidePlayActivity> implements ViewBinder {
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    return createUnbinder(finder, (T) target, source);
  }

  /**
   * Each call builds a new unbinder, so binding twice gives two unbinders that each hold their own
   * listeners.
   */
  public Unbinder createUnbinder(Finder finder, T target, Object source) {
    return new VidePlayActivityUnbinder<>(target, finder, source);
  }

  protected static class VidePlayActivityUnbinder<T extends VidePlayActivity> implements Unbinder {
    protected T target;
    /**
     * These views are kept here so unbind can detach their listeners after the target fields are
     * nulled. The root-click and back views have no target field, so these references are the only
     * handle on them.
     */
    private View mTvAdvertisementView;
    private View mSendView;
    private View mGiftView;
    private View mShareView;
    private View mRootClickView;
    private View mBackView;

    /**
     * Each description string names the field or method being bound. ButterKnife puts this text in
     * the exception it raises when the id is missing or the view has the wrong type.
     */
    protected VidePlayActivityUnbinder(final T target, Finder finder, Object source) {
      this.target = target;
      target.videoPlayer = finder.findRequiredViewAsType(source, R.id.av_root_view, "field 'videoPlayer'", SampleVideo.class);
      target.mMemberCount = finder.findRequiredViewAsType(source, R.id.member_count, "field 'mMemberCount'", TextView.class);
      View view;
      // One lookup serves both the mTVAd field and the click binding, so the same view instance
      // gets the listener.
      view = finder.findRequiredView(source, R.id.tv_advertisement, "field 'mTVAd' and method 'onClick'");
      target.mTVAd = (ImageView) finder.castView(view, R.id.tv_advertisement, "field 'mTVAd'");
      mTvAdvertisementView = view;
      // ButterKnife's DebouncingOnClickListener drops a click that arrives before the previous one
      // has been posted back, so a double tap reaches onClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.mSwipeToLoadLayout = finder.findRequiredViewAsType(source, R.id.swipeToLoad, "field 'mSwipeToLoadLayout'", SwipeToLoadLayout.class);
      target.mRootView = finder.findRequiredViewAsType(source, R.id.rootView, "field 'mRootView'", RelativeLayout.class);
      target.mRVChat = finder.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRVChat'", RecyclerView.class);
      target.mEdtContent = finder.findRequiredViewAsType(source, R.id.edt_content, "field 'mEdtContent'", EditText.class);
      view = finder.findRequiredView(source, R.id.send, "field 'mSend' and method 'onClick'");
      target.mSend = (TextView) finder.castView(view, R.id.send, "field 'mSend'");
      mSendView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.imgv_gift, "field 'mGift' and method 'onClick'");
      target.mGift = (ImageView) finder.castView(view, R.id.imgv_gift, "field 'mGift'");
      mGiftView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.imgv_share, "field 'mShare' and method 'onClick'");
      target.mShare = (ImageView) finder.castView(view, R.id.imgv_share, "field 'mShare'");
      mShareView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.mBi = finder.findRequiredViewAsType(source, R.id.bi, "field 'mBi'", ImageView.class);
      target.mRlSend = finder.findRequiredViewAsType(source, R.id.rl_send, "field 'mRlSend'", RelativeLayout.class);
      target.mLLGiftShow = finder.findRequiredViewAsType(source, R.id.ll_gift_show, "field 'mLLGiftShow'", LinearLayout.class);
      // rl_rootview and back are bound only for clicks, so no target field is written for them.
      view = finder.findRequiredView(source, R.id.rl_rootview, "method 'onClick'");
      mRootClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.back, "method 'onClick'");
      mBackView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Clearing target at the end of unbind makes this check reject a second call instead of
      // nulling fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.videoPlayer = null;
      target.mMemberCount = null;
      target.mTVAd = null;
      target.mSwipeToLoadLayout = null;
      target.mRootView = null;
      target.mRVChat = null;
      target.mEdtContent = null;
      target.mSend = null;
      target.mGift = null;
      target.mShare = null;
      target.mBi = null;
      target.mRlSend = null;
      target.mLLGiftShow = null;

      // The listeners are removed through the retained views, because the matching target fields
      // were nulled just above.
      mTvAdvertisementView.setOnClickListener(null);
      mTvAdvertisementView = null;
      mSendView.setOnClickListener(null);
      mSendView = null;
      mGiftView.setOnClickListener(null);
      mGiftView = null;
      mShareView.setOnClickListener(null);
      mShareView = null;
      mRootClickView.setOnClickListener(null);
      mRootClickView = null;
      mBackView.setOnClickListener(null);
      mBackView = null;

      this.target = null;
    }
  }
}
