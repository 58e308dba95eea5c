/*
 * Binds the view fields of a live-room activity to views in its layout and later clears them. bind
 * casts the target and hands it to bindActivity, which builds an ActivityUnbinder. The unbinder's
 * constructor does all the work: it looks up each resource id in source through the Finder and
 * assigns the result to the matching field. unbind sets those same fields back to null and then
 * drops its own reference to the activity, so calling unbind a second time throws. Subclass
 * binders override bindActivity to return an unbinder that does more.
 */
package com.raldevan.wenchou.activity.liveccustomer;

import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.raldevan.wenchou.R;
import com.raldevan.wenchou.Views.CircleImageView;
import com.raldevan.wenchou.utils.HeartLayout;
import com.raldevan.wenchou.utils.clearscreenhelper.View.RelativeRootView;
import com.tencent.rtmp.ui.TXCloudVideoView;

import master.flame.danmaku.ui.widget.DanmakuView;

public class BaseLiveCusActivity$$ViewBinder<T extends BaseLiveCusActivity> implements ViewBinder{

  /**
   * Generic entry point. T erases to BaseLiveCusActivity, so the cast is checked at runtime and a
   * target of any other class fails here with ClassCastException.
   */
  @Override public Unbinder bind(Finder finder, Object target, Object source) {
    return bindActivity(finder, (T) target, source);
  }

  /**
   * Overridable factory. The play-activity binder replaces it so that this same bind path ends up
   * building its own unbinder with click listeners.
   */
  public Unbinder bindActivity(Finder finder, T target, Object source) {
    return new ActivityUnbinder<>(target, finder, source);
  }

  /**
   * Keeps the activity it populated so unbind clears exactly that instance. A null target means
   * the bindings were already cleared.
   */
  protected static class ActivityUnbinder<T extends BaseLiveCusActivity> implements Unbinder {
    protected T target;

    /**
     * Fields are assigned in order. ButterKnife's findRequiredViewAsType throws if an id is
     * missing from source or the view has another type, and the quoted field name goes into that
     * error. A throw partway through leaves the earlier fields set and returns no unbinder.
     */
    protected ActivityUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // This root is the view the activity later hands to its clear-screen helper.
      target.mRlPublishRoot = finder.findRequiredViewAsType(source, R.id.rl_publish_root, "field 'mRlPublishRoot'", RelativeRootView.class);
      target.mLiveTitle = finder.findRequiredViewAsType(source, R.id.live_title, "field 'mLiveTitle'", TextView.class);
      target.mVideoView = finder.findRequiredViewAsType(source, R.id.video_view, "field 'mVideoView'", TXCloudVideoView.class);

      // The second player view, its loading image and background, and its container are bound
      // separately from the main video view above.
      target.mPlayVideoView1 = finder.findRequiredViewAsType(source, R.id.play_video_view1, "field 'mPlayVideoView1'", TXCloudVideoView.class);
      target.mLoadingImageview1 = finder.findRequiredViewAsType(source, R.id.loading_imageview1, "field 'mLoadingImageview1'", ImageView.class);
      target.mLoadingBackground1 = finder.findRequiredViewAsType(source, R.id.loading_background1, "field 'mLoadingBackground1'", FrameLayout.class);
      target.mFrameLayout1 = finder.findRequiredViewAsType(source, R.id.frameLayout1, "field 'mFrameLayout1'", FrameLayout.class);

      target.mIvHeadIcon = finder.findRequiredViewAsType(source, R.id.host_head_img, "field 'mIvHeadIcon'", CircleImageView.class);
      target.mTvHostName = finder.findRequiredViewAsType(source, R.id.tv_host_name, "field 'mTvHostName'", TextView.class);
      target.mSwitchCamera = finder.findRequiredViewAsType(source, R.id.switch_camera, "field 'mSwitchCamera'", ImageView.class);

      target.mTvBroadcastingTime = finder.findRequiredViewAsType(source, R.id.tv_broadcasting_time, "field 'mTvBroadcastingTime'", TextView.class);
      target.mRlTime = finder.findRequiredViewAsType(source, R.id.rl_time, "field 'mRlTime'", RelativeLayout.class);

      // The share id is bound as a CircleImageView, not a plain ImageView. The layout's widget
      // type has to match or binding fails.
      target.mShareBtn = finder.findRequiredViewAsType(source, R.id.share_img, "field 'mShareBtn'", CircleImageView.class);
      target.mIvRecordBall = finder.findRequiredViewAsType(source, R.id.iv_record_ball, "field 'mIvRecordBall'", ImageView.class);
      target.mTvMemberCounts = finder.findRequiredViewAsType(source, R.id.tv_member_counts, "field 'mTvMemberCounts'", TextView.class);

