/*
 * Binds a pinned home-feed item into a reused row: an optional pinned tag, play icon and duration
 * shown by type, title, labels, a single cover, post time, comment count, and a click that opens a
 * screen picked by the item's flags. The constructor looks up the extra views once. bindVideo sets
 * each of them on every call, both the shown and the hidden states, so no value from a previously
 * bound item survives. The shared views and the activity field come from BaseVideoHolder.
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

/*
 *   置顶视频 Holder
 *
 */
public class PinnedVideoHolder extends BaseVideoHolder implements View.OnClickListener
{
    private ImageView coverImage, playIcon, webLabel;
    private TextView pinnedText;

    public PinnedVideoHolder(View itemView)
    {
        super(itemView);
        coverImage = (ImageView) itemView.findViewById(R.id.imgv);
        playIcon = (ImageView) itemView.findViewById(R.id.play_imgv);
        webLabel = (ImageView) itemView.findViewById(R.id.web_lable);
        pinnedText  = (TextView) itemView.findViewById(R.id.zhiding);
    }

    @Override
    public void bindVideo( final HomePageVideoBean video, final BaseActivity activity )
    {

        this.activity = activity;

        // A null zhiding hides the tag. Any non-null text, even an empty one, keeps it visible.
        if (video.getZhiding()!=null)
        {
            pinnedText.setVisibility(View.VISIBLE);
            pinnedText.setText(video.getZhiding());
        }
        else
        {
            pinnedText.setVisibility(View.GONE);
        }

//         判断 类型
        if ("2".equals(video.getTop_id()))
        {
            // Items with top_id "2" lose the play icon and duration. Every other top_id shows
            // both, which also undoes a hide left by an earlier item in this row.
            playIcon.setVisibility(View.GONE);
            lengthView.setVisibility(View.GONE);
        }
        else
        {
            playIcon.setVisibility(View.VISIBLE);
            lengthView.setVisibility(View.VISIBLE);
        }
        popView.setOnClickListener(this);
        titleView.setText(video.getTitle());


        if(video.getKwordListEntities().size()>0)
        {
            fromLayout.setVisibility(View.VISIBLE);
            labelList.setAdapter(new LabelAdapter(activity, video.getKwordListEntities()));
        }
        else
        {
            fromLayout.setVisibility(View.GONE);
        }

        // Only the first cover is used. Unlike the other holders, this one uses pic_placeholder,
        // not pic_placeholder_x.
        if (video.getCover().size() > 0)
        {
            try
            {
                // 加载 封面
                Glide.with(activity).load((String) video.getCover().get(0)).placeholder(R.mipmap.pic_placeholder).into(coverImage);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        else
        {
            // With no covers, clearing first cancels any Glide request still pending for this
            // view, so a load from the row's previous item cannot finish later and overwrite the
            // placeholder set next.
            Glide.clear(coverImage);
            coverImage.setImageResource(R.mipmap.pic_placeholder);
        }

        timeView.setText( video.getSub_time());

        // An empty string blanks the duration; any other value is turned into a string and passed
        // to TimeUtils.formatSeconds.
        if(!"".equals(video.getTime_length()))
        {
            lengthView.setText(TimeUtils.formatSeconds("" + video.getTime_length()));
        }
        else
        {
            lengthView.setText("");
        }
        // 评论数
        if( video.getPnum() > 4 )
        {
            // The count is shown only when pnum exceeds four, e.g. 7 prints "7评论"; otherwise the
            // view is GONE.
            commentView.setVisibility(View.VISIBLE);
            commentView.setText(video.getPnum()+"评论");
        }
        else
        {
            commentView.setVisibility(View.GONE);
        }

        // The listener is rebuilt on each bind around this bind's video. iszxcj == 1 is tested
        // before top_id, and a top_id other than "1", "2", "3" or "5" opens nothing.
        itemView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick( View v )
            {
                Intent intent = null;

                if( video.getIszxcj() == 1 )
                {
                    intent = new Intent( activity, PolymerizationActivity.class );
                }
                else if( "1".equals(video.getTop_id()) )
                {
                    intent = new Intent( activity, ShopVideoPlayActivity.class );
                    intent.putExtra("vid",video.getVid());
                }
                else if( "2".equals(video.getTop_id()) )
                {
                    intent = new Intent( activity, UrlActivity.class );
                    intent.putExtra( "title", video.getTitle() );
                    intent.putExtra( "vid", video.getVid() );
                }
                else if( "3".equals(video.getTop_id()) )
                {
                    intent = new Intent( activity, PlayVideoActivity.class );
                    intent.putExtra("vid", video.getVid());
                }
                else if ("5".equals(video.getTop_id()))
                {
                    intent = new Intent(activity, AboutUsActivity.class);
                    intent.putExtra("title", video.getTitle());
                    intent.putExtra("url", video.getFilepath2());
                }

                // 未知类型不跳转
                if( intent == null )
                {
                    return;
                }

                // setFlags replaces existing flags, and SINGLE_TOP reuses the target if it is
                // already on top. The player release runs only after a start.
                intent.setFlags( Intent.FLAG_ACTIVITY_SINGLE_TOP );
                activity.startActivity( intent );
                IJKVideoPlayer.releaseAllVideos();
            }
        });
    }

    @Override
    public void onClick( View v )
    {
        v.getId();
    }
}
