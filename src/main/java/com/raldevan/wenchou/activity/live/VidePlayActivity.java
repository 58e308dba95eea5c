/*
 * Plays a live stream in three quality levels next to a chat list, a comment box, gift sending and
 * animated gift notices. initViews reads the intent extras before anything else. The chat-list
 * setup then calls initVideoPlayer, which passes those paths, the title and the cover to the
 * player, and initPresenter joins the group through LiveRoomManager. Room events arrive through
 * the LiveRoomListener callbacks and end in appendMessage, which posts to mHandler before it
 * changes mMessages and the adapter. A new-messages event instead reloads the whole comment
 * history over HTTP. The lifecycle methods pause and resume the player and, on destroy, release it
 * and detach the listener.
 */
package com.raldevan.wenchou.activity.live;

import android.content.res.Configuration;
import android.os.Handler;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.gyf.barlibrary.ImmersionBar;
import com.raldevan.wenchou.R;
import com.raldevan.wenchou.Views.pop.LiveGiftPop;
import com.raldevan.wenchou.listener.VideoPlayCallback;
import com.raldevan.wenchou.activity.BaseActivity;
import com.raldevan.wenchou.activity.live.b.a.LiveMessageAdapter;
import com.raldevan.wenchou.activity.live.b.b.LiveUserInfo;
import com.raldevan.wenchou.activity.live.b.b.SimpleUserInfo;
import com.raldevan.wenchou.activity.live.room.LiveRoomApi;
import com.raldevan.wenchou.app.ApiUrls;
import com.raldevan.wenchou.app.PhoneLiveApplication;
import com.raldevan.wenchou.bean.DaShangBean;
import com.raldevan.wenchou.bean.GiftInfoBean;
import com.raldevan.wenchou.bean.HistoryBean;
import com.raldevan.wenchou.presenter.api.HttpRequest;
import com.raldevan.wenchou.utils.AppToast;
import com.raldevan.wenchou.utils.FullyLinearLayoutManager;
import com.raldevan.wenchou.utils.GiftShowInfo;
import com.raldevan.wenchou.utils.GiftShowManager;
import com.raldevan.wenchou.utils.KeyboardHeightWatcher;
import com.raldevan.wenchou.utils.ScreenUtils;
import com.tencent.TIMMessage;

import ijkvideoplayer.IJKVideoPlayer;
import ijkvideoplayer.listener.LockClickListener;
import ijkvideoplayer.model.VideoQuality;
import ijkvideoplayer.utils.OrientationHelper;
import ijkvideoplayer.video.NormalIJKVideoPlayer;
import ijkvideoplayer.video.SampleVideo;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 直播播放器
 */
public class VidePlayActivity extends BaseActivity implements LiveGiftPop.GiftSelectListener, LiveRoomManager.LiveRoomListener {
    @BindView(R.id.av_root_view)
    SampleVideo videoPlayer;
    @BindView(R.id.member_count)
    TextView mMemberCount;
    /**
     * Shows the image from the add_img extra, or empty_drawable if Glide fails to load it.
     */
    @BindView(R.id.tv_advertisement)
    ImageView mTVAd;
    // 下拉刷新控件
    @BindView(R.id.swipeToLoad)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @BindView(R.id.rootView)
    RelativeLayout mRootView;
    // 聊天列表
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
    /**
     * Swaps places with mSend: hidden while the keyboard is shown and visible again when it hides.
     */
    @BindView(R.id.bi)
    ImageView mBi;
    /**
     * Passed to LiveGiftPop as one of its views when the gift panel opens.
     */
    @BindView(R.id.rl_send)
    RelativeLayout mRlSend;
    /**
     * The container that GiftShowManager draws gift notices into.
     */
    @BindView(R.id.ll_gift_show)
    LinearLayout mLLGiftShow;

