/*
 * Plays a scheduled live stream with chat, gifts and an optional video link between a viewer and
 * the host. initViews sizes a 16:9 player area, reads the intent extras (starting either a
 * countdown or the player), builds the chat list, joins the IM group through LiveRoomManager and
 * LiveRoomApi and registers a call-state listener; initControllers then creates PlayerController
 * and LiveConnectManager, which the link callbacks use. Room, IM, push and play callbacks all land
 * on this one activity and share flags such as isLinking, isAwaitingResponse, isPlayStarted and
 * needResumePlay that steer the link handshake and restarts after pause. onDestroy stops media,
 * leaves the room, ends any link and detaches the callbacks it set.
 */
package com.raldevan.wenchou.activity.live;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.gyf.barlibrary.BarHide;
import com.gyf.barlibrary.ImmersionBar;
import com.raldevan.wenchou.R;
import com.raldevan.wenchou.Views.pop.LiveGiftPop;
import com.raldevan.wenchou.activity.BaseActivity;
import com.raldevan.wenchou.activity.live.b.a.LiveMessageAdapter;
import com.raldevan.wenchou.activity.live.b.b.LiveUserInfo;
import com.raldevan.wenchou.activity.live.b.b.SimpleUserInfo;
import com.raldevan.wenchou.activity.live.c.LiveConnectManager;
import com.raldevan.wenchou.activity.live.c.PlayerController;
import com.raldevan.wenchou.activity.live.c.PlayEventListener;
import com.raldevan.wenchou.activity.live.c.PushEventListener;
import com.raldevan.wenchou.activity.live.room.LiveRoomApi;
import com.raldevan.wenchou.activity.live.room.LiveUtils;
import com.raldevan.wenchou.app.PhoneLiveApplication;
import com.raldevan.wenchou.bean.DaShangBean;
import com.raldevan.wenchou.bean.GiftInfoBean;
import com.raldevan.wenchou.bean.HistoryBean;
import com.raldevan.wenchou.utils.FullyLinearLayoutManager;
import com.raldevan.wenchou.utils.ScreenUtils;
import com.raldevan.wenchou.utils.KeyboardHeightWatcher;
import com.raldevan.wenchou.utils.AppToast;
import com.raldevan.wenchou.utils.GiftShowManager;
import com.raldevan.wenchou.utils.GiftShowInfo;
import com.tencent.TIMElemType;
import com.tencent.TIMMessage;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.ITXLivePushListener;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.TXLivePushConfig;
import com.tencent.rtmp.TXLivePusher;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Implements every listener interface itself, so each manager calls back into this one instance;
 * onDestroy is where those registrations are cleared.
 */
public class LivePlayActivity extends BaseActivity implements View.OnTouchListener, LiveGiftPop.GiftSelectListener, LiveRoomManager.ManagerCallback, PlayEventListener.PlayEventCallback, PushEventListener.PushEventCallback, LiveConnectManager.ConnectCallback, LiveRoomApi.RoomCallback, LiveRoomApi.ConnectionListener, ITXLivePlayListener, ITXLivePushListener {


    /**
     * Filled by LivePlayActivity$$ViewBinder; each id here must match its lookups, and the fields
     * are null again after unbind.
     */
    @BindView(R.id.play_video_0)
    TXCloudVideoView mTXCloudVideoView;
    @BindView(R.id.back_to_finish)
    ImageView mBack;
    @BindView(R.id.tv_state)
    TextView mTvState;
    @BindView(R.id.quanping)
    ImageView mQuanPing;
    @BindView(R.id.all_fucous_quanping)
    RelativeLayout mAllFucousFullScreen;
    @BindView(R.id.member_count)
    TextView mMemberCount;
    @BindView(R.id.tv_tltle_live)
    TextView mTvTltileLive;
    @BindView(R.id.rl_live_top_contrl)
    RelativeLayout mRlLiveTopContrl;
    @BindView(R.id.rl_live_bottom_contrl)
    RelativeLayout mRlLiveBottomContrl;
    @BindView(R.id.pb_live_loading)
    ProgressBar mPbLiveLoading;
    @BindView(R.id.id_tv_loadingmsg)
    TextView mTvLoadingMsg;
    @BindView(R.id.frameLayout1)
    FrameLayout mFrameLayout;
    @BindView(R.id.rl_rootview)
    RelativeLayout mRlContrl;
    @BindView(R.id.tv_advertisement)
    ImageView mTVAd;
    @BindView(R.id.title_live_detail)
    RelativeLayout mRlAd;
    @BindView(R.id.swipeToLoad)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @BindView(R.id.rootView)
    RelativeLayout mRootView;
    @BindView(R.id.swipe_target)
    RecyclerView mRVChat;
    @BindView(R.id.edt_content)
    EditText mEdtContent;
    @BindView(R.id.send)
    TextView mSend;
    @BindView(R.id.imgv_gift)
    ImageView mGift;
    @BindView(R.id.imgv_share)
    ImageView mShare;
    @BindView(R.id.bi)
    ImageView mBi;
    @BindView(R.id.rl_send)
    RelativeLayout mRlSend;
    @BindView(R.id.ll_gift_show)
    LinearLayout mLLGiftShow;
    @BindView(R.id.imgv_cover_live_activity)
    ImageView mImageViewLiveCover;
    @BindView(R.id.play_video_view1)
    TXCloudVideoView mTXCloudVideoView1;


    /**
     * Read from the intent in readIntentExtras; roomId and nowId are passed together to every
     * LiveRoomApi call in this class.
     */
    private String groupId;
    private String roomId;
    private String userId;
    private String nowId;
    /**
     * False only when the logged-in user's id equals the userid extra, i.e. this user is the host;
     * host-only paths test !isViewer, and onPushUrl sets it true.
     */
    private boolean isViewer = false;

    private int screenWidth;
    private int screenHeight;

    private TXLivePlayer livePlayer;
    /**
     * Set once the low-latency play for a link has started; guards onPushEvent2 from fetching the
     * play URL a second time.
     */
    private boolean isPlayStarted = false;
    private String playUrl;
    private String pushUserId;
    /**
     * Starts true and is not reassigned in this class, so the live-mode branches in onPause,
     * onResume and onDestroy are the ones taken.
     */
    private boolean isLivePlayMode = true;
    private boolean wasPaused = false;
    /**
     * Set by onPause when it stops the player; onResume, the countdown's onFinish and
     * showErrorAndRetry read it to decide which of them restarts playback.
     */
    protected boolean needResumePlay = false;
    private TXLivePlayConfig playConfig = new TXLivePlayConfig();
    /**
     * Only the value 2 makes startLivePlayer set cache folder options; it stays 0 here.
     */
    private int playerType = 0;
    private boolean isPlaying = false;
    private String coverUrl;
    private String title;


