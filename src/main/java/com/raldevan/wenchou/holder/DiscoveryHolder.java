/*
 * Fills one RecyclerView row of a discovery list with a video: play and comment counts, an avatar
 * and tag, an embedded SampleVideo player with three quality sources, and a subscribe control with
 * a panel of sub-columns that can expand and collapse. The constructor binds the views and sizes
 * the player to 16:9 of the screen width. bind(pos, bean) must run before any click, because it
 * sets the vid, videoType, videoBean and subscribeState that the click handlers read. Subscribe
 * clicks go through a SubscribePresenter, which reports back through showSubscribeList and
 * showCount; these update both the views and the bean, so a later bind shows the same state. Each
 * play start raises the hit count on screen and posts it to the server, while progress updates are
 * saved into the bean and refresh the row through the handler.
 */
package com.raldevan.wenchou.holder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.image.loader.ImageLoader;
import com.raldevan.wenchou.R;
import com.raldevan.wenchou.Views.CircleImageView;
import com.raldevan.wenchou.listener.VideoPlayCallback;
import com.raldevan.wenchou.activity.PlayVideoActivity;
import com.raldevan.wenchou.activity.ShopVideoPlayActivity;
import com.raldevan.wenchou.activity.UrlActivity;
import com.raldevan.wenchou.activity.view.SubscribeView;
import com.raldevan.wenchou.adapter.SubcribeAdapter;
import com.raldevan.wenchou.app.PhoneLiveApplication;
import com.raldevan.wenchou.app.ApiUrls;
import com.raldevan.wenchou.bean.DiscoverylBean;
import com.raldevan.wenchou.bean.SubcribeBean;
import com.raldevan.wenchou.presenter.SubscribePresenter;
import com.raldevan.wenchou.fragment.DiscoveryFragment;
import com.raldevan.wenchou.utils.FullyLinearLayoutManager;
import com.raldevan.wenchou.utils.ScreenUtils;
import com.raldevan.wenchou.utils.ExpandCollapseAnimator;
import com.raldevan.wenchou.utils.HttpClient;

import ijkvideoplayer.PlayerManager;
import ijkvideoplayer.model.VideoQuality;
import ijkvideoplayer.video.SampleVideo;
import ijkvideoplayer.video.StandardIJKVideoPlayer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements SubscribeView so that a SubscribePresenter built with this holder can call back into
 * showSubscribeList and showCount.
 */
public class DiscoveryHolder extends AdapterHolder implements SubscribeView {

    /**
     * Row index from the latest bind; it is passed to the player activities and used by the
     * handler to refresh this row.
     */
    private int                                    position;
    private String                                 hdPath;
    private SubscribePresenter                     presenter;
    private String                                 title;
    /**
     * Must be an Activity, since reportPlayCount and onQuitFullscreen cast it to one.
     */
    protected Context                              context                                  = null;
    /**
     * Created once per holder and reused as the player's cover image on every bind.
     */
    ImageView                                      thumbView;

    private SubcribeAdapter                        subscribeAdapter;
    private List<SubcribeBean.BodyEntity.SubscribeListEntity> subscribeList;
    /**
     * These two remember which sub-column row was clicked last, because showCount only receives a
     * sign and must find the entry and label to update from them.
     */
    private int                                    subscribePosition;
    private TextView                               subscribeTextView;



    private String                                 videoType;
    private String                                 vid;
    private String                                 coverUrl;
    private boolean presenterRequested = false;

    /**
     * A Handler built without a Looper uses the looper of the thread that creates the holder;
     * message 0 asks the inherited adapter to redraw this row.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                // Uses the position from the most recent bind.
                adapter.notifyItemChanged(position);
            }
        }
    };
    @BindView(R.id.rv_subscribe_list)
    RecyclerView                                   mRVSubscribeList;
    @BindView(R.id.iv_playcount)
    ImageView                                      ivPlaycount;
    @BindView(R.id.tv_playcount)
    TextView                                       tvPlaycount;
    @BindView(R.id.tv_playcomment)
    TextView                                       tvPlaycomment;
    @BindView(R.id.iv_share)
    ImageView                                      ivShare;
    @BindView(R.id.ll_wholecolumn)
    LinearLayout                                   llWholecolumn;
    @BindView(R.id.video_item_player)
    SampleVideo                                    gsyVideoPlayer;
    @BindView(R.id.tag)
    TextView                                       mTag;
    @BindView(R.id.tv_videoname)
    CircleImageView                                tvVideoname;

    @BindView(R.id.iv_subscribe)
    ImageView                                      ivSubscribe;
    @BindView(R.id.tv_subscribe)
    TextView                                       tvSubscribe;
    @BindView(R.id.rl_subscribe_list)
    LinearLayout                                   mllSubscribe;

    /**
     * Stays -1 until the first bind, which sets it to 0 or 2.
     */
    private int                                    subscribeState           = -1;
    /**
     * Expands and collapses mllSubscribe; its animating flag is checked before each expand or
     * collapse so that two animations never start together.
     */
    private ExpandCollapseAnimator                 subscribePanel;

