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

    @BindView
    RelativeRootView mRlPublishRoot;

    @BindView
    TextView mLiveTitle;
    @BindView
    TXCloudVideoView mVideoView;  //主画面TXCloudVideoView
    @BindView
    TXCloudVideoView mPlayVideoView1;
    @BindView
    ImageView mLoadingImageview1;
    @BindView
    FrameLayout mLoadingBackground1;
    @BindView
    FrameLayout mFrameLayout1;
    @BindView
    CircleImageView mIvHeadIcon;   //头像
    @BindView
    TextView mTvHostName;  //昵称
    @BindView
    ImageView mSwitchCamera;  //摄像头切换
    @BindView
    TextView mTvBroadcastingTime;  //计时
    @BindView
    RelativeLayout mRlTime;
    @BindView
    CircleImageView mShareBtn;  //分享
    @BindView
    ImageView mIvRecordBall;  //录制中小红点
    @BindView
    TextView mTvMemberCounts;  //总人数
    @BindView
    TextView mFavorNum;  //点赞数量
    @BindView
    TextView mBtnMessageInput;  //输入框
    @BindView
    Button mFlashBtn;   //闪光灯
    @BindView
    ImageView mBeautyBtn;  //美颜按钮
    @BindView
    ImageView mGfitImgBtn;  //礼物
    @BindView
    ImageView mBtnClose;  //关闭按钮
    @BindView
    RecyclerView mImMsgListview;  //消息列表
    @BindView
    SeekBar mBeautySeekbar;  //美颜比例调整
    @BindView
    SeekBar mWhiteningSeekbar;  //美白比例调整
    @BindView
    LinearLayout mLayoutFaceBeauty;
    @BindView
    TextView mNetbusyTv;
    @BindView
    ImageView mViewLinck;  //连麦按钮
    @BindView
    TextView mPendingLinkNumTv;  //待连麦人数
    @BindView
    CircleImageView mZanImg;   //点赞
    @BindView
    HeartLayout mHeartLayout; //心型爆炸视图
    @BindView
    TextView mLiveCountdownTime; //主播倒计时
    @BindView
    TextView mLiveLastTime;
    @BindView
    TextView mPlayCountDownTime; //用户倒计时
    @BindView
    DanmakuView mDanmakuView;  //弹幕视图
    @BindView
    RelativeLayout mRlRightTopLayout;   //右上角的视图
    @BindView
    RelativeLayout mBottomToolBar;  //工具栏
    /**
     * Created by initImageSelector() in initViews(). Subclasses cast it to their own presenter
     * type, so it must match what they expect.
     */
    public T presenter;
    private ClearScreenHelper clearScreenHelper;
    private ErrorDialogFragment loadingDialog;
    /**
     * Only what == 1 is handled. Each delivery queues the next one, so once started the loop runs
     * until onDestroy removes message 1.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // 每隔20秒飘一次心
                    mHeartLayout.addHearts(1);
                    // Re-arming here keeps the loop alive. Without it only one heart would appear.
                    handler.sendEmptyMessageDelayed(1, 20000);
                    break;
            }
        }
    };

    /**
     * Besides giving the layout, this hides the status bar and sets the window to turn the screen
     * on and keep it on while the page is shown.
     */
    @Override
    public int getLayoutId() {
        setStatusBarEnabled(false);
        ImmersionBar.hideStatusBar(getWindow());
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        return R.layout.activity_live_push;
    }

    @Override
    protected void initViews() {
        // Subclasses supply the presenter. A null result is left unattached.
        presenter =initImageSelector();
        if (presenter!= null) {
            presenter.attachView(this);
        }

        loadingDialog = new ErrorDialogFragment();
        //设置可清屏
        clearScreenHelper = new ClearScreenHelper(this,mRlPublishRoot);
        // Only these views hide when the screen is cleared. The video views stay visible.
        clearScreenHelper.addClearViews(mHeartLayout,mLiveTitle,mDanmakuView,mRlRightTopLayout,mImMsgListview,mBottomToolBar,mLayoutFaceBeauty);
        clearScreenHelper.setOnClearScreenListener(new ClearScreenListener() {
            @Override
            public void onClearScreen() {

            }
            @Override
            public void onRecoverScreen() {

            }
        });
        mShareBtn.setVisibility(View.GONE);
    }
    /**
     * Must return this page's presenter. It is attached to this view right after.
     */
    public abstract T initImageSelector();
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

    /**
     * The video view follows the activity's resume and pause, so playback rendering stops while
     * the page is in the background.
     */
    @Override
    protected void onResume() {
        super.onResume();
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
        // Stop the heart loop first so no queued message reaches mHeartLayout after teardown.
        handler.removeMessages(1);
        presenter.detachView();
        mVideoView.onDestroy();
        super.onDestroy();
    }

    /**
     * One shared dialog is reused. It is skipped if it is already added or the activity is
     * finishing, so repeated calls never stack. The message goes in under "errorMsg". It cannot be
     * dismissed with back, and commitAllowingStateLoss lets it show even after state is saved.
     */
    @Override
    public void showLoading(String msg) {
        if (!loadingDialog.isAdded() && !isFinishing()) {
            Bundle bundle = new Bundle();
            bundle.putString("errorMsg", msg);
            loadingDialog.setArguments(bundle);
            loadingDialog.setCancelable(false);
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            transaction.add(loadingDialog, "loading");
            transaction.commitAllowingStateLoss();
        }
    }


    @Override
    public void closeActivity() {
        finish();
    }
}
