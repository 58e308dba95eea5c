/*
 * Shows a list of VideoListBean rows, each with an inline player, play and comment counts, and a
 * tap target that opens a full video screen. onCreateViewHolder inflates item_finelist into a
 * VideoListHolder, and onBindViewHolder hands the holder this adapter before bind copies one bean
 * into the views and the player. The beans in items are shared state: start callbacks raise a
 * bean's hits and progress callbacks store its playtime, and a Handler then calls
 * notifyItemChanged so the row is bound again from the updated bean. openVideo chooses the target
 * screen from top_id, and reportPlay posts each counted play to the server.
 */
package com.raldevan.wenchou.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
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
import com.raldevan.wenchou.R;
import com.raldevan.wenchou.listener.VideoPlayCallback;
import com.raldevan.wenchou.activity.PlayVideoActivity;
import com.raldevan.wenchou.activity.ShopVideoPlayActivity;
import com.raldevan.wenchou.activity.UrlActivity;
import com.raldevan.wenchou.activity.VideoListActivity;
import com.raldevan.wenchou.app.ApiUrls;
import com.raldevan.wenchou.app.PhoneLiveApplication;
import com.raldevan.wenchou.bean.VideoModel;
import com.raldevan.wenchou.holder.AdapterHolder;
import com.raldevan.wenchou.utils.HttpClient;
import com.raldevan.wenchou.utils.ScreenUtils;

import ijkvideoplayer.IJKVideoPlayer;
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
 * 视频列表的RecyclerView适配器
 * 存储视频列表的数据模型，并提供视频列表的信息的封装
 */

