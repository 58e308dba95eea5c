/*
 * Feeds a RecyclerView with a flattened list of category videos plus, for some channels, a header
 * row. The constructor walks bodyBean's categories once, appending every video to videoList and
 * recording running totals in categoryEnds and names in categoryNames. getItemCount and
 * getItemViewType then use channelType to decide whether position 0 is a banner (1001), company
 * (999) or video (1000) row, and onBindViewHolder shifts the video index by one when a header
 * exists. VideoPersonlHolder.bind uses categoryEnds to show a category title on the first video of
 * each category and configures the embedded player. Header and item clicks start activities with
 * the video id.
 */
package com.raldevan.wenchou.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.raldevan.wenchou.R;
import com.raldevan.wenchou.Views.FlyBanner;
import com.raldevan.wenchou.activity.FilterActivity;
import com.raldevan.wenchou.activity.PlayVideoActivity;
import com.raldevan.wenchou.activity.ShopVideoPlayActivity;
import com.raldevan.wenchou.activity.UrlActivity;
import com.raldevan.wenchou.activity.VideoListActivity;
import com.raldevan.wenchou.bean.PersonalBean;
import com.raldevan.wenchou.listener.VideoPlayCallback;
import com.raldevan.wenchou.holder.AdapterHolder;
import com.raldevan.wenchou.utils.ScreenUtils;

