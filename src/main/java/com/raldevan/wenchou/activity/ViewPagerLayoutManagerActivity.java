/*
 * Shows a vertically paged feed of posts in which each page is a video, an audio clip or an
 * illustrated article, and each page is gated by ownership, price and order status before it can
 * play. CyLookLoader fetches batches, and its results come back through onListLoaded or
 * onLoadFailed, which append to dataList and notify MyAdapter. ViewPagerLayoutManager reports page
 * changes to a PageChangeListener, which updates currentPosition and calls showSubscribeDialog for
 * the new page. The gate then reports views, checks the order on the server, or locks the content
 * behind SubscribeDialog. Most view work assumes the page on screen is recyclerView child 0, and
 * dataList, currentPosition, platIdList, countDownTimer and subscribeDialog are shared across
 * these callbacks.
 */
package com.raldevan.wenchou.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.raldevan.wenchou.R;
import com.raldevan.wenchou.Views.FolderTextView;
import com.raldevan.wenchou.Views.dialog.CommentBottomSheetDialog;
import com.raldevan.wenchou.Views.dialog.SubscribeDialog;
import com.raldevan.wenchou.Views.viewpager.PageChangeListener;
import com.raldevan.wenchou.Views.viewpager.ViewPagerLayoutManager;
import com.raldevan.wenchou.listener.VideoPlayCallback;
import com.raldevan.wenchou.activity.question.QuestionRewardActivity;
import com.raldevan.wenchou.activity.question.SubscriptionActivity;
import com.raldevan.wenchou.adapter.platformadapter.MyAdapter;
import com.raldevan.wenchou.app.ApiUrls;
import com.raldevan.wenchou.app.PhoneLiveApplication;
import com.raldevan.wenchou.bean.CyLookBean;
import com.raldevan.wenchou.bean.Isorder;
import com.raldevan.wenchou.bean.ResultBean;
import com.raldevan.wenchou.event.PracticeEvent;
import com.raldevan.wenchou.presenter.CyLookLoader;
import com.raldevan.wenchou.presenter.api.HttpRequest;
import com.raldevan.wenchou.utils.HeartLayout;
import com.raldevan.wenchou.utils.AppToast;
import com.raldevan.wenchou.utils.LogUtil;
import com.raldevan.wenchou.utils.TimeUtils;

import ijkvideoplayer.IJKVideoPlayer;
import ijkvideoplayer.video.PlatVideoPlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Full-screen pager activity that owns the feed list, the playback gate and the per-page player
 * setup.
 */
public class ViewPagerLayoutManagerActivity extends BaseActivity {
    private RecyclerView recyclerView;
    private MyAdapter adapter;
    private ViewPagerLayoutManager layoutManager;
    /**
     * The same list instance is handed to MyAdapter, so onListLoaded appends here and then only
     * notifies the adapter; indices into it match adapter positions.
     */
    private List<CyLookBean.BodyBean.ListinfoBean> dataList = new ArrayList<>();
    /**
     * Id of the post to open first, read from the "platid" extra; it may be null when the extra is
     * missing.
     */
    private String platId = "";
    /**
     * Id of the last item loaded so far; when onPageSelected lands on the item with this id, the
     * next batch is requested.
     */
    private String lastPlatId = "";
    /**
     * Created in loadFirstPage; later batch requests reuse this instance.
     */
    private CyLookLoader listLoader;
    private PageChangeListener pageListener;
    /**
     * Also the index that toggleFollow, onResume and onActivityResult read from dataList.
     */
    int currentPosition = 0;   //当前页的位置
    private int lastSelected = -1;
    /**
     * True until the first non-empty batch arrives, which decides between a full refresh and a
     * range insert.
     */
    private boolean firstLoad = true;
    /**
     * Set when the gate runs while logged in and cleared by reportPlayStart when logged out;
     * onResume reruns the gate while it is false and the user is logged in.
     */
    private boolean hasRequestedLogin = false;
    /**
     * At most one subscribe dialog is kept here; showSubscribeDialog dismisses the old one before
     * a new page is gated.
     */
    private SubscribeDialog subscribeDialog;
    private int initialPosition;
    /**
     * Countdown for audio playback; it is cancelled on page release, on a new prepare and on
     * destroy, so only one runs at a time.
     */
    private CountDownTimer countDownTimer;
    /**
     * Activity context kept for login checks and intents inside listener callbacks.
     */
    private Context context3;
    /**
     * Comma-joined platids of every loaded item, rebuilt on each batch and sent with load-more
     * requests.
     */
    private String platIdList = "";
    /**
     * Set by the share action and consumed once in onResume to resume the player.
     */
    private boolean needResumeVideo = false;
    /**
     * Spinner shown until the first batch or a failure arrives.
     */
    LinearLayout loadingLayout;

