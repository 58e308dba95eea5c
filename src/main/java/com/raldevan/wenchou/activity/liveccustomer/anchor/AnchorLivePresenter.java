/*
 * Runs the broadcasting side of a live room. It owns a camera pusher, a chat list, a countdown to
 * the scheduled start and the viewer link-mic flow, and writes every result into liveView, which
 * is also the hosting Activity. init wires the managers and dialogs and asks roomHelper for the
 * live info. onZbInfo then starts the countdown and joins the group, and pushing begins only once
 * the countdown has finished and the enter dialog has been confirmed. Group messages update
 * counters and the chat list through addMessage, while a link-mic request moves through
 * onLinkInfo, acceptLinkMic, onNewStreamNotice, onPlayUrl and onPlayEvent2, guarded by a 20-second
 * timeout task.
 */
package com.raldevan.wenchou.activity.liveccustomer.anchor;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.raldevan.wenchou.R;
import com.raldevan.wenchou.Views.dialog.LiveEnterDialog;
import com.raldevan.wenchou.Views.dialog.LiveExitDialog;
import com.raldevan.wenchou.activity.live.LiveRoomManager;
import com.raldevan.wenchou.activity.live.b.a.LiveMessageAdapter;
import com.raldevan.wenchou.activity.live.b.b.LiveUserInfo;
import com.raldevan.wenchou.activity.live.b.b.SimpleUserInfo;
import com.raldevan.wenchou.activity.live.c.LiveConnectManager;
import com.raldevan.wenchou.activity.live.c.PlayEventListener;
import com.raldevan.wenchou.activity.live.c.PlayerController;
import com.raldevan.wenchou.activity.live.room.LiveUtils;
import com.raldevan.wenchou.activity.liveccustomer.anchor.view.AnchorLiveView;
import com.raldevan.wenchou.activity.liveccustomer.livecusutils.FilterLoader;
import com.raldevan.wenchou.activity.liveccustomer.livecusutils.LinkMicDialog;
import com.raldevan.wenchou.activity.liveccustomer.livecusutils.LinkMicPushBottomDialog;
import com.raldevan.wenchou.activity.liveccustomer.livecusutils.LiveStreamManager;
import com.raldevan.wenchou.activity.liveccustomer.livecusutils.PusherPhoneStateListener;
import com.raldevan.wenchou.activity.liveccustomer.livecusutils.beautysetting.BeautyDialog;
import com.raldevan.wenchou.activity.liveccustomer.livecusutils.danmu.LiveReporter;
import com.raldevan.wenchou.app.PhoneLiveApplication;
import com.raldevan.wenchou.bean.MyZbinfoBean;
import com.raldevan.wenchou.fragment.DetailDialogFragment;
import com.raldevan.wenchou.utils.AppToast;
import com.raldevan.wenchou.utils.FullyLinearLayoutManager;
import com.raldevan.wenchou.utils.PermissionUtils;
import com.raldevan.wenchou.utils.TimeUtils;
import com.tencent.TIMMessage;
import com.tencent.rtmp.ITXLivePushListener;
import com.tencent.rtmp.TXLivePushConfig;
import com.tencent.rtmp.TXLivePusher;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Registered as the listener on each manager and dialog that init creates, so their callbacks
 * arrive here; liveView must be an Activity, since init and the dialog listeners cast it to one.
 */