    // 是否自动滚动到聊天区底部
    private boolean mAutoScroll = true;
    /**
     * Created with the activity on the main thread, so the Runnables from appendMessage run there
     * and touch mMessages and the adapter from one thread.
     */
    protected Handler mHandler = new Handler();
    private LiveRoomApi chatManager;
    /**
     * The three stream paths become the smooth, standard and HD entries of the quality list, in
     * that order.
     */
    private String mHdPath;
    private String mSmoothPath;
    private String mSdPath;
    private String mCover;
    private OrientationHelper mOrientationUtils;
    /**
     * Shared singleton. initPresenter makes this activity its listener and onDestroy clears it.
     */
    private LiveRoomManager mPresenter;
    /**
     * Set once onPrepared fires. Until then rotation changes are not passed to the player.
     */
    private boolean mHasStarted;
    private String mTitle;
    /**
     * giftName and mGiftId are stored by sendGift and read later by onRewardSuccess for the local
     * gift notice and the broadcast.
     */
    private String giftName;
    private String mGiftId;
    private String mLiveId;
    private long mLastEventTime = 0;
    /**
     * Chat rows used by the adapter. appendMessage, loadHistory and showJoinRoomTip all read or
     * replace them.
     */
    private ArrayList<LiveUserInfo> mMessages;
    private LiveMessageAdapter mChatAdapter;
    private String mRoomId;
    private String mNowId;
    /**
     * Null until setGiftInfo is called. While it is null, the gift button fetches again instead of
     * opening the panel.
     */
    private GiftInfoBean mGiftInfo;
    private GiftSender mLiveHelper;
    /**
     * mIsPaused marks a pause done by onPause, and mResumeOnReturn records whether the video was
     * playing at that moment. onResume reads both.
     */
    private boolean mIsPaused;
    private boolean mResumeOnReturn;
    private String[] mDefaultGiftNames = {"台笔记本电脑", "副眼镜", "顶帽子", "辆保时捷", "辆奔驰", "款手表", "款照相机", "副VR眼睛"};
    private String mGroupId;
    private GiftShowManager mGiftShowManager;

    @Override
    public int getLayoutId() {
        return R.layout.demo_activity;
    }

    @Override
    protected void initViews() {
        videoPlayer.setVisibility(View.VISIBLE);
        ImmersionBar.with(this).statusBarDarkFont(false, 0.2f).init();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Intent data must load before initChatList, whose initVideoPlayer builds the quality list
        // and title from it, and before initPresenter, which joins mGroupId.
        initKeyboardListener();
        loadIntentData();



        initChatList();
        initPresenter();

        mLiveHelper = new GiftSender(this);
        mGiftShowManager = new GiftShowManager(this, mLLGiftShow);
        // The gift list is fetched early so it is usually ready before the gift button is tapped.
        GiftSender.fetchGiftInfo(this, 4);
        // 聊天管理器
        chatManager = LiveRoomApi.getInstance(context);



        // Share starts hidden. The keyboard-hidden callback makes it visible again.
        mShare.setVisibility(View.GONE);
    }

    @OnClick(value = {R.id.tv_advertisement, R.id.back, R.id.send, R.id.imgv_gift, R.id.imgv_share, R.id.rl_rootview})
    public void onClick(View v) {

        switch (v.getId()){
            case R.id.back://返回
                finish();

                break;

            case R.id.imgv_share:// 分享，
                // Setting immersiveEnabled makes the next onPause leave the video playing.
                // onResume clears the flag again.
                immersiveEnabled=true;
                break;

            case R.id.imgv_gift:// 弹出礼物面板
                // Showing and then hiding the soft input leaves the keyboard closed before the
                // gift panel opens.
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.showSoftInput(v, InputMethodManager.SHOW_FORCED);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                if (PhoneLiveApplication.checkLogin(context, true)) {
                    // When the gift list has not arrived, a new fetch starts and the tap opens
                    // nothing, so the user must tap again.
                    if(mGiftInfo == null) {
                        GiftSender.fetchGiftInfo(this, 4);
                        return;
                    }
                    // This activity is passed as the listener, so sendGift and onDismissed are
                    // called back here.
                    new LiveGiftPop(this, findViewById(R.id.rootView), this, mRlSend, mGiftInfo.getBody());
                }

                break;

            case R.id.send://发送消息
                if (PhoneLiveApplication.checkLogin(context, true))
                    sendChatMessage(mEdtContent.getText().toString());

                break;
        }
    }

