/*
 * Streamer page of the live room: it reuses the base live layout, hides the gift, like and
 * pending-count views, and hands all live logic to AnchorLivePresenter. initViews builds the
 * link-mic dialog, routes its callbacks and the toolbar clicks to presenter calls, and then starts
 * the presenter. Resume, stop and destroy are passed on as resume, pause and release. The
 * AnchorLiveView getters lend the inherited widgets to the presenter, and the page leaves only
 * when the presenter calls exitRoom.
 */
package com.raldevan.wenchou.activity.liveccustomer;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.raldevan.wenchou.R;
import com.raldevan.wenchou.activity.liveccustomer.anchor.AnchorLivePresenter;
import com.raldevan.wenchou.activity.liveccustomer.anchor.BaseLivePresenter;
import com.raldevan.wenchou.activity.liveccustomer.anchor.view.AnchorLiveView;
import com.raldevan.wenchou.activity.liveccustomer.livecusutils.LinkMicPlayBottomDialog;
import com.raldevan.wenchou.activity.liveccustomer.livecusutils.LinkMicPushBottomDialog;
import com.raldevan.wenchou.utils.AppToast;

/**
 * 从业人员开播(推流)页面，逻辑在 AnchorLivePresenter：开播信息、倒计时、推流、美颜、闪光灯、
 * 切换摄像头、聊天、连麦申请的同意和拒绝，关闭时确认并显示本场统计。
 */
public class LiveCusPushActivity extends BaseLiveCusActivity implements AnchorLiveView, View.OnClickListener {

    private LinkMicPushBottomDialog linkMicDialog;

    @Override
    public BaseLivePresenter initImageSelector() {
        return new AnchorLivePresenter();
    }

    /**
     * Casts the inherited presenter field, so that field must hold an AnchorLivePresenter or every
     * call made through here throws ClassCastException.
     */
    private AnchorLivePresenter anchor() {
        return (AnchorLivePresenter) presenter;
    }

    @Override
    protected void initViews() {
        super.initViews();
        mGfitImgBtn.setVisibility(View.GONE);
        mZanImg.setVisibility(View.GONE);
        // The pending count view stays hidden here, although getLinkCountView still hands it to
        // the presenter.
        mPendingLinkNumTv.setVisibility(View.GONE);
        // One dialog serves the whole page lifetime. getLinkMicDialog returns this same instance,
        // so the presenter's list updates appear in the panel the user opens.
        linkMicDialog = new LinkMicPushBottomDialog(this);
        linkMicDialog.setListener(new LinkMicPushBottomDialog.LinkUserListener() {
            @Override
            public void onAccept(String userId) {
                anchor().acceptLinkMic(userId);
            }

            @Override
            public void onRefuse(String userId) {
                anchor().rejectLinkMic(userId);
            }

            @Override
            public void onStop(String userId) {
                // Ends the link with a fixed message; the row's userId is not passed on.
                anchor().stopLinkMic("结束连麦");
            }
        });
        View[] buttons = {mBtnClose, mBtnMessageInput, mFlashBtn, mSwitchCamera, mBeautyBtn, mViewLinck};
        // Every listed view gets the same click handler, and onClick tells them apart by ID.
        for (View button : buttons) {
            button.setOnClickListener(this);
        }
        // Runs last so the dialog and click handlers exist before the presenter starts;
        // getLinkMicDialog would return null before the dialog is assigned.
        anchor().init();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_close:
                // The close button goes through the same confirm step as the back key.
                onBackPressed();
                break;
            case R.id.btn_message_input:
                anchor().showInputDialog();
                break;
            case R.id.flash_btn:
                anchor().toggleFlash();
                break;
            case R.id.switch_camera:
                anchor().switchCamera();
                break;
            case R.id.beauty_btn:
                anchor().toggleBeautyPanel();
                break;
            case R.id.linck_img_btn:
                linkMicDialog.show();
                break;
            default:
                break;
        }
    }

    /** 确认后结束直播，推过流的显示本场统计 */
    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so back never finishes the page directly; the page
        // closes only when the presenter calls exitRoom.
        anchor().showPushFailDialog("确定要结束直播吗？", false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        anchor().resume();
    }

    @Override
    protected void onStop() {
        // The presenter pauses before the activity's own stop work. On destroy it releases before
        // super.onDestroy in the same way.
        anchor().pause();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        anchor().release();
        super.onDestroy();
    }

    @Override
    public void exitRoom() {
        finish();
    }

    @Override
    public void showToast(String msg) {
        AppToast.show(msg);
    }

    @Override
    public TextView getTitleView() {
        return mLiveTitle;
    }

    @Override
    public TextView getOnlineView() {
        return mTvMemberCounts;
    }

    @Override
    public TextView getHeartCountView() {
        return mFavorNum;
    }

    @Override
    public View getHeartView() {
        return mIvRecordBall;
    }

    @Override
    public View getHeartTip() {
        return mNetbusyTv;
    }

    @Override
    public RecyclerView getMessageList() {
        return mImMsgListview;
    }

    @Override
    public View getRoomInfoView() {
        return mDanmakuView;
    }

    @Override
    public TextView getLinkCountView() {
        return mPendingLinkNumTv;
    }

    @Override
    public LinkMicPushBottomDialog getLinkMicDialog() {
        return linkMicDialog;
    }

    @Override
    public TextView getCountDownTipView() {
        return mLiveCountdownTime;
    }

    @Override
    public TextView getCountDownNumberView() {
        return mLiveLastTime;
    }

    @Override
    public TextView getElapsedView() {
        return mTvBroadcastingTime;
    }

    @Override
    public LinkMicPlayBottomDialog getPlayBottomDialog() {
        // The streamer page has no viewer panel, so callers get null.
        return null;
    }
}
