/*
 * Contract between AnchorLivePresenter and the streamer page: two actions, leave and toast, plus
 * getters for the widgets and the link-mic dialog that the presenter writes into. It keeps no
 * state of its own.
 */
package com.raldevan.wenchou.activity.liveccustomer.anchor.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.raldevan.wenchou.activity.liveccustomer.livecusutils.LinkMicPushBottomDialog;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * 主播推流页面(LiveCusPushActivity)，由 AnchorLivePresenter 驱动。
 */
public interface AnchorLiveView {
    /**
     * The presenter's way to close the page; LiveCusPushActivity answers with finish().
     */
    void exitRoom();

    void showToast(String msg);

    TXCloudVideoView getVideoView();

    TextView getTitleView();

    /** 在线人数 */
    TextView getOnlineView();

    /** 点赞数 */
    TextView getHeartCountView();

    /** 推流中闪烁的标记 */
    View getHeartView();

    /** 网络繁忙的提示 */
    View getHeartTip();

    Button getFlashButton();

    RecyclerView getMessageList();

    /** 弹幕显示的区域 */
    View getRoomInfoView();

    /** 待处理的连麦申请数 */
    TextView getLinkCountView();

    LinkMicPushBottomDialog getLinkMicDialog();

    /** 开播倒计时 */
    TextView getCountDownTipView();

    /** 最后 10 秒的大数字 */
    TextView getCountDownNumberView();

    /** 已直播时长 */
    TextView getElapsedView();
}