    private LiveRoomManager liveService;
    private LiveConnectManager imManager;
    private LiveRoomApi roomPresenter;

    //存储字符串
    private String connectResponse;

    private String targetUserId;
    private String targetNickName;
    private String giftName;
    GiftInfoBean giftInfo;

    // ChatAdapter 的相关字段
    private ArrayList<LiveUserInfo> chatMessages;
    private LiveMessageAdapter chatAdapter;
    private boolean isChatAtBottom = true;

    // 礼物动画的相关字段
    private GiftSender liveChatHelper;
    private GiftShowManager giftAnimator;

    protected Handler handler = new Handler();
    /**
     * Shown participant count, seeded from the server count plus one and then moved by join and
     * leave messages.
     */
    private long memberCount = 0;

    private PhoneStateListener phoneStateListener = null;

    PlayerController playerController;
    /**
     * True from an accepted link response until stopLinking; while true, a push success leads to
     * fetching the play URL, and onStop pauses the pusher.
     */
    private boolean isLinking = false;
    private long lastUpdateTime = 0;
    /**
     * Read once when the activity object is built, so a later change to
     * PhoneLiveApplication.userId is not seen here.
     */
    private String defaultUserId = PhoneLiveApplication.userId;
    //提示是否正在连麦
    public boolean isLinkingOther = false;

    PushEventListener pushListener;
    private int connectType;
    /**
     * True between onConnectInfo and the host's answer, the 20 s timeout or stopLinking; while
     * set, the ad button stays disabled and onClick starts no new request.
     */
    private boolean isAwaitingResponse = false;

    private boolean isFullScreen = false;

    /**
     * Start time in seconds since the epoch, parsed from the sTime extra; multiplied by 1000
     * before comparing with currentTimeMillis.
     */
    private Long startTime;
    private boolean isCountingDown = false;
    private CountDownTimer startCountDown = null;
    TXLivePushConfig pushConfig = new TXLivePushConfig();
    TXLivePusher livePusher;