    private DiscoverylBean.BodyBean.VideolistBean  videoBean;
    /**
     * Parsed from the bean in bind and raised by one on each play start; the new value is written
     * back to the bean as a string.
     */
    private int                                    hits;

    public DiscoveryHolder(Context context, View itemView, String videoType) {
        super(itemView);
        this.context = context;
        // Must run before gsyVideoPlayer is used below, since it is the call that assigns the
        // field.
        ButterKnife.bind(this, itemView);
        // The player's parent must be a RelativeLayout, or this cast throws ClassCastException.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) gsyVideoPlayer.getLayoutParams();
        int widthCT = ScreenUtils.getScreenWidth(context);
        // 0.5625 is 9/16, so a 1080 px wide screen gives 1080 * 0.5625 = 607.5, which the int cast
        // cuts to 607 px.
        layoutParams.height = (int) (widthCT * 0.5625);
        gsyVideoPlayer.setLayoutParams(layoutParams);
        thumbView = new ImageView(context);
        subscribePanel = new ExpandCollapseAnimator(context);

    }


    /**
     * Holders are recycled, so every view and field set here is reset for the new bean instead of
     * being left from an earlier row.
     */
    public void bind(final int pos,final DiscoverylBean.BodyBean.VideolistBean bean) {
        ivShare.setVisibility(View.GONE);
        this.videoBean = bean;
        this.position = pos;
        vid = bean.getVid();
        // A recycled holder loads the sub-columns of its new video when the panel next opens.
        presenterRequested = false;
        videoType = bean.getTop_id();
        // hits and plnum are parsed with Integer.parseInt, so a string that is not a number throws
        // NumberFormatException.
        hits = Integer.parseInt(bean.getHits());
        tvPlaycount.setText(hits + "");
        tvPlaycomment.setText(Integer.parseInt(bean.getPlnum()) + "");

        // coverUrl is null when the bean has no cover.
        coverUrl = bean.getCover().size() > 0 ? bean.getCover().get(0) : null;
        title = bean.getTitle();
        ImageLoader.with(context).load(bean.getImg_head()).into(tvVideoname);

        // An mt_id of 0 hides the avatar and both subscribe controls, and the tag shows the stock
        // code instead of the media name.
        if (bean.getMt_id() == 0){
            ivSubscribe.setVisibility(View.GONE);
            tvSubscribe.setVisibility(View.GONE);
            tvVideoname.setVisibility(View.GONE);
            mTag.setText(bean.getStockcode());
        }else{
            tvVideoname.setVisibility(View.VISIBLE);
            ivSubscribe.setVisibility(View.VISIBLE);
            tvSubscribe.setVisibility(View.VISIBLE);
            mTag.setText(bean.getMedia_name());
        }


        // The panel always starts collapsed, whatever open flag the bean holds.
        mllSubscribe.setVisibility(View.GONE);

        // An is_subscribe of 2 means subscribed. subscribeState is 0 when not subscribed. When
        // subscribed it is 1 (panel open) or 2 (panel closed), and the icon click alternates
        // between them to close or open the panel. The panel starts closed here.
        if (2 == bean.getIs_subscribe()){
            subscribeState = 2;
            ivSubscribe.setImageResource(R.mipmap.big_subscribe_open);
            tvSubscribe.setText("已订阅");
        }else{
            ivSubscribe.setImageResource(R.mipmap.big_subscribe_black);
            tvSubscribe.setText("订阅");
            subscribeState = 0;

        }

        mRVSubscribeList.setLayoutManager(new FullyLinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false));

        gsyVideoPlayer.setPlayPosition((int) bean.getPlaytime());