public class AnchorLivePresenter extends BaseLivePresenter<AnchorLiveView> implements LiveRoomManager.RoomListener,
        PlayEventListener.PlayEventCallback, LiveConnectManager.ConnectListener, LinkMicDialog.LinkMicListener,
        BeautyDialog.BeautyListener, LiveStreamManager.PlayUrlListener, ITXLivePushListener {

    private Activity activity;
    /**
     * Bound to the looper of the thread that constructs the presenter; addMessage, onLinkLeft and
     * the link timeout task all run through it, so they execute one after another on that thread.
     */
    protected Handler handler = new Handler();

    private TXLivePushConfig pushConfig = new TXLivePushConfig();
    private PhoneStateListener phoneListener = null;

    private LiveRoomManager roomManager;
    private LiveConnectManager connectManager;

    private String liveId;
    private String roomId;
    private String groupId;
    private String pushUrl;
    /**
     * Set by the first link request, so the bottom dialog opens automatically only once; later
     * requests just add users to it.
     */
    private boolean linkMicDialogShown;

    private TXLivePusher pusher;
    private TXCloudVideoView videoView;
    private LiveMessageAdapter messageAdapter;
    private ArrayList<LiveUserInfo> messages;
    private FullyLinearLayoutManager layoutManager;

    private LinkMicPushBottomDialog pushBottomDialog;

    private LinkMicDialog inputDialog;

    private boolean flashOn = false;
    private BeautyDialog beautyDialog;

    private BeautyDialog.BeautyParams beautyParams = new BeautyDialog.BeautyParams();
    /**
     * Set by pause; resume calls resumePusher only while this is true.
     */
    private boolean paused = false;

    /**
     * Goes up on each join and down on each leave, never below zero; it starts as user_num + 1
     * from onZbInfo.
     */
    private long onlineCount = 1;
    /**
     * Only ever grows, on each join, and is passed to the closing summary in showLiveDetail.
     */
    private long totalMemberCount = 1;

    /**
     * Advanced once a second by ElapsedTimerTask; stopTimers does not reset it, so a later
     * startTimers continues counting from the old value.
     */
    private long elapsedSeconds = 0;
    private Timer timer;
    private ElapsedTimerTask timerTask;

    private ObjectAnimator alphaAnimator;
    private int heartCount = 0;

    private PlayerController linkMicHelper;
    private int linkMicCount;
    private LiveStreamManager roomHelper;

    private LiveEnterDialog infoDialog;
    private CountDownTimer liveCountDown = null;
    /**
     * Set when the enter dialog is confirmed; together with countdownFinished it decides when
     * startPushing runs.
     */
    private boolean resumeOnReturn;

    /**
     * Makes the switch from the text tip to the big number view happen on only one tick.
     */
    private boolean firstTick = true;
    private Animation countDownAnim;
    private boolean countdownFinished;

    private Runnable hideVideoTask;
    private Handler uiHandler;

    /**
     * Holds the latest request index from onLinkInfo, or the stream index from onNewStreamNotice;
     * both indexFor and the connection reports read it.
     */
    private int requestIndex;
    private Map<String, Integer> requestIndices = new HashMap<>();
    /**
     * Makes reportConnection run once per connection; onLinkLeft clears it so the next connection
     * is reported again.
     */
    private boolean recordStarted;

    private LiveReporter reporter;

    /**
     * Decides in addMessage whether a new message scrolls the list or only raises a toast.
     */
    private boolean atBottom = true;
    /**
     * Set when the pusher reports event 1002; showPushFailDialog then shows the live summary
     * instead of exiting straight away.
     */
    public boolean pushSucceeded = false;
    public boolean linkMicPlaying = false;

    /**
     * Order matters here: videoView and beautyDialog must be assigned before initPusher, which
     * binds beautyDialog and starts the camera preview into videoView, and loadMyZbInfo is what
     * later leads to the onZbInfo callback.
     */
    public void init() {
        activity = (Activity) liveView;
        RecyclerView messageList = liveView.getMessageList();
        layoutManager = new FullyLinearLayoutManager(activity, 1, false);
        // Stacking from the end keeps a short chat list anchored to the bottom of the view.
        layoutManager.setStackFromEnd(true);

        messageList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Recomputed only when the scroll state changes; for example, with 50 items and
                // item 49 visible, atBottom is true, while with item 47 last it is false.
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                int totalItemCount = recyclerView.getLayoutManager().getItemCount();
                atBottom = (lastVisibleItem == totalItemCount - 1);
            }
        });
        messageList.setLayoutManager(layoutManager);
        messageList.setItemAnimator(new DefaultItemAnimator());

        messages = new ArrayList<>();
        messageAdapter = new LiveMessageAdapter(messages, activity);

        liveView.getMessageList().setAdapter(messageAdapter);

        roomManager = LiveRoomManager.getInstance();
        roomManager.setRoomListener(this);

        reporter = new LiveReporter(activity);
        reporter.attachView(liveView.getRoomInfoView());

        roomHelper = LiveStreamManager.getInstance(activity);
        roomHelper.setListener(this);

        videoView = liveView.getVideoView();

        inputDialog = new LinkMicDialog(activity, R.style.InputDialog);
        inputDialog.setListener(this);
        beautyDialog = new BeautyDialog();
        // Re-enables list scrolling, which showInputDialog turns off while the input dialog is
        // open.
        inputDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                layoutManager.setScrollEnabled(true);
            }
        });

        connectManager = LiveConnectManager.getInstance();
        connectManager.setListener(this);

        linkMicHelper = new PlayerController(activity, this);
        // This single LinkTimeoutTask instance is what acceptLinkMic posts with a delay and what
        // stopLinkMic, onLinkLeft and release remove from handler.
        linkMicHelper.setPendingAction(new LinkTimeoutTask());

        initPusher();

        roomHelper.loadMyZbInfo();

        infoDialog = new LiveEnterDialog(activity);
        infoDialog.setListener(new LiveEnterDialog.EnterDialogListener() {
            @Override
            public void onCancel() {
                release();
                ((Activity) liveView).finish();
            }

            @Override
            public void onConfirm() {
                // Pushing needs both the confirm and the end of the countdown, and whichever comes
                // last starts it: here when the countdown has already finished, otherwise in the
                // countdown's onFinish.
                resumeOnReturn = true;
                if (countdownFinished) {
                    startPushing(pushUrl);
                }
            }


        }).setOnKeyListener(new DialogInterface.OnKeyListener() {
            // Releasing the back key on the dialog releases and finishes the activity.
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    release();
                    ((Activity) liveView).finish();
                    return true;
                }
                return false;
            }
        });

        countDownAnim = AnimationUtils.loadAnimation(activity, R.anim.count_down_exit);

    }

    /**
     * Posted 20 seconds after a link is accepted. It acts only while linkMicHelper.playing is
     * still true, which event 2004 in onPlayEvent2 clears; in that case it cancels the link,
     * restores video quality 2, stops and resets the player, and shows a toast.
     */
    class LinkTimeoutTask implements Runnable {
        /**
         * Empty until acceptLinkMic sets it, just before posting the task.
         */
        private String userId = "";

        private void setUserId(String usri) {
            this.userId = usri;
        }

        @Override
        public void run() {
            if (linkMicHelper != null && linkMicHelper.playing) {
                connectManager.cancelLink(userId);
                pusher.setVideoQuality(2, false, false);
                linkMicHelper.stop(true);
                linkMicHelper.reset();
                AppToast.show("连麦超时");
            }
        }
    }

    /**
     * Fills the room from the server info: it shows the enter dialog with title and brief, starts
     * the countdown from zbtime (read as seconds), stores the ids and push URL, and joins the
     * group. The online count is user_num + 1, so a user_num of 5 shows 6.
     */
    @Override
    public void onZbInfo(MyZbinfoBean.BodyEntity body) {
        MyZbinfoBean.BodyEntity.ResEntity.MyZbInfoEntity info = body.getRes().getMyZbInfo();
        infoDialog.show();
        infoDialog.showHostInfo(info.getTitle(), info.getBrief());
        liveView.getTitleView().setText(info.getTitle());
        startCountDown(Long.valueOf(info.getZbtime()));
        groupId = info.getGroupid();
        pushUrl = info.getPushUrl();
        liveId = info.getId();
        roomId = info.getRoom_id();
        roomManager.joinGroup(groupId);
        onlineCount = info.getUser_num() + 1;
        liveView.getOnlineView().setText(onlineCount + "人在线");

        // Seeds the heart count, which group command 4 then increments, by parsing the string form
        // of oknum.
        heartCount = Integer.parseInt(String.valueOf(info.getOknum()));
        liveView.getHeartCountView().setText(""+info.getOknum()); //心形数量

    }

    @Override
    public void onLiveEnded() {
        liveView.showToast("未获得相关直播信息");
    }


    /**
     * The timer length is the end time in milliseconds minus now; an end time 1000 s away gives
     * 1,000,000 ms with a tick every 1000 ms. Nothing is created when the countdown has already
     * finished.
     */
    private void startCountDown(final Long longendTime) {
        if (!countdownFinished) {
            liveCountDown = new CountDownTimer(longendTime * 1000 - System.currentTimeMillis(), 1000) {

                @SuppressLint("SetTextI18n")
                @Override
                public void onTick(long millisUntilFinished) { // 倒计时中

                    // Recomputed from the wall clock on every tick. With the end 75 s away, the
                    // HTML tip shows the formatted time. From 10 s down, the number view shows the
                    // bare seconds, so 7 shows "7", and seconds % 60 equals seconds in that range.
                    long seconds = longendTime - System.currentTimeMillis() / 1000;
                    if (seconds > 10) {
                        String countDownText = "<font size='60px'><big>"
                                + TimeUtils.formatElapsed(seconds)
                                + "</big></font>";

                        liveView.getCountDownTipView().setText(Html.fromHtml("开播倒计时：" + countDownText));
                        liveView.getCountDownTipView().setVisibility(View.VISIBLE);
                    } else {
                        if (firstTick) {
                            liveView.getCountDownTipView().setVisibility(View.GONE);
                            liveView.getCountDownNumberView().setVisibility(View.VISIBLE);
                            firstTick = false;
                        }

                        liveView.getCountDownNumberView().startAnimation(countDownAnim);
                        liveView.getCountDownNumberView().setText("" + seconds % 60);
                    }

                }

                @Override
                public void onFinish() { //倒计时结束
                    // Marks the countdown done and drops the animation, so later calls take the
                    // else branch of startCountDown. It starts pushing only if the enter dialog
                    // was already confirmed.
                    countdownFinished = true;
                    liveView.getCountDownNumberView().setVisibility(View.GONE);
                    countDownAnim.cancel();
                    countDownAnim = null;
                    if (resumeOnReturn) {
                        startPushing(pushUrl);
                    }
                }
            };

            liveCountDown.start();
        } else {
            // Reached when the countdown has already finished, so the push can start at once if
            // the dialog was confirmed.
            if (resumeOnReturn) {  //开始推流
                startPushing(pushUrl);
            }

        }
    }

    /**
     * When the permission check fails, neither the pusher nor the timers start.
     */
    private void startPushing(String url) {
        if (LiveUtils.checkPermissions(activity)) {
            pusher.startPusher(url);
            startTimers();
        }
    }

    @Override
    public void onNewMessages(List<TIMMessage> list) {
        LiveUserInfo info = new LiveUserInfo();
        info.setUserId("通知");
        info.setNickname(activity.getString(R.string.system_msg));
        info.setRole(1);
        addMessage(info);
    }

    @Override
    public void onJoinRoomError(int code, String message) {
        // Every error code ends the live with exit set to true, so the resulting dialog has its
        // buttons hidden; only the text differs by code.
        if (1265 == code) {
            stopLiveWithTip("您的帐号已在其它地方登录", true);
        } else if (6012 == code) {
            stopLiveWithTip("服务器响应超时", true);
        } else {
            stopLiveWithTip("加入房间失败，错误:" + code, true);
        }

    }

    /**
     * Pauses the video view, stops the pusher, leaves the group and stops the timers before
     * showing the dialog, so nothing keeps counting or streaming behind it.
     */
    private void stopLiveWithTip(String message, boolean exit) {
        videoView.onPause();
        stopPushing();
        leaveRoom();
        stopTimers();
        showErrorDialog(message, exit);
    }

    private void showErrorDialog(String message, boolean exit) {
        LiveExitDialog exitDialog = new LiveExitDialog(activity);
        exitDialog.setListener(new LiveExitDialog.ExitDialogListener() {
            @Override
            public void onCancel(LiveExitDialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onConfirm(LiveExitDialog dialog) {
                liveView.exitRoom();
            }
        });
        exitDialog.show();
        exitDialog.setTitle(message);
        exitDialog.setCanceledOnTouchOutside(false);
        // Hiding the buttons while outside touches are ignored leaves the dialog open with no way
        // to dismiss it through its own controls.
        if (exit) {
            exitDialog.hideButtons();
        }
    }

    /**
     * Stops the preview and detaches this push listener before stopPusher, and reports status "2"
     * for liveId through roomHelper; it does nothing when no pusher exists.
     */
    private void stopPushing() {
        if (pusher != null) {
            pusher.stopCameraPreview(false);
            pusher.setPushListener(null);
            roomHelper.updateStatus(liveId, "2");
            pusher.stopPusher();
        }
    }

    private void leaveRoom() {
        roomManager.exitGroup("");
    }

    @Override
    public void onMessageAck(int type, TIMMessage message) {

    }

    @Override
    public void onGroupMessage(int command, SimpleUserInfo userInfo, String message) {
        // Command 1 is chat, 2 a join, 3 a leave, 4 a heart, 5 a danmu and 7 a gift, and any other
        // command is ignored; sendSystemMessage sends commands 1 and 5 itself.
        switch (command) {
            case 1:
                addChatMessage(userInfo, message);
                break;
            case 2:
                onUserJoin(userInfo);
                break;
            case 3:

                decreaseOnlineCount();
                break;
            case 4:
                heartCount++;
                updateHeartCount();
                break;
            case 5:
                onDanmuMessage(userInfo, message);
                break;
            case 7:
                onGiftMessage(userInfo, message);
                break;
        }
    }

    @SuppressLint("SetTextI18n")
    private void updateHeartCount() {
        liveView.getHeartCountView().setText("" + heartCount);
    }

    private void onGiftMessage(SimpleUserInfo userInfo, String message) {
        LiveUserInfo info = new LiveUserInfo();
        info.setUserId(userInfo.nickname);
        info.setAvatarUrl(userInfo.headPic);

        // A message that splits into fewer than two parts is dropped without a notice. Otherwise
        // the first part goes into the display text and the second becomes the gift URL, while the
        // userId field holds the sender's nickname.
        String[] GIFTMESSAGE = message.split("JRCJ");
        if (GIFTMESSAGE.length < 2) {
            return;
        }
        info.setNickname("送了"+GIFTMESSAGE[0]);
        info.setGiftUrl(GIFTMESSAGE[1]);

        info.setRole(0);
        addMessage(info);
    }

    private void onDanmuMessage(SimpleUserInfo userInfo, String message) {
        addChatMessage(userInfo, message);
        if (reporter != null) {
            reporter.showDanmu(userInfo.headPic, userInfo.nickname, message);
        }
    }

    @SuppressLint("SetTextI18n")
    private void updateOnlineCount() {
        liveView.getOnlineView().setText(onlineCount + "人在线");
    }

    /**
     * Both counters rise before the duplicate check, so a repeated join is still counted even when
     * its notice is skipped.
     */
    private void onUserJoin(SimpleUserInfo userInfo) {
        onlineCount++;
        totalMemberCount++;

        updateOnlineCount();

        LiveUserInfo liveUserInfo = new LiveUserInfo();
        for (int i = 0; i <messages.size() ; i++) {
            if (messages.get(i).getNickname().equals(userInfo.nickname+"加入直播") ||  messages.get(i).getNickname().equals(userInfo.userId+"加入直播")){ //最近3分钟进来的人相同
                // A notice for the same nickname or userId text within 180,000 ms (3 minutes)
                // suppresses the new one: a join at t and another at t+120 s shows one notice,
                // while one at t+200 s shows a second.
                if (System.currentTimeMillis()-messages.get(i).getTimestamp()<3*60*1000){//筛选
                    return;
                }
            }
        }

        liveUserInfo.setTimestamp(System.currentTimeMillis());
        liveUserInfo.setUserId("通知");
        liveUserInfo.setAvatarUrl(userInfo.headPic);
        // An empty nickname falls back to the userId in the notice text.
        if (userInfo.nickname.equals("")) {
            liveUserInfo.setNickname(userInfo.userId + "加入直播");
        } else {
            liveUserInfo.setNickname(userInfo.nickname + "加入直播");
        }
        liveUserInfo.setRole(1);
        addMessage(liveUserInfo);
    }

    private void decreaseOnlineCount() {
        if (onlineCount > 0) {
            onlineCount--;
        }
        updateOnlineCount();
    }


    private void addChatMessage(SimpleUserInfo userInfo, String message) {
        LiveUserInfo info = new LiveUserInfo();
        info.setUserId(userInfo.nickname);
        info.setAvatarUrl(userInfo.headPic);
        info.setNickname(message);
        info.setRole(0);
        addMessage(info);
    }

    private void addMessage(final LiveUserInfo message) {


        // Posted to handler, so the list and adapter are only changed on that thread, in the order
        // messages arrived.
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Trims the list once it exceeds 1000 entries: at 1001, removed is 101, the oldest
                // 101 entries go, and the list then holds 900, or 901 after the add below.
                if (messages.size() > 1000) {
                    int removed = messages.size() - 900;
                    while (messages.size() > 900) {
                        messages.remove(0);
                    }
                    messageAdapter.notifyItemRangeRemoved(0, removed);
                }

                messages.add(message);
                messageAdapter.notifyItemInserted(messages.size() - 1);

                // Follows the newest message only when the user was last seen at the bottom;
                // otherwise the list stays put and a toast signals the new message.
                if (atBottom) {
                    try {
                        liveView.getMessageList().scrollToPosition(messageAdapter.getItemCount() - 1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    AppToast.show("帅哥，你有新消息啦");
                }
            }
        });

    }

    @Override
    public void onPlayerPaused() {

    }

    /**
     * Reached after onNewStreamNotice's fetchPlayUrl returns a URL; it makes the link-mic video
     * view visible, shows loading and starts playing.
     */
    @Override
    public void onPlayUrl(String s) {

        System.out.println("6.1.2 主播从服务器获得 用户的低延时流之后 开始播放--"+s);
        linkMicHelper.videoView.setVisibility(View.VISIBLE);
        linkMicHelper.showLoading();
        linkMicHelper.play(s);

    }

    /**
     * The heart fades 1 → 0 → 1 over 1000 ms, repeating without end (-1), and is recreated on each
     * call. The elapsed timer runs on a daemon thread and is created only while timer is null, so
     * just one task ticks, first after 1000 ms and then every 1000 ms.
     */
    private void startTimers() {
        alphaAnimator = ObjectAnimator.ofFloat(liveView.getHeartView(), "alpha",
                new float[]{1.0F, 0.0F, 1.0F});
        alphaAnimator.setDuration(1000);
        alphaAnimator.setRepeatCount(-1);
        alphaAnimator.start();

        if (timer == null) {
            timer = new Timer(true);
            timerTask = new ElapsedTimerTask();
            timer.schedule(timerTask, 1000, 1000);
        }
    }

    private class ElapsedTimerTask extends TimerTask {
        @Override
        public void run() {
            // Counting happens on the timer thread, while the text is set through runOnUiThread
            // because views may only change on the UI thread.
            ++elapsedSeconds;
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    liveView.getElapsedView().setText(TimeUtils.formatElapsed(elapsedSeconds));
                }
            });

        }
    }

    @Override
    public void onPlayEvent2(String s, int event, Bundle bundle) {

        System.out.println("主播端播放--" + s + "--event--" + event + "--bundle--" + bundle);

        if (linkMicHelper == null) {
            return;
        }
        // Events -2301, 2006 and -2302 end the link, with a different message depending on whether
        // playing is still true, meaning event 2004 has not yet arrived.
        if (event == -2301 || event == 2006 || event == -2302) {
            if (linkMicHelper.playing) {
                stopLinkMic("拉流失败，结束连麦");
            } else {
                stopLinkMic("连麦观众视频断流，结束连麦");
            }
        } else if (event == 2004) {
            // Clearing playing here disarms LinkTimeoutTask. The pusher runs at quality 4 while a
            // link is up, and the connection is reported only once per connection because of
            // recordStarted.
            linkMicHelper.playing = false;
            linkMicHelper.hideLoading(true);
            pushBottomDialog.setLinking(linkMicHelper.roomId);
            linkMicPlaying = true;
            pusher.setVideoQuality(4, false, false);
            if (!recordStarted) {
                recordStarted = true;
                roomHelper.reportConnection(liveId, roomId, requestIndex);
            }
        }

    }

    @Override
    public void onNetStatus3(String s, Bundle bundle) {

    }

    /**
     * Removes the pending timeout only while it can still fire, then cancels the link for the
     * current roomId, restores quality 2, stops and resets the player, and removes the user from
     * the bottom dialog.
     */
    public void stopLinkMic(String message) {
        if (linkMicHelper != null) {
            if (linkMicHelper.playing) {
                handler.removeCallbacks(linkMicHelper.getPendingAction());
            }
            connectManager.cancelLink(linkMicHelper.roomId);
            pusher.setVideoQuality(2, false, false);
            linkMicHelper.stop(true);
            linkMicHelper.reset();
            linkMicPlaying = false;
            pushBottomDialog.removeUser(linkMicHelper.roomId);
        }
    }

    private void stopTimers() {

        if (alphaAnimator != null) {
            alphaAnimator.cancel();
        }
        // The task and the timer are cancelled and timer is cleared, so a later startTimers
        // schedules a new elapsed-seconds task.
        if (timer != null) {
            timerTask.cancel();
            timer.cancel();
            timer = null;
        }
    }


    /**
     * The pusher, its config and the phone call-state listener are set up only once, and release
     * unregisters that listener again. Every call sets video quality 2 and starts the preview into
     * videoView.
     */
    private void initPusher() {
        if (pusher == null) {
            pusher = new TXLivePusher(activity);
            beautyDialog.bind(beautyParams, this);
            pusher.setPushListener(this);
            pushConfig.setAutoAdjustBitrate(false);
            pushConfig.setPauseFlag(3);
            pushConfig.setBeautyFilter(beautyParams.beautyLevel, beautyParams.whiteLevel, beautyParams.ruddyLevel);
            pushConfig.setFaceSlimLevel(beautyParams.faceSlimLevel);
            pushConfig.setEyeScaleLevel(beautyParams.eyeScaleLevel);
            pushConfig.enableHighResolutionCaptureMode(false);
            pushConfig.setANS(true);
            pushConfig.enableAEC(true);
            pushConfig.setAudioChannels(2);
            pusher.setConfig(pushConfig);
            phoneListener = new PusherPhoneStateListener(pusher);
            TelephonyManager telephonyManager = (TelephonyManager) activity.getApplicationContext()
                    .getSystemService(Context.TELEPHONY_SERVICE);
            assert telephonyManager != null;
            telephonyManager.listen(phoneListener, PhoneStateListener.LISTEN_CALL_STATE);
        }
        pusher.setVideoQuality(2, false, false);
        videoView.enableHardwareDecode(true);
        pusher.startCameraPreview(videoView);
    }

    /**
     * resumePusher runs only after a pause, while BGM and the reporter resume on every call.
     */
    public void resume() {
        videoView.onResume();

        if (paused) {
            paused = false;
            if (pusher != null)
                pusher.resumePusher();
        }
        if (pusher != null)
            pusher.resumeBGM();
        if (reporter != null) {
            reporter.resume();
        }
    }

    public void pause() {
        paused = true;
        if (pusher != null) {
            pusher.pausePusher();
        }
    }

    /**
     * Tears down in this order: timers, video view, reporter, pusher, room manager, the roomHelper
     * listener, the call-state listener (LISTEN_NONE), the countdown, the hide-tip task, and
     * finally the link timeout and link playback.
     */
    public void release() {
        stopTimers();
        videoView.onDestroy();
        if (reporter != null) {
            reporter.release();
            reporter = null;
        }
        stopPushing();
        roomManager.release();
        roomHelper.setListener((LiveStreamManager.PlayUrlListener) null);
        TelephonyManager tm = (TelephonyManager) activity.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
        assert tm != null;
        tm.listen(phoneListener, PhoneStateListener.LISTEN_NONE);
        if (liveCountDown != null) {
            liveCountDown.cancel();
        }
        if (uiHandler != null) {
            uiHandler.removeCallbacks(hideVideoTask);
        }
        if (linkMicHelper != null) {
            handler.removeCallbacks(linkMicHelper.getPendingAction());
            linkMicHelper.stop(true);
        }
    }

    /**
     * Scrolling stays off until the dialog's dismiss listener from init turns it back on. The
     * dialog is stretched to the full display width and opens with the soft keyboard; nothing is
     * shown when the dialog has no window.
     */
    public void showInputDialog() {
        layoutManager.setScrollEnabled(false);
        Display display = activity.getWindowManager().getDefaultDisplay();
        Window dialogWindow = inputDialog.getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = display.getWidth(); // 设置宽度
            dialogWindow.setAttributes(lp);
            inputDialog.setCancelable(true);
            dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            inputDialog.show();
        }
    }

    public void toggleFlash() {
        // flashOn flips only when turnOnFlashLight returns true; otherwise the state stays as it
        // was and a toast is shown.
        if (pusher.turnOnFlashLight(!flashOn)) {
            flashOn = !flashOn;
            liveView.getFlashButton().setBackgroundDrawable(flashOn ?
                    activity.getResources().getDrawable(R.drawable.icon_flash_pressed) : activity.getResources().getDrawable(R.drawable.icon_flash));
        } else {
            AppToast.show("请切换后摄像头");
        }
    }

    public void switchCamera() {
        if (pusher != null) {
            pusher.switchCamera();
        }
    }

    public void toggleBeautyPanel() {
        // Toggles the panel by whether its fragment is currently added.
        if (beautyDialog.isAdded()) {
            beautyDialog.dismiss();
        } else {
            beautyDialog.show(activity.getFragmentManager(), "");
        }
    }

    @Override
    public void onPushEvent(int e, Bundle bundle) {

        System.out.println("i------>------------" + bundle);

        // Negative codes end or pause the live. -1307 opens the push-fail dialog with a forced
        // exit, and -1301 shows a tip dialog that keeps its buttons. -1302 and -1311 add the
        // bundle's EVT_MSG as a toast before the tip, and any other negative code shows EVT_MSG
        // and exits the room.
        if (e < 0) {
            if (e == -1307) {
                showPushFailDialog("推流失败，请退出重试", true);
            } else if (e == -1301) {
                stopLiveWithTip("无法打开摄像头，需要摄像头权限", false);
            } else if (e == -1302 || e == -1311) {
                AppToast.show(bundle.getString("EVT_MSG"));
                stopLiveWithTip("无法打开麦克风，需要麦克风权限", false);
            } else {
                AppToast.show(bundle.getString("EVT_MSG"));
                videoView.onPause();
                stopTimers();
                liveView.exitRoom();
            }
        }

        if (e == 1103) {
            // Applies resolution 0, bitrate 700, hardware acceleration 0 and no high-resolution
            // capture, then pushes the changed config to the pusher.
            pushConfig.setVideoResolution(0);
            pushConfig.setVideoBitrate(700);
            pushConfig.setHardwareAcceleration(0);
            pushConfig.setHardwareAcceleration(0);
            pushConfig.enableHighResolutionCaptureMode(false);
            pusher.setConfig(pushConfig);
        } else if (e == 1101) {
            showHeartTip();
        }

        if (e == 1002) {
            // Marks a successful push and reports status "1" for liveId, the counterpart of the
            // "2" that stopPushing reports.
            pushSucceeded = true;
            roomHelper.updateStatus(liveId, "1");
        }

    }

    /**
     * The handler is created lazily on the main looper. The tip stays visible for 5000 ms, and
     * while it is shown further calls schedule nothing, so repeated events do not extend it.
     */
    private void showHeartTip() {
        if (uiHandler == null) {
            uiHandler = new Handler(Looper.getMainLooper());
        }

        if (!liveView.getHeartTip().isShown()) {
            liveView.getHeartTip().setVisibility(View.VISIBLE);
            hideVideoTask = new Runnable() {
                @Override
                public void run() {
                    liveView.getHeartTip().setVisibility(View.GONE);
                }
            };

            uiHandler.postDelayed(hideVideoTask, 5000);
        }
    }

    /**
     * With exitForced true, pushing stops and the room is left at once. Otherwise that happens on
     * confirm, after status 6 is sent. Confirm always stops the timers, then shows the summary
     * when the push had succeeded, or exits the room.
     */
    public void showPushFailDialog(java.lang.String message, final Boolean exitForced) {
        LiveExitDialog exitDialog = new LiveExitDialog(activity);
        if (exitForced) {
            stopPushing();
            leaveRoom();
        }
        exitDialog.setListener(new LiveExitDialog.ExitDialogListener() {
            @Override
            public void onCancel(LiveExitDialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onConfirm(LiveExitDialog dialog) {
                if (!exitForced) {
                    roomManager.sendStatus(6, "");
                    stopPushing();
                    leaveRoom();
                }
                dialog.dismiss();
                stopTimers();
                if(pushSucceeded){
                    dialog.dismiss();
                    showLiveDetail();
                }else{
                    liveView.exitRoom();
                }


            }
        });
        exitDialog.show();
        exitDialog.setTitle(message);
        exitDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * The summary receives the formatted elapsed time, the heart count and the total member count,
     * the counts as decimal strings under Locale.CHINA, and cannot be cancelled.
     */
    private void showLiveDetail() {
        DetailDialogFragment fragment = new DetailDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("time", TimeUtils.formatElapsed(elapsedSeconds));
        bundle.putString("heartCount",String.format(Locale.CHINA, "%d", heartCount));
        bundle.putString("totalMemberCount",String.format(Locale.CHINA, "%d", totalMemberCount));
        fragment.setArguments(bundle);
        fragment.setCancelable(false);
        if (fragment.isAdded()) {
            fragment.dismiss();
        } else {
            fragment.show(activity.getFragmentManager(), "");
        }
    }

    @Override
    public void onNetStatus(Bundle bundle) {
    }

    /**
     * The user's own message is added locally with the app's stored head and name. isSystem also
     * shows it as a danmu and sends status 5; otherwise status 1 is sent. In both cases it is
     * stored through sendComment.
     */
    @Override
    public void sendSystemMessage(String content, boolean isSystem) {

        LiveUserInfo info = new LiveUserInfo();
        info.setAvatarUrl(PhoneLiveApplication.userHead);
        info.setUserId(PhoneLiveApplication.userName);
        info.setNickname(content);
        info.setMuted(false);
        info.setRole(0);
        addMessage(info);
        if (isSystem) {
            if (reporter != null) {
                reporter.showDanmu(PhoneLiveApplication.userHead, PhoneLiveApplication.userName, content);
            }
            roomManager.sendStatus(5, content); //群聊发弹幕
        } else {
            roomManager.sendStatus(1, content); //群聊发消息
        }
        roomHelper.sendComment(roomId, liveId, content);
    }

    @Override
    public void onBeautyChanged(BeautyDialog.BeautyParams beautyParams, int whatChanged) {
        // Values 1 and 2 both reapply the whole beauty filter, and each case does nothing while
        // the pusher is null; any other value is ignored.
        switch (whatChanged) {
            case 1:
            case 2:
                if (pusher != null) {
                    pusher.setBeautyFilter(beautyParams.beautyStyle, beautyParams.beautyLevel, beautyParams.whiteLevel, beautyParams.ruddyLevel);
                }
                break;
            case 3:  //瘦脸
                if (pusher != null) {
                    pusher.setFaceSlimLevel(beautyParams.faceSlimLevel);
                }
                break;
            case 4:  //大眼效果
                if (pusher != null) {
                    pusher.setEyeScaleLevel(beautyParams.eyeScaleLevel);
                }
                break;
            case 5: //滤镜效果
                if (pusher != null) {
                    pusher.setFilter(FilterLoader.loadFilter(activity.getResources(), beautyParams.filterIndex));
                }
                break;
            case 6: //动效
                if (pusher != null) {
                    pusher.setMotionTmpl(beautyParams.motionTemplate);
                }
                break;
            case 7:  //绿幕
                if (pusher != null) {
                    pusher.setGreenScreenFile(FilterLoader.loadGreenScreenFile(beautyParams.greenScreenFile));
                }
                break;
        }
    }

    @Override
    public void onLinkInfo(String userId, String userName, String headPic, String requestId) {

        System.out.println("请求连麦的user-->"+userId+"---"+userName+"---"+headPic+"---"+requestId);

        // Throws NumberFormatException if requestId is not numeric. requestIndex always holds the
        // latest request or stream index; each user's request index is kept for the status reports.
        requestIndex = Integer.parseInt(requestId);
        // The bottom dialog is fetched from the view on first use; each request raises the pending
        // count shown on the view.
        requestIndices.put(userId, requestIndex);
        if (pushBottomDialog == null) {
            pushBottomDialog = liveView.getLinkMicDialog();
        }
        setLinkCount(true);
        if (!linkMicDialogShown) {
            pushBottomDialog.show();
            linkMicDialogShown = true;
        }
        pushBottomDialog.addUser(new SimpleUserInfo(userId, userName, headPic)); //把请求连麦的用户加进来


    }

    /**
     * Reports status 1 for this user's index and replies with 10007. Only when no user holds the
     * link slot does it claim it: it sets roomId and playing, shows loading, and rearms the
     * timeout for 20,000 ms after removing any earlier post. A second accept during a live link
     * sends the reply but does not rearm.
     */
    public void acceptLinkMic(String userId) {
        AppToast.show("请稍等，正在连麦中。。");
        roomHelper.updateConnectStatus(roomId, indexFor(userId), 1);
        connectManager.sendMessage(userId, 10007, //同意连麦后回复请求者
                LiveUtils.buildRequestJson(10007, linkMicHelper, ""));

        if (linkMicHelper.roomId == null || linkMicHelper.roomId.length() == 0) {
            linkMicHelper.roomId = userId;
            linkMicHelper.playing = true;
            linkMicHelper.showLoading();
            LinkTimeoutTask runnable = (LinkTimeoutTask) linkMicHelper.getPendingAction();
            runnable.setUserId(userId);
            handler.removeCallbacks(runnable);
            handler.postDelayed(runnable, 20 * 1000);
        }
        if (liveView.getLinkMicDialog().isShowing()) {
            liveView.getLinkMicDialog().dismiss();
        }

    }

    /**
     * Reports status 2 for the user's index, sends refusal 10008, lowers the pending count and
     * removes the user from the dialog.
     */
    public void rejectLinkMic(String userId) {
        roomHelper.updateConnectStatus(roomId, indexFor(userId), 2);
        connectManager.sendMessage(userId, 10008, LiveUtils.buildRequestJson(10008, null,
                "主播拒绝了您的连麦请求"));
        setLinkCount(false);
        pushBottomDialog.removeUser(userId);
    }

    /**
     * Falls back to the latest requestIndex for an unknown user: after user a with 12 and user b
     * with 13, indexFor("a") is 12 and indexFor("c") is 13.
     */
    private int indexFor(String userId) {
        Integer index = requestIndices.get(userId);
        return index != null ? index : requestIndex;
    }

    /**
     * The count never drops below zero; at zero the badge is hidden, and otherwise it shows the
     * count.
     */
    @SuppressLint("SetTextI18n")
    private void setLinkCount(boolean increase) {
        if (increase) {
            linkMicCount++;
        } else {
            if (linkMicCount > 0) {
                linkMicCount--;
            }
        }

        if (liveView != null) {
            if (linkMicCount == 0) {
                liveView.getLinkCountView().setVisibility(View.GONE);
            } else {
                liveView.getLinkCountView().setVisibility(View.VISIBLE);
                liveView.getLinkCountView().setText("" + linkMicCount);
            }
        }
    }

    @Override
    public void onLinkReply(String userId, int type, String content) {
    }

    @Override
    public void onNewStreamNotice(String userId, int index) {

        System.out.println("主播收到新加入的流的通知--"+userId);
        // Replaces requestIndex with the new stream's index before asking for its play URL, which
        // arrives in onPlayUrl.
        requestIndex = index;
        roomHelper.fetchPlayUrl(liveId, roomId, requestIndex);

    }

    @Override
    public void onLinkLeft(final String userId) {

        System.out.println("收到用户退出连麦-->"+userId);
        // Runs on handler. It removes a pending timeout, clears recordStarted so the next
        // connection is reported again, and reports the disconnect with the current requestIndex.
        // It then lowers the count, removes the user, restores quality 2, and stops and resets the
        // player.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (linkMicHelper != null) {
                    if (linkMicHelper.playing) {
                        handler.removeCallbacks(linkMicHelper.getPendingAction());
                    }
                    recordStarted = false;
                    roomHelper.reportDisconnect(liveId, roomId, requestIndex);
                    System.out.println("收到用户退出连麦-->停止播放");
                    setLinkCount(false);
                    if (pushBottomDialog != null) {
                        pushBottomDialog.removeUser(userId);
                    }
                    linkMicPlaying = false;
                    pusher.setVideoQuality(2, false, false);
                    linkMicHelper.stop(true);
                    linkMicHelper.reset();
                }
            }
        });
    }

    @Override
    public void onPlayerPausedHook() {

    }

    @Override
    public void onOtherNotice(String userId) {

        // Drops the user from the bottom dialog and lowers the pending link count by one, never
        // below zero.
        pushBottomDialog.removeUser(userId);
        setLinkCount(false);
    }

}