    /**
     * Empty text returns silently. Text over 160 UTF-8 bytes shows a toast and is dropped. A
     * Chinese character takes 3 bytes, so 53 characters (159 bytes) pass and 54 (162 bytes) are
     * rejected.
     */
    private void sendChatMessage(String msg) {
        if (msg.length() == 0) {
            return;
        }
        try {
            if (msg.getBytes("utf8").length > 160) {
                Toast.makeText(VidePlayActivity.this, "请输入内容", Toast.LENGTH_SHORT).show();
                return;
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return;
        }

        // The row keeps the message text in its nickname field and the display name in userId, the
        // same layout that addChatEntry and loadHistory use.
        LiveUserInfo entity = new LiveUserInfo();
        entity.setAvatarUrl(PhoneLiveApplication.userHead);
        entity.setUserId("我");
        entity.setNickname(msg);
        entity.setMuted(true);
        entity.setRole(0);
        // The local echo is added before sending, so it appears whether or not the send succeeds.
        // The text is then sent both to the room through mPresenter and to the server through
        // chatManager.
        appendMessage(entity);
        // 发送消息
        mPresenter.sendTextMessage(msg);

        hideSoftKey(mSend);
        mEdtContent.setText("");
        mEdtContent.setHint("一起来聊一聊");
		chatManager.sendComment(mRoomId, mNowId , msg );
    }

    /**
     * 追加聊天消息
     *
     * @param message
     */
    private void appendMessage(final LiveUserInfo message) {
        // 在主线程刷新UI
        mHandler.post(new Runnable() {

            @Override
            public void run() {
                // 如果消息超过1000则清掉前面部分
                if (mMessages.size() > 1000) {
                    // Once the list passes 1000 rows, the oldest are removed down to 900. For
                    // example, 1001 rows lose 101, and the new message makes 901.
                    while (mMessages.size() > 900) {
                        mMessages.remove(0);
                    }
                }
                mMessages.add(message);
                mChatAdapter.notifyDataSetChanged();
                // 满足自动滚动条件则自动滚动，否则给出提示
                if (mAutoScroll) {
                    try {
                        // Scrolls to the last index. The row was added just before
                        // notifyDataSetChanged, so this is the new message.
                        mRVChat.smoothScrollToPosition(mRVChat.getAdapter().getItemCount() - 1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    AppToast.show("帅哥，你有新消息啦");
                }
            }
        });
    }

    public void initKeyboardListener() {
        // When the keyboard shows, the send button takes mBi's place and share turns INVISIBLE,
        // which keeps its space. When the keyboard hides, all three are restored.
        KeyboardHeightWatcher.observe(this, new KeyboardHeightWatcher.KeyboardListener() {
            @Override
            public void onKeyboardShown(int keyboardHeight) {
                mEdtContent.setHint("");

                mBi.setVisibility(View.GONE);
                mSend.setVisibility(View.VISIBLE);
                mShare.setVisibility(View.INVISIBLE);

            }

            @Override
            public void onKeyboardHidden(int keyboardHeight) {

                mEdtContent.setHint("一起来聊一聊");
                mSend.setVisibility(View.GONE);
                mBi.setVisibility(View.VISIBLE);
                mShare.setVisibility(View.VISIBLE);
            }
        });
    }

    private void loadIntentData() {
        mGroupId = this.getIntent().getStringExtra("groupId");
        mSmoothPath = this.getIntent().getStringExtra("filepath2");//流畅路径
        mHdPath = this.getIntent().getStringExtra("hdpath");//高清
        mSdPath = this.getIntent().getStringExtra("filepath1");//标清
        mTitle = this.getIntent().getStringExtra("title");//名字
        mCover = this.getIntent().getStringExtra("cover");//图片
        mRoomId = this.getIntent().getStringExtra("roomId");
        mNowId = this.getIntent().getStringExtra("nowId");

        final String add_img = this.getIntent().getStringExtra("add_img");

        System.out.println("groupId--------"+mGroupId);
        System.out.println("mFilepath2----"+mSmoothPath);
        System.out.println("mHdpath----"+mHdPath);
        System.out.println("mFilepath1----"+mSdPath);

        // The extra may be absent. Glide then shows the error drawable in mTVAd.
        Glide
                .with(context).load(add_img).error(R.drawable.empty_drawable).into(mTVAd);

    }

    private void initChatList() {

        // 下拉刷新控件
        mSwipeToLoadLayout.setLoadMoreEnabled(false);
        // Both swipe actions are off, so the layout only holds the chat list.
        mSwipeToLoadLayout.setRefreshEnabled(false);

        mRootView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        hideSoftKey(v);
                        break;

                    default:
                        break;
                }

                // Returning false leaves the touch to the normal handling. A touch-down only
                // closes the keyboard on the way.
                return false;
            }
        });
        final FullyLinearLayoutManager layoutManager = new FullyLinearLayoutManager(context, FullyLinearLayoutManager.VERTICAL, false);
        // Rows stack from the bottom, so a short chat sits next to the input area.
        layoutManager.setStackFromEnd(true);