        // Auto-rotation stays off while the player is set up and is switched back on after setUp.
        gsyVideoPlayer.setRotateViewAuto(false);
        //初始化不打开外部的旋转
        thumbView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // When there is no cover, the pending Glide request is cleared so a load started for an
        // earlier row cannot land in the reused thumbView.
        if (bean.getCover().size() > 0) {
            ImageLoader.with(context.getApplicationContext()).load(bean.getCover().get(0)).into(thumbView);
        } else {
            Glide.clear(thumbView);
            thumbView.setImageDrawable(null);
        }

        // Android throws when a view that already has a parent is added to another one, so
        // thumbView is detached from the previous player before it is handed on.
        if (thumbView.getParent() != null) {
            ViewGroup mViewParent = (ViewGroup) thumbView.getParent();
            mViewParent.removeView(thumbView);
        }
        gsyVideoPlayer.setThumbImageView(thumbView);

        // Qualities are added smooth, standard and high, in that order; each path is trimmed, so a
        // null filepath2, filepath1 or hdpath throws NullPointerException.
        List<VideoQuality> videoQuality = new ArrayList<>();
        hdPath = bean.getHdpath();
        videoQuality.add(new VideoQuality("流畅", bean.getFilepath2().trim()));
        videoQuality.add(new VideoQuality("标清", bean.getFilepath1().trim()));
        videoQuality.add(new VideoQuality("高清", bean.getHdpath().trim()));
        gsyVideoPlayer.setUp(videoQuality, false, bean.getTitle());
        // The player is marked as VIP only when isvip is exactly "1".
        gsyVideoPlayer.setVIPVideo("1".equals(bean.getIsvip()));
        gsyVideoPlayer.getTitleTextView().setVisibility(View.VISIBLE);
        gsyVideoPlayer.getBackButton().setVisibility(View.GONE);

        //设置旋转
        gsyVideoPlayer.setRotateViewAuto(true);

        gsyVideoPlayer.setLockLand(true);

