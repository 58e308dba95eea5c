/*
 * Binds a banner-style video row. It sizes the cover image to a 16:9 box based on the screen
 * width, shows the title and the first cover, and installs a click handler that picks a target
 * activity from the video's flags. The handler is replaced on each bind, so a recycled holder
 * always opens the video it currently shows. After starting the chosen activity the handler
 * releases all IJK players, and a video that matches no rule opens nothing.
 */
package com.raldevan.wenchou.adapter.homeadapter.holder;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.raldevan.wenchou.R;
import com.raldevan.wenchou.activity.BannerAcitivity;
import com.raldevan.wenchou.activity.BaseActivity;
import com.raldevan.wenchou.activity.PlayVideoActivity;
import com.raldevan.wenchou.activity.PolymerizationActivity;
import com.raldevan.wenchou.activity.ShopVideoPlayActivity;
import com.raldevan.wenchou.activity.UrlActivity;
import com.raldevan.wenchou.bean.HomePageVideoBean;
import com.raldevan.wenchou.utils.DensityUtil;
import com.raldevan.wenchou.utils.ScreenUtils;

import ijkvideoplayer.IJKVideoPlayer;

public class BannerPicHolder extends BaseVideoHolder implements View.OnClickListener {
    private ImageView imageView;

    public BannerPicHolder(View itemView) {
        super(itemView);
        imageView = (ImageView) itemView.findViewById(R.id.imgv);
    }

    @Override
    public void bindVideo(final HomePageVideoBean video, final BaseActivity activity) {
        this.activity = activity;

            // The existing params object is changed in place, and the cast requires the parent to
            // be a RelativeLayout. Example: a 1080px screen with a 20dp margin at density 3 gives
            // 1080 - 60 = 1020px, so the height is (int)(1020 * 0.5625) = 573px.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
            int imgWidth = ScreenUtils.getScreenWidth(activity) - DensityUtil.dp2px(activity, 20.0F);
            layoutParams.height = (int) (imgWidth * 0.5625);

            imageView.setLayoutParams(layoutParams);

        titleView.setText(video.getTitle());
        // Only the first cover is loaded. An empty list loads only the placeholder, so this
        // recycled image does not keep showing the previous cover.
        if (video.getCover().size() > 0) {
            // Exceptions thrown while starting the load are printed and otherwise ignored.
            try {
                Glide.with(activity).load(video.getCover().get(0))
                        .placeholder(R.mipmap.pic_placeholder)
                        .into(imageView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Glide.with(activity).load((String) null).placeholder(R.mipmap.pic_placeholder).into(imageView);
        }
        // 添加点击事件
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = null;
                // An iszxcj of 1 takes priority over top_id and opens PolymerizationActivity with
                // no extras.
                if (video.getIszxcj() == 1) {
                    intent = new Intent(activity, PolymerizationActivity.class);
                } else {
                    // top_id is compared as a string: "1" opens the shop player, "9" opens
                    // UrlActivity, "3" opens the normal player and "2" opens the banner page. Note
                    // that here "9" maps to UrlActivity, whereas LeftPicHolder uses "2" for it.
                    if ("1".equals(video.getTop_id())) {
                        intent = new Intent(activity, ShopVideoPlayActivity.class);
                        intent.putExtra("vid", video.getVid());
                    } else if ("9".equals(video.getTop_id())) {
                        intent = new Intent(activity, UrlActivity.class);
                        intent.putExtra("title", video.getTitle());
                        intent.putExtra("vid", video.getVid());
                    } else if ("3".equals(video.getTop_id())) {
                        intent = new Intent(activity, PlayVideoActivity.class);
                        intent.putExtra("vid", video.getVid());
                    }else if ("2".equals(video.getTop_id())){
                        intent = new Intent(activity, BannerAcitivity.class);
                        intent.putExtra("title","发发送到发送到发电费");
                    }
                }
                // Any other top_id leaves intent null, and the tap does nothing, not even
                // releasing the players.
                if (intent == null) {
                    return;
                }
                // SINGLE_TOP reuses the target activity if it is already at the top of the task
                // instead of stacking a second copy.
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                activity.startActivity(intent);
                // Runs only when an activity was actually started.
                IJKVideoPlayer.releaseAllVideos();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }
}
