/*
 * Runs the viewer side of a live room. It reads the room parameters from the launching Intent,
 * joins the IM group, and plays the anchor's stream once a start countdown has run out. Chat,
 * join, like, danmu and gift messages are rendered into a capped RecyclerView list. A viewer can
 * also apply to co-host: onLinkResult sends the request, onLinkReply handles the anchor's answer,
 * onStreamUrl starts pushing, and onPushEvent2 switches the player to the link stream; stopConnect
 * and onConnectFailed unwind this and replay playUrl. initView must run first because every
 * callback relies on the activity, managers and player it creates, and releaseRoom tears them
 * down.
 */
package com.raldevan.wenchou.activity.liveccustomer.anchor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.raldevan.wenchou.R;
import com.raldevan.wenchou.Views.dialog.LiveExitDialog;
import com.raldevan.wenchou.Views.pop.LiveGiftPop;
import com.raldevan.wenchou.activity.BaseActivity;
import com.raldevan.wenchou.activity.live.GiftSender;
import com.raldevan.wenchou.activity.live.LiveRoomManager;
import com.raldevan.wenchou.activity.live.b.a.LiveMessageAdapter;
import com.raldevan.wenchou.activity.live.b.b.LiveUserInfo;
import com.raldevan.wenchou.activity.live.b.b.SimpleUserInfo;
import com.raldevan.wenchou.activity.live.c.LiveConnectManager;
import com.raldevan.wenchou.activity.live.c.PushEventListener;
import com.raldevan.wenchou.activity.live.c.PusherController;
import com.raldevan.wenchou.activity.live.room.ImLogin;
import com.raldevan.wenchou.activity.live.room.LiveUtils;
import com.raldevan.wenchou.activity.liveccustomer.mvp.view.LiveCusView;
import com.raldevan.wenchou.activity.liveccustomer.livecusutils.LinkMicDialog;
import com.raldevan.wenchou.activity.liveccustomer.livecusutils.LiveCustomerManager;
import com.raldevan.wenchou.activity.liveccustomer.livecusutils.danmu.LiveReporter;
import com.raldevan.wenchou.activity.question.IndividualAnalystActivity;
import com.raldevan.wenchou.app.PhoneLiveApplication;
import com.raldevan.wenchou.bean.DaShangBean;
import com.raldevan.wenchou.bean.GiftInfoBean;
import com.raldevan.wenchou.bean.HistoryBean;
import com.raldevan.wenchou.bean.LinkuserPushUrl;
import com.raldevan.wenchou.bean.RequestLinkBean;
import com.raldevan.wenchou.utils.AppToast;
import com.raldevan.wenchou.utils.FullyLinearLayoutManager;
import com.raldevan.wenchou.utils.PermissionUtils;
import com.raldevan.wenchou.utils.TimeUtils;
import com.tencent.TIMMessage;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * Acts as the listener for the gift popup, IM room, pusher, link connection, link dialog, room
 * requests and player. Each overridden method below is entered from whichever object this
 * presenter was registered with.
 */
