/*
 * Binds a home-feed item with up to three cover images into a reused row: title, post time,
 * optional labels, covers, duration text, comment count, and a click route chosen by the item's
 * flags. The constructor finds the three image slots once. bindVideo rewrites every view on each
 * reuse: it resets all slots to the placeholder and then fills as many as the cover list's size
 * allows. The pop view is wired to this holder's onClick, and the other shared views and the
 * activity field come from BaseVideoHolder.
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

/**
 * 三图Holder
 *
 */
public class MultiCoverVideoHolder extends BaseVideoHolder implements View.OnClickListener
{
    private ImageView firstCover, secondCover, thirdCover;

    public MultiCoverVideoHolder(View itemView)
    {
        super(itemView);
        firstCover = (ImageView) itemView.findViewById(R.id.imgv1);
        secondCover = (ImageView) itemView.findViewById(R.id.imgv2);
        thirdCover = (ImageView) itemView.findViewById(R.id.imgv3);
    }

    @Override
    public void bindVideo( final HomePageVideoBean video, final BaseActivity activity )
    {
        this.activity = activity;

        popView.setOnClickListener( this );

        titleView.setText( video.getTitle() );

        timeView.setText(video.getSub_time());

        // 判断 标签
        if( video.getKwordListEntities() == null || video.getKwordListEntities().size() <= 0 )
        {
            fromLayout.setVisibility( View.GONE );
        }
        else
        {
            fromLayout.setVisibility( View.VISIBLE );
            labelList.setAdapter( new LabelAdapter( activity, video.getKwordListEntities() ) );
        }

        // The cover count picks how many slots are filled: 1 fills the first, 2 the first two, 3
        // all three. A count of 0 or above 3 matches no case and fills none.
        // Every slot is reset to the placeholder first so a reused row shows no earlier covers.
        try
        {
            // Loading into an ImageView replaces any request still pending for that view, so a
            // slow load started for the previous item cannot land after this reset.
            Glide.with(activity).load((String) null).placeholder(R.mipmap.pic_placeholder_x).into(firstCover);
            Glide.with(activity).load((String) null).placeholder(R.mipmap.pic_placeholder_x).into(secondCover);
            Glide.with(activity).load((String) null).placeholder(R.mipmap.pic_placeholder_x).into(thirdCover);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        // Each load below has its own try, so a bad entry in one slot does not stop the others.
        // For example, a list of two covers goes to case 2, fills the first two slots, and leaves
        // thirdCover on the placeholder set above.
        switch ( video.getCover().size() )
        {
            case 1:
                try
                {
                    Glide.with(activity).load((String) video.getCover().get(0)).placeholder(R.mipmap.pic_placeholder_x)
                            .into(firstCover);

                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                break;
            case 2:
                try
                {
                    Glide.with(activity).load((String) video.getCover().get(1)).placeholder(R.mipmap.pic_placeholder_x)
                            .into(secondCover);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                try
                {
                    Glide.with(activity).load((String) video.getCover().get(0)).placeholder(R.mipmap.pic_placeholder_x)
                            .into(firstCover);

                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                break;
            case 3:
                try
                {
                    // Each catch only logs, because the slot already shows the placeholder from
                    // the reset.
                    Glide.with(activity).load((String) video.getCover().get(2)).placeholder(R.mipmap.pic_placeholder_x)
                            .into(thirdCover);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                try
                {
                    Glide.with(activity).load((String) video.getCover().get(1)).placeholder(R.mipmap.pic_placeholder_x)
                            .into(secondCover);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                try
                {
                    Glide.with(activity).load((String) video.getCover().get(0)).placeholder(R.mipmap.pic_placeholder_x)
                            .into(firstCover);

                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                break;
        }
        // 时长
        if (!"".equals(video.getTime_length()))
        {
            // An empty string blanks the length. Any other value is turned into a string and
            // formatted by TimeUtils.formatSeconds.
            lengthView.setText(TimeUtils.formatSeconds("" + video.getTime_length()));
        }
        else
        {
            lengthView.setText("");
        }
        // 评论数
        if( video.getPnum() > 4 )
        {
            // The count is shown only above four: a pnum of 5 prints "5评论", and 4 or less hides
            // the view with GONE.
            commentView.setVisibility(View.VISIBLE);
            commentView.setText(video.getPnum()+"评论");
        }
        else
        {
            commentView.setVisibility(View.GONE);
        }

        // The listener is replaced on each bind and captures this bind's video, so a reused row
        // routes to its current item.
        itemView.setOnClickListener( new View.OnClickListener()
        {
            @Override
            public void onClick( View v )
            {
                Intent intent = null;

                // iszxcj == 1 wins over top_id. Then "1" opens shop playback with vid, and "2"
                // opens UrlActivity with title, vid and, in this holder only, hdpath as url. "3"
                // opens PlayVideoActivity, and "5" opens AboutUsActivity with filepath2 as url.
                // Any other or null top_id leaves the intent null.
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
                    intent.putExtra("url",video.getHdpath());
                    intent.putExtra("vid", video.getVid());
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

                // setFlags overwrites any earlier flags, and SINGLE_TOP reuses the target if it is
                // already on top. The player release follows the start request, so it is skipped
                // when no screen opens.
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
