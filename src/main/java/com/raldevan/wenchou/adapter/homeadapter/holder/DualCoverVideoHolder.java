/*
 * Binds a home-feed item with two cover images into a reused row: title, optional label list, both
 * covers, post time, comment count, and a row click that opens a screen chosen by the item's
 * flags. The constructor looks up the two image slots once. bindVideo runs on every reuse and
 * rewrites each view from the given HomePageVideoBean. The other views and the activity field come
 * from BaseVideoHolder, and bindVideo stores the activity there first because the Glide loads and
 * the click navigation both use it.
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

import ijkvideoplayer.IJKVideoPlayer;

/**
 *  双图 Holder
 *
 */
public class DualCoverVideoHolder extends BaseVideoHolder implements View.OnClickListener {
    private ImageView firstCover, secondCover;

    public DualCoverVideoHolder( View itemView )
    {
        super( itemView );
        firstCover = (ImageView) itemView.findViewById(R.id.imgv1);
        secondCover = (ImageView) itemView.findViewById(R.id.imgv2);
    }

    @Override
    public void bindVideo(final HomePageVideoBean video, final BaseActivity activity)
    {
        this.activity = activity;

        titleView.setText( video.getTitle() );


        // 判断 标签
        if( video.getKwordListEntities() == null || video.getKwordListEntities().size() <= 0 )
        {
            // Hidden for a null or empty label list. Otherwise a new LabelAdapter is created on
            // every bind.
            fromLayout.setVisibility( View.GONE );
        }
        else
        {
            fromLayout.setVisibility( View.VISIBLE );
            labelList.setAdapter( new LabelAdapter( activity, video.getKwordListEntities() ) );
        }

        try
        {
            // get(0) throws on an empty cover list, and the cast throws for a non-String entry;
            // the catch then loads a null model so the slot shows pic_placeholder_x rather than
            // the image from the row's previous item.
            Glide.with(activity).load((String) video.getCover().get(0)).placeholder(R.mipmap.pic_placeholder_x).into(firstCover);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            Glide.with(activity).load((String) null).placeholder(R.mipmap.pic_placeholder_x).into(firstCover);
        }
        try
        {
            // An item with only one cover throws on get(1), so only the second slot falls back to
            // the placeholder while the first keeps its image.
            Glide.with(activity).load((String) video.getCover().get(1)).placeholder(R.mipmap.pic_placeholder_x).into(secondCover);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            Glide.with(activity).load((String) null).placeholder(R.mipmap.pic_placeholder_x).into(secondCover);
        }

        timeView.setText(video.getSub_time());
        // 评论数
        if( video.getPnum() > 4 )
        {
            // Only counts above four are shown: a pnum of 5 prints "5评论", while 4 or less hides
            // the view with GONE so it takes no space.
            commentView.setVisibility(View.VISIBLE);
            commentView.setText(video.getPnum()+"评论");
        }
        else
        {
            commentView.setVisibility(View.GONE);
        }

        // A new listener replaces the old one on each bind and captures this bind's video, so a
        // recycled row opens the item it now shows.
        itemView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent = null;

                // iszxcj == 1 is checked first and wins over any top_id. After that top_id picks
                // the target: "1" opens ShopVideoPlayActivity, "2" UrlActivity with title and vid,
                // "3" PlayVideoActivity, and "5" AboutUsActivity with filepath2 as url. Because
                // the literal comes first in each equals call, a null top_id does not throw and
                // falls through to no navigation.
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

                // setFlags replaces any flags already on the intent. SINGLE_TOP reuses the target
                // activity when it is already on top instead of stacking a second copy, and
                // releaseAllVideos runs only after a navigation was started.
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