import ijkvideoplayer.PlayerManager;
import ijkvideoplayer.model.VideoQuality;
import ijkvideoplayer.video.SampleVideo;
import ijkvideoplayer.video.StandardIJKVideoPlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoListAdapter extends BaseRecyclerAdapter {
    /**
     * channelType selects the layout mode. "艺术" and "轮播图" add a header row at position 0, while
     * "廉洁", "一带一路" and any other value give a headerless list.
     */
    private  String channelType="";
/**
 * Holds every video of every category back to back, in category order.
 */
private final List<PersonalBean.BodyBean.ListAllDataBean.VideoListBean> videoList;
    private final List<PersonalBean.BodyBean.FocusBean> focusList;
    PersonalBean.BodyBean bodyBean;
    /**
     * Images and titles fed to the banner sliders; they stay empty for "一带一路" and "廉洁".
     */
    private List<String> focusImages = new ArrayList<>();
    private List<String> focusTitles = new ArrayList<>();

    public VideoListAdapter(Context context, PersonalBean.BodyBean bodyBean,String channelType) {
        super(context);
        this.channelType=channelType;
        this.bodyBean = bodyBean;
        videoList = new ArrayList<>();

        // These lists are declared further down; they are filled here together with videoCount.
        categoryNames = new ArrayList<>();
        categoryEnds = new ArrayList<>();
        // focusList is kept for every channel because banner clicks index into it; the banner
        // lists are built from it only for the other channels.
        focusList=bodyBean.getFocus();
        if(!"一带一路".equals(channelType)&&!"廉洁".equals(channelType)) {

            for (int i =0; i <focusList.size(); i++) {
                focusImages.add(focusList.get(i).getImg());
                focusTitles.add(focusList.get(i).getTitle());
            }
        }
        videoList.clear();
        // Example: categories with 3 and 2 videos give a videoList of 5, categoryEnds [3, 5] and
        // videoCount 5. Each end is the index one past that category's last video.
        for (int j = 0; j < bodyBean.getListAllData().size(); j++) {
            videoList.addAll(bodyBean.getListAllData().get(j).getVideo_list());
            videoCount += bodyBean.getListAllData().get(j).getVideo_list().size();
            categoryEnds.add(videoCount);
            categoryNames.add(bodyBean.getListAllData().get(j).getCate_name());
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // getItemViewType only returns 1000, 1001 or 999, so one of these cases always assigns
        // holder.
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case 1000:
                holder = new VideoPersonlHolder(inflater.inflate(R.layout.item_videolist, viewGroup, false));
                break;
            case 1001:
                holder = new BannerHolder(inflater.inflate(R.layout.item_home_videolist_rotation, viewGroup, false));
                break;
                case 999:
                holder = new RecommendListDetail(inflater.inflate(R.layout.item_home_personal_rotation, viewGroup, false));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // Each branch casts holder to the class onCreateViewHolder created for the same view type.
        if(getItemViewType(position)==1001){
            ((BannerHolder)holder).banner.setImagesAndTitles(focusImages,focusTitles);
            ((BannerHolder)holder).banner.setOnItemClickListener(new FlyBanner.OnBannerItemClickListener() {
                // Here position is the banner page index, shadowing the adapter position. It
                // indexes focusList in the same order as focusImages.
                @Override
                public void onItemClick(int position) {
                    Intent intent;
                    // For "艺术" and "轮播图" every banner item opens ShopVideoPlayActivity. Otherwise
                    // top_id "1" picks it, and any other value opens PlayVideoActivity.
                    if("艺术".equals(channelType)||"轮播图".equals(channelType)) {
                        intent = new Intent(context, ShopVideoPlayActivity.class);
                    }else{
                        if ("1".equals(focusList.get(position).getTop_id())) {
                            intent = new Intent(context, ShopVideoPlayActivity.class);
                        } else {
                            intent = new Intent(context, PlayVideoActivity.class);
                        }
                    }
                    intent.putExtra("vid",focusList.get(position).getVid());
                    context. startActivity(intent);
                }
            });
        }else if(getItemViewType(position)==999){
            ((RecommendListDetail)holder).mVpBanner.setImagesAndTitles(focusImages,focusTitles);
            ((RecommendListDetail)holder).mCompanyName.setText(bodyBean.getTopinfo().getTop_name());
            ((RecommendListDetail)holder).mTvComDesc.setText(bodyBean.getTopinfo().getTop_brief());
            ((RecommendListDetail)holder).mVpBanner.setOnItemClickListener(new FlyBanner.OnBannerItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    Intent intent;
                    if ("1".equals(focusList.get(position).getTop_id())) {
                        intent = new Intent(context, ShopVideoPlayActivity.class);
                    } else {
                        intent = new Intent(context, PlayVideoActivity.class);
                    }
                    intent.putExtra("vid",focusList.get(position).getVid());
                    context.startActivity(intent);
                }
            });
        }else {
            // bind always receives the raw adapter position, which it uses for header detection
            // and as the player's play position.
            if("艺术".equals(channelType)||"轮播图".equals(channelType)) {

                // position 0 holds the header, so videos start at position 1
                ((VideoPersonlHolder) holder).bind(position, videoList.get(position - 1));
                Log.e(channelType,videoList.size()+"");
            }else {

                ((VideoPersonlHolder) holder).bind(position, videoList.get(position ));
            }
        }


    }
    // 1001: banner header, 999: company header, 1000: video item
    @Override
    public int getItemViewType(int position) {
        // Only position 0 differs from 1000: it is 1001 for "艺术" and 999 for "轮播图". The explicit
        // "廉洁" and "一带一路" cases give the same 1000 as any other channel.
        int res=1000;
        switch (channelType){
            case"艺术":
                if(position==0)
                    res=1001;
                break;

                case"轮播图":
               if(position==0){
              res=999;
            }
             
                 break;
            case"廉洁":
                res=1000;
                break;
            case"一带一路":
                res=1000;
                break;
        }
        return res;
    }

    /**
     * Banner row: besides the slider it has two fixed views whose own text is used as the filter
     * category.
     */
    public class BannerHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        FlyBanner banner;

        public BannerHolder(View itemView) {
            super(itemView);
            banner = (FlyBanner) itemView.findViewById(R.id.vp_banner);
            itemView.findViewById(R.id.big_cast).setOnClickListener(this);
            itemView.findViewById(R.id.secuty_com).setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The cast assumes both big_cast and secuty_com are TextViews. The clicked view's
            // label becomes cate_name for FilterActivity.
            TextView textView = (TextView) v;
            String cateName = textView.getText().toString();
            openFilter(cateName);
        }

        public void openFilter(String cateName) {
            Intent intent = new Intent(context, FilterActivity.class);
            intent.putExtra("cate_name", cateName);
            context.startActivity(intent);
        }
    }

    @Override
    public int getItemCount() {
        // Header channels report one extra row; e.g. 5 videos give 6 rows for "艺术" and 5 for "廉洁".
        int ret=0;
        switch (channelType) {
            case "艺术":
            case "轮播图":

                return videoList.size()+1 ;
            case "廉洁":

             return  videoList.size() ;

            case "一带一路":
               return  videoList.size();

            default:
                ret =  videoList.size() ;
        }
        return ret;
    }

    private List<String> categoryNames;
    // running total of videos at the end of each category
    private List<Integer> categoryEnds;
    /**
     * categoryCount counts the header positions bound so far, each counted once, in the order
     * those positions are first bound.
     */
    private int categoryCount=0;
    private int videoCount = 0;
    /**
     * Maps an adapter position that starts a category to that category's index. It is filled the
     * first time the position is bound, so later rebinds reuse the lookup.
     */
    private Map<Integer, Integer> categoryIndexMap = new HashMap<>();

    /**
     * Index of the category holding the video at videoIndex in videoList.
     */
    private int categoryIndexOf(int videoIndex) {
        // Scans the ends from the start. videoIndex must be below the last end, otherwise the scan
        // runs past the list and get throws. With ends [3, 5], index 3 skips 3 (3 <= 3) and stops
        // at 5, returning 1; index 2 returns 0.
        int index = 0;
        while (categoryEnds.get(index) <= videoIndex) {
            index++;
        }
        return index;
    }

    public class VideoPersonlHolder extends AdapterHolder {

        @BindView(R.id.tv_playcount)
        TextView tvPlaycount;
        @BindView(R.id.tv_playcomment)
        TextView tvPlaycomment;
        @BindView(R.id.tv_videoname)
        TextView tvVideoname;
        @BindView(R.id.iv_playcount)
        ImageView ivPlaycount;
        @BindView(R.id.iv_share)
        ImageView ivShare;
        @BindView(R.id.rl_wholecolumn)
        RelativeLayout rlWholecolumn;
        @BindView(R.id.video_item_player)
        SampleVideo gsyVideoPlayer;
        @BindView(R.id.rl_title)
        RelativeLayout title;
        @BindView(R.id.type)
        TextView type;
        @BindView(R.id.iv_more)
        ImageView ivMore;
        @BindView(R.id.iv_cart)
        ImageView ivCart;
        @BindView(R.id.tv_goshop)
        TextView tvGoshop;

        /**
         * One thumbnail view per holder, created once and reused on every bind.
         */
        ImageView thumbView;
        private String vid;
        private String topId;
        private String cateId;
        private String url;
        private String videoTitle;
        private String coverUrl;
        private String  cateInfo="";

        public VideoPersonlHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) gsyVideoPlayer.getLayoutParams();
            // 0.5625 is 9/16, which gives the player a 16:9 box. A 1080-pixel-wide screen yields
            // 607 pixels, because the cast drops the .5.
            linearLayoutParams.height = (int)(ScreenUtils.getScreenWidth(context) * 0.5625);
            Log.e("width",ScreenUtils.getScreenWidth(context)*0+"");
            gsyVideoPlayer.setLayoutParams(linearLayoutParams);
            thumbView = new ImageView(context);
        }

        public void bind(int position, final PersonalBean.BodyBean.ListAllDataBean.VideoListBean
                videoModel) {
            // Share and the category title are hidden first, so a recycled holder never keeps a
            // header from its last position. The title is shown again only where a category
            // starts.
            ivShare.setVisibility(View.GONE);
            title.setVisibility(View.GONE);
            if("艺术".equals(channelType)) {
                tvGoshop.setVisibility(View.VISIBLE);
                ivCart.setVisibility(View.VISIBLE);
            }
            videoTitle = videoModel.getTitle();
            // Only the first cover URL is used, so getCover must not be empty.
            coverUrl =videoModel.getCover().get(0);
            // url is the HD path, reused as the web page address when topId is "2".
            url = videoModel.getHdpath();
            vid = videoModel.getVid();
            topId = videoModel.getTop_id();
            cateId = videoModel.getCate_id();
            cateInfo=videoModel.getCateinfo();
            if("廉洁".equals(channelType)||"一带一路".equals(channelType)) {
                Log.e("zzzz", "cateName" + cateInfo + "....." + "videoModel.getCateinfo()" + videoModel.getCateinfo());
                // In headerless channels, position 0 or a position equal to a running total begins
                // a category. With ends [3, 5], position 3 shows categoryNames[1].
                for (int i = 0; i < categoryEnds.size(); i++) {

                    if (position == categoryEnds.get(i) || position == 0) {
                        if (categoryIndexMap.get(position) == null) {
                            categoryIndexMap.put(position, categoryIndexOf(position));
                            categoryCount++;
                        }
                        title.setVisibility(View.VISIBLE);
                        type.setText(categoryNames.get(categoryIndexMap.get(position)));
                    }
                }
            }
            if("艺术".equals(channelType)) {
                Log.e("zzzz", "cateName" + cateInfo + "....." + "videoModel.getCateinfo()" + videoModel.getCateinfo());
                for (int i = 0; i < categoryEnds.size(); i++) {

                    // With a header row the video index is position - 1, so the same test is
                    // shifted. With ends [3, 5], position 1 shows category 0 and position 4 shows
                    // category 1.
                    if (position - 1 == categoryEnds.get(i) || position == 1) {
                        if (categoryIndexMap.get(position) == null) {
                            categoryIndexMap.put(position, categoryIndexOf(position - 1));
                            categoryCount++;
                        }
                        title.setVisibility(View.VISIBLE);
                        type.setText(categoryNames.get(categoryIndexMap.get(position)));
                    }
                }
            }
            thumbView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            tvVideoname.setText(videoModel.getTag());

            Glide.with(context).load(coverUrl).into ( thumbView);

            // Android lets a view have only one parent. The reused thumbnail is therefore detached
            // from wherever the previous bind put it before it goes to the player again.
            if (thumbView.getParent() != null) {
                ViewGroup viewGroup = (ViewGroup) thumbView.getParent();
                viewGroup.removeView(thumbView);
            }
            tvPlaycount.setText(videoModel.getHits() + "");
            tvPlaycomment.setText(videoModel.getPnum() + "");

            gsyVideoPlayer.setThumbImageView(thumbView);
            // Three quality entries are built from filepath2, filepath1 and hdpath in that order,
            // each with its label, and passed to setUp with the title.
            List<VideoQuality> mListData = new ArrayList<>();
            mListData.add(new VideoQuality("流畅", videoModel.getFilepath2()));
            mListData.add(new VideoQuality("标清", videoModel.getFilepath1()));
            mListData.add(new VideoQuality("高清", videoModel.getHdpath()));
            gsyVideoPlayer.setUp(mListData, false, videoModel.getTitle());

            //增加title
            gsyVideoPlayer.getTitleTextView().setVisibility(View.VISIBLE);

            // Only an isvip of exactly "1" marks the video as VIP.
            gsyVideoPlayer.setVIPVideo("1".equals(videoModel.getIsvip()));
            gsyVideoPlayer.getBackButton().setVisibility(View.GONE);
            gsyVideoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    enterFullscreen(gsyVideoPlayer);
                }
            });
            gsyVideoPlayer.setRotateViewAuto(false);
            gsyVideoPlayer.setLockLand(true);
            gsyVideoPlayer.setShowFullAnimation(true);
            gsyVideoPlayer.setNeedLockFull(true);
            // The raw adapter position, header offset included, is given to the player.
            gsyVideoPlayer.setPlayPosition(position);
            gsyVideoPlayer.setStandardVideoAllCallBack(new VideoPlayCallback() {
                // Each callback here turns muting off: on prepare only when not fullscreen, and
                // always when entering or leaving fullscreen.
                @Override
                public void onPrepared(String url, Object... objects) {
                    super.onPrepared(url, objects);
                    if (!gsyVideoPlayer.isCurrentFullscreen()) {
                        PlayerManager.getInstance().setNeedMute(false);
                    }
                }

                @Override
                public void onQuitFullscreen(String url, Object... objects) {
                    super.onQuitFullscreen(url, objects);
                    PlayerManager.getInstance().setNeedMute(false);
                }

                @Override
                public void onEnterFullscreen(String url, Object... objects) {
                    super.onEnterFullscreen(url, objects);
                    PlayerManager.getInstance().setNeedMute(false);
                }
            });


        }

        private void enterFullscreen(StandardIJKVideoPlayer standardIjkVideoPlayer) {
            standardIjkVideoPlayer.startWindowFullscreen(context, true, true);
        }

        /**
         * Only iv_more and rl_wholecolumn have cases; clicks on the share, cart and go-shop views
         * reach this method but start nothing.
         */
        @OnClick({R.id.iv_share, R.id.rl_wholecolumn,R.id.iv_more, R.id.iv_cart, R.id.tv_goshop})
        public void onViewClicked(View view) {
            Intent intent = null;
            switch (view.getId()) {
                case R.id.iv_more:
                    // iv_more opens VideoListActivity for this video's category id and its
                    // cateinfo text.
                    intent = new Intent(context, VideoListActivity.class);
                    intent.putExtra("cate_id", cateId);
                    intent.putExtra("cate_name", cateInfo);
                    context.startActivity(intent);
                    break;
                case R.id.rl_wholecolumn:
                // Header channels always open ShopVideoPlayActivity. Others go by topId: "1" opens
                // the shop player, "2" opens UrlActivity with the title and url, and anything else
                // opens PlayVideoActivity.
                if("艺术".equals(channelType)||"轮播图".equals(channelType)){
                    intent = new Intent(context, ShopVideoPlayActivity.class);
                    intent.putExtra("vid", vid);
                }else {
                    if ("1".equals(topId)) {
                        intent = new Intent(context, ShopVideoPlayActivity.class);
                        intent.putExtra("vid", vid);
                    } else if ("2".equals(topId)) {
                        intent = new Intent(context, UrlActivity.class);
                        intent.putExtra("title", videoTitle);
                        intent.putExtra("url", url);
                    } else {
                        intent = new Intent(context, PlayVideoActivity.class);
                        intent.putExtra("vid", vid);
                    }
                }
                    context.startActivity(intent);
                    break;

            }
        }

    }