        mRVChat.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // After each scroll-state change, auto-scroll stays on only if the last item is
                // visible. With 20 rows, last visible index 19 turns it on. Index 17 turns it off,
                // and new messages then give a toast instead of a scroll.
                if (layoutManager.findLastVisibleItemPosition() == recyclerView.getLayoutManager().getItemCount() - 1) { // 滑到底部


                    mAutoScroll = true;
                } else {
                    mAutoScroll = false;
                }
            }


        });

        mRVChat.setLayoutManager(layoutManager);

        mRVChat.setItemAnimator(new DefaultItemAnimator());


        mMessages = new ArrayList<LiveUserInfo>();
        mChatAdapter = new LiveMessageAdapter(mMessages, context);
        mRVChat.setAdapter(mChatAdapter);


        // The player is set up from inside the chat-list setup, so it also runs after
        // loadIntentData.
        initVideoPlayer();


    }

    private void initVideoPlayer() {
        //增加title
        videoPlayer.getTitleTextView().setVisibility(View.VISIBLE);

        //设置返回按键功能
        videoPlayer.getBackButton().setVisibility(View.VISIBLE);


        videoPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Rotation stays off until onPrepared turns it on, so the screen does not rotate before
        // anything plays.
        mOrientationUtils = new OrientationHelper(this, videoPlayer);
        //初始化不打开外部的旋转
        mOrientationUtils.setEnabled(false);
        //设置旋转
        videoPlayer.setIsTouchWiget(true);
        videoPlayer.setRotateViewAuto(true);
        videoPlayer.setLockLand(false);
        videoPlayer.setShowFullAnimation(false);
        videoPlayer.setNeedLockFull(true);

        // The keyboard is closed first, then the screen rotates and the player opens in window
        // fullscreen.
        videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleSoftKeyboard();
                //直接横屏
                mOrientationUtils.rotateByClick();
                videoPlayer.startWindowFullscreen(VidePlayActivity.this, true, true);
            }
        });


        videoPlayer.setStandardVideoAllCallBack(new VideoPlayCallback() {
            @Override
            public void onPrepared(String url, Object... objects) {
                super.onPrepared(url, objects);
                //开始播放了才能旋转和全屏
                mOrientationUtils.setEnabled(true);
                mHasStarted = true;
            }



            @Override
            public void onEnterFullscreen(String url, Object... objects) {
                super.onEnterFullscreen(url, objects);
            }

            @Override
            public void onQuitFullscreen(String url, Object... objects) {
                super.onQuitFullscreen(url, objects);
            }

            @Override
            public void onAutoComplete(String url, Object... objects) {
                super.onAutoComplete(url, objects);
                // When playback ends, the screen goes back to portrait.
                if (mOrientationUtils != null)
                    mOrientationUtils.backToPortrait();
            }
        });
        videoPlayer.setLockClickListener(new LockClickListener() {
            @Override
            public void onClick(View view, boolean lock) {
                if (mOrientationUtils != null) {
                    //配合下方的onConfigurationChanged
                    mOrientationUtils.setEnabled(!lock);
                }
            }
        });

        RelativeLayout.LayoutParams rlParams = (RelativeLayout.LayoutParams) videoPlayer.getLayoutParams();
        // Height is 0.5625 of the screen width, a 16:9 frame. A 1080-pixel-wide screen gives 607
        // (607.5 truncated by the int cast).
        rlParams.height = (int) (ScreenUtils.getScreenWidth(this) * 0.5625);
        videoPlayer.setLayoutParams(rlParams);


        //清晰度列表
        List<VideoQuality> videoQualityList = new ArrayList<>();
        videoQualityList.add(new VideoQuality("流畅", mSmoothPath));
        videoQualityList.add(new VideoQuality("标清", mSdPath));
        videoQualityList.add(new VideoQuality("高清", mHdPath));


        ImageView thumbView = new ImageView(this);
        thumbView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        //设置封面
        Glide.with(this).load(mCover).into(thumbView);


        if (thumbView.getParent() != null) {
            ((ViewGroup) thumbView.getParent()).removeView(thumbView);
        }

        videoPlayer.setThumbImageView(thumbView);

        // The player gets the three quality entries and the title from the intent.
        videoPlayer.setUp(videoQualityList, false, mTitle);
    }

    public void initPresenter() {

        mPresenter = LiveRoomManager.getInstance();
        mPresenter.setListener(this);
        // Joining uses mGroupId, so loadIntentData must run first.
        mPresenter.joinGroup(mGroupId);
    }

    public void setGiftInfo(GiftInfoBean giftInfo) {
        mGiftInfo = giftInfo;

    }

    @Override
    public void onNewMessages(List<TIMMessage> msgs) {
        // The delivered messages are not read. Any new-message event reloads the whole comment
        // history for the current room and now id.
        loadHistory(mRoomId, mNowId);

    }

    /**
     * 加载历史评论
     */
    public void loadHistory(String roomId, String nowId) {
        HttpRequest request = new HttpRequest(VidePlayActivity.this);
        Map<Object, Object> header = new HashMap<>();

        // A logged-in user sends userid and token. Anyone else sends the identifier and an empty
        // token.
        if ((PhoneLiveApplication.userId != null) && (!PhoneLiveApplication.userId.equals(""))) {
            header.put("userid", PhoneLiveApplication.userId);
            header.put("token", PhoneLiveApplication.token);
        } else {
            header.put("userid", PhoneLiveApplication.identifier);
            header.put("token", "");
        }


        Map<Object, Object> body = new HashMap<Object, Object>();
        body.put("roomId", roomId);
        body.put("nowId", nowId);

        request.post(header, body, ApiUrls.loadPlayCommentUrl, new HttpRequest.ResponseCallback() {

            @Override
            public void onSuccess(String resquestResult, Gson gson) {
                // 解析Json 并进行相关错误判断


                HistoryBean bean = null;
                try {
                    bean = gson.fromJson(resquestResult, HistoryBean.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }

                // A parse failure leaves bean null and only shows a toast. A non-zero header code
                // shows the server's message, and the list is left unchanged.
                if (bean == null) {
                    AppToast.show("服务器数据格式错误");
                    return;
                }
                HistoryBean.HeaderEntity headerEntity = bean.getHeader();
                if (headerEntity.getCode() != 0) {
                    AppToast.show(headerEntity.getMsg() + "");
                    return;
                }
                List<HistoryBean.BodyEntity.DataEntity> dataList = bean.getBody().getData();
                // Each item is inserted at index 0, so the server order is reversed: [A, B, C] is
                // shown as C, B, A, replacing the earlier list.
                mMessages.clear();
                for (HistoryBean.BodyEntity.DataEntity data : dataList) {
                    LiveUserInfo ad = new LiveUserInfo();
                    ad.setAvatarUrl(data.getAuthor_icon());
                    ad.setUserId(data.getAuthor_name());
                    ad.setNickname(data.getComment_text());
                    mMessages.add(0,ad);
                }

                LiveUserInfo ad = new LiveUserInfo();
                ad.setUserId("提示");
                ad.setNickname(getString(R.string.system_msg));
                ad.setRole(1);
                // Inserted last at index 0, the system prompt sits above all history rows.
                mMessages.add(0,ad);

                mChatAdapter.notifyDataSetChanged();
            }

            // A failed request is ignored and the current list stays.
            @Override
            public void onFaile(Object t) {

            }
        });
    }

    @Override
    public void onNotice(int msgType, String userData) {

        // Every notice, whatever its type or data, adds the same system line with role 1.
        LiveUserInfo ad = new LiveUserInfo();
        ad.setUserId("通知");
        ad.setNickname(getString(R.string.system_msg));
        ad.setRole(1);
        appendMessage(ad);


    }

    @Override
    public void onRawMessage(int command, TIMMessage msg) {

    }

    /**
     * 收到来自 {@link LiveRoomManager} 的聊天消息回调
     */
    @Override
    public void onChatEvent(int type, SimpleUserInfo senderInfo, String data) {
        switch (type) {
            case 1: // 普通消息
                addChatEntry(senderInfo, data, false);
                break;

            case 2:// 用户加入
                showJoinRoomTip(senderInfo);
                break;

            // Type 4 goes to onUserEvent, whose body is empty.
            case 4:
                onUserEvent(senderInfo);
                break;
            case 5:
                showGiftNotice(senderInfo, data);
                break;
            // Type 7 is the code that onRewardSuccess sends with sendCustomMessage. Types not
            // listed are dropped.
            case 7:
                showGiftNotice(senderInfo, data);
                break;

            default:
                break;
        }
    }

    private void addChatEntry(SimpleUserInfo userInfo, String data, boolean muted) {
        LiveUserInfo ad = new LiveUserInfo();
        ad.setUserId(userInfo.nickname);
        ad.setAvatarUrl(userInfo.headPic);
        ad.setNickname(data);
        ad.setMuted(muted);
        ad.setRole(0);
        appendMessage(ad);
    }

    private void showGiftNotice(SimpleUserInfo senderInfo, String data) {
        GiftShowInfo msg = new GiftShowInfo();
        msg.setMessage("送一个礼物");
        msg.setNickname(senderInfo.nickname);
        msg.setAvatarUrl(senderInfo.headPic);
        msg.setCount(1);
        msg.setContent(data);

        // onDestroy nulls the manager, so a late event shows no animation.
        if (mGiftShowManager != null) {
            mGiftShowManager.addGift(msg);
            mGiftShowManager.showGift();
        }
    }

    private void onUserEvent(SimpleUserInfo senderInfo) {

    }

    private void showJoinRoomTip(SimpleUserInfo senderInfo) {

        LiveUserInfo ad = new LiveUserInfo();
        // A join line with the same nickname or userId text that is less than 3 minutes old
        // (180000 ms) stops a repeat. For example, a rejoin after 2 minutes adds nothing, and one
        // after 4 minutes adds a new line.
        for (int i = 0; i < mMessages.size(); i++){
            if (
                    mMessages.get(i).getNickname().equals(senderInfo.nickname + "加入直播")||
                     mMessages.get(i).getNickname().equals(senderInfo.userId + "加入直播")
                    ){
                if (System.currentTimeMillis() -  mMessages.get(i).getTimestamp() < 3 * 1000 * 60){

                    return;
                }

            }

        }
        ad.setTimestamp(System.currentTimeMillis());
        ad.setUserId("系统消息");
        ad.setAvatarUrl(senderInfo.headPic);
        // An empty nickname falls back to the userId in the line text.
        if (senderInfo.nickname.equals("")){

            ad.setNickname(senderInfo.userId + "加入直播");
        }else {
            ad.setNickname(senderInfo.nickname + "加入直播");
        }
        ad.setRole(1);
        appendMessage(ad);
    }

    @Override
    public void toggleSoftKeyboardPlaceholder() {

    }

    @Override
    public void sendGift(String mRoomId, String mNowId, String mGiftId, String mGiftName) {
        // The parameters have the same names as the fields. mGiftId and mLiveId take the passed
        // values, while tipGift gets the activity's own mNowId first and the passed nowId second.
        giftName = mGiftName;
        this.mGiftId = mGiftId;
        this.mLiveId = mNowId;
        mLiveHelper.tipGift(this.mNowId, mNowId, 4);
    }

    public void onRewardSuccess(DaShangBean.BodyEntity body) {

        // Uses mGiftInfo, which had to be set for the gift panel to open, and giftName and mGiftId
        // stored by sendGift. Updates the cached balance and the panel's balance text, shows the
        // gift locally, then broadcasts it as type 7.
        mGiftInfo.getBody().setUserCont(body.getUcon());
        LiveGiftPop.getBalanceView().setText(body.getUcon() + "财币");

        AppToast.show("感谢您的打赏");

        GiftShowInfo msg = new GiftShowInfo();
        msg.setMessage("送一个" + giftName);
        msg.setNickname(PhoneLiveApplication.userName);
        msg.setAvatarUrl(PhoneLiveApplication.userHead);
        msg.setCount(1);
        msg.setContent(mGiftId);

        if (mGiftShowManager != null) {
            mGiftShowManager.addGift(msg);
            mGiftShowManager.showGift();
        }
        mPresenter.sendCustomMessage(7, mGiftId);
    }

    @Override
    public void onDismissed() {

    }

    @Override
    protected void onPause() {
        super.onPause();
        // The player pauses only if share did not set immersiveEnabled. It first records whether
        // the video was playing, so onResume can decide whether to restart it.
        if(!immersiveEnabled){
            mResumeOnReturn = videoPlayer.getCurrentState() == IJKVideoPlayer.CURRENT_STATE_PLAYING;
            videoPlayer.onVideoPause();
            mIsPaused = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing the flag makes the next onPause pause the player as usual.
        immersiveEnabled=false;
        // Only a video that was playing when the page paused plays on again.
        if (mIsPaused && mResumeOnReturn) {
            videoPlayer.onVideoResume();
        }
        mIsPaused = false;
    }

    @Override
    public void onBackPressed() {
        //先返回正常状态
        if (mOrientationUtils != null) {
            // The screen goes back to portrait first. If the player was in window fullscreen,
            // leaving fullscreen uses up the back press and the activity stays open.
            mOrientationUtils.backToPortrait();
        }
        if (NormalIJKVideoPlayer.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //如果旋转了就全屏
        if (mHasStarted && !mIsPaused) {
            videoPlayer.onConfigurationChanged(this, newConfig, mOrientationUtils);
        }
    }

    private void toggleSoftKeyboard() {

        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Show then hide, as in the gift click, so the keyboard ends closed.
        imm.showSoftInput(findViewById(R.id.rootView), InputMethodManager.SHOW_FORCED);
        imm.hideSoftInputFromWindow(findViewById(R.id.rootView).getWindowToken(), 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulling the gift manager makes the null checks in showGiftNotice and onRewardSuccess
        // skip it.
        mGiftShowManager = null;
        if (mPresenter != null) {
            // The presenter is a singleton, so the listener is cleared to stop room events from
            // reaching this destroyed activity.
            mPresenter.setListener(null);
        }
        IJKVideoPlayer.releaseAllVideos();

    }
}
