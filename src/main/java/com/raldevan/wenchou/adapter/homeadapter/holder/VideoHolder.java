/*
 * Binds a single-cover home-feed item into a reused row: play icon and duration shown by type,
 * title, labels, cover, duration text, post time, comment count, and a row click routed by the
 * item's flags. The constructor finds the image views once. bindVideo rewrites each of them on
 * every reuse, so nothing from the previous item remains. The pop view is wired to this holder's
 * onClick, and the shared views and the activity field come from BaseVideoHolder.
 */
package com.raldevan.wenchou.adapter.homeadapter.holder;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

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
*   视频 Holder
 *
*/
public class VideoHolder extends BaseVideoHolder implements View.OnClickListener
{
    private ImageView coverImage, playIcon, webLabel;


    public VideoHolder(View itemView)
    {
        super(itemView);
        coverImage = (ImageView) itemView.findViewById(R.id.imgv);
        playIcon = (ImageView) itemView.findViewById(R.id.play_imgv);
        webLabel = (ImageView) itemView.findViewById(R.id.web_lable);
    }

    @Override
    public void bindVideo( final HomePageVideoBean video, final BaseActivity activity )
    {
        this.activity = activity;

        // 判断 类型
        if ("2".equals(video.getTop_id()))
        {
            // top_id "2" rows, which open UrlActivity on click, hide the play icon and duration.
            // Other rows show them, which also undoes a hide left by a previous item in this row.
            playIcon.setVisibility(View.GONE);
            lengthView.setVisibility(View.GONE);
        }
        else
        {
            playIcon.setVisibility(View.VISIBLE);
            lengthView.setVisibility(View.VISIBLE);
        }
        popView.setOnClickListener( this );

        titleView.setText( video.getTitle() );


//         判断 标签
        if( video.getKwordListEntities() == null || video.getKwordListEntities().size() <= 0 )
        {
            // The label row hides when the list is null or empty. Otherwise a fresh LabelAdapter is
            // set on each bind.
            fromLayout.setVisibility( View.GONE );
        }
        else
        {
            fromLayout.setVisibility( View.VISIBLE );
            labelList.setAdapter( new LabelAdapter( activity, video.getKwordListEntities() ) );
        }

        try
        {
            // An empty cover list or a non-String first entry throws here. The catch loads a null
            // model so the slot shows pic_placeholder_x instead of an older image.
            Glide.with( activity )
                    .load( (String) video.getCover().get( 0 ) )
                    .placeholder( R.mipmap.pic_placeholder_x )
                    .into( coverImage );
        }
        catch( Exception e )
        {
            e.printStackTrace();
            Glide.with( activity )
                    .load( (String) null )
                    .placeholder( R.mipmap.pic_placeholder_x )
                    .into( coverImage );
        }

        // An empty value blanks the text. Otherwise the value, as a string, is formatted by
        // TimeUtils.formatSeconds.
        if(!"".equals(video.getTime_length()+""))
        {
            lengthView.setText(TimeUtils.formatSeconds("" + video.getTime_length()));
        }
        else
        {
            lengthView.setText("");
        }

        timeView.setText( video.getSub_time() );
        // 评论数
        if( video.getPnum() > 4 )
        {
            // Shown only when pnum is above four, e.g. 5 prints "5评论"; four or fewer hides it with
            // GONE.
            commentView.setVisibility(View.VISIBLE);
            commentView.setText(video.getPnum()+"评论");
        }
        else
        {
            commentView.setVisibility(View.GONE);
        }

        itemView.setOnClickListener( new View.OnClickListener()
        {
            @Override
            public void onClick( View v )
            {

                Intent intent = null;

                // iszxcj == 1 takes priority over top_id. "1" opens shop playback, "2" opens
                // UrlActivity with title and vid, "3" opens PlayVideoActivity, and "5" opens
                // AboutUsActivity with filepath2 as url. Because the literal comes first in each
                // equals call, a null top_id does not throw.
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

                // setFlags overwrites earlier flags, and SINGLE_TOP reuses the target activity
                // when it is already on top. The release call runs only after a navigation.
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