    @Override
    public int getLayoutId() {
        return R.layout.activity_view_pager_layout_manager;
    }

    /**
     * Hides the title and status bar, reads the launch extras, then builds the pager and its
     * listener.
     */
    @Override
    public void onCreate( Bundle savedInstanceState) {
        // 先隐藏头布局（在 super.onCreate 之前调用）
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 隐藏状态栏
        getWindow().setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        );
        
        // requestWindowFeature must be called before any content is added to the window, so both
        // window calls come before this call.
        super.onCreate(savedInstanceState);
        
        context3 = this;
        
        // 获取参数
        Intent intent = getIntent();
        if (intent != null) {
            platId = intent.getStringExtra("platid");
            // Defaults to -1 when the extra is absent.
            initialPosition = intent.getIntExtra("position", -1);
        }
        
        // initRecyclerView must run first because it creates layoutManager, which initPageListener
        // attaches its listener to.
        initRecyclerView();
        initPageListener();
    }

    @Override
    protected void initViews() {
    }

    /**
     * Builds the pager with the spinner showing and the list hidden until onListLoaded reveals it,
     * wires the per-item actions, and starts the first load.
     */
    private void initRecyclerView() {
        recyclerView = findViewById(R.id.recycler);
        loadingLayout= findViewById(R.id.pb_loading);
        loadingLayout.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.requestFocus();
        // Vertical paging layout manager; it is the source of the page callbacks set up in
        // initPageListener.
        layoutManager = new ViewPagerLayoutManager(this, OrientationHelper.VERTICAL);
        adapter = new MyAdapter(this, dataList);
        // Item actions arrive with an adapter position or an id, and they act on dataList and on
        // the network.
        adapter.setListener(new MyAdapter.ItemActionListener() {
            @Override
            public void onBack() {
                finish();
            }

            @Override
            public void onFocus(String cuid) {
                //添加关注
                toggleFollow(cuid);
            }

            @Override
            public void onComment(int position) {
                // 显示评论的底部弹窗
                CommentBottomSheetDialog dialog = new CommentBottomSheetDialog(ViewPagerLayoutManagerActivity.this,dataList.get(position).getPlatid());
                dialog.show();
            }

            // Playback is not touched here; onResume picks up this flag when the user comes back.
            @Override
            public void onShare(int position) {
                // 分享后回到页面时在 onResume 中恢复播放
                needResumeVideo = true;

            }

            @Override
            public void onLike(String platid) {
                recordPlatView(platid);
            }

            @Override
            public void onReward(int position) {
                // The reward screen opens only for a logged-in user on another user's post; a
                // user's own post shows a toast instead.
                if (PhoneLiveApplication.checkLogin(context3, true)) {
                    if (!(PhoneLiveApplication.userId.equals(dataList.get(position).getUserdata().getUserid()))){
                        Intent intent = new Intent(context, QuestionRewardActivity.class);
                        intent.putExtra("aid", dataList.get(position).getPlatid());
                        intent.putExtra("cuid", dataList.get(position).getUserdata().getUserid());
                        // Type 1 is passed to QuestionRewardActivity together with the post id and
                        // the author id.
                        intent.putExtra("type", 1);
                        startActivity(intent);
                    }
                    else {
                        AppToast.show("不可以给自己打赏");
                    }
                }
            }
        });
            // Attaching the manager before the adapter lets the first layout page the list
            // vertically.
            recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        loadFirstPage();
    }

    /**
     * Posts the like for a platid to platOkUrl, with the user id and token in one map and the post
     * id in the other; a nonzero code shows the server message and a failed request is ignored.
     */
    private void recordPlatView(String platid) {
        HttpRequest request = new HttpRequest(this);
        Map params = new HashMap();
        Map pamrs = new HashMap();
        pamrs.put("userid", PhoneLiveApplication.userId);
        pamrs.put("token", PhoneLiveApplication.token);
        params.put("platid", platid);
        request.send(pamrs, params, ApiUrls.platOkUrl, new HttpRequest.ResponseCallback() {
            @Override
            public void onSuccess(String content, Gson gson) {
                ResultBean regBean = gson.fromJson(content, ResultBean.class);
                if (regBean.getHeader().getCode() == 0) {
                } else {//失败
                    AppToast.show("" + regBean.getHeader().getMsg());
                }

            }

            @Override
            public void onFaile(Object o) {

            }
        });
    }



    /**
     * First request: it passes the starting platId with an empty id list, and the results arrive
     * in onListLoaded.
     */
    private void loadFirstPage() {
        listLoader = new CyLookLoader(this);
        listLoader.loadLook(platId, "");

    }


    /**
     * Connects page events to the gate, playback release and paging of the feed.
     */
    private void initPageListener() {
        pageListener = new PageChangeListener() {
            @Override
            public void onInitComplete() {
                                 Log.e("plattest", "onInitComplete"+currentPosition);

                EventBus.getDefault().post(PracticeEvent.create(dataList.get(currentPosition).getPlatid(),true).setViewNum(1));
                if (currentPosition == 0){
                    showSubscribeDialog(0);
                    // When only one item came back, which can happen when opening a single post,
                    // more items are fetched at once so the user has something to swipe to.
                    if ((dataList.size()==1)){
                        listLoader.loadLook(platId,platIdList);
                    }
                }
            }

                 @Override
                 public void onPageRelease(boolean isNext, int position) {
                     LogUtil.d("plattest","onPageRelease"+position+"    positionTemp=="+currentPosition);
                     if (countDownTimer != null) {
                         countDownTimer.cancel();
                     }
                     // 当前显示的位置已不是选中页时释放播放器
                     if (!isNext && layoutManager.findFirstVisibleItemPosition() != currentPosition) {
                         View currentView = recyclerView.getChildAt(0);
                         if (currentView != null) {
                             IJKVideoPlayer.releaseAllVideos();
                         }

                     } else if (isNext && layoutManager.findLastVisibleItemPosition() != currentPosition) {

                          if (recyclerView.getChildAt(0) != null) {
                             IJKVideoPlayer.releaseAllVideos();

                         }
                     }
                 }
            @Override
            public void onPageSelected(int position, boolean isBottom) {
                 LogUtil.d("plattest","onPageSelected:="+position+"  是否是滑动到底部:"+isBottom);

                if (position != currentPosition) {
                    adapter.setSelectedPosition(position);
                    if (currentPosition != position) {
                        currentPosition = position;
                        showSubscribeDialog(position);
                    }else{
                        if (isBottom)
                        AppToast.show("已经到底了~");
                    }
                    // Each newly selected page posts one view event for its platid.
                    EventBus.getDefault().post(PracticeEvent.create(dataList.get(position).getPlatid(),true).setViewNum(1));

                    // 滑到已加载的最后一条时加载更多
                    if (dataList.get(position).getPlatid().equals(lastPlatId)){
                        listLoader.loadLook("",platIdList);
                    }

                } else if (isBottom) {
                    AppToast.show("已经到底了~");
                }
            }
        };
        layoutManager.setOnViewPagerListener(pageListener);
    }


    /**
     * Decides whether the page at position may play or show its text. The user's own post is
     * marked as ordered and shown, a post whose isfree is "1" goes to checkOrder, and any other
     * post is reported and shown. Types "1" and "2" use the player, and every other type uses the
     * article view.
     */
    public void showSubscribeDialog(int position) {
        LogUtil.d("plattest","调用了showSubscribeDialog"+position);

        // Only one dialog may be attached; the previous page's dialog is closed first.
        if (subscribeDialog != null) {
            subscribeDialog.dismiss();
            subscribeDialog = null;
        }
        if (PhoneLiveApplication.checkLogin(context3, false)) {
            hasRequestedLogin = true;
        }

        // checkLogin is called with false here, as in the check above, and the result is combined
        // with an author match on the item.
        if (PhoneLiveApplication.checkLogin(context3, false) && (PhoneLiveApplication.userId).equals(dataList.get(position).getUserdata().getUserid())) {
            // 已登录并且是该用户自己的数据，视为已订购
            dataList.get(position).setIsorder(1);
            // 如果是视频或者音频，更新播放界面，否则更新图文界面
            if (dataList.get(position).getType().equals("1") ||dataList.get(position).getType().equals("2") ) {
                setupVideoPlayer(position, true);
            } else {
                    showArticle(position, true);
            }
        } else if ("1".equals(dataList.get(position).getIsfree())) {
            // 需要订购的内容，查询是否已订购
            checkOrder(position);
        } else {
            // 如果是免费的，则上报播放记录，如果是音频和视频，则加载视频播放界面，如果不是，则加载图文界面
            reportPlayStart(position);
            if (dataList.get(position).getType().equals("1") ||dataList.get(position).getType().equals("2")) {
                setupVideoPlayer(position, true);
            } else {
                    showArticle(position,true);
            }
        }
    }

    /***
     * 隐藏或者显示文章界面
     */
    private void showArticle(int position, boolean show) {
        // Works on child 0, the page on screen, and returns when that page has no article view,
        // for example a video layout.
        View currentView = recyclerView.getChildAt(0);

        View index =currentView.findViewById(R.id.tv_article);
              if (index ==null) return;
        HeartLayout heartLayout= (HeartLayout) currentView.findViewById(R.id.ll_cy_right_zan);
        // The like animation is stopped so it does not carry over from the previous page.
        heartLayout.stopAnimation();
        heartLayout.clearAnimation();
        FolderTextView tvArticle = (FolderTextView) currentView.findViewById(R.id.tv_article);
        RecyclerView rvImg = (RecyclerView) currentView.findViewById(R.id.rv_image);
        // API 24 and up use the flagged fromHtml overload; older versions use the single-argument
        // form.
        if (Build.VERSION.SDK_INT >= 24) {
            tvArticle.setText(Html.fromHtml(dataList.get(position).getContent()+"", Html.FROM_HTML_MODE_LEGACY, null, null));
        } else {
            tvArticle.setText(Html.fromHtml(dataList.get(position).getContent()+""));
        }
        if (!show) {
            tvArticle.setVisibility(View.GONE);
            rvImg.setVisibility(View.GONE);

        } else {
            tvArticle.setVisibility(View.VISIBLE);
            rvImg.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reports a play or view to addHitsUrl only for logged-in users; a logged-out user clears
     * hasRequestedLogin so onResume can gate again after login.
     */
    private void reportPlayStart(int position) {
        if (!PhoneLiveApplication.checkLogin(context, false)) {
            hasRequestedLogin = false;
            return;
        }
        HttpRequest request = new HttpRequest(this);
        Map pamrs = new HashMap();
        pamrs.put("userid", PhoneLiveApplication.userId);
        pamrs.put("token", PhoneLiveApplication.token);
        Map data = new HashMap();
        data.put("platid", "" + dataList.get(position).getPlatid());
        // The device field is always "1", and the imei field carries the application's appKey.
        data.put("imei", "" + PhoneLiveApplication.appKey);
        data.put("device", "1");
        request.send(pamrs, data, ApiUrls.addHitsUrl, new HttpRequest.ResponseCallback() {
            @Override
            public void onSuccess(String content, Gson gson) {
                ResultBean regBean = gson.fromJson(content, ResultBean.class);
                if (regBean.getHeader().getCode() == 0) {

                    // 上报成功

                } else {//失败

                    AppToast.show("" + regBean.getHeader().getMsg());
                }

            }

            @Override
            public void onFaile(Object o) {

            }
        });

    }

    /**
     * Logged-out users get a subscribe dialog without a server call. Logged-in users get a server
     * check whose answer is stored on the item and then unlocks or locks the page.
     */
    private void checkOrder(int position) {
        if (!PhoneLiveApplication.checkLogin(context, false)) {
            // Integer.parseInt throws NumberFormatException if the item type is not numeric.
            subscribeDialog = new SubscribeDialog(ViewPagerLayoutManagerActivity.this, Integer.parseInt(dataList.get(position).getType()));
            subscribeDialog.setListener(new SubscribeDialog.SubscribeListener() {
                @Override
                public void onVipClick() {
                    // In this logged-out dialog the VIP button opens the login screen, and the
                    // login button only closes the dialog.
                    startActivity3(LoginActivity.class);
                }

                @Override
                public void onLoginClick() {
                    subscribeDialog.dismiss();
                }
            });
            subscribeDialog.show();
        } else {
            LogUtil.d("plattest", "调用了是否订购");
            HttpRequest request = new HttpRequest(this);
            Map pamrs = new HashMap();
            pamrs.put("userid", PhoneLiveApplication.userId);
            pamrs.put("token", PhoneLiveApplication.token);
            Map data = new HashMap();
            data.put("platid", "" + dataList.get(position).getPlatid());
            data.put("cuid", "" + dataList.get(position).getUserdata().getUserid());
            // Asks checkByOrderUrl whether this user ordered the post by this author; the answer
            // is written back with setIsorder so later player callbacks see it.
            request.send(pamrs, data, ApiUrls.checkByOrderUrl, new HttpRequest.ResponseCallback() {
                @Override
                public void onSuccess(String content, Gson gson) {
                    Isorder isorder = gson.fromJson(content, Isorder.class);
                    if (isorder.getHeader().getCode() == 0) {
                        int is = isorder.getBody().getIsorder();

                        dataList.get(position).setIsorder(is);
                        if (is == 0) {
                            // 未订购，弹出订阅弹窗并禁止播放
                            subscribeDialog = new SubscribeDialog(ViewPagerLayoutManagerActivity.this, Integer.parseInt(dataList.get(position).getType()));
                            subscribeDialog.setListener(new SubscribeDialog.SubscribeListener() {
                                @Override
                                public void onVipClick() {
                                    Intent intent = new Intent(context3, SubscriptionActivity.class);
                                    intent.putExtra("platid", dataList.get(position).getPlatid());
                                    intent.putExtra("productid", dataList.get(position).getPrudata().getPlpid() + "");
                                    intent.putExtra("cuid", dataList.get(position).getUserdata().getUserid());
                                    // Request code 100 is the one onActivityResult looks for to
                                    // regate the page after a purchase.
                                    startActivityForResult(intent, 100);
                                }

                                @Override
                                public void onLoginClick() {
                                    subscribeDialog.dismiss();
                                    LogUtil.d("plattest","跳转到"+(position + 1)+"页");
                                }
                            });
                            if (subscribeDialog != null){
                                subscribeDialog.show();
                                LogUtil.d("plattest","当前dialog的位置="+position);
                                LogUtil.d("plattest","当前dialog的type="+dataList.get(position).getType());
                                // Content behind the dialog is set up but locked: the player
                                // cannot play, and the article text and images are hidden.
                                if (dataList.get(position).getType().equals("1") ||dataList.get(position).getType().equals("2")) {
                                    setupVideoPlayer(position,false);
                                }else {
                                        showArticle(position,false);
                                }

                            }
                        } else {
                            // An ordered post is treated like a free one: the view is reported and
                            // the content is shown.
                            reportPlayStart(position);

                            if (dataList.get(position).getType().equals("1") ||dataList.get(position).getType().equals("2")) {
                                setupVideoPlayer(position, true);
                            } else {
                                    showArticle(position,true);
                            }
                        }
                    } else {
                        // A nonzero header code shows the server message and leaves the page as it
                        // is.
                        AppToast.show("" + isorder.getHeader().getMsg());
                    }

                }

                @Override
                public void onFaile(Object o) {

                }
            });
        }


    }

    /**
     * 加载视频播放view，
     */
    private void setupVideoPlayer(int position, boolean isPlay) {
       View currentVideoView = recyclerView.getChildAt(0);
        View index =currentVideoView.findViewById(R.id.video_view);
        if (index == null) {
            LogUtil.d("plattest","当前的Videovplayer是空的");

            return;
        }
        HeartLayout heartLayout= (HeartLayout) currentVideoView.findViewById(R.id.ll_cy_right_zan);
        heartLayout.stopAnimation();
        heartLayout.clearAnimation();
        PlatVideoPlayer videoPlayer = (PlatVideoPlayer) currentVideoView.findViewById(R.id.video_view);
        // setmCanPlay is given the same isPlay value that decides below between starting playback
        // and locking the controls.
        videoPlayer.setmCanPlay(isPlay);
        ImageView imgPlay = (ImageView) currentVideoView.findViewById(R.id.img_play);
        TextView tvTime = (TextView) currentVideoView.findViewById(R.id.tv_voice_time);
        // 如果是音频，先显示音频的总时长
        if ("2".equals(dataList.get(position).getType())&&dataList.get(position).getMedia().size()!=0) {
            // Timelongth is in seconds and is converted to milliseconds, for example "95" becomes
            // 95000 ms, then formatted for display.
            long time = Long.parseLong(dataList.get(position).getMedia().get(0).getTimelongth()) * 1000;
            tvTime.setText(TimeUtils.formatMillis(time));
        }
        // Locked content hides and disables every play control and takes focus away from the
        // player.
        if (isPlay) {
            videoPlayer.startPlayLogic();
        } else {
            imgPlay.setClickable(false);
            videoPlayer.getStartButton().setClickable(false);
            videoPlayer.getStartButton().setVisibility(View.GONE);
            videoPlayer.setFocusableInTouchMode(false);
            videoPlayer.setFocusable(false);
        }

        videoPlayer.setStandardVideoAllCallBack(new VideoPlayCallback() {
            @Override
            public void onAutoComplete(String url, Object... objects) {
                super.onAutoComplete(url, objects);
                LogUtil.d("plattest","onAutoComplete");
                if ("2".equals(dataList.get(position).getType())) {
                    imgPlay.setVisibility(View.GONE);
                    imgPlay.animate().alpha(0).start();
                    videoPlayer.getStartButton().setClickable(true);
                }
                if ("1".equals(dataList.get(position).getType()) && ("0".equals(dataList.get(position).getIsfree()) || dataList.get(position).getIsorder() == 1)) {
                    videoPlayer.getStartButton().setClickable(true);
                }
            }

            @Override
            public void onPrepared(String url, Object... objects) {
                super.onPrepared(url, objects);
                videoPlayer.getStartButton().setVisibility(View.INVISIBLE);
                if ("2".equals(dataList.get(position).getType())) {
                    imgPlay.setVisibility(View.VISIBLE);
                    imgPlay.animate().alpha(1).start();
                    videoPlayer.getStartButton().setClickable(true);

                    videoPlayer.getStartButton().setVisibility(View.INVISIBLE);
                    videoPlayer.setBackgroundResource(R.mipmap.radio_bg);
                    videoPlayer.getBackButton().setVisibility(View.VISIBLE);
                    videoPlayer.getTitleTextView().setVisibility(View.VISIBLE);
                    // Any countdown from an earlier prepare is cancelled so two timers never write
                    // to the same label.
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    if (isPlay) {
                        // 音频播放时倒数剩余时长，每秒更新一次
                        countDownTimer = new CountDownTimer(videoPlayer.getDuration(), 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                tvTime.setText(TimeUtils.formatMillis(millisUntilFinished));
                            }

                            @Override
                            public void onFinish() {
                                tvTime.setText(TimeUtils.formatMillis(Long.parseLong(dataList.get(position).getMedia().get(0).getTimelongth()) * 1000));
                            }
                        };
                        countDownTimer.start();
                        LogUtil.d("plattest","执行了开启倒计时");
                    }
                }

                LogUtil.d("plattest","onPrepared");
            }

            @Override
            public void onClickStartIcon(String url, Object... objects) {
                super.onClickStartIcon(url, objects);
                LogUtil.d("plattest","onClickStartIcon");
                videoPlayer.getStartButton().setVisibility(View.INVISIBLE);

            }

            @Override
            public void onClickResume(String url, Object... objects) {
                super.onClickResume(url, objects);
                videoPlayer.getStartButton().setVisibility(View.INVISIBLE);

                LogUtil.d("plattest","onClickResume");

            }

            @Override
            public void onPlayError(String url, Object... objects) {
                super.onPlayError(url, objects);
                LogUtil.d("plattest","onPlayError");

            }
        });

    }


    /**
     * Behaves exactly like onLoadFailed: it hides the spinner and shows the network failure toast.
     */
    public void initImageSelector() {
        onLoadFailed();
    }

    /**
     * Appends a batch from the loader, updates the paging keys, reveals the list and notifies the
     * adapter of only the new rows after the first batch.
     */
    public void onListLoaded(final CyLookBean cyLookBean) {

        // A null body throws here. An empty result hides the loading layout and returns.
        if (cyLookBean != null && cyLookBean.getBody().getListinfo() != null) {
            if (cyLookBean.getBody().getListinfo().size() == 0) {
                AppToast.show("没有更多了");
                loadingLayout.setVisibility(View.GONE);
                return;
            }
            // Index where the new rows begin, used for the range insert below.
            int start2 = dataList.size();
            dataList.addAll(cyLookBean.getBody().getListinfo());
            // The last item's id becomes the trigger for the next load in onPageSelected.
            lastPlatId=dataList.get(dataList.size()-1).getPlatid();
            StringBuffer buffer = new StringBuffer();
            platIdList = "";
            // Rebuilds the id list over every loaded item, for example ids a, b and c give
            // "a,b,c".
            for (int i=0;i<dataList.size();i++){
                if (i==0){
                    buffer.append(""+dataList.get(i).getPlatid());
                }else {
                    buffer.append(","+dataList.get(i).getPlatid());
                }
            }
            platIdList = buffer.toString();
            loadingLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);

            // The first batch refreshes the whole adapter; later batches insert a range, for
            // example 10 existing plus 5 new gives notifyItemRangeInserted(10, 5).
            if (firstLoad) {

                adapter.notifyDataSetChanged();
            } else {

                adapter.notifyItemRangeInserted(start2, dataList.size() - start2);


            }
            firstLoad = false;

        }
    }

    /**
     * Hides the spinner and shows a toast; dataList and the list view are left unchanged.
     */
    public void onLoadFailed() {
        loadingLayout.setVisibility(View.GONE);
        AppToast.show("网络连接失败");
    }

    /**
     * 关注或者取消关注
     *
     * @param cuid 被关注用户的id
     */
    public void toggleFollow(String cuid) {
        HttpRequest request = new HttpRequest(this);
        Map params = new HashMap();
        Map pamrs = new HashMap();
        pamrs.put("userid", PhoneLiveApplication.userId);
        pamrs.put("token", PhoneLiveApplication.token);
        params.put("cuid", cuid);
        request.send(pamrs, params, ApiUrls.aboutUserUrl, new HttpRequest.ResponseCallback() {
            @Override
            public void onSuccess(String content, Gson gson) {
                ResultBean regBean = null;
                // A malformed response leaves regBean null, which shows the format error toast
                // instead of throwing.
                try {
                    regBean = gson.fromJson(content, ResultBean.class);
                } catch (JsonSyntaxException ex) {
                    ex.printStackTrace();
                }
                if (regBean == null) {
                    AppToast.show("服务器数据格式错误");
                } else {
                    if (regBean.getHeader().getCode() == 0) {
                        TextView tvFocus = (TextView) recyclerView.getChildAt(0).findViewById(R.id.tv_focus);
                        // Read only for the log line below; the branch is chosen by the button
                        // text.
                        int isAbout = dataList.get(currentPosition).getIsabout();
                        System.out.println("当前的isabout===" + isAbout);

                        // A button text other than these two changes nothing even though the
                        // request succeeded.
                        if (tvFocus.getText().equals("关注")) {
                            // Following posts +1 to the follow count and unfollowing posts -1,
                            // both keyed by the author id.
                            EventBus.getDefault().post(PracticeEvent.create(cuid,false).setAboutNum(1));
                            dataList.get(currentPosition).setIsabout(1);
                            tvFocus.setText("已关注");
                            AppToast.show("已关注");
                        } else if (tvFocus.getText().equals("已关注")) {
                            EventBus.getDefault().post(PracticeEvent.create(cuid,false).setAboutNum(-1));
                            dataList.get(currentPosition).setIsabout(0);
                            tvFocus.setText("关注");
                            AppToast.show("取消关注");
                        }
                    } else {
                        AppToast.show(regBean.getHeader().getMsg());
                    }
                }
            }
            @Override
            public void onFaile(Object o) {

            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        IJKVideoPlayer.releaseAllVideos();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (subscribeDialog != null) {
            subscribeDialog.dismiss();
            subscribeDialog = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (recyclerView != null && recyclerView.getChildAt(0) != null && recyclerView.getChildAt(0).findViewById(R.id.video_view)!=null) {
            PlatVideoPlayer videoPlayer =  recyclerView.getChildAt(0).findViewById(R.id.video_view);
            if (videoPlayer!=null){
                videoPlayer.onVideoPause();
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.d("plattest","返回的"+"requestCode="+requestCode+"    resultCode=="+resultCode);
        if (resultCode == 200 && requestCode == 100){
            LogUtil.d("plattest","订阅成功回调"+"  requestCode=="+requestCode+"   ");
             int success = data.getIntExtra("success",0);
            LogUtil.d("plattest","返回的success=="+success);
            // A success value of 1 reruns the gate for the current page, which checks the order
            // again and unlocks the content once it is ordered.
            if (success == 1){
                showSubscribeDialog(currentPosition);
            }
        }



    }


    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared first so the resume happens once per share. Only type "1" or "2"
        // (video or audio) items are resumed.
        if (needResumeVideo){
            needResumeVideo =false;
            if (("1".equals(dataList.get(currentPosition).getType()))||("2".equals(dataList.get(currentPosition).getType()))) {
                if (recyclerView == null){
                    return;
                }
                if (recyclerView.getChildAt(0)==null){
                    return;
                }
                if (recyclerView.getChildAt(0).findViewById(R.id.video_view)==null){
                    return;
                }
                PlatVideoPlayer videoPlayer = recyclerView.getChildAt(0).findViewById(R.id.video_view);
                videoPlayer.onVideoResume();
            }
            return;

        }else {
            // Returns before the first batch arrives, when currentPosition has no item yet.
            if (dataList.size()==0){
                return ;
            }
            // For audio items the player's own start button is hidden again, because the audio
            // layout uses its own play overlay.
            if (("2".equals(dataList.get(currentPosition).getType()))) {
                if (recyclerView == null){
                    return;
                }
                if (recyclerView.getChildAt(0)==null){
                    return;
                }
                if (recyclerView.getChildAt(0).findViewById(R.id.video_view)!=null){
                    PlatVideoPlayer videoPlayer = recyclerView.getChildAt(0).findViewById(R.id.video_view);
                    videoPlayer.getStartButton().setVisibility(View.GONE);
                }
            }

            // Runs the gate again on resume once logged in if it has not yet run while logged in,
            // for example after returning from login.
            if (!hasRequestedLogin&&PhoneLiveApplication.checkLogin(context, false)){
                showSubscribeDialog(currentPosition);
            }
        }
    }
}
