/*
 * Abstract base screen for a live room. It switches the window to full screen, creates the
 * presenter through the subclass factory and attaches itself as the presenter's view. It registers
 * a set of overlay views with a clear-screen helper and starts a heart animation that repeats on a
 * timer. The presenter reaches the bound widgets through the LiveCusView getters. Lifecycle
 * callbacks are forwarded to the main video view. onDestroy stops the heart timer, detaches the
 * presenter and destroys the video view. showLoading displays a non-cancelable dialog carrying the
 * given message.
 */
package com.raldevan.wenchou.activity.liveccustomer;

import android.annotation.SuppressLint;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;

import com.gyf.barlibrary.ImmersionBar;
import com.raldevan.wenchou.R;
import com.raldevan.wenchou.Views.CircleImageView;
import com.raldevan.wenchou.activity.BaseActivity;
import com.raldevan.wenchou.activity.live.a.ErrorDialogFragment;
import com.raldevan.wenchou.activity.liveccustomer.mvp.view.LiveCusView;
import com.raldevan.wenchou.activity.liveccustomer.anchor.BaseLivePresenter;
import com.raldevan.wenchou.utils.HeartLayout;
import com.raldevan.wenchou.utils.clearscreenhelper.ClearScreenHelper;
import com.raldevan.wenchou.utils.clearscreenhelper.ClearScreenListener;
import com.raldevan.wenchou.utils.clearscreenhelper.View.RelativeRootView;
import com.tencent.rtmp.ui.TXCloudVideoView;

import master.flame.danmaku.ui.widget.DanmakuView;

/**
 * 直播基类页面
 *
 */
public abstract class BaseLiveCusActivity<V, T extends BaseLivePresenter<V>> extends BaseActivity implements LiveCusView {

    /**
     * Root container that initViews passes to ClearScreenHelper along with the overlay views it
     * may hide.
     */
    @BindView(R.id.rl_publish_root)
    RelativeRootView mRlPublishRoot;