/**
 * Company header row. Its checkbox toggles the description between the full text and three lines
 * ending in an ellipsis.
 */
public class RecommendListDetail extends RecyclerView.ViewHolder{

    @BindView(R.id.vp_banner)
    FlyBanner mVpBanner;
    @BindView(R.id.company_name)
    TextView mCompanyName;
    @BindView(R.id.cb)
    CheckBox mCb;
    @BindView(R.id.imgv_more)
    ImageView mImgvMore;
    @BindView(R.id.tv_com_desc)
    TextView mTvComDesc;

    public RecommendListDetail(View itemView) {

        super(itemView);
        ButterKnife.bind(this,itemView);
        mCb.setOnClickListener(new View.OnClickListener() {
            // isSpread lives in the listener, so each holder keeps its own expand state. It starts
            // true, meaning the next click expands.
            boolean isSpread=true;
            @Override
            public void onClick(View view) {
                if(isSpread){
                    isSpread=false;
                    mTvComDesc.setEllipsize(null); // 展开
                    // isSpread is already false here, so setSingleLine(false) lifts the
                    // single-line limit along with the ellipsis.
                    mTvComDesc.setSingleLine(isSpread);
                }else{
                    isSpread=true;
                    mTvComDesc.setEllipsize(TextUtils.TruncateAt.END); // 收缩
                    mTvComDesc.setMaxLines(3);
                }
            }
        });

    }
}
}
