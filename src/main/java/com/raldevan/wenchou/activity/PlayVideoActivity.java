/*
 * Shows a single video with its player, author row, like, collect and follow controls, related
 * videos and a paged comment list, and lets the user post comments or replies. setContentView
 * reads the video id, the optional list position, the resume time and the caller code from the
 * launching Intent. initViews then sizes the player, creates a VideoPresenter2 and asks it for the
 * video info and the first page of comments. The presenter answers through the overridden view
 * callbacks, which fill the lists and flip the collected, voted and followed flags that the click
 * handler passes back to it. Pre-roll image data is stored when the info arrives, used when the
 * start icon is pressed, and removed again when the ad page returns.
 */
package com.raldevan.wenchou.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.support.annotation.LayoutRes;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.gyf.barlibrary.ImmersionBar;
import com.raldevan.wenchou.R;
import com.raldevan.wenchou.activity.view.NewVideoView;
import com.raldevan.wenchou.adapter.CommentListAdapter2;
import com.raldevan.wenchou.adapter.VideoRelatedAdapter;
import com.raldevan.wenchou.app.ApiUrls;
import com.raldevan.wenchou.app.PhoneLiveApplication;
import com.raldevan.wenchou.bean.NewVideoBean;
import com.raldevan.wenchou.bean.NewVideoCommentBean;
import com.raldevan.wenchou.event.CategoryId;
import com.raldevan.wenchou.event.ChannelId;
import com.raldevan.wenchou.event.Count;
import com.raldevan.wenchou.event.LabelCount;
import com.raldevan.wenchou.event.PageId;
import com.raldevan.wenchou.listener.CommentCallback;
import com.raldevan.wenchou.listener.VideoPlayCallback;
import com.raldevan.wenchou.presenter.VideoPresenter2;
import com.raldevan.wenchou.utils.AppToast;
import com.raldevan.wenchou.utils.HttpClient;
import com.raldevan.wenchou.utils.HttpClient.HttpCallback;
import com.raldevan.wenchou.utils.KeyboardHeightWatcher;
import com.raldevan.wenchou.utils.ScreenUtils;
import com.raldevan.wenchou.utils.StatusBarUtils;
import com.raldevan.wenchou.utils.TimeUtils;
import com.raldevan.wenchou.utils.ToastUtils;

import ijkvideoplayer.IJKVideoPlayer;
import ijkvideoplayer.video.NormalIJKVideoPlayer;
import ijkvideoplayer.video.SampleVideo;
import ijkvideoplayer.video.StandardIJKVideoPlayer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 视频播放页面
 */