    @BindView(R.id.live_title)
    TextView mLiveTitle;
    @BindView(R.id.video_view)
    TXCloudVideoView mVideoView;  //主画面TXCloudVideoView
    @BindView(R.id.play_video_view1)
    TXCloudVideoView mPlayVideoView1;
    @BindView(R.id.loading_imageview1)
    ImageView mLoadingImageview1;
    @BindView(R.id.loading_background1)
    FrameLayout mLoadingBackground1;
    @BindView(R.id.frameLayout1)
    FrameLayout mFrameLayout1;
    @BindView(R.id.host_head_img)
    CircleImageView mIvHeadIcon;   //头像
    @BindView(R.id.tv_host_name)
    TextView mTvHostName;  //昵称
    @BindView(R.id.switch_camera)
    ImageView mSwitchCamera;  //摄像头切换
    @BindView(R.id.tv_broadcasting_time)
    TextView mTvBroadcastingTime;  //计时
    @BindView(R.id.rl_time)
    RelativeLayout mRlTime;
    @BindView(R.id.share_img)
    CircleImageView mShareBtn;  //分享
    @BindView(R.id.iv_record_ball)
    ImageView mIvRecordBall;  //录制中小红点
    @BindView(R.id.tv_member_counts)
    TextView mTvMemberCounts;  //总人数
    @BindView(R.id.favor_num)
    TextView mFavorNum;  //点赞数量
    @BindView(R.id.btn_message_input)
    TextView mBtnMessageInput;  //输入框
    @BindView(R.id.flash_btn)
    Button mFlashBtn;   //闪光灯
    @BindView(R.id.beauty_btn)
    ImageView mBeautyBtn;  //美颜按钮
    @BindView(R.id.gift_img_btn)
    ImageView mGfitImgBtn;  //礼物
    @BindView(R.id.btn_close)
    ImageView mBtnClose;  //关闭按钮
    @BindView(R.id.im_msg_listview)
    RecyclerView mImMsgListview;  //消息列表
    @BindView(R.id.beauty_seekbar)
    SeekBar mBeautySeekbar;  //美颜比例调整
    @BindView(R.id.whitening_seekbar)
    SeekBar mWhiteningSeekbar;  //美白比例调整
    @BindView(R.id.layoutFaceBeauty)
    LinearLayout mLayoutFaceBeauty;
    @BindView(R.id.netbusy_tv)
    TextView mNetbusyTv;
    @BindView(R.id.linck_img_btn)
    ImageView mViewLinck;  //连麦按钮
    @BindView(R.id.tv_pending_linck_num)
    TextView mPendingLinkNumTv;  //待连麦人数
    @BindView(R.id.zan_img)
    CircleImageView mZanImg;   //点赞
    @BindView(R.id.heart_layout)
    HeartLayout mHeartLayout; //心型爆炸视图
    @BindView(R.id.live_countdown_time)
    TextView mLiveCountdownTime; //主播倒计时
    @BindView(R.id.live_last_time)
    TextView mLiveLastTime;
    @BindView(R.id.play_countdowntime)
    TextView mPlayCountDownTime; //用户倒计时
    @BindView(R.id.danmakuView)
    DanmakuView mDanmakuView;  //弹幕视图
    @BindView(R.id.rl_info)
    RelativeLayout mRlRightTopLayout;   //右上角的视图
    @BindView(R.id.tool_bar)
    RelativeLayout mBottomToolBar;  //工具栏
    /**
     * Set once in initViews from initImageSelector. Subclasses cast it to their concrete presenter
     * type.
     */
    public T presenter;
    /**
     * Created in initViews. It hides the seven overlay views listed there and brings them back.
     */
    private ClearScreenHelper clearScreenHelper;
    /**
     * Created once in initViews and reused by every showLoading call, which is why showLoading
     * checks isAdded first.
     */
    private ErrorDialogFragment loadingDialog;
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Any other message code is ignored.
                case 1:
                    // 每隔20秒飘一次心
                    mHeartLayout.addHearts(1);
                    handler.sendEmptyMessageDelayed(1, 20000);
                    break;
            }
        }
    };

    /**
     * Besides returning the layout, this applies the window flags: full screen, a hidden status
     * bar, and turning the screen on and keeping it on while the window is visible.
     */
    @Override
    public int getLayoutId() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ImmersionBar.hideStatusBar(getWindow());
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        return R.layout.activity_live_push;
    }

    @Override
    protected void initViews() {
        // initImageSelector is the subclass's presenter factory. A null result skips attachView,
        // and presenter stays null.
        presenter =initImageSelector();
        if (presenter!= null) {
            presenter.attachView(this);
        }

        loadingDialog = new ErrorDialogFragment();
        //设置可清屏
        clearScreenHelper = new ClearScreenHelper(this,mRlPublishRoot);
        // These seven views are the ones hidden and restored together. Both listener callbacks are
        // empty, so the helper's own hiding is the only effect.
        clearScreenHelper.addClearViews(mHeartLayout,mLiveTitle,mDanmakuView,mRlRightTopLayout,mImMsgListview,mBottomToolBar,mLayoutFaceBeauty);
        clearScreenHelper.setOnClearScreenListener(new ClearScreenListener() {
            @Override
            public void onClearScreen() {

            }
            @Override
            public void onRecoverScreen() {

            }
        });
        // The share button is hidden for every subclass. A subclass must set it visible again
        // after calling super to show it.
        mShareBtn.setVisibility(View.GONE);
        // Starts the heart loop, with the first heart appearing after 20 seconds and then every 20
        // seconds.
        handler.sendEmptyMessageDelayed(1, 20000);
    }
    /**
     * Subclass factory for the presenter. initViews calls it once before any view setup.
     */
    public abstract T initImageSelector();
    /**
     * The getters below give the presenter, through LiveCusView, direct access to individual bound
     * widgets.
     */
    @Override
    public CircleImageView getHeadIconView() {
        return mIvHeadIcon;
    }

    @Override
    public TextView getHostNameView() {
        return mTvHostName;
    }

    @Override
    public TextView getFavorNumView() {
        return mFavorNum;
    }

    @Override
    public ImageView getLinkImageView() {
        return mViewLinck;
    }

    @Override
    public TXCloudVideoView getVideoView() {
        return mVideoView;
    }

    @Override
    public RecyclerView getImMsgListView() {
        return mImMsgListview;
    }

    @Override
    public TextView getNetBusyView() {
        return mNetbusyTv;
    }

    @Override
    public Button getFlashButton() {
        return mFlashBtn;
    }

    @Override
    public ImageView getRecordBallView() {
        return mIvRecordBall;
    }

    @Override
    public TextView getBroadcastingTimeView() {
        return mTvBroadcastingTime;
    }

    @Override
    public TextView getMemberCountsView() {
        return mTvMemberCounts;
    }

    @Override
    public DanmakuView getDanmakuView() {
        return mDanmakuView;
    }

    @Override
    public TextView getPendingLinkNumView() {
        return mPendingLinkNumTv;
    }

    @Override
    public TextView getLiveLastTimeView() {
        return mLiveLastTime;
    }

    @Override
    public TextView getPlayCountDownView() {
        return mPlayCountDownTime;
    }

    @Override
    public TextView getLiveTitleView() {
        return mLiveTitle;
    }

    @Override
    public TextView getLiveCountdownView() {
        return mLiveCountdownTime;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The video view is resumed and paused together with the activity.
        mVideoView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mVideoView.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // The pending heart message is removed first so handleMessage cannot touch mHeartLayout
        // after teardown. The presenter is detached before the video view is destroyed.
        handler.removeMessages(1);
        presenter.detachView();
        mVideoView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void showLoading(String msg) {
        // isAdded prevents adding the same fragment instance twice, and isFinishing skips showing
        // it while the activity is closing.
        if (!loadingDialog.isAdded() && !isFinishing()) {
            Bundle bundle = new Bundle();
            // The message is passed to the dialog under the argument key errorMsg.
            bundle.putString("errorMsg", msg);
            loadingDialog.setArguments(bundle);
            loadingDialog.setCancelable(false);
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            transaction.add(loadingDialog, "loading");
            // commitAllowingStateLoss commits even after the activity's state has been saved, at
            // the price that the added dialog may not be restored.
            transaction.commitAllowingStateLoss();
        }
    }


    /**
     * Lets the presenter close the screen through the LiveCusView interface.
     */
    @Override
    public void closeActivity() {
        finish();
    }
}
