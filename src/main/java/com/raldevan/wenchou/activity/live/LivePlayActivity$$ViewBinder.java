/*
 * Binds the live-play screen's views to LivePlayActivity's fields and routes clicks on seven of
 * them to its single onClick, then undoes all of it on request. bind creates a BindingUnbinder
 * whose constructor does every lookup through the supplied Finder against the source object. Each
 * lookup is required, so a layout lacking any of these ids, or holding a view of the wrong type,
 * fails binding with a message naming the field. The unbinder keeps the clickable views and the
 * target until unbind clears them; unbind is meant to run once, since a second call throws.
 */
package com.raldevan.wenchou.activity.live;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.raldevan.wenchou.R;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * Each bind call returns a fresh unbinder, so each binding is undone on its own.
 */
public class LivePlayActivity$$ViewBinder<T extends LivePlayActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new BindingUnbinder<>(target, finder, source);
  }

  /**
   * Does all the binding in its constructor and keeps what unbind needs to reverse it: the target
   * and the seven views that received click listeners.
   */
  protected static class BindingUnbinder<T extends LivePlayActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can remove the click listener set on this view; the other six View
     * fields below serve the same role for their views.
     */
    private View viewBackToFinish;

    private View viewAllFucousQuanping;

    private View viewRlRootview;

    private View viewTvAdvertisement;

    private View viewSend;

    private View viewImgvGift;

    private View viewImgvShare;

    /**
     * For clickable views the order is lookup, field, listener: findRequiredView fetches the view
     * once, castView checks its type for the field, and that same instance gets the listener, so
     * the field and the click source are always one view.
     */
    protected BindingUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The quoted description goes into the error raised when the id is missing or the view has a
      // different type.
      target.mTXCloudVideoView = finder.findRequiredViewAsType(source, R.id.play_video_0, "field 'mTXCloudVideoView'", TXCloudVideoView.class);
      view = finder.findRequiredView(source, R.id.back_to_finish, "field 'mBack' and method 'onClick'");
      target.mBack = (ImageView)finder.castView(view, R.id.back_to_finish, "field 'mBack'");
      viewBackToFinish = view;
      // A DebouncingOnClickListener hands the click to doClick and debounces rapid repeat clicks;
      // every listener here forwards to the same target.onClick, which switches on the view id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      target.mTvState = finder.findRequiredViewAsType(source, R.id.tv_state, "field 'mTvState'", TextView.class);
      target.mQuanPing = finder.findRequiredViewAsType(source, R.id.quanping, "field 'mQuanPing'", ImageView.class);
      view = finder.findRequiredView(source, R.id.all_fucous_quanping, "field 'mAllFucousFullScreen' and method 'onClick'");
      // No explicit cast is written here; the result type is inferred from the type of
      // mAllFucousFullScreen.
      target.mAllFucousFullScreen = finder.castView(view, R.id.all_fucous_quanping, "field 'mAllFucousFullScreen'");
      viewAllFucousQuanping = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      target.mMemberCount = finder.findRequiredViewAsType(source, R.id.member_count, "field 'mMemberCount'", TextView.class);
      target.mTvTltileLive = finder.findRequiredViewAsType(source, R.id.tv_tltle_live, "field 'mTvTltileLive'", TextView.class);
      target.mRlLiveTopContrl = finder.findRequiredViewAsType(source, R.id.rl_live_top_contrl, "field 'mRlLiveTopContrl'", RelativeLayout.class);
      target.mRlLiveBottomContrl = finder.findRequiredViewAsType(source, R.id.rl_live_bottom_contrl, "field 'mRlLiveBottomContrl'", RelativeLayout.class);
      target.mPbLiveLoading = finder.findRequiredViewAsType(source, R.id.pb_live_loading, "field 'mPbLiveLoading'", ProgressBar.class);
      target.mTvLoadingMsg = finder.findRequiredViewAsType(source, R.id.id_tv_loadingmsg, "field 'mTvLoadingMsg'", TextView.class);
      target.mFrameLayout = finder.findRequiredViewAsType(source, R.id.frameLayout1, "field 'mFrameLayout'", FrameLayout.class);
      view = finder.findRequiredView(source, R.id.rl_rootview, "field 'mRlContrl' and method 'onClick'");
      target.mRlContrl = finder.castView(view, R.id.rl_rootview, "field 'mRlContrl'");
      viewRlRootview = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_advertisement, "field 'mTVAd' and method 'onClick'");
      target.mTVAd = finder.castView(view, R.id.tv_advertisement, "field 'mTVAd'");
      viewTvAdvertisement = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      target.mRlAd = finder.findRequiredViewAsType(source, R.id.title_live_detail, "field 'mRlAd'", RelativeLayout.class);
      target.mSwipeToLoadLayout = finder.findRequiredViewAsType(source, R.id.swipeToLoad, "field 'mSwipeToLoadLayout'", SwipeToLoadLayout.class);
      target.mRootView = finder.findRequiredViewAsType(source, R.id.rootView, "field 'mRootView'", RelativeLayout.class);
      target.mRVChat = finder.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRVChat'", RecyclerView.class);
      target.mEdtContent = finder.findRequiredViewAsType(source, R.id.edt_content, "field 'mEdtContent'", EditText.class);
      view = finder.findRequiredView(source, R.id.send, "field 'mSend' and method 'onClick'");
      target.mSend = finder.castView(view, R.id.send, "field 'mSend'");
      viewSend = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.imgv_gift, "field 'mGift' and method 'onClick'");
      target.mGift = finder.castView(view, R.id.imgv_gift, "field 'mGift'");
      viewImgvGift = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.imgv_share, "field 'mShare' and method 'onClick'");
      target.mShare = finder.castView(view, R.id.imgv_share, "field 'mShare'");
      viewImgvShare = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      target.mBi = finder.findRequiredViewAsType(source, R.id.bi, "field 'mBi'", ImageView.class);
      target.mRlSend = finder.findRequiredViewAsType(source, R.id.rl_send, "field 'mRlSend'", RelativeLayout.class);
      target.mLLGiftShow = finder.findRequiredViewAsType(source, R.id.ll_gift_show, "field 'mLLGiftShow'", LinearLayout.class);
      target.mImageViewLiveCover = finder.findRequiredViewAsType(source, R.id.imgv_cover_live_activity, "field 'mImageViewLiveCover'", ImageView.class);
      target.mTXCloudVideoView1 = finder.findRequiredViewAsType(source, R.id.play_video_view1, "field 'mTXCloudVideoView1'", TXCloudVideoView.class);
    }

    @Override
    public void unbind() {
      // Copied to a local so the null check and every write below use one reference.
      T target = this.target;
      // this.target is nulled at the end of unbind, so a second call lands here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Every bound field is nulled so the activity keeps no view references after unbinding.
      target.mTXCloudVideoView = null;
      target.mBack = null;
      target.mTvState = null;
      target.mQuanPing = null;
      target.mAllFucousFullScreen = null;
      target.mMemberCount = null;
      target.mTvTltileLive = null;
      target.mRlLiveTopContrl = null;
      target.mRlLiveBottomContrl = null;
      target.mPbLiveLoading = null;
      target.mTvLoadingMsg = null;
      target.mFrameLayout = null;
      target.mRlContrl = null;
      target.mTVAd = null;
      target.mRlAd = null;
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
      target.mImageViewLiveCover = null;
      target.mTXCloudVideoView1 = null;

      // Listeners are removed before the view references are dropped, so these views stop calling
      // back into the target.
      viewBackToFinish.setOnClickListener(null);
      viewBackToFinish = null;
      viewAllFucousQuanping.setOnClickListener(null);
      viewAllFucousQuanping = null;
      viewRlRootview.setOnClickListener(null);
      viewRlRootview = null;
      viewTvAdvertisement.setOnClickListener(null);
      viewTvAdvertisement = null;
      viewSend.setOnClickListener(null);
      viewSend = null;
      viewImgvGift.setOnClickListener(null);
      viewImgvGift = null;
      viewImgvShare.setOnClickListener(null);
      viewImgvShare = null;
      // Cleared last; it is also the marker that the check at the top of unbind reads.
      this.target = null;
    }
  }
}
