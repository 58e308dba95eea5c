/*
 * Viewer screen for a live room. It supplies a LiveCustomerPresenter as its presenter and hides
 * the host-only controls. Clicks go to presenter actions, most of them behind a login check. The
 * screen owns the link-mic dialog, and onLinkMicStop is its callback into the presenter. The
 * lifecycle hooks call into the presenter alongside the base behavior.
 */
package com.raldevan.wenchou.activity.liveccustomer;

import android.view.View;

import butterknife.OnClick;

import com.raldevan.wenchou.R;
import com.raldevan.wenchou.activity.liveccustomer.anchor.BaseLivePresenter;
import com.raldevan.wenchou.activity.liveccustomer.anchor.LiveCustomerPresenter;
import com.raldevan.wenchou.activity.liveccustomer.livecusutils.LinkMicPlayBottomDialog;
import com.raldevan.wenchou.activity.liveccustomer.livecusutils.LinkMicPushBottomDialog;
import com.raldevan.wenchou.app.PhoneLiveApplication;

/**
 * 直播观众页面
 *
 */

public class LiveCusPlayAcitivity extends BaseLiveCusActivity implements LinkMicPlayBottomDialog.PlayDialogListener{


    private LinkMicPlayBottomDialog playBottomDialog;

    @Override
    public BaseLivePresenter initImageSelector() {

        // The base initViews calls this factory to obtain the presenter.
        return createPlayPresenter();
    }


    public LiveCustomerPresenter createPlayPresenter() {
        return new LiveCustomerPresenter();
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Hides the timer, camera switch and beauty button and shows the gift button.
        mRlTime.setVisibility(View.GONE);
        mSwitchCamera.setVisibility(View.GONE);
        mGfitImgBtn.setVisibility(View.VISIBLE);
        mBeautyBtn.setVisibility(View.GONE);
        ((LiveCustomerPresenter)presenter).initView();
        playBottomDialog = new LinkMicPlayBottomDialog(context);
        playBottomDialog.setListener(this);

    }

    @Override
    protected void onResume() {
        ((LiveCustomerPresenter)presenter).resumePlay();
        super.onResume();
    }

    @Override
    protected void onStop() {
        ((LiveCustomerPresenter)presenter).onPauseHook();
        super.onStop();
    }
    @Override
    protected void onPause() {
        super.onPause();
    }


    @Override
    protected void onDestroy() {
        ((LiveCustomerPresenter)presenter).releaseRoom();
        super.onDestroy();
    }

    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_close: //关闭直播
                finish();
                break;
            case R.id.btn_message_input: //底部聊天栏
                if(PhoneLiveApplication.checkLogin(context,true)) {
                    ((LiveCustomerPresenter) presenter).showConnectDialog();
                }
                break;
            case R.id.linck_img_btn: //连麦按钮
                if (PhoneLiveApplication.checkLogin(context,true)){
                    // Three cases. If already connected, only the dialog is shown. If not
                    // connected and no request is pending, a join is requested and the dialog is
                    // shown with the host's avatar and name. If a request is already pending, only
                    // the dialog is shown.
                    if (((LiveCustomerPresenter) presenter).isConnected()) {
                        playBottomDialog.show();
                    } else if(!((LiveCustomerPresenter) presenter).linkPendingPush){
                        ((LiveCustomerPresenter) presenter).requestJoin();
                        playBottomDialog.show();
                        playBottomDialog.setHostInfo(((LiveCustomerPresenter) presenter).hostHead,((LiveCustomerPresenter) presenter).hostName);
                    } else
                        playBottomDialog.show();
                }
                break;
            case R.id.gift_img_btn: //礼物
                if (PhoneLiveApplication.checkLogin(context,true)){
                    ((LiveCustomerPresenter) presenter).showGiftPop(mRlPublishRoot, mGfitImgBtn);
                }
                break;
            case R.id.zan_img: //点赞
                // Liking needs no login check. It shows a local heart and sends the like through
                // the presenter, then runs on into default, which only breaks.
                mHeartLayout.addHeart();
                ((LiveCustomerPresenter)presenter).sendLike();
            default:
                break;
        }
    }

    /**
     * Returns null for the push dialog getter. Only the play dialog is created on this screen.
     */
    @Override
    public LinkMicPushBottomDialog getPushBottomDialog() {
        return null;
    }

    @Override
    public LinkMicPlayBottomDialog getPlayBottomDialog() {
        return playBottomDialog;
    }

    /**
     * Called by the play dialog's listener to end the link-mic session through the presenter.
     */
    @Override
    public void onLinkMicStop() { //停止连麦回调
        ((LiveCustomerPresenter)presenter).stopConnect();
    }
}