public class PlayVideoActivity extends BaseActivity implements OnLoadMoreListener, CommentCallback, NewVideoView {
    // 视频部分
    @BindView(R.id.video_item_player)
    SampleVideo videoPlayer;// 播放器
    @BindView(R.id.iv_follow)
    ImageView ivFollow;// 关注图标
    @BindView(R.id.iv_videoicon)
    ImageView ivVideoicon;// 作者头像
    @BindView(R.id.tv_name)
    AppCompatTextView tvName;// 作者名称
    // 评论部分
    @BindView(R.id.swipeToLoad)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.tv_votenum)
    TextView tvVoteNum;// 点赞个数
    @BindView(R.id.iv_vote)
    ImageView vote;  // 点赞图标
    @BindView(R.id.iv_share)
    ImageView ivShare;// 分享图标
    @BindView(R.id.iv_videocollect)
    ImageView ivVideocollect;// 收藏图标
    @BindView(R.id.rv_related)
    RecyclerView rvRelatedList;// 相关视频列表
    @BindView(R.id.tv_more)
    TextView tvMore;// 加载更多相关视频
    @BindView(R.id.tv_commentnull)
    TextView tvCommentnull;// 取不到评论的时候进行提示
    @BindView(R.id.rv_swipe_target)
    RecyclerView rvCommentList;// 评论列表
    @BindView(R.id.tv_commenthint)
    TextView tvCommenthint;// 进行评论(打开键盘用)
    @BindView(R.id.swipe_target)
    NestedScrollView nsDetail;
    @BindView(R.id.pb_loading)
    LinearLayout mLoading;
    @BindView(R.id.rl_detail)
    RelativeLayout mRlDetail;
    @BindView(R.id.et_hint)
    EditText etHint;
    @BindView(R.id.ll_whole)
    LinearLayout llWhole;
    @BindView(R.id.send)
    Button send;
    @BindView(R.id.iv_reply)
    ImageView ivReplyIcon;
    private boolean adShown;
    //是否暂停进入了后台
    private boolean paused;
    private VideoPresenter2 presenter;
    //相关视频列表
    private List<NewVideoBean.BodyBean.AboutinfoBean> relatedList;
    /**
     * Holds the related videos after the first three; they are shown only when tv_more is clicked.
     */
    private List<NewVideoBean.BodyBean.AboutinfoBean> moreRelatedList;
    private VideoRelatedAdapter relatedAdapter;
    //相关评论回复列表
    private List<NewVideoCommentBean.BodyBean.CommentListBean> commentList;
    private CommentListAdapter2 commentAdapter;
    // 视频是否已被收藏
    private boolean collected = false;
    // 是否已经点过赞
    private boolean voted = false;
    /**
     * Replaced in setContentView by the "vid" extra, which is null when the Intent lacks it.
     */
    private String vid = "";   //视频id
    /**
     * Is -1 when no position was passed; any other value makes the start icon post a position
     * event.
     */
    private int listPosition;
    /**
     * Is -1 by default; only a value above zero makes showNewVideo seek there and start playing at
     * once.
     */
    private int playPosition; //视频播放位置
    /**
     * Holds the server's like count at load time; hideLoading displays this plus one but never
     * updates it.
     */
    private int voteCount;
    private String videoTitle;
    private String coverUrl;
    /**
     * Is passed to presenter.setFollow as the current state, and is only flipped in
     * onLoadFinished.
     */
    private boolean followed;
    private int mediaId;//作者id
    /**
     * Selects which event type carries listPosition when playback is started.
     */
    private int activityCode;

    //广告活动图片和路由
    private List<NewVideoBean.BodyBean.VideoinfoBean.PreinfoBean> preInfos;
    /**
     * The cover view is kept so onActivityResult can put it back after the ad image has replaced
     * it.
     */
    private ImageView thumbView;
    /**
     * Holds the comment id set by onReplyClick and is sent with every comment; it stays empty
     * until a reply is chosen.
     */
    private String replyTo = "";//回复对象(评论的id)
    /**
     * Is the index into commentList where showCommentResult inserts a reply.
     */
    private int replyPosition = 0;//回复的位置

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_comment;
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);
        // Extras are read right after the layout is set; a default of -1 marks each integer as
        // absent.
        vid = getIntent().getStringExtra("vid");//获取视频id
        listPosition = getIntent().getIntExtra("position", -1);
        playPosition = getIntent().getIntExtra("times", -1);
        activityCode = getIntent().getIntExtra("activityCode", -1);
        Log.e("aaaa", "" + listPosition);

        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.black), 0);
        StatusBarUtils.setDarkFont(this, false);
    }

    @Override
    protected void initViews() {
        //状态栏设置
        ImmersionBar.with(this)
                .statusBarDarkFont(false, 0.2f)
                .init();
        // The loading view stays up and the details stay hidden until showNewVideo swaps them.
        mLoading.setVisibility(View.VISIBLE);
        mRlDetail.setVisibility(View.GONE);
        llWhole.setVisibility(View.GONE);
        initKeyboardListener();

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) videoPlayer.getLayoutParams();
        int screenWidth = ScreenUtils.getScreenWidth(this);
        // Sets a 16:9 height from the screen width; for example, width 1080 gives 1080 * 0.5625 =
        // 607.5, truncated to 607.
        int videoHeight = (int) (screenWidth * 0.5625);
        layoutParams.height = videoHeight;
        videoPlayer.setLayoutParams(layoutParams);
        //打开标题的显示和返回按钮
        videoPlayer.getTitleTextView().setVisibility(View.VISIBLE);
        videoPlayer.getBackButton().setVisibility(View.VISIBLE);
        videoPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        //是否可以滑动调整
        videoPlayer.setIsTouchWiget(true);
        //自动旋转
        videoPlayer.setRotateViewAuto(true);
        videoPlayer.setLockLand(true);
        videoPlayer.setShowFullAnimation(false);
        videoPlayer.setNeedLockFull(true);
        // The player reports its events here: the start icon drives the ad image, the
        // list-position event and the view log, and leaving full screen restores portrait.
        videoPlayer.setStandardVideoAllCallBack(new VideoPlayCallback() {
            @Override
            public void onPrepared(String url, Object... objects) {
                super.onPrepared(url, objects);
                if (!videoPlayer.isCurrentFullscreen()) {
                }
                adShown = true;
            }

            @Override
            public void onAutoComplete(String url, Object... objects) {
                super.onAutoComplete(url, objects);
            }

            @Override
            public void onClickStartIcon(String url, Object... objects) {
                // On each start-icon press, the first pre-roll entry of type 1 replaces the
                // thumbnail with its image, sets the player's count to its ptime and hides the
                // controls.
                super.onClickStartIcon(url, objects);
                if (preInfos != null) {
                    if (preInfos.size() > 0) {
                        Log.e("WWW", "QQQQ");
                        final NewVideoBean.BodyBean.VideoinfoBean.PreinfoBean preInfo = preInfos.get(0);
                        switch (preInfo.getAtype()) {
                            case 1:
                                Log.e("WWW", "WWW");
                                videoPlayer.setCount(preInfo.getPtime());
                                videoPlayer.hideAllWidget();
                                ImageView view = new ImageView(PlayVideoActivity.this);
                                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                Glide.with(PlayVideoActivity.this).load(preInfo.getFpath()).into(view);
                                if (view.getParent() != null) {
                                    ((ViewGroup) view.getParent()).removeView(view);
                                }

                                // The ad image becomes clickable only when the entry has a
                                // non-empty URL.
                                if (preInfo.getUrl() != null && !"".equals(preInfo.getUrl())) {
                                    videoPlayer.getmThumbImageView().setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent newIntent = new Intent(PlayVideoActivity.this, AboutUsActivity.class);
                                            newIntent.putExtra("title", preInfo.getTilte());
                                            newIntent.putExtra("url", preInfo.getUrl());
                                            // Request code 10 is the one onActivityResult checks
                                            // to restore the cover.
                                            startActivityForResult(newIntent, 10);
                                        }
                                    });
                                }

                                videoPlayer.setThumbImageView(view);
                                break;
                            default:

                                break;
                        }
                    }
                }
                // Codes 1 to 4 each post a different event type carrying the same position; any
                // other code posts nothing.
                if (listPosition != -1) {
                    switch (activityCode) {
                        case 1:
                            EventBus.getDefault().post(new ChannelId(listPosition));

                            break;
                        case 2:
                            EventBus.getDefault().post(new PageId(listPosition));
                            break;
                        case 3:
                            EventBus.getDefault().post(new Count(listPosition));
                            break;
                        case 4:
                            EventBus.getDefault().post(new CategoryId(listPosition));
                            break;
                    }
                }
                // A view record is sent on every start-icon press, not just the first.
                sendViewLog();
            }

            @Override
            public void onClickStartError(String url, Object... objects) {
                super.onClickStartError(url, objects);
            }

            @Override
            public void onQuitFullscreen(String url, Object... objects) {
                super.onQuitFullscreen(url, objects);
                //恢复竖屏
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }

        });
        //swipeToLoadLayout设置
        swipeToLoadLayout.setRefreshEnabled(false);
        // Refresh is disabled, so only the bottom pull reaches onLoadMore.
        swipeToLoadLayout.setOnLoadMoreListener(this);
        //评论列表
        relatedList = new ArrayList<>();
        moreRelatedList = new ArrayList<>();
        commentList = new ArrayList<>();
        rvRelatedList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvCommentList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvCommentList.setNestedScrollingEnabled(false);
        rvRelatedList.setNestedScrollingEnabled(false);
        // The presenter must exist before the two requests below, because its results arrive
        // through this activity's callbacks.
        presenter = new VideoPresenter2(this);
        presenter.loadVideoInfo(vid);//获取视频信息
        // An empty parent id with "0" asks for the first page; onLoadMore passes the last
        // comment's pid with "1".
        presenter.loadComments(vid, "", "0"); //获取视频评论
        // The adapters wrap the same list objects that the callbacks mutate, so the notify calls
        // are enough to refresh them.
        relatedAdapter = new VideoRelatedAdapter(this, relatedList);
        rvRelatedList.setAdapter(relatedAdapter);
        commentAdapter = new CommentListAdapter2(this, commentList);
        rvCommentList.setAdapter(commentAdapter);
        ivShare.setVisibility(View.GONE);
    }

    @OnClick({R.id.tv_commenthint, R.id.iv_share, R.id.iv_videocollect, R.id.iv_vote, R.id.iv_reply,
            R.id.iv_follow, R.id.tv_more, R.id.et_hint, R.id.send, R.id.iv_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.iv_follow://进行关注
                // Each login-gated action shows the login prompt when needed and does nothing else
                // if the user is not logged in.
                if (PhoneLiveApplication.checkLogin(this, true)) {
                    // The current state is passed as is; the flag and icon change only when
                    // onLoadFinished reports success.
                    presenter.setFollow(mediaId, followed);
                }
                break;
            case R.id.iv_reply:
                // Scrolls by the related list's height plus the more button's height, so the
                // comment section moves to the top.
                nsDetail.scrollTo(0, rvRelatedList.getMeasuredHeight() + tvMore.getHeight());
                break;
            case R.id.iv_share:
                // Setting this flag makes the next onPause leave the video playing; onResume
                // clears it again.
                immersiveEnabled = true;
                break;
            case R.id.iv_videocollect://进行视频收藏
                if (PhoneLiveApplication.checkLogin(this, true)) {
                    // The flag tells the presenter the current state; initImageSelector toggles it
                    // after the presenter answers.
                    presenter.setCollect(collected, vid);
                }
                break;
            case R.id.iv_vote://进行视频点赞操作
                // voted comes from the server's isok value or from a successful like, so each
                // video can be liked once per load.
                if (voted) {
                    //点过的就不再点了
                    ToastUtils.showShort(this, "已经点过赞了");
                } else {
                    presenter.reportWatch(vid);
                }
                break;
            case R.id.send://评论
                // Input is trimmed, so text made only of spaces is rejected as empty.
                String s = etHint.getText().toString().trim();
                if ("".equals(s)) {
                    AppToast.show("请输入内容");
                } else {
                    if (PhoneLiveApplication.checkLogin(this, true)) {
                        String sign = PhoneLiveApplication.appKey;
                        // The input bar and keyboard are hidden before the request, and the field
                        // is cleared at once; showCommentResult clears it again on success.
                        llWhole.setVisibility(View.GONE);
                        hideKeyboard2();
                        presenter.sendComment(s, sign, vid, replyTo);
                        etHint.setText("");
                    }
                }
                break;
            case R.id.tv_commenthint://进行评论操作,弹出键盘
                InputMethodManager Dispose = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
                // Toggles the soft keyboard; the keyboard watcher then reveals and focuses the
                // input bar.
                Dispose.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                break;
            case R.id.tv_more://加载更多相关视频
                // Appends the held-back items after the visible ones; for example, with 3 shown
                // and 5 held back, positions 3 to 7 are inserted. The button is then hidden, so
                // this runs once.
                int insertStart = relatedList.size();
                relatedList.addAll(moreRelatedList);
                relatedAdapter.notifyItemRangeInserted(insertStart, moreRelatedList.size());
                tvMore.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // backFromWindowFull handles a back press while in full-screen playback; only when it does
        // not are the ad countdown cancelled and the page left.
        if (!NormalIJKVideoPlayer.backFromWindowFull(this)) {
            videoPlayer.cancelAdCountDown();
            super.onBackPressed();
        }
    }

    public void initKeyboardListener() {
        KeyboardHeightWatcher.observe(this, new KeyboardHeightWatcher
                .KeyboardListener() {
            @Override
            public void onKeyboardShown(int height) {
                // When the keyboard opens, the field is made focusable and focused so typing goes
                // to it, and its bar is shown; when the keyboard closes, the bar is hidden.
                etHint.setHint("");
                etHint.setFocusable(true);
                etHint.setFocusableInTouchMode(true);
                etHint.requestFocus();
                llWhole.setVisibility(View.VISIBLE);
            }

            @Override
            public void onKeyboardHidden(int height) {
                llWhole.setVisibility(View.GONE);
            }
        });
    }

    private void hideKeyboard2() {
        InputMethodManager Dispose = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        // This is the same toggle call as opening; it closes the keyboard here because send is
        // only reachable while the keyboard is open.
        Dispose.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The share flag skips pausing; otherwise a running ad countdown is cancelled and the
        // video paused.
        if (!immersiveEnabled) {

            if (videoPlayer.getCount() > 0) {
                videoPlayer.cancelAdCountDown();
            }
            videoPlayer.onVideoPause();
            paused = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        immersiveEnabled = false;
        // A remaining ad count restarts the countdown; the video itself is not resumed here.
        if (videoPlayer.getCount() > 0) {
            videoPlayer.startAdCountDown();
        }
        paused = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases every player and cancels pending requests from this client when the page is
        // destroyed.
        IJKVideoPlayer.releaseAllVideos();
        HttpClient.getInstance(this).cancelAll();
    }

    //PresenterView 实现
    @Override
    public void showNewVideo(NewVideoBean.BodyBean body) {
        // mLoading is null once the bindings are cleared, so a response arriving after that
        // changes nothing.
        if (mLoading != null) {
            mLoading.setVisibility(View.GONE);
            mRlDetail.setVisibility(View.VISIBLE);

            // Only the first videoinfo entry is used.
            NewVideoBean.BodyBean.VideoinfoBean videoInfo = body.getVideoinfo().get(0);
            //取出广告信息
            preInfos = videoInfo.getPreinfo();
            if (preInfos != null) {
                if (preInfos.size() > 0) {
                    // Only a first pre-roll entry of type 1 marks the player as having an ad,
                    // which matches the type checked by the start-icon callback.
                    if (preInfos.get(0).getAtype() == 1) {
                        videoPlayer.setAD(true);
                    }
                }
            }
            mediaId = videoInfo.getMt_id();
            //增加封面
            thumbView = new ImageView(this);
            thumbView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The cover loads only when the list has an entry; otherwise the thumbnail view stays
            // blank.
            if (videoInfo.getCover().size() > 0) {
                coverUrl = videoInfo.getCover().get(0);
                Glide.with(this).load(coverUrl).into(thumbView);
            }
            if (thumbView.getParent() != null) {
                ((ViewGroup) thumbView.getParent()).removeView(thumbView);
            }
            videoPlayer.setThumbImageView(thumbView);
            videoPlayer.getmThumbImageView().setVisibility(View.VISIBLE);
            List<ijkvideoplayer.model.VideoQuality> qualities = new ArrayList<>();
            // Three quality levels are registered in this fixed order, each taken from a different
            // file path.
            qualities.add(new ijkvideoplayer.model.VideoQuality("流畅", videoInfo.getFilepath2()));
            qualities.add(new ijkvideoplayer.model.VideoQuality("标清", videoInfo.getFilepath1()));
            qualities.add(new ijkvideoplayer.model.VideoQuality("高清", videoInfo.getHdpath()));
            videoTitle = videoInfo.getTitle();
            //传入清晰度
            videoPlayer.setUp(qualities, false, videoTitle);
            // A resume time skips the Wi-Fi prompt and starts playing at that offset; without one,
            // the user must press start.
            if (playPosition > 0) {//获取视频上次播放位置
                videoPlayer.setNeedShowWifiTip(false);
                videoPlayer.setSeekOnStart(playPosition);
                videoPlayer.startPlayLogic();
            }

            //设置全屏按钮
            videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startFullscreen(videoPlayer);
                }
            });
            // The server marks a liked video with isok 0, and likewise a favourited one with isfav
            // 0 and a followed author with is_subscribe 2.
            if (videoInfo.getIsok() == 0) {
                vote.setImageResource(R.mipmap.heart_sel);
                voted = true;
            } else {
                vote.setImageResource(R.mipmap.heart_nor);
                voted = false;
            }
            voteCount = videoInfo.getOknum();
            // A zero count hides the number with INVISIBLE, which keeps its space in the layout;
            // hideLoading makes it visible again.
            if (voteCount > 0) {
                tvVoteNum.setText(String.valueOf(voteCount));
            } else {
                tvVoteNum.setVisibility(View.INVISIBLE);
            }
            if (videoInfo.getIsfav() == 0) {
                ivVideocollect.setImageResource(R.mipmap.collection_sel);
                collected = true;
            } else {
                ivVideocollect.setImageResource(R.mipmap.collection_nor);
                collected = false;
            }
            if (2 == videoInfo.getIs_subscribe()) {
                ivFollow.setImageResource(R.mipmap.al_follow);
                followed = true;
            } else {
                ivFollow.setImageResource(R.mipmap.follow);
                followed = false;
            }
            // An mt_id of 0 means there is no author, so the stock code is shown in place of a
            // name and the avatar and follow button are hidden.
            if (videoInfo.getMt_id() == 0) {
                ivVideoicon.setVisibility(View.GONE);
                ivFollow.setVisibility(View.GONE);
                tvName.setText(videoInfo.getStockcode());
            } else {
                Glide.with(this).load(videoInfo.getImg_head()).into(ivVideoicon);
                ivVideoicon.setVisibility(View.VISIBLE);
                tvName.setText(videoInfo.getMedia_name());
            }
            // An iscomment value of "1" shows the comment entry and "2" hides it; any other value
            // leaves the layout's default.
            if ("1".equals(videoInfo.getIscomment())) {
                tvCommenthint.setVisibility(View.VISIBLE);
            } else if ("2".equals(videoInfo.getIscomment())) {
                tvCommenthint.setVisibility(View.INVISIBLE);
            }

            int size = body.getAboutinfo().size();
            // 前三个直接显示，其余的点击“更多”后显示
            if (size > 0) {
                // Splits the list at three; for example, 5 items give 3 shown now and 2 kept for
                // tv_more.
                for (int i = 0; i < size; i++) {
                    if (i < 3) {
                        relatedList.add(body.getAboutinfo().get(i));
                    } else {
                        moreRelatedList.add(body.getAboutinfo().get(i));
                    }
                }
                relatedAdapter.notifyDataSetChanged();
            } else {
                // With no related items at all, the more button is hidden.
                tvMore.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void initImageSelector() {
        // Runs after a collect request succeeds; the old flag chooses the message and icon, then
        // the flag is flipped.
        if (collected) {
            Toast.makeText(context, "已取消收藏！", Toast.LENGTH_SHORT).show();
            ivVideocollect.setImageResource(R.mipmap.collection_nor);
            collected = false;
        } else {
            Toast.makeText(context, "收藏成功！", Toast.LENGTH_SHORT).show();
            ivVideocollect.setImageResource(R.mipmap.collection_sel);
            collected = true;
        }
    }

    @Override
    public void hideLoading() {
        // Runs after a like succeeds; a count of 12 shows 13, and the new text is posted with the
        // news_position extra (-2 when absent).
        Toast.makeText(context, "点赞成功！", Toast.LENGTH_SHORT).show();
        tvVoteNum.setVisibility(View.VISIBLE);
        vote.setImageResource(R.mipmap.heart_sel);
        tvVoteNum.setText(String.valueOf(voteCount + 1));
        voted = true;
        EventBus.getDefault().post(new LabelCount(tvVoteNum.getText().toString(), getIntent().getIntExtra("news_position", -2)));
    }

    @Override
    public void showCommentResult(String content, boolean replyToComment) {
        ToastUtils.showShort(this, "评论成功");
        // A true flag adds the text as a new top-level comment at index 0; false adds it as the
        // first reply under the comment at replyPosition.
        if (replyToComment) {
            tvCommentnull.setVisibility(View.GONE);
            rvCommentList.setVisibility(View.VISIBLE);
            NewVideoCommentBean.BodyBean.CommentListBean commentListBean = new NewVideoCommentBean.BodyBean.CommentListBean();
            commentListBean.setContent(content);
            commentListBean.setUname(PhoneLiveApplication.userName);
            commentListBean.setP_time(TimeUtils.getCurrentDate());
            commentList.add(0, commentListBean);
            commentAdapter.notifyItemInserted(0);
            rvCommentList.smoothScrollToPosition(0);
            etHint.setText("");
        } else {
            NewVideoCommentBean.BodyBean.CommentListBean.PpdataBean ppdataBean = new NewVideoCommentBean.BodyBean.CommentListBean.PpdataBean();
            ppdataBean.setContent(content);
            ppdataBean.setUname(PhoneLiveApplication.userName);
            ppdataBean.setP_time(TimeUtils.getCurrentDate());
            List<NewVideoCommentBean.BodyBean.CommentListBean.PpdataBean> ppdata = commentList.get(replyPosition).getPpdata();
            // The first reply to a comment needs a new list; later replies are prepended to the
            // existing one.
            if (ppdata == null) {
                ArrayList<NewVideoCommentBean.BodyBean.CommentListBean.PpdataBean> list = new ArrayList<>();
                list.add(0, ppdataBean);
                commentList.get(replyPosition).setPpdata(list);
            } else {
                ppdata.add(0, ppdataBean);
            }
            // Marks the comment as expanded so the new reply is visible after the item redraws.
            commentList.get(replyPosition).setShow(true);
            commentAdapter.notifyItemChanged(replyPosition);
            rvCommentList.smoothScrollToPosition(replyPosition);
            etHint.setText("");
        }
    }

    @Override
    public void onLoadFinished() {
        // Runs after a follow request succeeds; the old state picks the icon and message before it
        // is flipped.
        if (followed) {
            ivFollow.setImageResource(R.mipmap.follow);
            ToastUtils.showShort(this, "已取消关注");
        } else {
            ToastUtils.showShort(this, "已关注");
            ivFollow.setImageResource(R.mipmap.al_follow);
        }
        followed = !followed;
    }

    @Override
    public void showComments(List<NewVideoCommentBean.BodyBean.CommentListBean> body) {
        if (tvCommentnull != null) {
            // The empty notice appears only when both the held list and the new page are empty; an
            // empty later page just refreshes the existing list.
            if (commentList.size() == 0 && body.size() == 0) {
                tvCommentnull.setVisibility(View.VISIBLE);
                rvCommentList.setVisibility(View.GONE);
            } else {
                tvCommentnull.setVisibility(View.GONE);
                rvCommentList.setVisibility(View.VISIBLE);
                commentList.addAll(body);
                commentAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onLoadMore() {
        if (swipeToLoadLayout.isLoadingMore()) {
            // The spinner is stopped at once; any new page arrives later through showComments.
            swipeToLoadLayout.setLoadingMore(false);
        }
        if (commentList.size() > 0) {
            // The last comment's pid is the paging cursor; nothing is requested while the list is
            // empty or that pid is null.
            String pId = commentList.get(commentList.size() - 1).getPid();
            if (pId != null) {
                presenter.loadComments(vid, pId, "1");
            }
        }
    }

    /**
     * 全屏播放
     *
     * @param videoPlayer
     */
    private void startFullscreen(StandardIJKVideoPlayer videoPlayer) {

        // Used by the full-screen button set in showNewVideo; leaving full screen is handled by
        // onBackPressed and onQuitFullscreen.
        videoPlayer.startWindowFullscreen(this, true, true);
    }

    /**
     * 回复评论
     *
     * @param replyTo
     */
    @Override
    public void onReplyClick(int position, String replyTo) {
        //调起键盘
        InputMethodManager Dispose = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The position and comment id stored here are what the next send and its showCommentResult
        // use.
        Dispose.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        replyPosition = position;
        this.replyTo = replyTo;
    }

    /**
     * 视频每次查看记录
     */
    private void sendViewLog() {
        // Builds {"header":{"userid","token"},"body":{"vid"}} and posts it to the hits URL.
        JSONObject headers = new JSONObject();
        JSONObject body = new JSONObject();
        JSONObject json = new JSONObject();
        try {
            headers.put("userid", PhoneLiveApplication.userId);
            headers.put("token", PhoneLiveApplication.token);
            body.put("vid", vid);
            json.put("header", headers);
            json.put("body", body);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Both callbacks are empty, so the result of the request has no effect on the page.
        HttpClient.getInstance(this).post(ApiUrls.addVideoHitsUrl, json.toString(), new HttpCallback() {
            @Override
            public void onSuccess(String result) {

            }

            @Override
            public void onFailure(IOException e) {

            }
        });
    }

    //从广告页返回后恢复封面
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 10 comes from the ad-image click. The kept cover is reattached, the ad flag is
        // cleared and the thumbnail's click listener is removed, so the thumbnail no longer opens
        // the ad page. The result code is not checked.
        if (requestCode == 10) {
            if (thumbView.getParent() != null) {
                ((ViewGroup) thumbView.getParent()).removeView(thumbView);
            }
            videoPlayer.setThumbImageView(thumbView);
            videoPlayer.setAD(false);
            videoPlayer.getmThumbImageView().setOnClickListener(null);
        }
    }
}