        //根据不同的type（RecyclerView 还是 ListView）设置标签用于释放播放区域
        gsyVideoPlayer.setPlayTag("RecyclerView2List");
        gsyVideoPlayer.setShowFullAnimation(true);
        gsyVideoPlayer.setIsTouchWiget(false);
        gsyVideoPlayer.setNeedLockFull(true);
        // Playback resumes from the saved playtime, which onProgressChanged keeps up to date in
        // the bean.
        gsyVideoPlayer.setSeekOnStart(bean.getPlaytime());
        gsyVideoPlayer.setPlayPosition(pos);
        // For type "2", tapping the thumbnail goes to openVideo, which opens UrlActivity with the
        // HD path instead of playing inline.
        if ("2".equals(videoType)) {
            //隐藏播放按钮，点击 外部播放
            gsyVideoPlayer.getStartButton().setVisibility(View.GONE);
            gsyVideoPlayer.getmThumbImageView().setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    openVideo();
                }
            });
        } else {
            //取消隐藏
            gsyVideoPlayer.getStartButton().setVisibility(View.VISIBLE);
        }
        // A new callback replaces the old one on each bind, so it always holds the bean and pos of
        // this bind.
        gsyVideoPlayer.setStandardVideoAllCallBack(new VideoPlayCallback() {

            @Override
            public void onClickStartThumb(String url, Object... objects) {
                super.onClickStartThumb(url, objects);
                // Both the thumbnail start and the icon start count as a play: for example, hits
                // 41 becomes 42, which is shown, stored in the bean as "42", and then reported for
                // this vid.
                hits = hits + 1;
                bean.setHits(String.valueOf(hits));
                tvPlaycount.setText(String.valueOf(hits));
                reportPlayCount();
            }

            @Override
            public void onClickStartIcon(String url, Object... objects) {
                super.onClickStartIcon(url, objects);
                hits = hits + 1;
                bean.setHits(String.valueOf(hits));
                tvPlaycount.setText(String.valueOf(hits));
                reportPlayCount();
            }

            @Override
            public void onPrepared(String url, Object... objects) {
                super.onPrepared(url, objects);
                Log.e("RecyclerView2List", "onPrepared: " );
                if (!gsyVideoPlayer.isCurrentFullscreen()) ;

            }

            @Override
            public void onQuitFullscreen(String url, Object... objects) {
                // Before the superclass handles quitting fullscreen, the player manager's play
                // position is set back to this row; after it, the screen is forced to portrait and
                // the flag that enterFullscreen set is cleared.
                PlayerManager.getInstance().setPlayPosition(pos);
                super.onQuitFullscreen(url, objects);
                ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                DiscoveryFragment.mFull = false;
            }

            @Override
            public void onEnterFullscreen(String url, Object... objects) {
                super.onEnterFullscreen(url, objects);

            }

            @Override
            public void onProgressChanged(int i, long l) {
                super.onProgressChanged(i, l);
                Log.e("qqqq", "gsyVideoPlayer.getDuration()" + gsyVideoPlayer.getDuration() + "360。。。。time" + l);
                // The playtime is saved only while progress is below 100, and each save posts
                // message 0 so the row is redrawn.
                if (gsyVideoPlayer.getmProgress() != 100) {
                    //历史播放位置保存
                    bean.setPlaytime(l);
                    Log.e("qqqq","pos"+pos+"time"+l);
                    handler.sendEmptyMessage(0);
                }
            }

            @Override
            public void onAutoComplete(String url, Object... objects) {
                super.onAutoComplete(url, objects);

            }
        });


        // Replaces the default fullscreen click so that DiscoveryFragment.mFull is set before the
        // window switches.
        gsyVideoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enterFullscreen(gsyVideoPlayer);
            }
        });

    }

    /**
     * Sets the fragment's fullscreen flag first, which onQuitFullscreen clears again.
     */
    private void enterFullscreen(StandardIJKVideoPlayer player){
        DiscoveryFragment.mFull = true;
        player.startWindowFullscreen(context,true,true);
    }

    /**
     * Picks the action from the view id; clicks on iv_playcount, iv_share and tv_videoname match
     * no case and do nothing.
     */
    @OnClick({R.id.iv_playcount, R.id.iv_share, R.id.ll_wholecolumn, R.id.tv_videoname, R.id.iv_subscribe, R.id.tv_subscribe})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_wholecolumn:
                openVideo();
                break;
            case R.id.iv_subscribe:
                // While not subscribed, the icon subscribes the user instead of opening the panel.
                if (subscribeState == 0){
                    toggleSubscription();
                }else{
                    // Clicks that arrive while the panel is animating are ignored; the flag is set
                    // before expand or collapse starts.
                    if (!subscribePanel.isAnimating()) {
                        subscribePanel.setAnimating(true);
                        if (1 == subscribeState){
                            // The bean's open flag follows the panel so that it matches what is
                            // shown.
                            videoBean.setOpen(false);
                            subscribePanel.collapse(mllSubscribe);
                            ivSubscribe.setImageResource(R.mipmap.big_subscribe_open);
                            subscribeState = 2;
                        }else{
                            // The presenter is created lazily. Because of presenterRequested, the
                            // sub-column list is requested at most once per bound video.
                            if(presenter == null) {
                                presenter = new SubscribePresenter(this);
                            }
                            if(!presenterRequested) {
                                presenter.loadSubscribesByVid(context, vid);
                                presenterRequested = true;
                            }
                            videoBean.setOpen(true);
                            subscribePanel.expand(mllSubscribe);
                            ivSubscribe.setImageResource(R.mipmap.big_subscribe_close);
                            subscribeState = 1;

                        }

                    }

                }
                break;
            case R.id.tv_subscribe:// 订阅 or 取消
                toggleSubscription();
                break;
        }
    }

    /**
     * Runs only when checkLogin passes. It sends "2" to subscribe when the state is 0 and "1" to
     * unsubscribe from state 1 or 2. The sub-column list is requested first so the panel has
     * content when showCount expands it. The final argument 1 comes back to showCount as sign 1.
     */
    private void toggleSubscription(){
        if (PhoneLiveApplication.checkLogin(context, true)) {
            String onOpr;
            onOpr = (0 == subscribeState) ? "2":"1";
            if(presenter == null) {
                presenter = new SubscribePresenter(this);
            }
            if(!presenterRequested) {
                presenter.loadSubscribesByVid(context, vid);
                presenterRequested = true;
            }
            presenter.changeSubscription(videoBean.getMt_id(), onOpr, 1, context);
        }
    }


    /**
     * Chooses the screen by top_id: "1" opens the shop player, "2" opens the URL page with the
     * title and HD path, and any other value opens the default player with the vid, position and
     * activityCode 1.
     */
    public void openVideo() {
        Intent intent;
        if ("1".equals(videoType)) {
            intent = new Intent(context, ShopVideoPlayActivity.class);
            intent.putExtra("vid", vid);
            intent.putExtra("position", position);
            intent.putExtra("activityCode", 1);
        } else if ("2".equals(videoType)) {
            intent = new Intent(context, UrlActivity.class);
            intent.putExtra("title", title);
            intent.putExtra("url", hdPath);
            intent.putExtra("vid", vid);
        } else {
            intent = new Intent(context, PlayVideoActivity.class);
            intent.putExtra("vid", vid);
            intent.putExtra("position", position);
            intent.putExtra("activityCode", 1);
        }
        context.startActivity(intent);
    }

    /**
     * A new adapter is built on each call, and the list is kept so showCount can update its
     * entries; the panel is measured after the adapter is attached, so it measures the filled
     * list.
     */
    @Override
    public void showSubscribeList(List<SubcribeBean.BodyEntity.SubscribeListEntity> list) {

        subscribeAdapter = new SubcribeAdapter(context, list);
        subscribeList = list;
        subscribeAdapter.setListener(new SubcribeAdapter.SubscribeListener() {
            @Override
            public void onSubscribeClick(int position,View view) {
                subscribeTextView = (TextView) view;
                subscribePosition = position;
                // An is_subscribe of 2 sends "1" to unsubscribe, and any other value sends "2",
                // the same codes the whole column uses; the final argument 0 comes back to
                // showCount as sign 0.
                String state = "2".equals(list.get(position).getIs_subscribe()+"")?"1":"2";
                presenter.changeSubscription(list.get(position).getId(), state, 0, context);
            }
        });
        mRVSubscribeList.setAdapter(subscribeAdapter);
        subscribePanel.measureContent(mllSubscribe);//点播界面动画
    }

    @Override
    public void showCount(final int sign) {
        //sign == 0 子栏目的订阅  sign == 1 整个栏目的订阅

        if(sign == 0){
            // This relies on showSubscribeList and a sub-column click having happened first, since
            // it reads the list, row and label they stored; it flips the stored state and updates
            // that row's label.
            if("2".equals(subscribeList.get(subscribePosition).getIs_subscribe()+"")){
                subscribeList.get(subscribePosition).setIs_subscribe(1);
                subscribeTextView.setText("订阅");
            }else {
                subscribeList.get(subscribePosition).setIs_subscribe(2);
                subscribeTextView.setText("取消订阅");
            }
        }else {//整体栏目订阅
            if (!subscribePanel.isAnimating()) {
                subscribePanel.setAnimating(true);
                // Subscribing sets the state to 1, because the panel opens at the same moment;
                // unsubscribing sets it to 0 and collapses the panel. Both cases write the new
                // is_subscribe and open flag into the bean.
                if (subscribeState == 0) {
                    tvSubscribe.setText("已订阅");
                    subscribeState = 1;
                    videoBean.setIs_subscribe(2);
                    subscribePanel.expand(mllSubscribe);
                    videoBean.setOpen(true);
                    ivSubscribe.setImageResource(R.mipmap.big_subscribe_close);
                } else {
                    tvSubscribe.setText("订阅");
                    subscribeState = 0;
                    videoBean.setIs_subscribe(1);
                    videoBean.setOpen(false);
                    subscribePanel.collapse(mllSubscribe);
                    ivSubscribe.setImageResource(R.mipmap.big_subscribe_black);
                }
            }
        }
    }

    /**
     * Posts {"header":{"userid","token"},"body":{"vid"}} to the hit-count URL. Both success and
     * failure are ignored, since the new count is already shown. The context is cast to Activity
     * for the HttpClient.
     */
    private void reportPlayCount() {
        JSONObject headers = new JSONObject();
        JSONObject params = new JSONObject();
        JSONObject json = new JSONObject();
        try {
            headers.put("userid", PhoneLiveApplication.userId);
            headers.put("token", PhoneLiveApplication.token);
            json.put("vid", vid);
            params.put("header", headers);
            params.put("body", json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpClient client = HttpClient.getInstance((Activity) context);
        client.post(ApiUrls.addVideoHitsUrl, params.toString(), new HttpClient.HttpCallback() {
            @Override
            public void onSuccess(String result) {

            }

            @Override
            public void onFailure(IOException e) {

            }
        });
    }
}
