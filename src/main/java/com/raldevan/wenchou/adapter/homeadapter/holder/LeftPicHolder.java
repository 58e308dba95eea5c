/*
 * Binds a standard video row: title, pinned text, keyword labels, cover image, formatted length,
 * publish time and comment count. It then installs a click handler that opens a screen chosen from
 * the video's flags. Visibility is set both ways for each optional view, because the holder is
 * recycled and would otherwise keep a previous row's state. The label list gets a fresh
 * LabelAdapter over the video's keywords on each bind. A tap starts the chosen screen and then
 * releases all IJK players.
 */
package com.raldevan.wenchou.adapter.homeadapter.holder;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.raldevan.wenchou.R;
import com.raldevan.wenchou.activity.AboutUsActivity;
import com.raldevan.wenchou.activity.BaseActivity;
import com.raldevan.wenchou.activity.PlayVideoActivity;
import com.raldevan.wenchou.activity.PolymerizationActivity;
import com.raldevan.wenchou.activity.ShopVideoPlayActivity;
import com.raldevan.wenchou.activity.UrlActivity;
import com.raldevan.wenchou.bean.HomePageVideoBean;
import com.raldevan.wenchou.utils.TimeUtils;

import ijkvideoplayer.IJKVideoPlayer;

/**
 * 接收点击事件并进入详情页的ViewHolder
 * */
public class LeftPicHolder extends BaseVideoHolder implements View.OnClickListener {
    private ImageView coverView;
    private ImageView playView;
    private ImageView webLabelView;
    private TextView zhidingView;

    public LeftPicHolder(View itemView) {
        super(itemView);
        coverView = (ImageView) itemView.findViewById(R.id.imgv);
        playView = (ImageView) itemView.findViewById(R.id.play_imgv);
        webLabelView = (ImageView) itemView.findViewById(R.id.web_lable);
        zhidingView = (TextView) itemView.findViewById(R.id.zhiding);
    }

    @Override
    public void bindVideo(final HomePageVideoBean video, final BaseActivity activity) {
        this.activity = activity;

        // Any non-null zhiding value shows the view, even an empty string; only null hides it.
        if(null!=video.getZhiding()){
            zhidingView.setVisibility(View.VISIBLE);
            zhidingView.setText(video.getZhiding());
        }else {
            zhidingView.setVisibility(View.GONE);
        }

        // Rows with top_id "2" hide the play icon and the length. The click handler below sends
        // these rows to UrlActivity rather than a player.
        if("2".equals(video.getTop_id())){
            playView.setVisibility(View.GONE);
            lengthView.setVisibility(View.GONE);
        }else {
            playView.setVisibility(View.VISIBLE);
            lengthView.setVisibility(View.VISIBLE);
        }

        popView.setOnClickListener(this);
        titleView.setText(video.getTitle());

        // Null and empty keyword lists both hide the label area. A new adapter is created on each
        // bind instead of updating the old one.
        if (video.getKwordListEntities() != null && video.getKwordListEntities().size() > 0) {
            fromLayout.setVisibility(View.VISIBLE);
            labelList.setAdapter(new LabelAdapter(activity, video.getKwordListEntities()));
        } else {
            fromLayout.setVisibility(View.GONE);
        }

        // Only the first cover is used. An empty cover list throws here and is caught, and the
        // placeholder replaces the recycled image.
        try {
            Glide.with(activity).load(video.getCover().get(0))
                    .placeholder(R.mipmap.pic_placeholder_x)
                    .into(coverView);
        } catch (Exception e) {
            e.printStackTrace();
            Glide.with(activity).load((String) null).placeholder(R.mipmap.pic_placeholder_x).into(coverView);
        }

        if (!"".equals(video.getTime_length() + "")) {
            lengthView.setText(TimeUtils.formatSeconds(video.getTime_length() + ""));
        } else {
            lengthView.setText("");
        }

        timeView.setText(video.getSub_time());
        // Counts of 4 or fewer hide the comment label. For example, 5 shows "5评论" and 4 shows
        // nothing.
        if(video.getPnum()>4){
            commentView.setVisibility(View.VISIBLE);
            commentView.setText(video.getPnum() + "评论");
        }else {
            commentView.setVisibility(View.GONE);
        }

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击任何部位进入详情
                Intent intent =  null;
                // An iszxcj of 1 takes priority. Otherwise top_id "1" opens the shop player, "2"
                // opens UrlActivity with title and vid, "3" opens the normal player, and "5" opens
                // AboutUsActivity with the title and filepath2 as its url.
                if (video.getIszxcj() == 1){
                    intent = new Intent(activity, PolymerizationActivity.class);
                }else{
                    if("1".equals(video.getTop_id())){
                        intent = new Intent(activity, ShopVideoPlayActivity.class);
                        intent.putExtra("vid",video.getVid());
                    }else if ("2".equals(video.getTop_id())){
                        intent = new Intent(activity, UrlActivity.class);
                        intent.putExtra("title", video.getTitle());
                        intent.putExtra("vid",video.getVid());
                    }else if("3".equals(video.getTop_id())){
                        intent = new Intent(activity, PlayVideoActivity.class);
                        intent.putExtra("vid",video.getVid());
                    }else if("5".equals(video.getTop_id())){
                        intent = new Intent(activity, AboutUsActivity.class);
                        intent.putExtra("title", video.getTitle());
                        intent.putExtra("url",video.getFilepath2());
                    }
                }
                // Unmatched top_id values make the tap do nothing, and the players are left
                // running.
                if (intent == null) {
                    return;
                }
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                activity.startActivity(intent);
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