      target.mFavorNum = finder.findRequiredViewAsType(source, R.id.favor_num, "field 'mFavorNum'", TextView.class);
      target.mBtnMessageInput = finder.findRequiredViewAsType(source, R.id.btn_message_input, "field 'mBtnMessageInput'", TextView.class);
      target.mFlashBtn = finder.findRequiredViewAsType(source, R.id.flash_btn, "field 'mFlashBtn'", Button.class);

      target.mBeautyBtn = finder.findRequiredViewAsType(source, R.id.beauty_btn, "field 'mBeautyBtn'", ImageView.class);
      target.mGfitImgBtn = finder.findRequiredViewAsType(source, R.id.gift_img_btn, "field 'mGfitImgBtn'", ImageView.class);
      target.mBtnClose = finder.findRequiredViewAsType(source, R.id.btn_close, "field 'mBtnClose'", ImageView.class);

      target.mImMsgListview = finder.findRequiredViewAsType(source, R.id.im_msg_listview, "field 'mImMsgListview'", RecyclerView.class);
      target.mBeautySeekbar = finder.findRequiredViewAsType(source, R.id.beauty_seekbar, "field 'mBeautySeekbar'", SeekBar.class);
      target.mWhiteningSeekbar = finder.findRequiredViewAsType(source, R.id.whitening_seekbar, "field 'mWhiteningSeekbar'", SeekBar.class);

      target.mLayoutFaceBeauty = finder.findRequiredViewAsType(source, R.id.layoutFaceBeauty, "field 'mLayoutFaceBeauty'", LinearLayout.class);
      target.mNetbusyTv = finder.findRequiredViewAsType(source, R.id.netbusy_tv, "field 'mNetbusyTv'", TextView.class);
      target.mViewLinck = finder.findRequiredViewAsType(source, R.id.linck_img_btn, "field 'mViewLinck'", ImageView.class);

      target.mPendingLinkNumTv = finder.findRequiredViewAsType(source, R.id.tv_pending_linck_num, "field 'mPendingLinkNumTv'", TextView.class);
      target.mZanImg = finder.findRequiredViewAsType(source, R.id.zan_img, "field 'mZanImg'", CircleImageView.class);
      target.mHeartLayout = finder.findRequiredViewAsType(source, R.id.heart_layout, "field 'mHeartLayout'", HeartLayout.class);

      target.mLiveCountdownTime = finder.findRequiredViewAsType(source, R.id.live_countdown_time, "field 'mLiveCountdownTime'", TextView.class);
      target.mLiveLastTime = finder.findRequiredViewAsType(source, R.id.live_last_time, "field 'mLiveLastTime'", TextView.class);
      target.mPlayCountDownTime = finder.findRequiredViewAsType(source, R.id.play_countdowntime, "field 'mPlayCountDownTime'", TextView.class);
      target.mDanmakuView = finder.findRequiredViewAsType(source, R.id.danmakuView, "field 'mDanmakuView'", DanmakuView.class);

      target.mRlRightTopLayout = finder.findRequiredViewAsType(source, R.id.rl_info, "field 'mRlRightTopLayout'", RelativeLayout.class);
      target.mBottomToolBar = finder.findRequiredViewAsType(source, R.id.tool_bar, "field 'mBottomToolBar'", RelativeLayout.class);
    }

    /**
     * Undoes the constructor by nulling every bound field so the activity no longer holds its
     * views.
     */
    @Override public void unbind() {
      T target = this.target;
      // Guards against a second call, which would otherwise null fields on an unbinder whose job
      // is already done.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mRlPublishRoot = null;
      target.mLiveTitle = null;
      target.mVideoView = null;

      target.mPlayVideoView1 = null;
      target.mLoadingImageview1 = null;
      target.mLoadingBackground1 = null;
      target.mFrameLayout1 = null;


      target.mIvHeadIcon = null;
      target.mTvHostName = null;
      target.mSwitchCamera = null;
      target.mTvBroadcastingTime = null;
      target.mRlTime = null;
      target.mShareBtn = null;
      target.mIvRecordBall = null;
      target.mTvMemberCounts = null;

      target.mFavorNum = null;
      target.mBtnMessageInput = null;
      target.mFlashBtn = null;
      target.mBeautyBtn = null;
      target.mGfitImgBtn = null;
      target.mBtnClose = null;

      target.mImMsgListview = null;
      target.mBeautySeekbar = null;
      target.mWhiteningSeekbar = null;
      target.mLayoutFaceBeauty = null;
      target.mNetbusyTv = null;
      target.mViewLinck = null;
      target.mPendingLinkNumTv = null;
      target.mZanImg = null;

      target.mHeartLayout = null;
      target.mLiveCountdownTime = null;
      target.mLiveLastTime = null;
      target.mPlayCountDownTime = null;
      target.mDanmakuView = null;

      target.mRlRightTopLayout = null;
      target.mBottomToolBar = null;

      // Clearing the target last is what makes the guard above trip on any later call.
      this.target = null;
    }
  }
}