public class VideoListConlumAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Kept by reference, not copied; openVideo and the player callbacks change beans inside it,
     * and every position passed to get must be below its size.
     */
    private List<VideoModel.BodyBean.VideolistBean> items = null;
    private Context context = null;


    public VideoListConlumAdapter(Context context, List<VideoModel.BodyBean.VideolistBean> items) {
        this.items = items;
        this.context = context;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_finelist, parent, false);
           return new VideoListHolder(context, view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The cast holds because getItemViewType returns a single type and onCreateViewHolder
        // builds only VideoListHolder.
        VideoListHolder viewHolder = (VideoListHolder) holder;
        // setAdapter runs before bind, so the holder's Handler has this adapter to call
        // notifyItemChanged on when playback reports progress.
        viewHolder.setAdapter(this);
        viewHolder.bind(position, items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every row shares one view type, so RecyclerView may reuse any holder for any position.
        return 1;
    }

    /**
     * 根据类型打开对应的视频页面
     *
     * @param title
     */

    public void openVideo(String topId, String vid, String title, String filepath, int position) {
        // releaseAllVideos is called before the intent is built, so any inline player in the list
        // is released before the new screen starts.
        IJKVideoPlayer.releaseAllVideos();
        Intent intent;
        // topId "1" opens ShopVideoPlayActivity and any value other than "1" or "2", null
        // included, opens PlayVideoActivity. Both of these get vid, position and activityCode 4.
        // "2" opens UrlActivity with title, vid, and filepath as the url.
        if ("1".equals(topId)) {
            intent = new Intent(context, ShopVideoPlayActivity.class);
            intent.putExtra("vid", vid);
            intent.putExtra("position", position);
            intent.putExtra("activityCode", 4);
        } else if ("2".equals(topId)) {
            intent = new Intent(context, UrlActivity.class);
            intent.putExtra("title", title);
            intent.putExtra("url", filepath);
            intent.putExtra("vid",vid);
            // A "2" row counts its hit here because it leaves the list without starting the inline
            // player. For example, hits "41" becomes "42", and notifyItemChanged rebinds the row
            // to show it. A hits value that is not an integer makes parseInt throw before the
            // screen starts.
            VideoModel.BodyBean.VideolistBean videolistBean = items.get(position);
            videolistBean.setHits(String.valueOf(Integer.parseInt(videolistBean.getHits()) + 1 ));
            notifyItemChanged(position);
        } else {
            intent = new Intent(context, PlayVideoActivity.class);
            intent.putExtra("vid", vid);
            intent.putExtra("position", position);
            intent.putExtra("activityCode", 4);
        }
        context.startActivity(intent);
    }



    /**
     * Row holder that copies the bound bean's ids into fields so onViewClicked can reopen the same
     * video. The fields are overwritten on every bind, while the callbacks created in bind capture
     * that bind's bean and i.
     */
    class VideoListHolder extends AdapterHolder {
        protected Context context = null;

        @BindView(R.id.tv_videoname)
        TextView tvVideoname;
        @BindView(R.id.iv_playcount)
        ImageView ivPlaycount;
        @BindView(R.id.tv_playcount)
        TextView tvPlaycount;
        @BindView(R.id.tv_playcomment)
        TextView tvPlaycomment;
        @BindView(R.id.iv_share)
        ImageView ivShare;
        @BindView(R.id.ll_wholecolumn)
        LinearLayout llWholecolumn;
        @BindView(R.id.video_item_player)
        SampleVideo gsyVideoPlayer;
        @BindView(R.id.item_shop)
        ImageView mItemShop;
        @BindView(R.id.item_buy)
        TextView mItemBuy;

        /**
         * A single ImageView per holder, reused as the player's cover on every bind.
         */
        ImageView thumbView;
        /**
         * Play count parsed from the bean in bind and raised by the start callbacks; it is written
         * back to the bean so a rebind shows the same number.
         */
        private int hits;
        /**
         * Adapter position from the latest bind; the Handler and onViewClicked both read it.
         */
        private int position;
        private String topId;
        private String vid;
        private String title;
        private String cover;
        private String hdpath;

        public VideoListHolder(Context context, View rootView) {
            super(rootView);

            this.context = context;
            // Binding must come first, because the layout code below reads gsyVideoPlayer.
            ButterKnife.bind(this, rootView);

            //按16:9设置播放器高度
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) gsyVideoPlayer.getLayoutParams();
            // For example, a 1080-pixel-wide screen gives (int) 607.5 = 607 pixels of height. The
            // cast requires the player's parent in item_finelist to be a RelativeLayout.
            layoutParams.height = (int) (ScreenUtils.getScreenWidth(context) * 0.5625);
            Log.e("width", ScreenUtils.getScreenWidth(context) * 0 + "");
            gsyVideoPlayer.setLayoutParams(layoutParams);
            thumbView = new ImageView(context);
        }

        public void bind(final int i, final VideoModel.BodyBean.VideolistBean bean) {
            this.position = i;
            ivShare.setVisibility(View.GONE);
            // A hits string that is not an integer throws NumberFormatException here, and the rest
            // of the row is not bound.
            hits = Integer.parseInt(bean.getHits());
            tvPlaycount.setText(hits + "");
            tvPlaycomment.setText(bean.getPlnum() + "");
            this.topId = bean.getTop_id();
            this.vid = bean.getVid();
            this.title = bean.getTitle();
            // getCover() must not be null. An empty list leaves cover null and clears the
            // image.
            this.cover = bean.getCover().size() > 0 ? bean.getCover().get(0) : null;
            this.hdpath = bean.getHdpath();
            thumbView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // In the empty case, Glide.clear cancels any load still running for an earlier bean's
            // cover, so that image cannot land on this row after it is emptied.
            if (bean.getCover().size() > 0) {
                Glide.with(context).load(bean.getCover().get(0)).into(thumbView);
            } else {
                Glide.clear(thumbView);
                thumbView.setImageDrawable(null);
            }
            // The reused thumbView may still be attached from the previous bind. It is detached
            // first because Android rejects adding a view that already has a parent.
            if (thumbView.getParent() != null) {
                ViewGroup parent = (ViewGroup) thumbView.getParent();
                parent.removeView(thumbView);
            }
            gsyVideoPlayer.setRotateViewAuto(false);
            gsyVideoPlayer.setThumbImageView(thumbView);
            // Three qualities are set, in the order filepath2, filepath1, then hdpath. The list is
            // rebuilt on every bind, so a recycled holder never keeps another row's sources.
            List<VideoQuality> videoQualeties = new ArrayList<>();
            videoQualeties.add(new VideoQuality("流畅", bean.getFilepath2()));
            videoQualeties.add(new VideoQuality("标清", bean.getFilepath1()));
            videoQualeties.add(new VideoQuality("高清", bean.getHdpath()));
            gsyVideoPlayer.setUp(videoQualeties, false, bean.getTitle());
            gsyVideoPlayer.getTitleTextView().setVisibility(View.VISIBLE);

            // Only isvip equal to "1" marks the video as VIP; null or any other value does not.
            gsyVideoPlayer.setVIPVideo("1".equals(bean.getIsvip()));
            //隐藏返回按钮
            gsyVideoPlayer.getBackButton().setVisibility(View.GONE);
            //增加title
            gsyVideoPlayer.getTitleTextView().setVisibility(View.VISIBLE);
            gsyVideoPlayer.getBackButton().setVisibility(View.GONE);

            //设置旋转
            gsyVideoPlayer.setRotateViewAuto(true);
            //全屏时锁定横屏
            gsyVideoPlayer.setLockLand(true);
            gsyVideoPlayer.setPlayTag("RecyclerView2List");
            gsyVideoPlayer.setShowFullAnimation(false);
            gsyVideoPlayer.setIsTouchWiget(false);
            //去掉购买
            mItemShop.setVisibility(View.GONE);
            mItemBuy.setVisibility(View.GONE);
            // A "2" row replaces the cover tap below; other rows start playback from the cover,
            // as the player itself does, so a listener left by an earlier "2" bind is replaced.
            gsyVideoPlayer.getmThumbImageView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A cover tap acts as pressing start only while the player is in its normal,
                    // not-yet-started state; in any other state the tap does nothing here.
                    if (gsyVideoPlayer.getCurrentState() == IJKVideoPlayer.CURRENT_STATE_NORMAL) {
                        gsyVideoPlayer.getStartButton().performClick();
                    }
                }
            });
            // Row "1" blanks the title and shows the shop and buy views. Those views are hidden
            // earlier in every bind, so a recycled holder never keeps them on another kind of row.
            if ("1".equals(topId)) {
                tvVideoname.setText("");
                mItemShop.setVisibility(View.VISIBLE);
                mItemBuy.setVisibility(View.VISIBLE);
                gsyVideoPlayer.getStartButton().setVisibility(View.VISIBLE);
            } else if ("2".equals(topId)) {
                // For "2" the start button is hidden and a cover tap leaves the list through
                // openVideo instead of playing inline.
                gsyVideoPlayer.getStartButton().setVisibility(View.GONE);
                gsyVideoPlayer.getmThumbImageView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openVideo(bean.getTop_id(), bean.getVid(), bean.getTitle(), bean.getHdpath(), i);
                    }
                });
                tvVideoname.setText(bean.getShort_tag());
            } else {
                tvVideoname.setText(bean.getShort_tag());
            }


            //需要锁屏按钮
            gsyVideoPlayer.setNeedLockFull(true);
            // Playback resumes from the time saved by onProgressChanged, so a rebind caused by
            // notifyItemChanged continues where it was.
            gsyVideoPlayer.setSeekOnStart(bean.getPlaytime());
            gsyVideoPlayer.setPlayPosition(i);
            // A new callback is set on each bind. It captures this bind's bean and i, so its
            // events update the bean they started with.
            gsyVideoPlayer.setStandardVideoAllCallBack(new VideoPlayCallback() {

                @Override
                public void onClickStartThumb(String s, Object... objects) {
                    super.onClickStartThumb(s, objects);
                    // Thumb starts and icon starts each count one play. For example, hits 41
                    // becomes 42 in the field, the bean and the text, and reportPlay then sends
                    // the vid.
                    hits++;
                    bean.setHits(String.valueOf(hits));
                    tvPlaycount.setText(hits + "");
                    reportPlay(bean.getVid());
                }

                @Override
                public void onClickStartIcon(String s, Object... objects) {
                    super.onClickStartIcon(s, objects);
                    hits++;
                    bean.setHits(String.valueOf(hits));
                    tvPlaycount.setText(hits + "");
                    //上报当前视频播放量+1
                    reportPlay(bean.getVid());
                }

                @Override
                public void onPrepared(String s, Object... objects) {
                    super.onPrepared(s, objects);
                    if (!gsyVideoPlayer.isCurrentFullscreen()) {
                    }

                }


                @Override
                public void onQuitFullscreen(String url, Object... objects) {
                    PlayerManager aDefault = PlayerManager.getInstance();
                    // Puts this row's position on the shared PlayerManager before calling super.
                    aDefault.setPlayPosition(i);
                    super.onQuitFullscreen(url, objects);

                    ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    VideoListActivity.fullscreenToggled = true;
                }

                @Override
                public void onEnterFullscreen(String url, Object... objects) {
                    super.onEnterFullscreen(url, objects);

                }

                @Override
                public void onProgressChanged(int progress, long position) {
                    super.onProgressChanged(progress, position);
                    // While getmProgress is not 100, each report stores the position in the bean
                    // and posts message 0. The Handler then rebinds the row, so the saved time
                    // survives rebinding and recycling.
                    if (gsyVideoPlayer.getmProgress() != 100) {
                        bean.setPlaytime(position);
                        Log.e("qqqq", "pos" + i + "time" + position);
                        handler.sendEmptyMessage(0);
                    }

                }

                @Override
                public void onAutoComplete(String url, Object... objects) {
                    super.onAutoComplete(url, objects);
                }
            });
            // Replaces the fullscreen button's click handling on each bind, so every switch to
            // fullscreen goes through enterFullscreen and sets the static flag first.
            gsyVideoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    enterFullscreen(gsyVideoPlayer);
                }
            });

        }

        private void enterFullscreen(final StandardIJKVideoPlayer standardIJKVideoPlayer) {
            // onQuitFullscreen sets the same static flag when fullscreen is left.
            VideoListActivity.fullscreenToggled = true;
            standardIJKVideoPlayer.startWindowFullscreen(context, true, true);

        }

        //播放进度变化后刷新当前条目
        private Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // The no-argument Handler is tied to the looper of the thread that built the
                // holder, so notifyItemChanged runs there in a later message, not inside the
                // progress callback. It uses position from the latest bind, not the i captured by
                // the callback.
                if (msg.what == 0) {
                    Log.e("video", "pos" + position);
                    adapter.notifyItemChanged(position);
                }
            }
        };

        @OnClick({R.id.iv_share, R.id.ll_wholecolumn})
        public void onViewClicked(View view) {
            // Only the whole-column layout opens a video, using the ids saved by the latest bind;
            // ivShare is hidden in bind and has no case here.
            switch (view.getId()) {
                case R.id.ll_wholecolumn:
                    openVideo(topId, vid, title, hdpath, position);
                    break;
            }
        }
    }

    /**
     * 上报视频播放量+1
     * Param
     * userid,token,vid
     * @param vid
     */
    private void reportPlay(String vid) {
        // Builds {"header":{"userid","token"},"body":{"vid"}} from the application's current user
        // id and token.
        JSONObject header = new JSONObject();
        JSONObject parm = new JSONObject();
        JSONObject body = new JSONObject();
        try {
            header.put("userid", PhoneLiveApplication.userId);
            header.put("token", PhoneLiveApplication.token);

            body.put("vid", vid);

            parm.put("header",header);
            parm.put("body",body);
        } catch (JSONException e) {
            // If a put fails, the partly built object is still posted below.
            e.printStackTrace();
        }
       // context must be an Activity for this cast. Both success and failure are ignored, so a
       // lost report leaves the row showing the raised count anyway.
       HttpClient.getInstance((Activity) context).post(ApiUrls.addVideoHitsUrl, parm.toString(), new HttpClient.HttpCallback() {
                    @Override
                    public void onSuccess(String response) {
                    }

                    @Override
                    public void onFailure(IOException e) {

                    }
                }
        );

    }

}
