/*
 * View contract for the live page. The abstract getters expose the page's widgets and the viewer
 * dialog. The default methods give a second set of names that forward to them, so an implementer
 * supplies only the first set plus showLoading and closeActivity.
 */
package com.raldevan.wenchou.activity.liveccustomer.mvp.view;

import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.raldevan.wenchou.Views.CircleImageView;
import com.raldevan.wenchou.activity.liveccustomer.livecusutils.LinkMicPlayBottomDialog;
import com.tencent.rtmp.ui.TXCloudVideoView;

import master.flame.danmaku.ui.widget.DanmakuView;

/**
 * 直播页面(BaseLiveCusActivity)的视图。LiveCustomerPresenter 用另一套名字调用其中几个，
 * 那些名字放在下面的 default 方法里，转到页面实现的方法。
 */
public interface LiveCusView {
    CircleImageView getHeadIconView();

    TextView getHostNameView();

    TextView getFavorNumView();

    ImageView getLinkImageView();

    TXCloudVideoView getVideoView();

    RecyclerView getImMsgListView();

    TextView getNetBusyView();

    Button getFlashButton();

    ImageView getRecordBallView();

    TextView getBroadcastingTimeView();

    TextView getMemberCountsView();

    DanmakuView getDanmakuView();

    TextView getPendingLinkNumView();

    TextView getLiveLastTimeView();

    TextView getPlayCountDownView();

    TextView getLiveTitleView();

    TextView getLiveCountdownView();

    /** 观众的连麦面板；主播页面没有，返回 null */
    LinkMicPlayBottomDialog getPlayBottomDialog();

    void showLoading(String msg);

    void closeActivity();

    /**
     * Each alias only forwards, so overriding an abstract getter also changes what its alias
     * returns.
     */
    default CircleImageView getHostHeadView() {
        return getHeadIconView();
    }

    default RecyclerView getMessageList() {
        return getImMsgListView();
    }

    default TextView getLikeCountView() {
        return getFavorNumView();
    }

    default DanmakuView getDanmuView() {
        return getDanmakuView();
    }

    default ImageView getLinkButton() {
        return getLinkImageView();
    }

    default TextView getOnlineCountView() {
        return getMemberCountsView();
    }

    /**
     * getCountDownView maps to getPlayCountDownView, not to getLiveCountdownView.
     */
    default TextView getCountDownView() {
        return getPlayCountDownView();
    }

    default TextView getTitleView() {
        return getLiveTitleView();
    }

    default LinkMicPlayBottomDialog getLinkDialog() {
        return getPlayBottomDialog();
    }

    /**
     * exitRoom ends through closeActivity unless the implementer overrides it.
     */
    default void exitRoom() {
        closeActivity();
    }
}
