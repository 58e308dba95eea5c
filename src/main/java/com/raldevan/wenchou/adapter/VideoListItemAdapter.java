/*
 * Lists PersonalBean VideoListBean items with an inline player in each row, using the same
 * item_finelist layout as VideoListConlumAdapter. onCreateViewHolder builds a VideoPersonlHolder
 * from the activity, and onBindViewHolder passes it a position and bean. bind then loads the
 * cover, the quality sources and the player settings. The rows never change their bean or refresh
 * themselves: counts are shown as given, and the player callbacks only switch mute off on the
 * shared PlayerManager. Tapping the whole-column layout opens PlayVideoActivity with the row's
 * vid.
 */
package com.raldevan.wenchou.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.raldevan.wenchou.activity.BaseActivity;
import com.raldevan.wenchou.activity.PlayVideoActivity;
import com.raldevan.wenchou.bean.PersonalBean;
import com.raldevan.wenchou.holder.AdapterHolder;
import com.raldevan.wenchou.utils.ScreenUtils;

import ijkvideoplayer.PlayerManager;
import ijkvideoplayer.model.VideoQuality;
import ijkvideoplayer.video.SampleVideo;
import ijkvideoplayer.video.StandardIJKVideoPlayer;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人视频列表的RecyclerView适配器
 */

class VideoListItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Kept by reference; getItemCount and onBindViewHolder read it directly, so any change to it
     * needs a matching notify call on this adapter.
     */
    private List<PersonalBean.BodyBean.ListAllDataBean.VideoListBean> videos;
    private BaseActivity activity;

    VideoListItemAdapter(BaseActivity activity, List<PersonalBean.BodyBean.ListAllDataBean.VideoListBean> videos) {
        this.activity = activity;
        this.videos = videos;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_finelist, parent, false);
        return new VideoPersonlHolder(activity, view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder builds only VideoPersonlHolder.
        VideoPersonlHolder viewHolder = (VideoPersonlHolder) holder;
        viewHolder.bind(position, videos.get(position));
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    /**
     * Static, so the holder keeps no reference to the adapter; everything it uses comes from the
     * constructor's context and bind's bean.
     */
    public static class VideoPersonlHolder extends AdapterHolder {
        protected Context context = null;
        ImageView thumbView;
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

        /**
         * Copied from the bean on every bind; onViewClicked reads vid when the row is tapped.
         */
        private String title;
        private String cover;
        private String hdpath;
        private String vid;


        public VideoPersonlHolder(Context context, View rootView) {
            super(rootView);
            this.context = context;
            ButterKnife.bind(this, rootView);
            //按16:9设置播放器高度
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) gsyVideoPlayer.getLayoutParams();
            // The height is 9/16 of the screen width: a 720-pixel-wide screen gives 405 pixels.
            // The cast requires the player's parent in item_finelist to be a RelativeLayout.
            layoutParams.height = (int) (ScreenUtils.getScreenWidth(context) * 0.5625);
            Log.e("width", ScreenUtils.getScreenWidth(context) * 0 + "");
            gsyVideoPlayer.setLayoutParams(layoutParams);
            thumbView = new ImageView(context);
        }

        public void bind(int i, final PersonalBean.BodyBean.ListAllDataBean.VideoListBean bean) {
            ivShare.setVisibility(View.GONE);
            // hits and pnum are shown as text exactly as given; nothing here parses or increments
            // them.
            tvPlaycount.setText(bean.getHits() + "");
            tvPlaycomment.setText(bean.getPnum() + "");
            this.title = bean.getTitle();
            this.hdpath = bean.getHdpath();
            this.vid = bean.getVid();
            thumbView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // cover is assigned only when a cover exists. With an empty list, the field and the
            // thumbnail are cleared.
            if (bean.getCover().size() > 0) {
                Glide.with(context).load(bean.getCover().get(0)).into(thumbView);
                this.cover = bean.getCover().get(0);
            } else {
                Glide.clear(thumbView);
                thumbView.setImageDrawable(null);
                this.cover = null;
            }
            // The reused thumbView may still be attached from the previous bind. It is detached
            // first because Android rejects adding a view that already has a parent.
            if (thumbView.getParent() != null) {
                ViewGroup parent = (ViewGroup) thumbView.getParent();
                parent.removeView(thumbView);
            }
            gsyVideoPlayer.setThumbImageView(thumbView);
            tvVideoname.setText(bean.getTag());
            // Three qualities in the order filepath2, filepath1, hdpath, rebuilt on each bind so a
            // recycled holder keeps no other row's sources.
            List<VideoQuality> videoQualities = new ArrayList<>();
            videoQualities.add(new VideoQuality("流畅", bean.getFilepath2()));
            videoQualities.add(new VideoQuality("标清", bean.getFilepath1()));
            videoQualities.add(new VideoQuality("高清", bean.getHdpath()));
            gsyVideoPlayer.setUp(videoQualities, false, bean.getTitle());
            //增加title
            gsyVideoPlayer.getTitleTextView().setVisibility(View.VISIBLE);
            // Only isvip equal to "1" marks the video as VIP.
            gsyVideoPlayer.setVIPVideo("1".equals(bean.getIsvip()));
            //隐藏返回按钮
            gsyVideoPlayer.getBackButton().setVisibility(View.GONE);
            // The click handling is replaced on each bind, so fullscreen always starts through
            // enterFullscreen with the holder's context.
            gsyVideoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    enterFullscreen(gsyVideoPlayer);
                }
            });
            //关闭自动旋转
            gsyVideoPlayer.setRotateViewAuto(false);
            //全屏时锁定横屏
            gsyVideoPlayer.setLockLand(true);
            //设置播放的tag
            gsyVideoPlayer.setPlayTag("IJKPlayer");
            //开启动画
            gsyVideoPlayer.setShowFullAnimation(true);
            //需要锁屏按钮
            gsyVideoPlayer.setNeedLockFull(true);
            //设置播放位置
            gsyVideoPlayer.setPlayPosition(i);
            // Every callback here ends with mute off on the shared PlayerManager. On prepare this
            // happens only when the player is not in fullscreen; on entering or leaving fullscreen
            // it always happens.
            gsyVideoPlayer.setStandardVideoAllCallBack(new VideoPlayCallback() {

                @Override
                public void onPrepared(String s, Object... objects) {
                    super.onPrepared(s, objects);
                    if (!gsyVideoPlayer.isCurrentFullscreen()) {
                        PlayerManager aDefault = PlayerManager.getInstance();
                        aDefault.setNeedMute(false);
                    }

                }

                @Override
                public void onQuitFullscreen(String url, Object... objects) {
                    super.onQuitFullscreen(url, objects);
                    PlayerManager aDefault = PlayerManager.getInstance();
                    aDefault.setNeedMute(false);
                }

                @Override
                public void onEnterFullscreen(String url, Object... objects) {
                    super.onEnterFullscreen(url, objects);
                    PlayerManager aDefault = PlayerManager.getInstance();
                    aDefault.setNeedMute(false);
                }
            });
        }

        private void enterFullscreen(final StandardIJKVideoPlayer standardIJKVideoPlayer) {
            standardIJKVideoPlayer.startWindowFullscreen(context, true, true);
        }


        @OnClick({R.id.iv_share, R.id.ll_wholecolumn})
        public void onViewClicked(View view) {
            switch (view.getId()) {
                // Opens PlayVideoActivity with the bound video's id. Share clicks match no case.
                case R.id.ll_wholecolumn:
                    // Only vid is passed; position and activityCode, which openVideo in
                    // VideoListConlumAdapter adds for this screen, are not.
                    Intent intent = new Intent(context, PlayVideoActivity.class);
                    intent.putExtra("vid", vid);
                    context.startActivity(intent);
                    break;
            }
        }
    }
}