public class LiveCustomerPresenter extends BaseLivePresenter<LiveCusView> implements LiveGiftPop
        .GiftSelectListener,
        LiveRoomManager.RoomEventListener, PushEventListener.PushEventCallback, LiveConnectManager
        .ConnectCallback,
        LinkMicDialog.LinkMicCallback, LiveCustomerManager.LinkListener, ITXLivePlayListener {


    /**
     * IM group joined in initServices and quit in releaseService.
     */
    private String groupId;
    public String hostName;
    public String hostHead;
    /**
     * Sent together with roomId in most roomManager requests; sendLike and sendGift send it alone.
     */
    private String nowId;
    private String roomId;
    private String playUrl;
    private String liveTitle;
    private String okNum;
    /**
     * Seeds onlineCount; it defaults to 0 when the extra is absent.
     */
    private int userNum;
    /**
     * Scheduled start time in epoch seconds, held as a string; initView parses it and
     * startCountDown multiplies it by 1000.
     */
    private String countDownTime;
    /**
     * Only the exact value "0" hides the link button; null or any other value shows it.
     */
    private String connectFlag;
    private Activity activity;
    private LinkMicDialog connectDialog;
    private PusherController pusher;
    /**
     * Updated by the scroll listener in initView; addMessage auto-scrolls only while this is true.
     */
    private boolean isAtBottom = true;// 用户滚动状态
    private LiveRoomManager liveManager;
    /**
     * Backing list of messageAdapter. Every change to it is followed by an adapter notify call.
     */
    private ArrayList<LiveUserInfo> messages;
    private LiveMessageAdapter messageAdapter;
    private LiveCustomerManager roomManager;
    private FullyLinearLayoutManager layoutManager;
    private TXCloudVideoView videoView;
    private LiveConnectManager connectManager;

    /**
     * Set true in onLinkReply when the anchor accepts, and cleared by stopConnect or a rejection.
     * It gates pusher resume, the switch to the link stream, and the end-link message.
     */
    private boolean connected;
    /**
     * Set in onLinkResult and cleared on rejection or in stopConnect.
     */
    public boolean linkPendingPush;
    private boolean linkPending;//已申请连麦待同意
    /**
     * Link channel taken from the link result and addressed in every connectManager send.
     */
    private String identifier;//连麦通道
    private String linkPlayUrl;//连麦播放地址
    /**
     * Connection id from the link result, used for fetchPushUrl and the push-started notice.
     */
    private int connectId;
    private String userCuid;
    private LiveReporter msgSender;
    private TXLivePlayer livePlayer;
    /**
     * A single config object that startPlay reconfigures and reapplies on every call.
     */
    private TXLivePlayConfig playConfig = new TXLivePlayConfig();
    private PhoneStateListener phoneListener = null;
    //是否收到onResume
    private boolean pendingResume = false;

    /**
     * Bound to the looper of the thread that builds the presenter. Posted work such as addMessage
     * and link replies runs there in posting order.
     */
    protected Handler mainHandler = new Handler();
    //直播间用户数
    private long onlineCount = 0, joinCount = 0;
    //直播间点赞数
    private int likeCount = 0;
    //是否发送过点赞
    private boolean likeSent = false;
    //是否已因 6014 重新登录 IM
    private boolean imRelogged = false;
    //是否已加载历史消息
    private boolean historyLoaded = false;
    //提示直播开始
    private CountDownTimer countDownTimer = null;
    /**
     * Gates requestJoin, so a link cannot be requested before the stream starts.
     */
    private boolean countdownFinished;//倒计时结束

    /**
     * Filled by setGiftInfo. showGiftPop fetches the list instead of opening the popup while this
     * is null.
     */
    private GiftInfoBean giftInfo;
    private GiftSender liveRequester;

    /**
     * Stored by sendGift and read back in onRewardSent to build the gift message; anchorId holds
     * the giftId argument.
     */
    private String anchorId, giftCount, giftName;

    /**
     * Order matters here. activity must be set before readIntentExtras, the list and adapter must
     * exist before any message arrives, initServices joins the group, and the player is created
     * before the countdown. startCountDown comes last because it may call startPlay immediately,
     * which needs videoView and livePlayer.
     */
    public void initView() {
        activity = (Activity) view;
        readIntentExtras();
        RecyclerView listview = view.getMessageList();
        layoutManager = new FullyLinearLayoutManager(activity,
                FullyLinearLayoutManager.VERTICAL, false);
        listview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Recomputed on each scroll-state change: with 20 items and a last visible index
                // of 19, isAtBottom becomes true; at index 15 it becomes false.
                int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                isAtBottom = lastVisibleItemPosition == recyclerView.getLayoutManager()
                        .getItemCount() - 1;
            }

        });
        listview.setLayoutManager(layoutManager);
        listview.setItemAnimator(new DefaultItemAnimator());
        messages = new ArrayList<>();
        messageAdapter = new LiveMessageAdapter(messages, activity);
        listview.setAdapter(messageAdapter);
        videoView = view.getVideoView();
        msgSender = new LiveReporter(activity);
        msgSender.attachView(view.getDanmuView());


        connectDialog = new LinkMicDialog(activity, R.style.InputDialog);
        connectDialog.setCallback(this);
        // Re-enables the list scrolling that showConnectDialog switched off.
        connectDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                layoutManager.setScrollEnabled(true);
            }
        });

        initServices();

        // Reuses an existing player so startPlay and the call listener share the same instance.
        if (livePlayer == null)
            livePlayer = new TXLivePlayer(activity);
        // The listener mutes this player while the phone rings or a call is active, and unmutes it
        // when the line goes idle.
        phoneListener = new CallStateListener(livePlayer);
        TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        assert tm != null;
        tm.listen(phoneListener, PhoneStateListener.LISTEN_CALL_STATE);
        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        //已登录时获取礼物列表信息
        if (!PhoneLiveApplication.userId.equals("")) {
            GiftSender.fetchGiftInfo((BaseActivity) activity, 5);
        }
        liveRequester = new GiftSender((BaseActivity) activity);

        // mCountDownTime must be a numeric string, because Long.valueOf throws on null or
        // non-numeric input.
        startCountDown(Long.valueOf(countDownTime));
    }

    /**
     * time is in seconds and endTime in milliseconds. If the start is 90 s away, the timer runs
     * for 90000 ms and ticks once a second. Otherwise playback starts at once.
     */
    private void startCountDown(final Long time) {
        final TextView et = view.getCountDownView();

        final long endTime = time * 1000;

        if (endTime > System.currentTimeMillis()) { //开始直播时间还没到


            et.setVisibility(View.VISIBLE);
            countdownFinished = false;
            countDownTimer = new CountDownTimer(endTime - System.currentTimeMillis(), 1000) {
                @SuppressLint("SetTextI18n")
                @Override
                public void onTick(long millisUntilFinished) {

                    // Remaining seconds are taken from the wall clock rather than
                    // millisUntilFinished. With time 1000 s past the epoch origin and the clock at
                    // 910000 ms, remaining is 90, which formatElapsed renders.
                    long remaining = time - (System.currentTimeMillis() / 1000);
                    String largeTime = "<font size='80px' color='#FFFFFF'><big>" + TimeUtils.formatElapsed(remaining) + "</big></font>";
                    et.setText(Html.fromHtml("倒计时：" + largeTime));
                }

                @Override
                public void onFinish() {
                    // Marking the countdown finished here unlocks requestJoin. Playback starts
                    // only after the countdown view is hidden.
                    countdownFinished = true;
                    et.setVisibility(View.GONE);
                    startPlay(playUrl);
                }
            }.start();

        } else {
            // A start time already in the past skips the timer, so countDownTimer stays null.
            countdownFinished = true;
            startPlay(playUrl);
        }
    }

    /**
     * Copies every room parameter from the Intent into fields and fills the header views. It must
     * run before initServices and startCountDown, which use groupId, nowId, roomId, playUrl and
     * countDownTime.
     */
    private void readIntentExtras() {

        Intent intent = activity.getIntent();

        groupId = intent.getStringExtra("mGroupId");
        playUrl = intent.getStringExtra("mPlayUrl");
        hostName = intent.getStringExtra("mHostName");
        hostHead = intent.getStringExtra("mHostHead");
        nowId = intent.getStringExtra("mNowId");
        roomId = intent.getStringExtra("mRoomId");
        liveTitle = intent.getStringExtra("mLiveTitle");
        okNum = intent.getStringExtra("mOknum");
        userNum = intent.getIntExtra("mUserNum", 0);
        countDownTime = intent.getStringExtra("mCountDownTime");
        connectFlag = intent.getStringExtra("mIsconnect");

        userCuid = intent.getStringExtra("cuid");

        System.out.println("mGroupId:" + groupId + "---mHostName:" + hostName + "---mHostHead:" + hostHead + "---mNowId:" + nowId + "---mRoomId:" + roomId + "---mRoomTitle:" + liveTitle + "---mRoomOkNum:" + okNum + "---mRoomUserNum:" + userNum + "---mPlayCountDownTime:" + countDownTime + "---mCuid:" + userCuid);


        view.getTitleView().setText(liveTitle);
        onlineCount = userNum;
        refreshOnlineCount();
        // Tapping the host avatar opens the analyst profile for userCuid.
        view.getHostHeadView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, IndividualAnalystActivity.class);
                intent.putExtra("cuid", userCuid);
                activity.startActivity(intent);
            }
        });
        Glide.with(activity).load(hostHead).into(view.getHostHeadView());
        view.getHostNameView().setText(hostName);
        // okNum must be an integer string, because Integer.parseInt throws on null or non-numeric
        // input.
        likeCount = Integer.parseInt(okNum);
        refreshLikeCount();
        view.getLinkButton().setVisibility("0".equals(connectFlag) ? View.GONE : View.VISIBLE);
    }


    public boolean isConnected() {
        return connected;
    }


    /**
     * Resumes the video view first, then replays the stream if pendingResume is set and resumes
     * pushing while linked. msgSender is null after releaseRoom, hence the check.
     */
    public void resumePlay() {
        videoView.onResume();
        if (pendingResume) {
            pendingResume = false;
            System.out.println("执行了onResume---->" + playUrl);
            startPlay(playUrl);
        }

        if (connected){
            pusher.resumePush();
            pendingResume = false;
        }

        if (msgSender != null)
            msgSender.resume();

    }

    public void onPauseHook() {

    }

    //释放数据
    public void releaseRoom() {
        roomManager.updateLinkAction(nowId, roomId, "1");
        if (msgSender != null) {
            msgSender.release();
            msgSender = null;
        }

        if (videoView != null) {
            videoView.onDestroy();
            videoView = null;
        }
        stopPlayer(true);

        //释放掉服务
        releaseService();
        livePlayer = null;

        ((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE))
                .listen(phoneListener, PhoneStateListener.LISTEN_NONE);
        phoneListener = null;

        stopConnect();
        if (connectManager != null) {
            connectManager.setCallback((LiveConnectManager.ConnectCallback) null);
            connectManager = null;
        }
        if (pusher != null)
            pusher.release();

        if (countDownTimer != null)
            countDownTimer.cancel();

    }

    /**
     * Quits the IM group before releasing both managers.
     */
    private void releaseService() {
        liveManager.quitGroup(groupId);
        liveManager.release();
        roomManager.release();
    }

    /**
     * Freezes list scrolling while the dialog is open; its dismiss listener restores it. The
     * dialog width is stretched to the full display width.
     */
    public void showConnectDialog() {
        layoutManager.setScrollEnabled(false);
        Display getDisplay = activity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = connectDialog.getWindow().getAttributes();
        p.width = getDisplay.getWidth();
        connectDialog.getWindow().setAttributes(p);
        connectDialog.setCancelable(true);
        connectDialog.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        connectDialog.show();
    }


    /**
     * Stores the channel and connection id, then takes connectManager lazily if onNewMessages has
     * not already done so. Setting linkPending makes requestJoin refuse a second request and lets
     * onLinkReply accept the anchor's answer.
     */
    @Override
    public void onLinkResult(RequestLinkBean.BodyEntity.ResEntity resBean) {
        identifier = resBean.getIdentifier();
        connectId = resBean.getConid();
        if (connectManager == null) {
            connectManager = LiveConnectManager.getInstance();
            connectManager.setCallback(this);
        }
        connectManager.sendLinkRequest(identifier, "" + connectId);
        linkPending = true;
        AppToast.show("等待主播同意...");

        linkPendingPush = true; //已申请, 尚未连上
    }

    @Override
    public void onStreamUrl(LinkuserPushUrl.BodyEntity.StreamUrlEntity entity) {
        System.out.println("用户推流url--->" + entity.getPushUrl());
        linkPlayUrl = entity.getPlayUrl(); //获得了用户的播流地址
        if (LiveUtils.checkPermissions(activity)) {
            pusher.showLoading();
            pusher.startPush(entity.getPushUrl());
        }
    }

    @Override
    public void onHistory(List<HistoryBean.BodyEntity.DataEntity> data) {

        for (HistoryBean.BodyEntity.DataEntity dataBean : data) {
            LiveUserInfo msg = new LiveUserInfo();
            msg.setAvatarUrl(dataBean.getAuthor_icon());
            msg.setUserId(dataBean.getAuthor_name());
            msg.setNickname(dataBean.getComment_text());

            messages.add(0, msg);

        }

        LiveUserInfo msg = new LiveUserInfo();
        msg.setUserId("提示");
        msg.setNickname(activity.getString(R.string.system_msg));
        msg.setRole(1);
        messages.add(0, msg);

        messageAdapter.notifyDataSetChanged();
        view.getMessageList().scrollToPosition(messageAdapter.getItemCount() - 1);
    }

    /**
     * Ends the link first so that connected is false. The replay is then posted to the main thread
     * and skipped only when pendingResume is set.
     */
    private void onConnectFailed(String reason) {
        AppToast.show(reason);
        stopConnect();

        System.out.println("执行了处理连麦失败--->" + reason + "--" + pendingResume + "--" + connected);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!pendingResume && !connected)
                    startPlay(playUrl);
            }
        });
    }


    //结束连麦
    public synchronized void stopConnect() {
        if (connected) {
            connected = false;
            roomManager.reset();

            System.out.println("通知主播结束连麦");
            connectManager.sendEndLink(identifier, PhoneLiveApplication.identifier);
            view.getLinkDialog().setLinked(false);
            view.getLinkDialog().dismiss();
        } else {
            System.out.println("通知主播取消连麦");
            if (linkPending) {
                connectManager.sendCancelLink(identifier, PhoneLiveApplication.identifier);
                view.getLinkDialog().setLinked(false);
                view.getLinkDialog().dismiss();
            }
        }
        linkPendingPush = false;//无论正在申请还是已经连上,都置为false
        if (linkPending) {
            linkPending = false;
        }
        if (pusher != null) {
            pusher.stopPush(true);
            pusher.reset();
            if (livePlayer != null) {
                livePlayer.stopPlay(true);
                livePlayer.startPlay(playUrl, TXLivePlayer.PLAY_TYPE_LIVE_RTMP);
            }
        }
    }

    @Override
    public void onPushEvent2(String pushUrl, int event, Bundle bundle) {
        System.out.println("6.推流结果 开始推流的回调---pushUrl：" + pushUrl + "---" + event + "---" + bundle);
        if (event == TXLiveConstants.PUSH_EVT_PUSH_BEGIN && connected) {
            pusher.dismissLoading();
            connectManager.sendPushStarted(identifier, PhoneLiveApplication.identifier, connectId);
            view.getLinkDialog().setLinked(true);
            if (connected) {
                livePlayer.stopPlay(true);
                livePlayer.startPlay(linkPlayUrl, TXLivePlayer.PLAY_TYPE_LIVE_RTMP_ACC);
            }
        } else if (event != TXLiveConstants.PUSH_EVT_FIRST_FRAME_AVAILABLE) {
            if (event == TXLiveConstants.PUSH_ERR_NET_DISCONNECT) {
                onConnectFailed("推流失败，结束连麦");
            } else if (event == TXLiveConstants.PUSH_ERR_OPEN_CAMERA_FAIL) {
                onConnectFailed("未获得摄像头权限，结束连麦");
            } else if (event == TXLiveConstants.PUSH_ERR_OPEN_MIC_FAIL && connected) {
                onConnectFailed("未获得麦克风权限，结束连麦");
            }
        }
    }

    @Override
    public void onNetStatus2(String pushUrl, Bundle bundle) {

    }


    /**
     * Both managers are shared instances. Listeners are set before joinGroup so that a failed join
     * reaches onJoinRoomFailed. Link action "0" is reported on entry.
     */
    private void initServices() {

        liveManager = LiveRoomManager.getInstance();
        roomManager = LiveCustomerManager.getInstance(activity);
        roomManager.setListener(this);
        liveManager.setListener(this);
        liveManager.joinGroup(groupId);
        roomManager.updateLinkAction(nowId, roomId, "0");
    }

    @Override
    public void onNewMessages(List<TIMMessage> list) {

        // Only the first callback, whatever the batch size, loads history and adds exactly one to
        // onlineCount. connectManager is assigned here or in onLinkResult.
        if (historyLoaded) {
            return;
        }
        historyLoaded = true;
        // The history requested here comes back through onHistory.
        connectManager = LiveConnectManager.getInstance();
        connectManager.setCallback(this);
        roomManager.loadHistory(roomId, nowId);
        onlineCount++;
        refreshOnlineCount();
    }

    @Override
    public void onJoinRoomFailed(int code, String msg) {
        System.out.println("int code, String msg--->" + code + "----------" + msg);
        if (1265 == code) {
            System.out.println("加入房间失败" + msg);
            showErrorDialog("加入房间失败" + msg, true);
        } else if (6014 == code && !imRelogged) {
            // Code 6014 is answered once by logging in again with the stored identifier and
            // userSig and retrying the join; a second 6014 shows the dialog like the other codes.
            imRelogged = true;
            ImLogin.login(PhoneLiveApplication.identifier, PhoneLiveApplication.userSig);
            liveManager.joinGroup(groupId);
        } else if (10015 == code) {
            showErrorDialog("无效的房间号", true);
        } else if (6200 == code) {
            showErrorDialog("网络异常，请检查网络", true);
        } else {
            System.out.println("加入房间失败" + msg);
            showErrorDialog("加入房间失败" + msg, true);
        }
    }

    @Override
    public void onMessageAck(int status, TIMMessage msg) {
    }

    @Override
    public void onGroupMessage(int type, SimpleUserInfo userInfo, String content) {
        switch (type) {
            case 1:
                //文本消息
                addChatMessage(userInfo, content);
                break;
            case 2:
                //用户加入直播
                onUserJoin(userInfo);
                break;
            case 3:
                //用户退出直播
                onUserLeft(userInfo);
                break;
            case 4:
                //直播点赞
                likeCount += 1;
                refreshLikeCount();
                break;
            case 5:
                //弹幕消息
                onDanmuMessage(userInfo, content);
                break;
            // When the anchor leaves, the preview is hidden and both push and playback stop. The
            // dialog here is non-fatal, so the viewer can cancel and stay.
            case 6:
                //主播退出直播
                if (pusher != null) {
                    pusher.previewView.setVisibility(View.GONE);
                    pusher.stopPush(true);
                }
                stopPlayer(true);
                showErrorDialog("主播退出了房间，是否退出？", false);
                break;
            case 7:
                //送礼物
                onGiftMessage(userInfo, content);
                break;
            default:
                break;
        }
    }

    /**
     * A fatal dialog hides its buttons, and touches outside never close it. Confirm leaves the
     * room and cancel only dismisses.
     */
    private void showErrorDialog(String msg, boolean fatal) {

        LiveExitDialog exitDialog = new LiveExitDialog(activity);
        exitDialog.setListener(new LiveExitDialog.ExitDialogListener() {
            @Override
            public void onCancel(LiveExitDialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onConfirm(LiveExitDialog dialog) {
                view.exitRoom();
            }

        });
        exitDialog.show();
        exitDialog.setTitle(msg);
        exitDialog.setCanceledOnTouchOutside(false);
        if (fatal) {
            exitDialog.hideButtons();
        }


    }

    /**
     * Content of the form name + "JRCJ" + url, as built in onRewardSent, is split in two. For
     * example, "RoseJRCJ12" gives nickname "送了Rose" and gift url "12". The limit -1 keeps a
     * trailing empty part, so index 1 exists whenever the marker is present. Content without the
     * marker is used whole as the gift url.
     */
    private void onGiftMessage(SimpleUserInfo userInfo, String content) {
        LiveUserInfo msg = new LiveUserInfo();
        msg.setUserId(userInfo.nickname);
        msg.setAvatarUrl(userInfo.headPic);
        if (content.contains("JRCJ")) {
            String[] messageSplit = content.split("JRCJ", -1);
            msg.setNickname("送了" + messageSplit[0]);
            msg.setGiftUrl(messageSplit[1]);
        } else {
            msg.setNickname("送了一个");
            msg.setGiftUrl(content);
        }

        msg.setRole(0);
        addMessage(msg);


    }

    /**
     * Danmu goes into the chat list and is also floated over the video, unless msgSender was
     * already released.
     */
    private void onDanmuMessage(SimpleUserInfo userInfo, String content) {
        addChatMessage(userInfo, content);
        if (msgSender != null) {
            msgSender.showDanmu(userInfo.headPic, userInfo.nickname, content);
        }
    }

    private void addChatMessage(SimpleUserInfo userInfo, String content) {
        LiveUserInfo msg = new LiveUserInfo();
        msg.setUserId(userInfo.nickname);
        msg.setAvatarUrl(userInfo.headPic);
        msg.setNickname(content);
        msg.setRole(0);
        addMessage(msg);
    }

    /**
     * Floors the count at 0, so a leave that arrives with no counted join cannot drive it
     * negative.
     */
    private void onUserLeft(SimpleUserInfo userInfo) {
        if (onlineCount > 0) {
            onlineCount--;
        }
        refreshOnlineCount();
    }


    @SuppressLint("SetTextI18n")
    private void refreshOnlineCount() {
        view.getOnlineCountView().setText(onlineCount + "人在线");
    }

    @SuppressLint("SetTextI18n")
    private void refreshLikeCount() {
        view.getLikeCountView().setText("" + likeCount);
    }

    /**
     * Both counters rise even when the notice is suppressed. The duplicate scan walks the whole
     * list and matches by nickname or by userId text. An empty nickname falls back to showing
     * userId.
     */
    private void onUserJoin(SimpleUserInfo userInfo) {
        onlineCount++;
        joinCount++;
        refreshOnlineCount();
        LiveUserInfo msg = new LiveUserInfo();

        //三分钟内同一用户的加入提示只显示一次
        for (int i = 0; i < messages.size(); i++) {
            if (messages.get(i).getNickname().equals(userInfo.nickname + "加入直播") || messages
                    .get(i).getNickname().equals(userInfo.userId + "加入直播")) {
                if (System.currentTimeMillis() - messages.get(i).getTimestamp() < 180000) {
                    return;
                }
            }
        }
        msg.setTimestamp(System.currentTimeMillis());
        msg.setUserId("通知");
        msg.setAvatarUrl(userInfo.headPic);
        if (userInfo.nickname.equals("")) {
            msg.setNickname(userInfo.userId + "加入直播");
        } else {
            msg.setNickname(userInfo.nickname + "加入直播");
        }
        msg.setRole(1);
        addMessage(msg);
    }

    /**
     * Each insert runs 500 ms later on mainHandler, so messages appear in posting order. Above
     * 1000 entries the oldest are trimmed down to 900: at 1001 it removes 101, then appends to
     * reach 901. The user's own messages carry the muted flag and always scroll into view; others
     * toast when the user has scrolled up.
     */
    private void addMessage(final LiveUserInfo msg) {
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (messages.size() > 1000) {
                    while (messages.size() > 900) {
                        messages.remove(0);
                        messageAdapter.notifyItemRemoved(0);
                    }
                }
                messages.add(msg);
                messageAdapter.notifyItemInserted(messages.size() - 1);
                if (isAtBottom || msg.isMuted()) {
                    try {
                        view.getMessageList().scrollToPosition(messageAdapter.getItemCount() - 1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    AppToast.show("帅哥，你有新消息啦");
                }
            }
        }, 500);
    }

    @Override
    public void onPlayerPaused() {
    }


    /**
     * Returns early when LiveUtils rejects the url. The view and listener are attached again on
     * every call because stopPlayer clears the listener. Cache time self-adjusts between 1 and 5
     * seconds, and a Referer header is sent. Any non-zero start result pauses the view, stops the
     * player and leaves the room; -1 is only logged differently.
     */
    public void startPlay(String playUrl) {
        System.out.println("playUrl--->" + playUrl);
        if (!LiveUtils.checkPlayUrl(activity, playUrl, true)) {
            return;
        }
        if (livePlayer == null)
            livePlayer = new TXLivePlayer(activity);
        if (videoView != null) {
            videoView.clearLog();
        }
        livePlayer.setPlayerView(videoView);
        livePlayer.setPlayListener(this);

        livePlayer.enableHardwareDecode(true);
        livePlayer.setRenderRotation(TXLiveConstants.RENDER_ROTATION_PORTRAIT);
        livePlayer.setRenderMode(TXLiveConstants.RENDER_MODE_FULL_FILL_SCREEN);

        String vodHostHeader = "qcloud.com";
        HashMap<String, String> header = new HashMap<>();
        header.put("Referer", vodHostHeader);
        playConfig.setHeaders(header);
        playConfig.setAutoAdjustCacheTime(true);
        playConfig.setMaxAutoAdjustCacheTime(5);
        playConfig.setMinAutoAdjustCacheTime(1);
        livePlayer.setConfig(playConfig);

        int result = livePlayer.startPlay(playUrl, TXLivePlayer.PLAY_TYPE_LIVE_RTMP);
        if (result != 0) {
            if (-1 == result) {
                System.out.println("非腾讯云链接，若要放开限制请联系腾讯云商务团队");
            } else {
                System.out.println("视频流播放失败，错误:");
            }
            videoView.onPause();
            stopPlayer(true);
            view.exitRoom();
        }

    }

    /**
     * Clearing the listener first keeps onPlayEvent from firing for a player being stopped.
     * clearHistoryFrame decides whether the last frame stays on screen.
     */
    private void stopPlayer(boolean clearHistoryFrame) {
        if (livePlayer != null) {
            livePlayer.setPlayListener(null);
            livePlayer.stopPlay(clearHistoryFrame);
        }
    }

    @Override
    public void sendChatMessage(String text, boolean isDanMu) {
        LiveUserInfo msg = new LiveUserInfo();
        msg.setAvatarUrl(PhoneLiveApplication.userHead);
        msg.setUserId(PhoneLiveApplication.userName);
        msg.setNickname(text);
        msg.setMuted(true);
        msg.setRole(0);
        addMessage(msg);
        if (isDanMu) {
            //发送弹幕
            if (msgSender != null) {
                msgSender.showDanmu(PhoneLiveApplication.userHead, PhoneLiveApplication.userName, text);
            }
            liveManager.sendGroupMessage(5, text); //发送到了群组
        } else {
            liveManager.sendGroupMessage(1, text);
        }
        roomManager.sendComment(roomId, nowId, text);

    }

    //腾讯云视频播放事件
    @Override
    public void onPlayEvent(int event, Bundle param) {
        System.out.println("i-->" + event + "--bundle--->" + param.toString());
        if (event != TXLiveConstants.PLAY_EVT_PLAY_BEGIN) {
            if (event == TXLiveConstants.PLAY_ERR_NET_DISCONNECT) {
                showErrorDialog("获取播放地址失败，是否退出？", false);
            } else if (event == TXLiveConstants.PLAY_EVT_PLAY_END) {
                stopPlayer(false);
            }
        }
    }

    //腾讯云视频状态事件
    @Override
    public void onNetStatus(Bundle status) {
        Bundle bundle = status;
        int videoWidth = bundle.getInt(TXLiveConstants.NET_STATUS_VIDEO_WIDTH);
        int videoHeight = bundle.getInt(TXLiveConstants.NET_STATUS_VIDEO_HEIGHT);
        if (videoWidth > videoHeight) {
            if (livePlayer != null) {
                livePlayer.setRenderRotation(TXLiveConstants.RENDER_ROTATION_LANDSCAPE);
            }
        } else {
            if (livePlayer != null) {
                livePlayer.setRenderRotation(TXLiveConstants.RENDER_ROTATION_PORTRAIT);
            }
        }
    }


    //用户请求连麦
    public void requestJoin() {
        if (!countdownFinished) {
            AppToast.show("直播还未开始");
            return;
        }
        if (!connected && !linkPending) {
            roomManager.fetchLinkInfo(nowId, roomId); //请求跟主播连麦

        }
    }

    @Override
    public void onLinkInfo(String linkInfo, String linkStatus, String linkCoin, String linkOpen) {
    }

    //点赞, 只发送一次
    public void sendLike() {
        if (!likeSent) {
            likeSent = true;
            likeCount++;
            refreshLikeCount();
            liveManager.sendGroupMessage(4, ""); //直接发送到了群组
            roomManager.cancelLink(nowId);
        }
    }


    @Override
    public void onLinkReply(String linkId, final int status, final String msg) {
        System.out.println("4.---用户收到主播同意或者拒绝--" + linkId + "--" + status + "--" + msg);
        if (linkPending) {
            linkPending = false;
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    //主播同意连麦 用户开始推流
                    if (10007 == status) {
                        pusher = new PusherController(activity, LiveCustomerPresenter.this);
                        connected = true;
                        roomManager.fetchPushUrl(nowId, roomId, connectId);

                    } else if (10008 == status) {
                        //主播拒绝观众申请
                        linkPendingPush = false;//拒绝连麦后 将标志位 清除
                        String reason = parseJsonField("reason", msg);
                        if (reason != null && reason.length() > 0) {
                            Toast.makeText(activity, reason, Toast.LENGTH_SHORT).show();
                        }
                        connected = false;
                        view.getLinkDialog().setLinked(false);


                    }

                    if (view.getLinkDialog().isShowing()) {
                        view.getLinkDialog().dismiss();
                    }
                }

            });

        }
    }


    /**
     * Returns null for a null key or json, a missing key, or text that JSONObject cannot parse.
     */
    private String parseJsonField(String key, String json) {
        if (key == null || json == null) return null;

        String value = null;
        try {
            JSONObject object = new JSONObject(json);
            if (object.has(key)) {
                value = object.getString(key);
            }
        } catch (Exception e) {
            // 当json文本格式不正确时
            e.printStackTrace();
        }

        return value;
    }


    @Override
    public void onLinkStatus(String linkInfo, int code) {
    }

    @Override
    public void onMessageNotice(String description) {
    }

    @Override
    public void onKickedOut() {
        System.out.println("执行了onReceiveKickedOutNotify--您被主播踢开了");
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                AppToast.show("不好意思，您被主播踢开");
                stopConnect();
            }
        });
    }

    @Override
    public void onOtherNotice(String type) {

    }

    /**
     * While giftInfo is null a tap only requests the list, and the popup opens on a later tap once
     * setGiftInfo has run.
     */
    public void showGiftPop(View citeView, ImageView iconView) {

        if (giftInfo == null) {
            GiftSender.fetchGiftInfo((BaseActivity) activity, 5);
        } else {
            //开启礼物弹窗
            new LiveGiftPop((BaseActivity) activity, citeView, this, iconView, giftInfo.getBody());
        }

    }


    /**
     * Static and holding the player weakly, so the telephony registration does not keep the player
     * reachable. Ringing and off-hook both mute, and idle unmutes; other states are ignored.
     */
    static class CallStateListener extends PhoneStateListener {
        WeakReference<TXLivePlayer> player;

        public CallStateListener(TXLivePlayer player) {
            super();
            this.player = new WeakReference<>(player);
        }

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            TXLivePlayer player = this.player.get();
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE:
                    if (player != null) {
                        //正常情况下的状态，取消静音
                        player.setMute(false);
                    }
                    break;
                case TelephonyManager.CALL_STATE_RINGING:
                    //有电话打进来的状态，直接静音
                    if (player != null) {
                        player.setMute(true);
                    }
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    //通话状态，直接静音
                    if (player != null) {
                        player.setMute(true);
                    }
                    break;
            }
        }
    }

    @Override
    public void sendGift(String giftType, String giftCount, String giftId, String giftTid) {
        this.giftCount = giftCount;
        this.anchorId = giftId;
        this.giftName = giftTid;
        liveRequester.tipGift(nowId, giftCount, 5);
    }

    /**
     * Needs giftInfo and the popup's balance view to exist, and sendGift to have stored giftName
     * and anchorId first. The new balance is shown as ucon followed by "财币". The same name +
     * "JRCJ" + id string is shown locally and sent as group type 7, so receivers split it in
     * onGiftMessage.
     */
    public void onRewardSent(DaShangBean.BodyEntity entity) {


        giftInfo.getBody().setUserCont(entity.getUcon());

        LiveGiftPop.getBalanceView().setText(entity.getUcon() + "财币");
        AppToast.show("感谢您的打赏");
        onGiftMessage(new SimpleUserInfo(PhoneLiveApplication.userId, PhoneLiveApplication
                .userName, PhoneLiveApplication.userHead), giftName + "JRCJ" + anchorId);
        //群组礼物消息
        liveManager.sendGroupMessage(7, giftName + "JRCJ" + anchorId);

    }

    /**
     * Supplies the list that showGiftPop opens and whose balance onRewardSent updates.
     */
    public void setGiftInfo(GiftInfoBean bean) {
        this.giftInfo = bean;
    }

    @Override
    public void onDismissed() {
    }


}
