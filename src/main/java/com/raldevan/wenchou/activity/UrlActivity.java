/*
 * Shows one item, chosen by the "vid" extra, with its comments, vote count, favorite, comment box
 * and source header with subscribe controls. initViews wires the lists, keyboard watcher and
 * load-more switch, then asks VideoPresenter for the page and SubscribePresenter for the related
 * source list. Results come back through the view-interface methods: showActivity builds the
 * adapter and header, showSubscribeList fills the horizontal list, and initImageSelector,
 * hideLoading, showUrlResult and showCount apply the outcome of favorite, vote, comment and
 * subscribe actions. The voted, collected and subscribed flags mirror what the buttons show and
 * choose the next request. Header taps read videoInfo, which stays null until showActivity has
 * run.
 */
package com.raldevan.wenchou.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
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
import com.raldevan.wenchou.R;
import com.raldevan.wenchou.listener.CommentCallback;
import com.raldevan.wenchou.activity.view.EmptyMarker;
import com.raldevan.wenchou.activity.view.SubscribeView;
import com.raldevan.wenchou.activity.view.UrlActivityView;
import com.raldevan.wenchou.adapter.SubcribeAdapter;
import com.raldevan.wenchou.adapter.UrlActivityAdapter;
import com.raldevan.wenchou.app.PhoneLiveApplication;
import com.raldevan.wenchou.bean.NewVideoCommentBean;
import com.raldevan.wenchou.bean.SubcribeBean;
import com.raldevan.wenchou.bean.UrlActivityBean;
import com.raldevan.wenchou.event.LabelCount;
import com.raldevan.wenchou.presenter.ActivityPresenter;
import com.raldevan.wenchou.presenter.SubscribePresenter;
import com.raldevan.wenchou.presenter.VideoPresenter;
import com.raldevan.wenchou.utils.AppToast;
import com.raldevan.wenchou.utils.ExpandCollapseAnimator;
import com.raldevan.wenchou.utils.FullyLinearLayoutManager;
import com.raldevan.wenchou.utils.HttpClient;
import com.raldevan.wenchou.utils.KeyboardHeightWatcher;
import com.raldevan.wenchou.utils.TimeUtils;
import com.raldevan.wenchou.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class UrlActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener, OnLoadMoreListener, CommentCallback, EmptyMarker, SubscribeView, UrlActivityView {

    @BindView(R.id.swipe_target)
    RecyclerView mSwipeTargetView;
    @BindView(R.id.swipeToLoad)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.back)
    RelativeLayout mBack;
    @BindView(R.id.tv_commenthint)
    EditText mTvCommenthint;
    @BindView(R.id.iv_vote)
    ImageView mIvVote;
    @BindView(R.id.iv_videocollect)
    ImageView mIvVideocollect;
    @BindView(R.id.iv_share)
    ImageView mIvShare;
    @BindView(R.id.send)
    TextView mSend;
    @BindView(R.id.action_ll)
    LinearLayout mActionLL;
    @BindView(R.id.pb_loading)
    LinearLayout mProgressBar;
    @BindView(R.id.tv_votenum)
    TextView mTvVotenum;
    @BindView(R.id.subcribe)
    TextView mSubcribe;
    @BindView(R.id.big_title)
    TextView mBigTitle;
    @BindView(R.id.from_url_act)
    TextView mTag;
    @BindView(R.id.original_tv)
    TextView mSubcirbetime;
    @BindView(R.id.rv_subscribe_list)
    RecyclerView mRVSubscribeList;
    @BindView(R.id.more_arrow)
    CheckBox mMoreArrow;
    @BindView(R.id.rl_subscribe_list)
    LinearLayout mRlSubscribeList;
    @BindView(R.id.title_url_act)
    LinearLayout mTitleUrlAct;
    @BindView(R.id.isSubRl)
    RelativeLayout mIsSubRl;
    @BindView(R.id.header_url_act)
    ImageView mHeadUrlAct;
    private UrlActivityAdapter adapter;
    /**
     * Comments posted from this screen, newest at index 0; it also buffers them when they are
     * posted before showActivity has built the adapter.
     */
    private List<NewVideoCommentBean.BodyBean.CommentListBean> commentList;
    private SubscribePresenter subscribePresenter;
    private boolean voted = false;
    private ExpandCollapseAnimator listAnimator;
    /**
     * True while the header button shows subscribed; onClick sends "1" when it is true and "2"
     * when it is false, and showCount flips it after each success.
     */
    private boolean subscribed = false;
    private  String vid;//视频id
    private String from;
    private UrlActivityBean.BodyEntity body;
    private VideoPresenter videoPresenter;
    private boolean collected;//收藏状态
    private boolean commentEnabled = true;
    /**
     * An empty string means the next send is a top-level comment; onReplyClick sets a comment id
     * and onClick resets it right after submitting.
     */
    private String replyTo = "";
    /**
     * Index into commentList that a reply result attaches to. onReplyClick sets it together with
     * replyTo.
     */
    private int replyIndex = 0;
    /**
     * The first entry of the page's video info list, set in showActivity and read by the header
     * subscribe click.
     */
    private UrlActivityBean.BodyEntity.VideoinfoEntity videoInfo;
    private List<SubcribeBean.BodyEntity.SubscribeListEntity> subscribeList;
    /**
     * Set by the list item listener in showSubscribeList and read by showCount, which updates that
     * item once the change succeeds.
     */
    private int selectedSubscribeIndex;
    private SubcribeAdapter subscribeAdapter;
    private TextView selectedSubscribeView;
    private ActivityPresenter dataPresenter;
    @Override
    public int getLayoutId() {
        return R.layout.activity_url;
    }

    /**
     * The order matters: presenters and lists are ready before the two loads at the end start, so
     * their callbacks find the adapter targets and the animator in place.
     */
    @Override
    protected void initViews() {
        mIvShare.setVisibility(View.GONE);
        from = getIntent().getStringExtra("from");
        vid = getIntent().getStringExtra("vid");//视频id
        getIntent().getStringExtra("url");
        listAnimator = new ExpandCollapseAnimator(context);

        // Without a vid the comment area is hidden, though both loads still run with the same
        // value.
        if (vid == null || "".equals(vid)) {
            findViewById(R.id.ll_comentvis).setVisibility(View.GONE);
        } else {
            findViewById(R.id.ll_comentvis).setVisibility(View.VISIBLE);
        }

        videoPresenter = new VideoPresenter(this);
        dataPresenter = new ActivityPresenter(this);

        // The same manager is captured by the scroll listener below to find the last visible
        // position.
        final FullyLinearLayoutManager layoutManager = new FullyLinearLayoutManager(context,LinearLayoutManager.VERTICAL,false);
        mSwipeTargetView.setLayoutManager(layoutManager);

        // load more is only possible once the last item is visible
        mSwipeTargetView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

                // Checked only when the scroll state changes; with 10 items, a last visible
                // position of 9 enables load more, and any lower value disables it.
                if(layoutManager.findLastVisibleItemPosition() == recyclerView.getLayoutManager().getItemCount()-1){
                    if(swipeToLoadLayout != null)
                    swipeToLoadLayout.setLoadMoreEnabled(true);
                }else{
                    if(swipeToLoadLayout != null)
                    swipeToLoadLayout.setLoadMoreEnabled(false);
                }
            }
        });

        commentList = new ArrayList<>();

        // Pull-to-refresh stays off for good and load more starts off, so only the scroll listener
        // can turn load more on.
        swipeToLoadLayout.setRefreshEnabled(false);
        swipeToLoadLayout.setLoadMoreEnabled(false);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        initKeyboardListener();

        mRVSubscribeList.setLayoutManager(new FullyLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

        subscribePresenter = new SubscribePresenter(this);

        // Shown until the adapter's play listener reports its first play state change.
        mProgressBar.setVisibility(View.VISIBLE);
        videoPresenter.loadVideoUrl(vid);
        subscribePresenter.loadSubscribes(vid);
    }

    @Override
    public void showActivity(UrlActivityBean.BodyEntity body){
        adapter = new UrlActivityAdapter(context, body);
        // Walking from the end passes the buffered comments from oldest to newest, the same order
        // in which showUrlResult handed them to the adapter.
        for (int i = commentList.size() - 1; i >= 0; i--) {
            adapter.addComment(commentList.get(i));
        }
        adapter.setPlayListener(new UrlActivityAdapter.PlayStateListener() {
            @Override
            public void onPlayingChanged(boolean isPlay) {
                if(mProgressBar != null)
                mProgressBar.setVisibility(View.GONE);
            }
        });
        if(mSwipeTargetView != null)
        mSwipeTargetView.setAdapter(adapter);
        //点赞
        this.body = body;
        // mTvVotenum doubles as a check that the views are still bound, since unbinding nulls
        // every field.
        if(mTvVotenum != null) {
            mTvVotenum.setText(body.getVideoinfo().get(0).getOknum() + "");
            videoInfo = body.getVideoinfo().get(0);
            // An mt_id of 0 means there is no media source: the stock code is shown as the source
            // and both subscribe controls are hidden.
            if (videoInfo.getMt_id() == 0){
                mHeadUrlAct.setVisibility(View.GONE);
                mTag.setText("来源："+videoInfo.getStockcode());
                mSubcribe.setVisibility(View.GONE);
                mMoreArrow.setVisibility(View.GONE);
            }else{
                mTag.setText("来源："+videoInfo.getMedia_name());
                mSubcribe.setVisibility(View.VISIBLE);
                mMoreArrow.setVisibility(View.VISIBLE);
            }
            // is_subscribe 1 is shown as not subscribed and every other value as subscribed,
            // matching how the header click picks its action.
            if (videoInfo.getIs_subscribe() == 1) {
                subscribed = false;
                setSubscribeStyle(mSubcribe, false);
                mSubcribe.setText("订阅");
            } else {
                subscribed = true;
                setSubscribeStyle(mSubcribe, true);
                mSubcribe.setText("已订阅");
            }
            Glide.with(context).load(videoInfo.getImg_head()).into(mHeadUrlAct);
            mSubcirbetime.setText(videoInfo.getSub_time());
            mBigTitle.setText(videoInfo.getTitle());
            mIsSubRl.setVisibility(View.VISIBLE);
            // isfav 0 and isok 0 mark the item as already favorited and already voted; these
            // branches only set the flags, so a false value keeps its default.
            if (videoInfo.getIsfav()==0) {
                mIvVideocollect.setImageResource(R.mipmap.tab_collect_sel);
                collected = true;
            }
            if(videoInfo.getIsok() == 0){
                mIvVote.setImageResource(R.mipmap.tab_heart_sel);
                voted = true;
            }
            // "1" shows the input and "2" hides it. INVISIBLE keeps its layout space.
            if ("1".equals(videoInfo.getIscomment())) {
                mTvCommenthint.setVisibility(View.VISIBLE);
            } else if ("2".equals(videoInfo.getIscomment())) {
                mTvCommenthint.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Applies a successful favorite change by flipping whatever collected held, so it must run
     * once per setVideoFavorite success to keep the icon and flag in step.
     */
    @Override
    public void initImageSelector() {
        if (collected) {
            Toast.makeText(context, "已取消收藏！", Toast.LENGTH_SHORT).show();
            mIvVideocollect.setImageResource(R.mipmap.tab_collect);
            collected = false;
        } else {
            Toast.makeText(context, "收藏成功！", Toast.LENGTH_SHORT).show();
            mIvVideocollect.setImageResource(R.mipmap.tab_collect_sel);
            collected = true;
        }

    }

    /**
     * Applies a successful vote: the count shown is the loaded count plus one, so 12 becomes 13,
     * and it is posted with the "news_position" extra, or -2 when that extra is absent.
     */
    @Override
    @SuppressLint("SetTextI18n")
    public void hideLoading() {
        Toast.makeText(context, "点赞成功！", Toast.LENGTH_SHORT).show();
        voted = true;
        // Guarded so a vote result before the page has loaded still updates the icon and posts the
        // event; in that case the count text stays as it was.
        if (body != null && body.getVideoinfo() != null && body.getVideoinfo().get(0) != null)
        mTvVotenum.setText((body.getVideoinfo().get(0).getOknum()+1) + "");
        mIvVote.setImageResource(R.mipmap.tab_heart_sel);
        EventBus.getDefault().post(new LabelCount(mTvVotenum.getText().toString(), getIntent().getIntExtra("news_position", -2)));
    }

    /**
     * Adds the just-posted text locally with the current user and time, so it appears without
     * reloading the page.
     */
    @Override
    public void showUrlResult(String content,boolean isTopLevel) {
        ToastUtils.showShort(UrlActivity.this, "评论成功");
        if(isTopLevel){
            NewVideoCommentBean.BodyBean.CommentListBean comment = new NewVideoCommentBean.BodyBean.CommentListBean();
            comment.setContent(content);
            comment.setUname(PhoneLiveApplication.userName);
            comment.setP_time(TimeUtils.getCurrentDate());
            commentList.add(0,comment);
            // Before the page result arrives the comment waits in commentList; showActivity adds
            // it to the adapter it builds.
            if(adapter != null){
                adapter.addComment(comment);
            }
        }else{

            // A reply joins the ppdata list of the comment at replyIndex, created if absent, and
            // that comment is marked as showing its replies.
            NewVideoCommentBean.BodyBean.CommentListBean.PpdataBean commentReply = new NewVideoCommentBean.BodyBean.CommentListBean.PpdataBean();
            commentReply.setContent(content);
            commentReply.setUname(PhoneLiveApplication.userName);
            commentReply.setP_time(TimeUtils.getCurrentDate());
            List<NewVideoCommentBean.BodyBean.CommentListBean.PpdataBean> ppdata = commentList.get(replyIndex).getPpdata();
            if(ppdata == null){
                List<NewVideoCommentBean.BodyBean.CommentListBean.PpdataBean> commentReplyList = new ArrayList<>();
                commentReplyList.add(0,commentReply);
                commentList.get(replyIndex).setPpdata(commentReplyList);
            }else{
                ppdata.add(0,commentReply);
            }
            commentList.get(replyIndex).setShow(true);
            adapter.notifyItemChanged(2);
        }

        // Cleared on success only, so a failed send leaves the text in the box.
        mTvCommenthint.setText("");
    }

    @OnClick
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_vote: {
                //点赞
                if (!voted) {
                    videoPresenter.reportPlay(vid);
                }
                break;
            }
            case R.id.iv_videocollect: {
                //收藏
                if (!PhoneLiveApplication.checkLogin(context, true)) {
                    return;
                }
                // The current state is passed so the presenter can send an add or a remove;
                // initImageSelector then flips the flag.
                videoPresenter.setVideoFavorite(collected, vid);
                break;
            }
            case R.id.send: {
                //发送评论
                if (!PhoneLiveApplication.checkLogin(context, true)) {
                    return;
                }
                String appKey = PhoneLiveApplication.appKey;

                String content = mTvCommenthint.getText().toString().trim();

                // Content is trimmed first, so input made only of spaces counts as empty and
                // nothing is sent.
                if ("".equals(content)) {
                    AppToast.show("请输入内容");
                    break;
                }
                // The keyboard is hidden before the request, and its hidden callback restores the
                // action bar.
                hideKeyboard3();
                videoPresenter.submitComment(content, appKey, vid,replyTo);
                // Reset right away, so the next send is top-level unless another reply tap sets it
                // again.
                replyTo = "";

                break;
            }
            case R.id.back_splash:
            case R.id.back: {
                // Coming from the splash screen there is no earlier screen, so the main activity
                // is started before this one finishes.
                if ("splash".equals(from))
                    context.startActivity(new Intent(context, MainActivity.class));
                finish();
                break;
            }
            case R.id.subcribe: {
                //订阅
                String action = subscribed ? "1" : "2";
                subscribePresenter.changeSubscription(Integer.parseInt(videoInfo.getMt_id()+""), action, 1, context);
                break;
            }
            case R.id.more_arrow: {
                //更多订阅号
                if (listAnimator.isAnimating()) {
                    break;
                } else {
                    listAnimator.setAnimating(true);
                }
                // A GONE list expands and any other visibility collapses.
                if (mRlSubscribeList.getVisibility() == View.GONE) {
                    listAnimator.expand(mRlSubscribeList);
                } else {
                    listAnimator.collapse(mRlSubscribeList);
                }

                break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Does not call super, so back behaves exactly like the back button, including the splash
        // case.
        if ("splash".equals(from))
            context.startActivity(new Intent(context, MainActivity.class));
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Reloads the adapter's web view each time the activity pauses, once the page result has
        // built the adapter.
        if(adapter != null && adapter.getWebView() != null)
        adapter.getWebView().reload();
    }

    /**
     * While the keyboard shows, the send button replaces the action bar. Hiding the keyboard
     * restores the hint and moves focus to the title, which takes it off the input.
     */
    public void initKeyboardListener() {
        KeyboardHeightWatcher.observe(this, new KeyboardHeightWatcher.KeyboardListener() {
            @Override
            public void onKeyboardShown(int i) {
                mActionLL.setVisibility(View.GONE);
                mSend.setVisibility(View.VISIBLE);
                mTvCommenthint.setHint("");
            }

            @Override
            public void onKeyboardHidden(int i) {
                mActionLL.setVisibility(View.VISIBLE);
                mSend.setVisibility(View.GONE);
                mTvCommenthint.setHint("我来说一句");
                // Moving focus to the title takes it off the comment box, so the cursor leaves the
                // input along with the keyboard.
                mBigTitle.setFocusable(true);
                mBigTitle.setFocusableInTouchMode(true);
                mBigTitle.requestFocus();
            }
        });
    }

    @Override
    public void showSubscribeList(final List<SubcribeBean.BodyEntity.SubscribeListEntity> subscribes) {
        subscribeAdapter = new SubcribeAdapter(context, subscribes);
        subscribeList = subscribes;
        subscribeAdapter.setListener(new SubcribeAdapter.SubscribeListener() {
            @Override
            public void onSubscribeClick(int position, View view) {
                selectedSubscribeView = (TextView) view;
                selectedSubscribeIndex = position;
                // An item's is_subscribe of "2" sends action "1" and any other value sends "2",
                // the same mapping as the header.
                String action = "2".equals("" + subscribes.get(position).getIs_subscribe()) ? "1" : "2";
                subscribePresenter.changeSubscription(subscribes.get(position).getId(), action, 0, context);
            }
        });

        if(mRVSubscribeList != null){
            mRVSubscribeList.setAdapter(subscribeAdapter);
            /////获取子view高度
            listAnimator.measureContent(mRlSubscribeList);
        }
    }

    @Override
    public void showCount(int situation) {
        // 0 is the list item case; any other value flips the header button and its flag.
        if (situation == 0) {
            // The item flips as the header button does: a value of "1" becomes 2 and is shown as
            // subscribed. Anything else becomes 1 and is shown as unsubscribed.
            if ("1".equals("" + subscribeList.get(selectedSubscribeIndex).getIs_subscribe())) {
                subscribeList.get(selectedSubscribeIndex).setIs_subscribe(2);
                setSubscribeStyle(selectedSubscribeView, true);
                selectedSubscribeView.setText("已订阅");
            } else {
                subscribeList.get(selectedSubscribeIndex).setIs_subscribe(1);
                setSubscribeStyle(selectedSubscribeView, false);
                selectedSubscribeView.setText("订阅");
            }
        } else {
            if (subscribed) {
                subscribed = false;
                setSubscribeStyle(mSubcribe, false);
                mSubcribe.setText("订阅");
            } else {
                subscribed = true;
                setSubscribeStyle(mSubcribe, true);
                mSubcribe.setText("已订阅");
            }
        }
    }

    @Override
    public void onReplyClick(int position, String id) {
        // Focus goes to the comment box first so the toggled keyboard types into it.
        mTvCommenthint.setFocusable(true);
        mTvCommenthint.setFocusableInTouchMode(true);
        mTvCommenthint.requestFocus();

        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (inputMethodManager != null)
            inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        // The position and id stay until the next send, which uses the id as the reply target and
        // the position in showUrlResult.
        this.replyIndex = position;
        this.replyTo = id;
    }

    /**
     * Subscribed uses grey text with one background and unsubscribed uses white text with the
     * other; a null view, such as an unset list item, is ignored.
     */
    public void setSubscribeStyle(TextView textView, boolean subscribed) {

        if(textView == null)return;
        if (subscribed) {
            textView.setTextColor(Color.argb(255, 164, 164, 164));
            textView.setBackgroundResource(R.drawable.bg_radio_2dp_a4a4a4_nosolid);
        } else {
            textView.setTextColor(Color.argb(255, 255, 255, 255));
            textView.setBackgroundResource(R.drawable.bg_radio_2dp_ff4840);
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Any touch collapses an open source list and unchecks the arrow; returning false lets the
        // touch go on to the touched view.
        if (mRlSubscribeList.getVisibility() == View.VISIBLE) {
            listAnimator.collapse(mRlSubscribeList);
            mMoreArrow.setChecked(false);
        }
        return false;
    }

    @Override
    public void onLoadMore() {
        // 评论随文章一次载入，没有下一页：结束加载状态
        swipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    protected void onDestroy() {
        // Pending requests are cancelled first so no callback reaches this activity after it is
        // destroyed.
        HttpClient.getInstance(this).cancelAll();
        if(adapter != null)
        adapter.requestAudioFocusIfIdle();
        super.onDestroy();
    }

    private void hideKeyboard3() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Acts only when a focused view with a window token exists, since the keyboard is hidden
        // through that token.
        if (imm != null && imm.isActive() && getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