    /**
     * Message 1 hides the top and bottom control bars; it is posted with a 3000 ms delay and
     * removed when the user hides the bars by hand or the activity is destroyed.
     */
    private Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    hideControls();
                    break;
                default:
                    break;
            }

        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.demo_activity;
    }

    @Override
    protected void initViews() {
        ImmersionBar.with(this).statusBarDarkFont(false, 0.2f).init();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        //保持屏幕不黑屏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        screenWidth = ScreenUtils.getScreenWidth(context);
        screenHeight = ScreenUtils.getScreenHeight(context);
        //屏幕适配
        mTXCloudVideoView.setVisibility(View.VISIBLE);
        // The video view, cover image and tap layer share one params object, so all three get the
        // same 16:9 height; e.g. a 1080 px wide screen gives (int)(1080 * 0.5625) = 607 px.
        RelativeLayout.LayoutParams playerViewParams = (RelativeLayout.LayoutParams) mTXCloudVideoView.getLayoutParams();
        playerViewParams.height = (int) (screenWidth * 0.5625);

        mTXCloudVideoView.setLayoutParams(playerViewParams);
        mImageViewLiveCover.setLayoutParams(playerViewParams);
        mRlContrl.setLayoutParams(playerViewParams);

        // setupChatList runs before initPresenters so chatMessages and its adapter exist before
        // any group message or history callback uses them.
        showLoading();
        PhoneLiveApplication.loadUserPrefs();
        setupKeyboardListener();
        readIntentExtras();
        setupChatList();

        initPresenters();

        // The gift button opens LiveGiftPop only once giftInfo has been set through setGiftInfo,
        // and fetches the list again otherwise.
        liveChatHelper = new GiftSender(this);
        giftAnimator = new GiftShowManager(this, mLLGiftShow);
        GiftSender.fetchGiftInfo(this, 1);
        // readIntentExtras may already have created livePlayer, so this listener is built after
        // it; the listener holds the player that exists at this moment, and startLivePlayer hands
        // it a player created later.
        phoneStateListener = new LivePlayActivity.CallStateListener(livePlayer);
        TelephonyManager telManager = (TelephonyManager) getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
        // Listens for call state for the whole activity lifetime; onDestroy unregisters it with
        // LISTEN_NONE.
        telManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        // Creates PlayerController and LiveConnectManager after the presenters; the link callbacks
        // that use imManager or playerController depend on this having run.
        initControllers();
        mShare.setVisibility(View.GONE);

    }
    /**
     * Puts the tap layer, loading text, spinner and video view in view before the stream or the
     * countdown starts.
     */
    void showLoading(){
        mRlContrl.setVisibility(View.VISIBLE);
        mTvLoadingMsg.setVisibility(View.VISIBLE);
        mPbLiveLoading.setVisibility(View.VISIBLE);
        mTXCloudVideoView.setVisibility(View.VISIBLE);
    }

    /**
     * Reads the stream's extras and picks between a countdown and immediate playback; sTime must
     * be present and numeric, since Long.parseLong rejects null or text.
     */
    private void readIntentExtras() {
        groupId = getIntent().getStringExtra("groupId");
        roomId = getIntent().getStringExtra("room_id");
        nowId = getIntent().getStringExtra("nowid");
        playUrl = getIntent().getStringExtra("playRtmp");
        userId = getIntent().getStringExtra("userid");
        title = getIntent().getStringExtra("title");
        coverUrl = getIntent().getStringExtra("cover");
        startTime = Long.parseLong(getIntent().getStringExtra("sTime"));
        String add_img = getIntent().getStringExtra("add_img");
        if ((startTime * (long)1000) > System.currentTimeMillis()) {
            startCountDown= new CountDownTimer((startTime * (long)1000) - System.currentTimeMillis(),1000) {
                @Override
                public void onTick(long l) {
                    String minuteHtml;
                    String secondsHtml;
                    // Recomputed from the clock on each tick rather than from the tick argument;
                    // e.g. 125 s left gives minute 125 / 60 = 2 and second 125 % 60 = 5.
                    long time = startTime - (System.currentTimeMillis() / 1000);
                    long minute = time / 60;
                    long second = time % 60;
                    minuteHtml = "<font color='#FF0000' size='40px'><big>" + minute + "</big></font>";
                    secondsHtml = "<font color='#FF0000' size='40px'><big>" + second + "</big></font>";
                    mTvLoadingMsg.setText(Html.fromHtml("距离直播开始还有" + minuteHtml + "分" + secondsHtml + "秒"));
                }

                @Override
                public void onFinish() {
                    isCountingDown = false;
                    // If the activity was paused during the countdown, onPause set needResumePlay
                    // and onResume starts the player instead, now that isCountingDown is false.
                    if (!needResumePlay) {
                        startLivePlayer();
                    }
                }
            };
            startCountDown.start();
            mTvLoadingMsg.setTextSize(20);
           isCountingDown = true;
            mPbLiveLoading.setVisibility(View.GONE);
        } else {
            startLivePlayer();
            isCountingDown = false;
            mPbLiveLoading.setVisibility(View.VISIBLE);
        }
        if (PhoneLiveApplication.userId.equals(userId)) {
            isViewer = false;
        } else {
            isViewer = true;
        }
        Glide.with(context).load(add_img).error(R.drawable.empty_drawable).into(mTVAd);
        Glide.with(context).load(coverUrl).error(R.drawable.empty_drawable).into(mImageViewLiveCover);
        mTvTltileLive.setText(title);
        // Starts the auto-hide of the control bars 3 s after the screen opens.
        uiHandler.sendEmptyMessageDelayed(1, 3000);
    }

    /**
     * One handler for all seven clickable views; the ViewBinder installs their listeners and
     * forwards each click here.
     */
    @OnClick({R.id.back_to_finish, R.id.imgv_gift,R.id.send,  R.id.rl_rootview, R.id.all_fucous_quanping, R.id.tv_advertisement, R.id.imgv_share})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.all_fucous_quanping:
                if (isFullScreen) {
                    exitFullScreen();
                } else {
                    enterFullScreen();
                }

                break;
            case R.id.back_to_finish:
                // Back leaves full screen first, the same rule as onBackPressed; only a press
                // outside full screen finishes.
                if(isFullScreen){
              exitFullScreen();
               }else{
             finish();
                }
                break;
            case R.id.send:
                // checkLogin gates sending and gifting; when it returns false nothing is sent.
                if(PhoneLiveApplication.checkLogin(context,true)) {
                    sendChatMessage(mEdtContent.getText().toString());
                }
                break;
            case R.id.rl_rootview:
                toggleControls();
                break;
         case R.id.imgv_gift:
             hideSoftInput(v);
             if(PhoneLiveApplication.checkLogin(context,true)) {
                 // If the gift list has not loaded yet, this tap only refetches it; the popup
                 // opens on a later tap.
                 if(giftInfo==null){
                   GiftSender.fetchGiftInfo(this,1);
                 }else{
                     new LiveGiftPop(this, findViewById(R.id.rootView), this, mRlSend,giftInfo.getBody());
                 }
          }

            break;
         case R.id.tv_advertisement:
             // 观众申请连麦：先向服务器要连麦号，onConnectInfo 再发给主播
             if (isViewer && !isLinking && !isAwaitingResponse && PhoneLiveApplication.checkLogin(context, true)) {
                 roomPresenter.requestConnect(roomId, nowId);
             }
             break;

        }
    }

    /**
     * Second step of a viewer's link request: stores the host identifier and connect id used later
     * by push, stream-joined and quit messages, disables the ad button so no second request
     * starts, sends the request over IM and arms the 20 s timeout.
     */
    @Override
    public void onConnectInfo(String identifier, int conId) {
        pushUserId = identifier;
        connectType = conId;
        isAwaitingResponse = true;
        mTVAd.setEnabled(false);
        imManager.sendLinkRequest(identifier, "" + conId);
        handler.postDelayed(linkTimeoutTask, 20 * 1000);
        Toast.makeText(getApplicationContext(), "等待主播同意...", Toast.LENGTH_SHORT).show();
    }

    /**
     * Stores the gift list that the gift popup, onRewardSent and onActivityResult use.
     */
    public void setGiftInfo(GiftInfoBean giftInfo) {
        this.giftInfo = giftInfo;
    }

    /**
     * 隐藏或显示控制按钮区域
     */
    public void toggleControls() {
        // The top bar's visibility stands for both bars; hiding cancels the pending auto-hide,
        // showing schedules one 3 s later.
        if  (mRlLiveTopContrl.getVisibility() == View.VISIBLE) {
            hideControls();
            uiHandler.removeMessages(1);
        } else {
            showControls();
            uiHandler.sendEmptyMessageDelayed(1, 3000);

        }
    }

    public void hideControls() {

            mRlLiveTopContrl.setVisibility(View.GONE);
            mRlLiveBottomContrl.setVisibility(View.GONE);

    }

    public void showControls() {


            mRlLiveTopContrl.setVisibility(View.VISIBLE);
            mRlLiveBottomContrl.setVisibility(View.VISIBLE);

    }

    /**
     * Host side of a link request: accepting answers 10007 with PlayerController details, refusing
     * answers 10008 with a reason. The decision runs on the handler: an active link or another
     * pending request gets an automatic refusal, otherwise a non-cancelable dialog opens.
     */
    @Override
    public void onLinkRequest(final String userId, String nickName, String headUrl, String mark) {
        System.out.println("3.主播收到收到连麦请求的用户--->" + userId);
        final AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setCancelable(true).setTitle("提示").setMessage(nickName+"向您发起连麦请求")
                .setPositiveButton("接受", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        imManager.sendLinkResponse(userId, 10007, LiveUtils.buildRequestJson(10007, playerController, ""));
                        dialog.dismiss();
                        isHandlingRequest = false;
                    }
                }).setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        imManager.sendLinkResponse(userId, 10008, LiveUtils.buildRequestJson(10008, null, "主播拒绝了您的连麦请求"));
                        dialog.dismiss();
                        isHandlingRequest = false;
                    }
                });
        // isLinkingOther and isHandlingRequest are read and written inside posted runs, so the
        // busy checks and the dialog setup happen together on the handler.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (isLinkingOther) {
                    imManager.sendLinkResponse(userId, 10008, LiveUtils.buildRequestJson(10008, null, "请稍后，主播正在和别人连麦中"));
                } else if (isHandlingRequest) {
                    imManager.sendLinkResponse(userId, 10008, LiveUtils.buildRequestJson(10008, null, "请稍后，主播正在处理其它人的连麦请求"));
                } else {
                    final AlertDialog dialog = builder.create();
                    dialog.setCancelable(false);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                    dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(context.getResources().getColor(R.color.black));
                    dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(context.getResources().getColor(R.color.black));
                    isHandlingRequest = true;
                    // After 20 s the dialog closes and isHandlingRequest clears; no response is
                    // sent from this path.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dialog.dismiss();
                            isHandlingRequest = false;
                        }
                    }, 20 * 1000);
                }
            }
        });
    }

    private String[] itemNames = new String[]{"台笔记本电脑", "副眼镜", "顶帽子", "辆保时捷", "辆奔驰", "款手表", "款照相机", "副VR眼睛"};
    private boolean hasShownTip = false;
    /**
     * Fires only if no response arrived in time; onConnectResponse and stopLinking clear
     * isAwaitingResponse, and both also remove this task.
     */
    private Runnable linkTimeoutTask = new Runnable() {
        @Override
        public void run() {
            if (isAwaitingResponse) {
                isAwaitingResponse = false;
                mTVAd.setEnabled(true);
                Toast.makeText(getApplicationContext(), "连麦请求超时，主播没有做出回应", Toast.LENGTH_SHORT).show();
            }
        }
    };
    /**
     * Host-side flag, true while a link dialog is open; cleared by either button or by the 20 s
     * auto-dismiss.
     */
    private boolean isHandlingRequest = false;


    /**
     * Ignored unless a request is pending, so an answer after the timeout or stopLinking has no
     * effect; removing linkTimeoutTask keeps the timeout toast from showing after an answer.
     */
    @Override
    public void onConnectResponse(final String userId, final int resp, final String jsonStr) {
        System.out.println("4.---用户收到主播同意或者拒绝--" +userId+ "--" +resp + "--" + jsonStr);
        if (isAwaitingResponse) {
            isAwaitingResponse = false;
            handler.removeCallbacks(linkTimeoutTask);
            mTVAd.setEnabled(true);
            connectResponse = jsonStr;
            handler.post(new Runnable() {
                @Override
                public void run() {

                    if (10007 == resp) {
                        isLinking = true;
                        Toast.makeText(getApplicationContext(), "主播接受了您的连麦请求，开始连麦", Toast.LENGTH_SHORT).show();
                        // Third step: the server's push URL arrives in onPushUrl.
                        roomPresenter.fetchPushUrl(roomId, nowId, LivePlayActivity.this);
                    } else if (10008 == resp) {
                        String reason = getJsonValue("reason", jsonStr);
                        if (reason != null && reason.length() > 0) {
                            Toast.makeText(getApplicationContext(), reason, Toast.LENGTH_SHORT).show();
                        }
                        isLinking = false;
                    }
                }
            });
        }
    }


    /**
     * Builds a fresh pusher and config for the link, shows the link video view and starts camera
     * preview and pushing only when LiveUtils.checkPermissions passes; pushListener gets the URL
     * as its stream id before pushing starts.
     */
    @Override
    public void onPushUrl(String pushUrl) {
        System.out.println("5.用户当获得 推流地址后 开始推流 --->" + pushUrl);
        BitmapFactory.Options bfoOptions = new BitmapFactory.Options();
        bfoOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
        pushConfig = new TXLivePushConfig();
        pushConfig.setPauseFlag(3);
        pushConfig.setAudioSampleRate(48000);
        pushConfig.setBeautyFilter(60, 0, 2);
        pushConfig.enableHighResolutionCaptureMode(false);
        pushConfig.setANS(true);
        pushConfig.setAudioChannels(1);
        pushConfig.enableAEC(true);
        pushListener = new PushEventListener();
        pushListener.setCallback(this);
        livePusher = new TXLivePusher(this);
        livePusher.setPushListener(pushListener);
        livePusher.setConfig(pushConfig);
        livePusher.setBeautyFilter(0, 60, 0, 2);
        livePusher.setVideoQuality(5, false, false);

        if (livePusher != null) {
                playerController.videoView.setVisibility(View.VISIBLE);
                playerController.videoView.clearLog();
                pushListener.setStreamId(pushUrl);
                if (LiveUtils.checkPermissions((Activity) context)) {
                    livePusher.startCameraPreview(playerController.videoView);
                    isViewer = true;
                    livePusher.startPusher(pushUrl);
                }
        }
        // A controller with no roomId yet is marked playing with an empty roomId and shows its
        // loading state.
        if (playerController != null) {
            if (playerController.roomId == null || playerController.roomId.length() == 0) {
                playerController.playing = true;
                playerController.roomId = "";
                playerController.showLoading();
            }
        }
    }

    /**
     * Push results, handled only while isViewer is true. Event 1002 during a link, before play has
     * started, announces the stream to the host, stops the normal player and asks for the
     * low-latency play URL; -1307, -1301 and -1302 (the last only while linking) end the link with
     * a message. Every event is also written to the log overlay.
     */
    @Override
    public void onPushEvent2(final String pushUrl, int event, final Bundle param) {
        System.out.println("6.推流结果 开始推流的回调---pushUrl：" + pushUrl + "---" + event + "---" + param);
        if (isViewer) {
            if (event == 1002 && isLinking) {
                // 连麦推流成功后，就可以开始连麦播放流地址了
                if (!isPlayStarted) {
                    playerController.dismissLoading();
                    imManager.sendStreamJoined(pushUserId, "fasdf", connectType);

                    // The normal stream is stopped and cleared here; showErrorAndRetry restarts it
                    // if the link fails later.
                    livePlayer.stopPlay(true);
                    roomPresenter.fetchPlayUrl(roomId, nowId, this);
                }
            } else if (event != 1007) {
                if (event == -1307) {
                    showErrorAndRetry("推流失败，结束连麦");
                } else if (event == -1301) {
                    showErrorAndRetry("未获得摄像头权限，结束连麦");
                } else if (event == -1302 && isLinking) {
                    showErrorAndRetry("未获得麦克风权限，结束连麦");
                }
            }
            mTXCloudVideoView.setLogText(null, param, event);
        }
    }


    /**
     * Host side: when a linked viewer's stream is announced, its play URL is fetched by connect id
     * and then played in onPlayUrlReady.
     */
    @Override
    public void onNewStreamJoined(String streamName, int connectId) {
        System.out.println("6.1.1 主播收到新加入的流的通知--" + streamName);

        if (!isViewer)

            roomPresenter.fetchPlayUrlByConId(roomId, nowId, connectId, this);
    }

    /**
     * Pauses the main player, which onLinkEnded resumes, and plays the linked stream in the
     * PlayerController view.
     */
    @Override
    public void onPlayUrlReady(String playUrl) {
        System.out.println("6.1.2 主播从服务器获得 用户的低延时流之后 开始播放--" + playUrl);
        livePlayer.pause();
        // 连麦拉流成功后，就可以开始显示画面了
        playerController.videoView.setVisibility(View.VISIBLE);
        playerController.videoView.clearLog();
        playerController.showLoading();
        playerController.play(playUrl);

    }

    /**
     * Each history entry is inserted at index 0, so the input order is reversed, and the system
     * notice ends up first. The list is cleared first, so each fetch replaces its contents.
     */
    @Override
    public void onHistory(List<HistoryBean.BodyEntity.DataEntity> dataEntities) {
        chatMessages.clear();
        for (HistoryBean.BodyEntity.DataEntity dataEntity : dataEntities) {
            // LiveUserInfo is filled as elsewhere in this class: userId holds the shown name and
            // nickname holds the message text.
            LiveUserInfo user = new LiveUserInfo();
            user.setAvatarUrl(dataEntity.getAuthor_icon());
            user.setUserId(dataEntity.getAuthor_name());
            user.setNickname(dataEntity.getComment_text());
            chatMessages.add(0, user);
        }
        LiveUserInfo message =  new LiveUserInfo();
        message.setUserId("提示");
        message.setNickname(getString(R.string.system_msg));
        message.setRole(1);
        chatMessages.add(0,message);
        chatAdapter.notifyDataSetChanged();

    }

    /**
     * Last step for the viewer: code 0 with a non-empty URL starts play type 0, only while the
     * link is still active; any other answer ends the link.
     */
    @Override
    public void onPlayUrl(int code, String msg) {
        System.out.println("6.2 用户从服务器获取主播的低延时流之后 开始播放--->" + msg);
        if (code == 0 && msg != null && msg.length() > 0) {
            if (isLinking) {
                isPlayStarted = true;

                livePlayer.startPlay(msg, 0);
            }
        } else {
            showErrorAndRetry("获取防盗链key失败，结束连麦");
        }
    }

    //发送消息
    private void sendChatMessage(String content) {
        // Empty text is dropped; otherwise the message is shown locally first, then sent to the IM
        // group and saved as a comment on the server.
        if (content.length() == 0) {
            return;
        }
        //本地先把字显示上去
        LiveUserInfo user = new LiveUserInfo();
        user.setAvatarUrl(PhoneLiveApplication.userHead);
        user.setUserId("我");
        user.setNickname(content);
        user.setMuted(true);
        user.setRole(0);
        this.appendChatMessage(user);
        liveService.sendTextMessage(content);
        hideSoftKey(mSend);
        mEdtContent.setText("");
        mEdtContent.setHint("一起来聊一聊");
        roomPresenter.sendComment(roomId,nowId,content);
    }

    private void initControllers() {

        playerController = new PlayerController(this, this);
        imManager = LiveConnectManager.getInstance();
        imManager.setCallback(this);
    }

    /**
     * presenters
     */
    public void initPresenters() {
        // Presenters
        liveService = LiveRoomManager.getInstance();
        roomPresenter = LiveRoomApi.getInstance(context);
        liveService.setCallback(LivePlayActivity.this);
        roomPresenter.setListener((LiveRoomApi.ConnectionListener) LivePlayActivity.this);
        liveService.joinGroup(groupId);
        roomPresenter.fetchAudienceCount(roomId, nowId, 0, LivePlayActivity.this);
    }

    @Override
    public void onAudienceCount(int count) {
        // Example: a server count of 5 is shown as 6人参与.
        memberCount = count + 1;
        mMemberCount.setText(memberCount + "人参与");
    }

    /**
     * 隐藏软键盘
     *
     * @param v
     */
    @Override
    public void hideSoftKey(View v) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(v, InputMethodManager.SHOW_IMPLICIT);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    /**
     * 设置聊天消息列表
     */
    private void setupChatList() {
        // Pull-to-refresh and load-more are both off, so the layout only hosts the chat list.
        mSwipeToLoadLayout.setLoadMoreEnabled(false);
        mSwipeToLoadLayout.setRefreshEnabled(false);
        // A touch-down on the root hides the keyboard; returning false lets the touch go on to the
        // views beneath.
        mRootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        hideSoftKey(view);
                        break;
                    default:
                        break;
                }

                return false;
            }
        });

        // Layout Manager
        final FullyLinearLayoutManager layoutManager = new FullyLinearLayoutManager(context, FullyLinearLayoutManager.VERTICAL, false);

        // Stacking from the end keeps the newest message at the bottom while the list is short.
        layoutManager.setStackFromEnd(true);

        mRVChat.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                int lastItem = layoutManager.findLastVisibleItemPosition();
                // Updated only on scroll-state changes; appendChatMessage reads it to choose
                // between scrolling to the new message and showing a notice.
                LivePlayActivity.this.isChatAtBottom = (lastItem == recyclerView.getLayoutManager().getItemCount() - 1);
            }
        });

        mRVChat.setLayoutManager(layoutManager);
        mRVChat.setItemAnimator(new DefaultItemAnimator());
        // Adapter
        this.chatMessages = new ArrayList<>();
        this.chatAdapter = new LiveMessageAdapter(this.chatMessages, this.context);

        mRVChat.setAdapter(this.chatAdapter);
    }

    /**
     * 监听键盘的显示和隐藏
     */
    public void setupKeyboardListener() {


        // While the keyboard is up the send button replaces the other bottom icons; hiding it
        // restores them.
        KeyboardHeightWatcher.observe(this, new KeyboardHeightWatcher.KeyboardListener() {
            @Override
            public void onKeyboardShown(int keyboardHeight) {
                mEdtContent.setHint("");
                mBi.setVisibility(View.GONE);
                mSend.setVisibility(View.VISIBLE);
                mShare.setVisibility(View.INVISIBLE);

            }

            @Override
            public void onKeyboardHidden(int previousKeyboardHeight) {
                mEdtContent.setHint("一起来聊一聊");
                mSend.setVisibility(View.GONE);
                mBi.setVisibility(View.VISIBLE);
                mShare.setVisibility(View.VISIBLE);

            }
        });
    }

    @Override
    public void onNewMessages(List<TIMMessage> msgs) {
        // Any incoming batch triggers a full history refetch; the messages themselves are not
        // read, and onHistory replaces the list.
        roomPresenter.fetchHistory(roomId,nowId,this);
    }

    @Override
    public void onSystemMessage(int shutType, String error) {
        LiveUserInfo user = new LiveUserInfo();
        user.setUserId("提示");
        user.setNickname(getString(R.string.system_msg));
        user.setRole(1);
        this.appendChatMessage(user);
    }


    @Override
    public void onLiveEnded() {
        mTXCloudVideoView.onPause();
        stopPlayer(true);
        this.showExitDialog("直播已结束");
    }

    /**
     * 开始播放直播流
     */
    protected void startLivePlayer() {

        // Plays playUrl in the main view if LiveUtils.checkPlayUrl accepts it; the player is
        // created once and reused, and a newly created one is handed to the call-state listener.
        mImageViewLiveCover.setVisibility(View.GONE);
        if (LiveUtils.checkPlayUrl(this.context, playUrl, isLivePlayMode)) {
            if (livePlayer == null) {
                livePlayer = new TXLivePlayer(this);
                if (phoneStateListener != null) {
                    ((CallStateListener) phoneStateListener).playerRef = new WeakReference<>(livePlayer);
                }
            }
            if (mTXCloudVideoView != null) {
                mTXCloudVideoView.clearLog();
            }
            if (playerType == 2) {
                playConfig.setCacheFolderPath(Environment.getExternalStorageDirectory().getPath() + "/xzbcache");
                playConfig.setMaxCacheItems(3);
            }
            // Retry settings are applied on every start and take effect through setConfig below.
            playConfig.setConnectRetryCount(1);
            playConfig.setConnectRetryInterval(1);
            livePlayer.setPlayerView(mTXCloudVideoView);
            livePlayer.setRenderRotation(1);
            livePlayer.setRenderMode(0);
            livePlayer.setPlayListener(this);
            livePlayer.setConfig(playConfig);
            livePlayer.enableHardwareDecode(true);
            // A non-zero startPlay result stops the player and closes the screen; zero marks
            // isPlaying.
            if (livePlayer.startPlay(playUrl, LiveUtils.playType) != 0) {
                mTXCloudVideoView.onPause();
                stopPlayer(true);
                finish();
            } else {
                isPlaying = true;
            }

        }

    }

    /**
     * Detaches this activity as listener before stopping, so no further play events arrive; clear
     * is false from onPause and true from every other caller.
     */
    protected void stopPlayer(boolean clear) {
        if (livePlayer != null) {

                livePlayer.setPlayListener(null);
                livePlayer.stopPlay(clear);
                isPlaying = false;

        }
    }

    @Override
    public void onSendResult(int code, TIMMessage message) {
        if (code == 0) {
            TIMElemType type = message.getElement(0).getType();
            if (type==TIMElemType.Text) {
                System.out.println("onSendTextMsgsuccess:"+code);
            }
            else if (type==TIMElemType.Custom) {
                System.out.println("onSendCustomMsgsuccess:"+code);
            }
        } else {
            System.out.println("onSendMsgfail:"+code);
        }
    }

    /**
     * Types 5 and 7 both go to the gift animation; 6 and any unlisted type are dropped.
     */
    @Override
    public void onImMessage(int type, SimpleUserInfo user, String content) {
        switch (type) {
            case 1:
                // 展示消息。
                this.showChatMessage(user, content, false);
                break;
            case 2:
                // 用户加入。
                this.onMemberJoin(user);
                break;
            case 3:
                // 用户退出。
                this.onMemberLeave(user);
                break;
            case 4:
                this.ignoreMessage(user);
                break;
            case 5:
                // 用户送礼物。
                this.showGiftMessage(user, content);
                break;
            case 7:
                // 用户打赏礼物。
                this.showGiftMessage(user, content);
                break;

            default:
                break;
        }
    }

    /**
     * The caption is fixed and content goes into the gift's content field; nothing is shown after
     * onDestroy nulls giftAnimator.
     */
    private void showGiftMessage(SimpleUserInfo user, String content) {
        GiftShowInfo giftMessage = new GiftShowInfo();
        giftMessage.setMessage("送一个礼物");
        giftMessage.setNickname(user.nickname);
        giftMessage.setAvatarUrl(user.headPic);
        giftMessage.setCount(1);
        giftMessage.setContent(content);
        if (giftAnimator != null) {

            giftAnimator.addGift(giftMessage);
            giftAnimator.showGift();
        }
    }

    /**
     * 展示一条聊天消息。
     */
    private void showChatMessage(SimpleUserInfo user, String content, boolean isSystem) {
        // 消息文本内容。
        LiveUserInfo userCon = new LiveUserInfo();
        userCon.setUserId(user.nickname);
        userCon.setAvatarUrl(user.headPic);
        userCon.setNickname(content);
        userCon.setMuted(isSystem);
        userCon.setRole(0);
        this.appendChatMessage(userCon);
    }

    /**
     * 此类消息不做处理。
     */
    private void ignoreMessage(SimpleUserInfo user) {
    }

    /**
     * 用户退出。
     */
    private void onMemberLeave(SimpleUserInfo user) {
        // The count never drops below zero.
        if (memberCount > 0) {
            memberCount--;
            mMemberCount.setText(memberCount + "人参与");
        }
    }

    /**
     * 用户加入。
     */
    private void onMemberJoin(SimpleUserInfo user) {
         // The count rises before the duplicate check, so a suppressed welcome still counts the
         // join.
         memberCount++;
        mMemberCount.setText(memberCount + "人参与");
        LiveUserInfo joinUser = new LiveUserInfo();
        for (int i = 0; i < chatMessages.size(); i++) {
            // Matches the exact text a welcome line would carry, built from either the nickname or
            // the userId.
            if (chatMessages.get(i).getNickname().equals(user.nickname + "加入直播") || chatMessages.get(i).getNickname().equals(user.userId + "加入直播")) {
                // 三分钟内已提示过的加入不再重复显示
                if (System.currentTimeMillis() - chatMessages.get(i).getTimestamp() < 180000) {
                    return;
                }
            }
        }
        // This timestamp is what the 180000 ms window compares against; e.g. a rejoin 120 s after
        // the last welcome adds nothing, one after 200 s adds a new line.
        joinUser.setTimestamp(System.currentTimeMillis());

        joinUser.setUserId("欢迎");
        joinUser.setAvatarUrl(user.headPic);
        // An empty nickname falls back to the userId in the welcome text.
        if (user.nickname.equals("")) {
            joinUser.setNickname(user.userId + "加入直播");
        } else {
            joinUser.setNickname(user.nickname + "加入直播");
        }
        joinUser.setRole(1);
        this.appendChatMessage(joinUser);
    }

    private void appendChatMessage(final LiveUserInfo user) {
        // Every list change goes through the handler, so additions and the adapter notify run
        // together in posting order.
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Once the list passes 1000 entries the oldest are dropped down to 900; e.g. at
                // 1001 entries, 101 are removed and the new one makes 901.
                if(chatMessages.size()>1000) {
                    while (chatMessages.size() > 900) {
                        chatMessages.remove(0);
                    }
                }
                            chatMessages.add(user);
                            chatAdapter.notifyDataSetChanged();
                            // Auto-scrolls only if the user was at the bottom; otherwise a toast
                            // says a new message came.
                            if(isChatAtBottom) {
                                try {
                                    mRVChat.smoothScrollToPosition(mRVChat.getAdapter().getItemCount() - 1);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }else{
                                AppToast.show("您有新消息");
                            }

            }
        });
    }

    /**
     * Event -2301 shows the exit dialog; 2004, 2003, 2105 and 2009 hide the spinner and loading
     * text, and any other event, -2301 included, shows them with the loading text at 16 sp.
     */
    @Override
    public void onPlayEvent(int event, Bundle param) {
        System.out.println("event------>"+event+"---------"+param);
        if (event == -2301) {
            showExitDialog("直播已结束，是否退出房间？");
        }
        if (event != 2004 && event != 2003 && event != 2105 && event != 2009) {

             mTvLoadingMsg.setText("正在加载中。。。");
             mPbLiveLoading.setVisibility(View.VISIBLE);
             mTvLoadingMsg.setVisibility(View.VISIBLE);
             mTvLoadingMsg.setTextSize(16);
        }else{

             mPbLiveLoading.setVisibility(View.GONE);
             mTvLoadingMsg.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPushEvent(int event, Bundle param) {

    }


    @Override
    public void onNetStatus(Bundle param) {

    }


    /**
     * 离开房间：发送退出消息并更新观看人数
     */
    public void leaveRoom() {
        // 主播下播

            if (!isViewer)
                liveService.sendCustomCmd(6, "");
            // Runs after the host-only command 6 above; in live mode, command 3 and leaving the
            // group go out before the audience request with flag 1.
            if (this.isLivePlayMode) {
                liveService.sendCustomCmd(3, "");
                liveService.quitGroup();
                roomPresenter.fetchAudienceCount(roomId, nowId, 1, null);
            } else {
                roomPresenter.fetchAudienceCount(roomId, nowId, 1, null);
            }


    }

    /**
     * Lifecycle
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Clears the inherited immersiveEnabled flag that onPause checks. In live mode playback
        // restarts only when onPause stopped it and no countdown is running; a running countdown
        // starts the player itself in onFinish.
        immersiveEnabled = false;
        mTXCloudVideoView.onResume();
        if(isLivePlayMode||wasPaused) {
            if (needResumePlay) {
                needResumePlay = false;
                if(!isCountingDown) {
                    startLivePlayer();
                }
            }
        }else {
            if(!isCountingDown) {
                livePlayer.resume();
            }
        }



        // A controller with both playUrl and roomId set replays its stream after resume.
        if (playerController != null) {

            playerController.resume();
            if (!TextUtils.isEmpty(playerController.playUrl) && !TextUtils.isEmpty(playerController.roomId) ){
                playerController. showLoading();
                playerController.play(playerController.playUrl);
            }

        }

        // The pusher paused in onStop resumes while a link is active.
        if (isLinking) {
            if (livePusher != null) {
                livePusher.resumePusher();
            }
            needResumePlay = false;
        }

    }

    @Override
    protected void onPause() {

        super.onPause();
        // Media is paused only while immersiveEnabled is false, which onResume sets each time.
        if (!immersiveEnabled) {

            mTXCloudVideoView.onPause();
            // Live mode stops the player with clear false and marks needResumePlay for onResume;
            // otherwise the player is only paused.
            if (isLivePlayMode) {
                needResumePlay = true;

                stopPlayer(false);

            } else {
                livePlayer.pause();

            }
            if (playerController != null) {
                playerController.pause();
            }


        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Only during a link: the pusher is paused and the link player stopped; onResume resumes
        // the pusher.
        if (isLinking) {
            if (livePusher != null) {
                livePusher.pausePusher();
            }
            if (playerController != null) {
                playerController.stop(true);
            }
        }
    }

    @Override
    protected void onDestroy() {



                // Teardown order matters: media stops before leaveRoom reports the exit, and
                // stopLinking runs before imManager is nulled, since it sends the quit message
                // through it.
                super.onDestroy();

                if (livePusher != null) {
                    livePusher.stopCameraPreview(true);
                    livePusher.stopPusher();

                }

                giftAnimator = null;
                uiHandler.removeMessages(1);
                if (mTXCloudVideoView != null) {
                    mTXCloudVideoView.onDestroy();
                    mTXCloudVideoView = null;
                }
                if (startCountDown!= null) {
                    startCountDown.cancel();
                }
                stopPlayer(true);
                this.leaveRoom();


                livePlayer = null;

                TelephonyManager telManager = (TelephonyManager) getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
                telManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
                phoneStateListener = null;

                if (playerController != null) {
                    playerController.release();
                }
                if (isLivePlayMode) {
                    this.stopLinking();
                }


                if (imManager != null) {
                    imManager.setCallback((LiveConnectManager.ConnectCallback) null);
                    imManager = null;
                }

                if (liveService != null) {
                    liveService.setCallback((LiveRoomManager.ManagerCallback) null);
                    liveService = null;
                }

                if (roomPresenter != null) {
                    roomPresenter.setListener((LiveRoomApi.ConnectionListener) null);
                }


                if (livePusher != null) {

                    livePusher.setPushListener(null);
                }

                if (pushListener != null) {
                    pushListener.setCallback((PushEventListener.PushEventCallback) null);
                }


            }



    /**
     * Ends an active link or a pending request. An active link notifies the server and the other
     * side; then the pusher and link player are stopped and reset, and the ad button is re-enabled
     * so the viewer can ask again.
     */
    private synchronized void stopLinking() {
        if (isLinking) {
            isPlayStarted = false;
            isLinking = false;
            roomPresenter.notifyConnection(roomId,nowId,connectType,this);

            imManager.sendLinkQuit(pushUserId, defaultUserId);
        }
        if (isAwaitingResponse) {
            isAwaitingResponse = false;
            handler.removeCallbacks(linkTimeoutTask);
        }
        if (mTVAd != null) {
            mTVAd.setEnabled(true);
        }

        if (livePusher != null) {
            livePusher.stopCameraPreview(true);
            livePusher.stopPusher();
        }
        if (playerController != null) {
            playerController.stop(true);
            playerController.reset();

        }

    }
    /**
     * streamID is not used; the link player is stopped and reset.
     */
    private void resetPlayer(String streamID) {


        if (playerController != null) {

            playerController.stop(true);
            playerController.reset();
        }
    }

    /**
     * A non-cancelable dialog with a single button that finishes the activity.
     */
    protected void showExitDialog(String title) {
        final AlertDialog exitDialog = new AlertDialog.Builder(this.context)
                .setCancelable(true).setTitle(title)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                }).create();
        exitDialog.setCancelable(false);
        exitDialog.setCanceledOnTouchOutside(false);
        exitDialog.show();

        exitDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(context.getResources().getColor(R.color.black));
        exitDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(context.getResources().getColor(R.color.black));
    }

    /**
     * Ends the link, then posts a restart of the normal stream; it is skipped when onPause stopped
     * playback, since onResume restarts it then.
     */
    private void showErrorAndRetry(String errorMsg) {
        Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();
        stopLinking();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!needResumePlay && !isLinking) {
                    startLivePlayer();
                }
            }
        });
    }

    @Override
    public void onNetStatus2(String key, Bundle param) {
        mTXCloudVideoView.setLogText(param, null, 0);

    }

    /**
     * Events for the link player. 2004 or 2003 mark play started and set isLinkingOther, which
     * makes onLinkRequest refuse other viewers; -2301, 2006 and -2302 clear play started, and if
     * the controller's roomId equals this user's id the link ends with a message, otherwise only
     * the controller is reset.
     */
    @Override
    public void onPlayEvent2(String key, int event, Bundle param) {


        System.out.println("用户播放低延时流的回调---》" + (event == 2004));
        // Read once into a local so the null check and later calls use the same controller.
        PlayerController sender = playerController;
        if (sender != null) {

            if (event == 2004 || event == 2003) {
                // 连麦拉流成功后，就可以开始显示画面了
                isPlayStarted = true;
                sender.dismissLoading();
                isLinkingOther = true;

            } else if (event == -2301 || event == 2006 || event == -2302) {
                isPlayStarted = false;

                if (sender.roomId.equalsIgnoreCase(defaultUserId)) {
                    showErrorAndRetry("播放流拉取失败，结束连麦");
                } else {

                    resetPlayer(sender.roomId);
                }

            }
        }


    }

    @Override
    public void onNetStatus3(String key, Bundle param) {

        }



    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return false;
    }

    @Override
    public void sendGift(String giftId, String receiver, String receiverId, String giftName) {
        targetUserId = receiverId;
        targetNickName = receiver;
        this.giftName = giftName;
        liveChatHelper.tipGift(nowId, receiver, 1);

    }

    /**
     * Needs giftInfo set, as it updates the stored balance and the popup's balance view. Shows the
     * sender's own gift animation locally, then sends custom command 7 with the receiver id to the
     * group.
     */
    public void onRewardSent(DaShangBean.BodyEntity daShangBean) {
            giftInfo.getBody().setUserCont(daShangBean.getUcon());
            LiveGiftPop.getBalanceView().setText(daShangBean.getUcon() + "财币");
            AppToast.show("感谢您的打赏");
            GiftShowInfo giftMessage = new GiftShowInfo();
            giftMessage.setMessage("送一个" + giftName);
            giftMessage.setNickname(PhoneLiveApplication.userName);
            giftMessage.setAvatarUrl(PhoneLiveApplication.userHead);
            giftMessage.setCount(1);
            giftMessage.setContent(targetUserId);
            if (giftAnimator != null) {
                giftAnimator.addGift(giftMessage);
                giftAnimator.showGift();
            }
            liveService.sendCustomCmd(7, targetUserId);
    }


    @Override
    public void onDismissed() {

    }

    /**
     * Returns null for null input, a missing key or unparseable JSON; e.g. {"reason":"x"} with cmd
     * reason gives x.
     */
    private String getJsonValue(String cmd, String jsonStr) {
        String cmdVal = null;
        if (cmd == null || jsonStr == null) {
            return null;
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            if (jsonObject.has(cmd)) {
                cmdVal = jsonObject.getString(cmd);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cmdVal;
    }


    @Override
    public void onLinkEnded(String reason) {
        livePlayer.resume();
        if (!isViewer){
            AppToast.show("对方结束了连麦");
            isLinkingOther = false;
            playerController.videoView.setVisibility(View.GONE);
            playerController.stop(true);
            playerController.reset();
            if (livePusher != null) {
                livePusher.setVideoQuality(2, false, false);
            }
        }



    }

    @Override
    public void onLinkStopped() {

    }

    @Override
    public void onLinkRejected(String reason) {

    }

    /**
     * Mutes the main player while a call rings or is active and unmutes it when idle; the weak
     * reference keeps the listener from holding the player reachable, and an empty reference makes
     * every state a no-op.
     */
    static class CallStateListener extends PhoneStateListener {
        WeakReference<TXLivePlayer> playerRef;

        public CallStateListener(TXLivePlayer player) {
            playerRef = new WeakReference<>(player);
        }

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            TXLivePlayer player = playerRef.get();
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE:
                    if (player != null) {
                        player.setMute(false);
                    }
                    break;

                case TelephonyManager.CALL_STATE_RINGING:
                    if (player != null) {
                        player.setMute(true);
                    }
                    break;

                case TelephonyManager.CALL_STATE_OFFHOOK:
                    if (player != null) {
                        player.setMute(true);
                    }
                    break;

                default:
                    break;
            }
        }

    }

    /**
     * Restores portrait, the bars and the chat and input views, and sizes the player to screen
     * width by 9/16; e.g. 1080 px wide gives 1080 * 9 / 16 = 607 px.
     */
    public void exitFullScreen() {
        ImmersionBar.with(this).hideBar(BarHide.FLAG_SHOW_BAR).init();
        isFullScreen = false;
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        RelativeLayout.LayoutParams surfaceViewParams = (RelativeLayout.LayoutParams) mTXCloudVideoView.getLayoutParams();
        surfaceViewParams.width = screenWidth;
        surfaceViewParams.height = screenWidth*9/16;
        mTXCloudVideoView.setLayoutParams(surfaceViewParams);
        mRlContrl.setLayoutParams(surfaceViewParams);


        mQuanPing.setImageResource(R.mipmap.bf_maximize);
        mRlAd.setVisibility(View.VISIBLE);
        mRVChat.setVisibility(View.VISIBLE);
        mRlSend.setVisibility(View.VISIBLE);


    }

    /**
     * Switches to landscape and swaps the portrait width and height into the view size, e.g. 1080
     * by 1920 becomes 1920 wide by 1080 high; render mode 1 and rotation 0 replace the mode 0 and
     * rotation 1 set in startLivePlayer.
     */
    public void enterFullScreen() {
        ImmersionBar.hideStatusBar(getWindow());
        mRlAd.setVisibility(View.GONE);
        mRVChat.setVisibility(View.GONE);
        mRlSend.setVisibility(View.GONE);
        isFullScreen = true;
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        RelativeLayout.LayoutParams surfaceViewParams = (RelativeLayout.LayoutParams) mTXCloudVideoView.getLayoutParams();
        surfaceViewParams.height = screenWidth;
        surfaceViewParams.width = screenHeight;
        mTXCloudVideoView.setLayoutParams(surfaceViewParams);
        mRlContrl.setLayoutParams(surfaceViewParams);
        if (livePlayer != null) {
            livePlayer.setRenderMode(1);
            livePlayer.setRenderRotation(0);

        }
        mQuanPing.setImageResource(R.mipmap.bf_minimiz);



    }
    @Override
    public void onBackPressed() {
        if(isFullScreen){
            exitFullScreen();
        }else{
            finish();
        }
    }
    public void hideSoftInput(View v) {
        InputMethodManager imm = (InputMethodManager) (this.getSystemService(Context.INPUT_METHOD_SERVICE));
        imm.showSoftInput(v, InputMethodManager.SHOW_IMPLICIT);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    /**
     * Only request 1111 returning result 2222 with data updates the balance shown in the gift
     * popup; giftInfo must already be set.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 2222) {
            switch (requestCode) {
                case 1111:
                    if (data != null) {
                        giftInfo.getBody().setUserCont(data.getStringExtra("balance"));
                        LiveGiftPop.getBalanceView().setText(data.getStringExtra("balance") + "财币");
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
