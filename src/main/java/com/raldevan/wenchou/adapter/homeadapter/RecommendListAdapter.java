/*
 * Feeds the recommend tab of the home feed to a RecyclerView. Position 0 is a header holding
 * either a slider of focus images or, for the "精选" category, an inline video player, plus a grid
 * of category buttons. In "精选" position 1 is a notice row. Later positions map onto items, shifted
 * by two in "精选" and by one otherwise. getItemViewType turns each item's title flag or layout
 * number into a view type, onCreateViewHolder inflates the matching holder, and onBindViewHolder
 * fills it. updateRollItem swaps the notice item and rebinds position 1.
 */
package com.raldevan.wenchou.adapter.homeadapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.raldevan.wenchou.R;
import com.raldevan.wenchou.Views.slider.Indicators.PagerIndicator;
import com.raldevan.wenchou.Views.slider.SliderLayout;
import com.raldevan.wenchou.Views.slider.SliderTypes.BaseSliderView;
import com.raldevan.wenchou.Views.slider.SliderTypes.TextSliderView;
import com.raldevan.wenchou.activity.AboutUsActivity;
import com.raldevan.wenchou.activity.CompanyMainActivity;
import com.raldevan.wenchou.activity.FilterActivity;
import com.raldevan.wenchou.activity.PlayVideoActivity;
import com.raldevan.wenchou.activity.RollActivity;
import com.raldevan.wenchou.activity.ShopVideoPlayActivity;
import com.raldevan.wenchou.activity.StockActivity;
import com.raldevan.wenchou.activity.UrlActivity;
import com.raldevan.wenchou.adapter.homeadapter.holder.BannerPicHolder;
import com.raldevan.wenchou.adapter.homeadapter.holder.BaseVideoHolder;
import com.raldevan.wenchou.adapter.homeadapter.holder.DualCoverVideoHolder;
import com.raldevan.wenchou.adapter.homeadapter.holder.LeftPicHolder;
import com.raldevan.wenchou.adapter.homeadapter.holder.MultiCoverVideoHolder;
import com.raldevan.wenchou.adapter.homeadapter.holder.PinnedVideoHolder;
import com.raldevan.wenchou.adapter.homeadapter.holder.TitleForwordHolder;
import com.raldevan.wenchou.adapter.homeadapter.holder.VideoHolder;
import com.raldevan.wenchou.bean.HomeDefaultBean;
import com.raldevan.wenchou.bean.HomePageTitleBean;
import com.raldevan.wenchou.bean.HomePageVideoBean;
import com.raldevan.wenchou.bean.RollBean;
import com.raldevan.wenchou.utils.FullyGridLayoutManager;
import com.raldevan.wenchou.utils.UpDownTextView;

import ijkvideoplayer.IJKVideoPlayer;
import ijkvideoplayer.video.ClickVideoListener;
import ijkvideoplayer.video.NormalIJKVideoPlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 推荐
 */
public class RecommendListAdapter extends HomeDataAdapter {
    /**
     * View type codes returned by getItemViewType. Value 0 is kept apart as the fallback for items
     * whose layout number matches none of these.
     */
    private final static int RECOMMMEND_ROTATION = 1001;
    private final static int RECOMMMEND_TITLE_ITEM = 1002;
    private final static int RECOMMMEND_TOP_VIDEO_ITEM =1003;
    private static final int RECOMMMEND_ONE_VIDEO_ITEM = 1004;
    private static final int RECOMMMEND_TRIPLE_VIDEO_ITEM = 1005;
    private final static int RECOMMMEND_WITH_RIGHT_ONE_PIC = 1006;
    private static final int RECOMMMEND_DOUBLE_VIDEO_ITEM = 1007;
    private static final int RECOMMMEND_BANNER = 1008;
    private static final int RECOMMMEND_NOTICE_TOP= 1011;
    /**
     * Set on the first bind of the header so that the slides and the player are built only once.
     * Without it, each rebind of position 0 would add the same slides to the banner again.
     */
    public boolean isInitialized;
    /**
     * Stays null until updateRollItem is called. While it is null, the notice row stays as
     * inflated and the roll-up line is not shown.
     */
    private RollBean.BodyBean.ListAllDataBean rollItem;
    /**
     * Header holder for position 0. The constructor wires only the stock index tap and the
     * three-column grid for the buttons. Everything else is filled in onBindViewHolder.
     */
    public class RotationHolder extends RecyclerView.ViewHolder {
        SliderLayout   banner;
        NormalIJKVideoPlayer videoPlayer;
        private PagerIndicator customIndicator;
        private RelativeLayout btnTitle;
        private TextView financeLine;
        private ImageView biaImage;
        private ImageView listMore;
        private RecyclerView itemList;
        private TextView line1,rollUpLine;
        private TextView text1,text2,text3,text4,text5,text6;
        private TextView nameText,nameText1;
        private LinearLayout btnParent;
        LinearLayout indexLayout;

        public RotationHolder(View itemView) {
            super(itemView);
            banner= (SliderLayout) itemView.findViewById(R.id.vp_banner);
            videoPlayer = (NormalIJKVideoPlayer) itemView.findViewById(R.id.av_root_view);
            customIndicator = (PagerIndicator) itemView.findViewById(R.id.custom_indicator);
            btnTitle = (RelativeLayout) itemView.findViewById(R.id.btn_title);
            financeLine = (TextView) itemView.findViewById(R.id.finace_line);
            indexLayout = (LinearLayout) itemView.findViewById(R.id.index_linearlayout);
            indexLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    activity.startActivity(new Intent(activity, StockActivity.class));
                }
            });
            rollUpLine = (TextView) itemView.findViewById(R.id.tv_line_roll_up);
            btnParent = (LinearLayout) itemView.findViewById(R.id.btn_parent);
            biaImage = (ImageView) itemView.findViewById(R.id.imgv_bia);
            listMore = (ImageView) itemView.findViewById(R.id.list_more);
            itemList = (RecyclerView) itemView.findViewById(R.id.item_intent);
            // The three-column grid is split by BtnAdapter's view type, which depends on name
            // length. For example, a type 0 button takes 1 of 3 spans, so three short names share
            // a row, while a type 1 name takes 2 spans.
            FullyGridLayoutManager mFullyGridLayoutManager = new FullyGridLayoutManager(activity, 3);
            mFullyGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // getAdapter is only read inside the lookup, at layout time. The adapter is
                    // set later in onBindViewHolder, so the lookup needs it to be there by then.
                    if (itemList.getAdapter().getItemViewType(position) == 0) {
                        return 1;
                    }else if(itemList.getAdapter().getItemViewType(position) == 1){
                        return 2;
                    }else{
                        return 3;
                    }

                }
            });
            itemList.setLayoutManager(mFullyGridLayoutManager);
            line1 = (TextView) itemView.findViewById(R.id.tv_line_1);

            text1 = (TextView) itemView.findViewById(R.id.textView1);
            text2 = (TextView) itemView.findViewById(R.id.textView2);
            text3 = (TextView) itemView.findViewById(R.id.textView3);
            text4 = (TextView) itemView.findViewById(R.id.textView4);
            text5 = (TextView) itemView.findViewById(R.id.textView5);
            text6 = (TextView) itemView.findViewById(R.id.textView6);

            nameText = (TextView) itemView.findViewById(R.id.tv_name);
            nameText1 = (TextView) itemView.findViewById(R.id.tv_name1);
        }


    }
    /**
     * Decides the whole layout. "精选" adds the notice row and the video header, and any other value
     * gives the slider header.
     */
    private String category = "";
    /**
     * Button entries from the body. When this is null the button row is left untouched, and
     * openBtnTarget and BtnAdapter index into it directly.
     */
    private final List<HomeDefaultBean.BodyEntity.BtnEntity> btnList;
    /**
     * Fills focusImages and focusTitles at matching indices from the focus entries. In "精选" it
     * also labels items 0 to 4, so items must already hold at least five HomePageVideoBean
     * entries.
     */
    public RecommendListAdapter(Context context, HomeDefaultBean.BodyEntity body,String category) {
        super(context, body);

        // focusImageMap is only logged; slides use focusImages/focusTitles in order.
        focusList = body.getFocus();
        if(focusList !=null){
            for (int i = 0; i < focusList.size(); i++) {
                focusImages.add(focusList.get(i).getImg());
                focusTitles.add(focusList.get(i).getTitle());
                focusImageMap.put(focusList.get(i).getTitle(),focusList.get(i).getImg());
            }
        }
        // btnList and focusPlayList keep the lists returned by body; they are not copied.
        btnList = body.getBtn();
        this.category = category;
        focusPlayList = body.getFocusPlay();
        if("精选".equals(this.category)){
            ((HomePageVideoBean) items.get(0)).setZhiding("最新财经");
            // Indices 1 through 4, so four items get the second label after item 0 gets the first.
            for (int i =1; i < 5; i++) {
                ((HomePageVideoBean) items.get(i)).setZhiding("置顶");
            }
        }
    }

    /**
     * rollItem 更新
     * @param item
     */
    public void updateRollItem(RollBean.BodyBean.ListAllDataBean item){
        // Click listeners already bound read rollItem when clicked, so they see the new item.
        rollItem = item;
        notifyItemChanged(1);
    }
    /**
     * Parallel lists: index j of each comes from focus entry j, and the slider loop reads them
     * together.
     */
    private List<String> focusImages = new ArrayList<>();
    private List<String> focusTitles = new ArrayList<>();
    private final List<HomeDefaultBean.BodyEntity.FocusEntity> focusList;
    /**
     * Set from the header's player on first bind, so the click listeners read the playback
     * position of that same player.
     */
    private NormalIJKVideoPlayer videoPlayer;
    private final List<HomeDefaultBean.BodyEntity.FocusPlayEntity> focusPlayList;

    /**
     * Maps each view type from getItemViewType to its layout and holder. Any other value, in
     * practice 0, gets an EmptyHolder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == RECOMMMEND_ROTATION) {
            RotationHolder rotationHolder = new RotationHolder(inflater.inflate(R.layout.item_home_recommmend_rotation, parent, false));

            return rotationHolder;
        }else if(viewType == RECOMMMEND_NOTICE_TOP){
            NoticeHolder holder = new NoticeHolder(inflater.inflate(R.layout.item_text_text, parent, false));

            return holder;
        }else if (viewType == RECOMMMEND_TITLE_ITEM) {
            return new TitleForwordHolder(inflater.inflate(R.layout.item_text_title, parent, false));
        } else if(viewType == RECOMMMEND_TOP_VIDEO_ITEM){
            return new PinnedVideoHolder(inflater.inflate(R.layout.item_one_big_pic, parent, false));
        }else if (viewType == RECOMMMEND_ONE_VIDEO_ITEM) {
            return new VideoHolder(inflater.inflate(R.layout.item_one_pic, parent, false));
        } else if (viewType == RECOMMMEND_TRIPLE_VIDEO_ITEM) {
            return new MultiCoverVideoHolder(inflater.inflate(R.layout.item_three_pic, parent, false));
        }else if(viewType == RECOMMMEND_WITH_RIGHT_ONE_PIC){
            return new LeftPicHolder(inflater.inflate(R.layout.item_left_pic, parent, false));
        }else if (viewType == RECOMMMEND_DOUBLE_VIDEO_ITEM) {
            return new DualCoverVideoHolder(inflater.inflate(R.layout.item_two_pic, parent, false));
        }else if(viewType == RECOMMMEND_BANNER){
           return new BannerPicHolder(inflater.inflate(R.layout.item_banner_pic, parent, false));
        }
        // Reached for type 0, which getItemViewType returns for layout numbers such as 4 that no
        // branch handles.
        return new EmptyHolder(inflater.inflate(R.layout.empty_layout, parent, false));
    }

    private final HashMap<String,String> focusImageMap = new HashMap<>();
    /**
     * Splits the work three ways: the header at position 0, the notice row at position 1 in "精选",
     * and feed items bound by their holders with the position offset undone.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Empty holders have nothing to bind.
        if (getItemViewType(position) == 0) {
            return;
        }
        if (getItemViewType(position) == RECOMMMEND_ROTATION) {
            RotationHolder rotationHolder = (RotationHolder) holder;
            if (!isInitialized) {
                isInitialized = true;
                System.out.println("mFile_maps.size()" + focusImageMap.size());
                // In "精选" the slider and its indicator are hidden and the header plays the first
                // focusPlay entry inline instead.
                if("精选".equals(category)){
                    rotationHolder.banner.setVisibility(View.GONE);
                    rotationHolder.customIndicator.setVisibility(View.GONE);
                    videoPlayer = rotationHolder.videoPlayer;
                    videoPlayer.setVisibility(View.VISIBLE);
                    videoPlayer.getTitleTextView().setVisibility(View.VISIBLE);
                    videoPlayer.getBackButton().setVisibility(View.GONE);
                    videoPlayer.setIsTouchWiget(false);
                    //关闭自动旋转
                    videoPlayer.setRotateViewAuto(false);
                    videoPlayer.setLockLand(false);
                    videoPlayer.setShowFullAnimation(false);
                    //大小屏切换，是否需要锁屏的功能
                    videoPlayer.setNeedLockFull(false);
                    videoPlayer.setNeedShowWifiTip(false);
                    final ImageView imageView = new ImageView(activity);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    // Only entry 0 is used, so focusPlayList must hold at least one entry when the
                    // category is "精选".
                    final HomeDefaultBean.BodyEntity.FocusPlayEntity focusPlay = focusPlayList.get(0);
                    Glide.with(activity).load(focusPlay.getImg()).into(imageView);

                    if (imageView.getParent() != null) {
                        ((ViewGroup) imageView.getParent()).removeView(imageView);
                    }
                    videoPlayer.setThumbImageView(imageView);
                    videoPlayer.getmThumbImageView().setVisibility(View.VISIBLE);
                    // Tapping the thumbnail and tapping the video do the same thing: open
                    // PlayVideoActivity with the vid and the current position as "times", then
                    // release all players so inline playback stops.
                    videoPlayer.getmThumbImageView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(activity, PlayVideoActivity.class);
                            intent.putExtra("vid", focusPlay.getVid());
                            intent.putExtra("times", videoPlayer.getCurrentPositionWhenPlaying());
                            activity.startActivity(intent);
                            IJKVideoPlayer.releaseAllVideos();
                        }
                    });
                    videoPlayer.setClickVideoListener(new ClickVideoListener() {
                        @Override
                        public void onClickVideo() {
                            Intent intent=new Intent(activity,PlayVideoActivity.class);
                            intent.putExtra("vid",focusPlay.getVid());
                            intent.putExtra("times",videoPlayer.getCurrentPositionWhenPlaying());
                            activity.startActivity(intent);
                            IJKVideoPlayer.releaseAllVideos();
                        }

                    });
                    String name = focusPlay.getTitle();
                    // The second argument is false and the title comes from the focus entry.
                    videoPlayer.setUp(focusPlay.getVideo(), false, name);
                    // The slider setup is skipped in 精选; the button row below is still set up.
                }else {
                    // Slides follow the order of focus entries, one slide per entry.
                    for (int j = 0; j < focusTitles.size(); j++) {
                        // Copied to finals so each slide's listener keeps its own title and image.
                        final String key = focusTitles.get(j);
                        final String img = focusImages.get(j);
                        TextSliderView textSliderView = new TextSliderView(activity);
                        textSliderView
                                .description(key)
                                .image(img)
                                .setScaleType(BaseSliderView.ImageScaleType.Fit)
                                .setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {
                                    @Override
                                    public void onSliderClick(BaseSliderView slider) {
                                        // Finds the slide's entry again by image URL instead of by
                                        // index. Every entry with that same image starts its own
                                        // activity.
                                        for (int i = 0; i < focusList.size(); i++) {
                                            if (img.equals(focusList.get(i).getImg())) {


                                                // Routes by top_id: "1" opens the shop video, "2"
                                                // opens a URL page with title and vid, "3", "0" or
                                                // null opens the plain video player, and "5" opens
                                                // the about page with url and sharing on. Any other
                                                // value does nothing.
                                                if ("1".equals(focusList.get(i).getTop_id())) {
                                                    Intent intent = new Intent(activity, ShopVideoPlayActivity.class);
                                                    intent.putExtra("vid", focusList.get(i).getVid());
                                                    activity.startActivity(intent);
                                                } else if ("2".equals(focusList.get(i).getTop_id())) {
                                                    Intent intent = new Intent(activity, UrlActivity.class);
                                                    intent.putExtra("title", focusList.get(i).getTitle());
                                                    intent.putExtra("vid", focusList.get(i).getVid());
                                                    activity.startActivity(intent);
                                                } else if ("3".equals(focusList.get(i).getTop_id()) || "0".equals(focusList.get(i).getTop_id()) || focusList.get(i).getTop_id() == null) {
                                                    Intent intent = new Intent(activity, PlayVideoActivity.class);
                                                    intent.putExtra("vid", focusList.get(i).getVid());
                                                    activity.startActivity(intent);
                                                } else if ("5".equals(focusList.get(i).getTop_id())) {
                                                    Intent intent = new Intent(activity, AboutUsActivity.class);
                                                    intent.putExtra("title", focusList.get(i).getTitle());
                                                    intent.putExtra("canshare", true);
                                                    intent.putExtra("url",focusList.get(i).getUrl());
                                                    activity.startActivity(intent);
                                                }
                                            }
                                        }
                                    }
                                });
                        // The title is stored under "extra" in the slide's bundle.
                        textSliderView.bundle(new Bundle());
                        textSliderView.getBundle()
                                .putString("extra", key);

                        rotationHolder.banner.addSlider(textSliderView);
                    }

                // These setters run only in the non-"精选" branch and only once, because of
                // isInitialized.
                rotationHolder.banner.setPresetTransformer(SliderLayout.SliderTransformer.ZoomOut);
                rotationHolder.banner.setPresetIndicator(SliderLayout.IndicatorPosition.Right_Bottom);
                rotationHolder.banner.setCustomIndicator(rotationHolder.customIndicator);
                rotationHolder.banner.setDuration(4000);
            }
            }

            // Runs on every bind of the header, unlike the block above. A new BtnAdapter is set
            // each time, and in "精选" the grid stays hidden even though it still gets an adapter.
            if(btnList!=null){
                rotationHolder.btnParent.setVisibility(View.VISIBLE);
                if("精选".equals(category)){
                    rotationHolder.itemList.setVisibility(View.GONE);
                    if(rollItem!=null){
                        // The roll-up line is only ever made visible here, never hidden again.
                        rotationHolder.rollUpLine.setVisibility(View.VISIBLE);
                    }
                }
                BtnAdapter adapter = new BtnAdapter();
                rotationHolder.itemList.setAdapter(adapter);
            }
        } else {
            // In "精选" items start at position 2. For example, position 5 binds items.get(3).
            if("精选".equals(category)){
                if (getItemViewType(position)== RECOMMMEND_TITLE_ITEM) {
                    ((TitleForwordHolder) holder).bindData((HomePageTitleBean) items.get(position - 2), activity,category);
                }else if(getItemViewType(position)== RECOMMMEND_NOTICE_TOP){
                    final NoticeHolder holder1 = (NoticeHolder) holder;
                    // The notice row fills in only after updateRollItem has supplied an item.
                    // Until then its layout keeps its inflated visibility.
                    if(rollItem!=null){
                        holder1.titleLayout.setVisibility(View.VISIBLE);
                        holder1.marquee.setText(rollItem.getTitle());
                        holder1.marquee.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = null;
                                // Same top_id routing idea as the slides, but with fewer cases:
                                // "2" also passes hdpath as the url, and "5" passes filepath2. Any
                                // other value leaves intent null.
                                if("1".equals(rollItem.getTop_id())) {
                                    intent = new Intent(activity, ShopVideoPlayActivity.class);
                                    intent.putExtra("vid", rollItem.getVid());
                                }else if("2".equals(rollItem.getTop_id())){
                                    intent= new Intent(activity, UrlActivity.class);
                                    intent.putExtra("title",rollItem.getTitle());
                                    intent.putExtra("url", rollItem.getHdpath());
                                    intent.putExtra("vid",rollItem.getVid());
                                }else if("3".equals(rollItem.getTop_id())) {
                                    intent = new Intent(activity, PlayVideoActivity.class);
                                    intent.putExtra("vid", rollItem.getVid());
                                }else if("5".equals(rollItem.getTop_id())) {
                                    intent = new Intent(activity, AboutUsActivity.class);
                                    intent.putExtra("title", rollItem.getTitle());
                                    intent.putExtra("url", rollItem.getFilepath2());
                                }
                                // Nothing is started for unmatched top_id values, so players are
                                // only released when an activity is actually opened.
                                if (intent != null) {
                                    activity.startActivity(intent);
                                    IJKVideoPlayer.releaseAllVideos();
                                }
                            }
                        });
                        // The horn icon always opens RollActivity with cate_name "快讯", whatever
                        // the current item is.
                        holder1.hornView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent= new Intent(activity, RollActivity.class);
                                intent.putExtra("cate_name","快讯");
                                activity.startActivity(intent);
                                IJKVideoPlayer.releaseAllVideos();
                            }
                        });
                    }
                }else {
                    ((BaseVideoHolder) holder).bindVideo((HomePageVideoBean) items.get(position - 2), activity);
                }
            }else {
                // Outside "精选" there is no notice row, so the offset is 1. For example, position 1
                // binds items.get(0).
                if (getItemViewType(position) == RECOMMMEND_TITLE_ITEM) {
                    ((TitleForwordHolder) holder).bindData((HomePageTitleBean) items.get(position - 1), activity,category);
                } else {
                    ((BaseVideoHolder) holder).bindVideo((HomePageVideoBean) items.get(position - 1), activity);
                }
            }
        }


    }

    /**
     * Placeholder row for view type 0. onBindViewHolder returns before touching it.
     */
    public class EmptyHolder extends RecyclerView.ViewHolder {

        EmptyHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Position 0 is always the header. In "精选" position 1 is the notice row and later positions
     * read items[position - 2]. Otherwise they read items[position - 1]. Title items give the
     * title type, and video items are picked by layout number.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return RECOMMMEND_ROTATION;
        } else {
            if("精选".equals(category)){
                if (position == 1) {
                    return RECOMMMEND_NOTICE_TOP;
                }else if (items.get(position - 2).isTitle()) {
                    return RECOMMMEND_TITLE_ITEM;
                } else {
                    HomePageVideoBean video = (HomePageVideoBean) items.get(position - 2);
                    // Layout 1 maps to 1003, 2 to 1004, 3 to 1005, 5 to 1006, 6 to 1007 and 7 to
                    // 1008. For example, layout 4 matches nothing and falls through to return 0.
                    if (video.getLayout() == 1) {
                        return RECOMMMEND_TOP_VIDEO_ITEM;
                    }
                    else if (video.getLayout() == 2) {
                        return RECOMMMEND_ONE_VIDEO_ITEM;
                    } else if (video.getLayout() == 3) {
                        return RECOMMMEND_TRIPLE_VIDEO_ITEM;
                    } else if(video.getLayout() == 5){
                        return RECOMMMEND_WITH_RIGHT_ONE_PIC;
                    }else if (video.getLayout() == 6) {
                        return RECOMMMEND_DOUBLE_VIDEO_ITEM;
                    }else if (video.getLayout() == 7){
                        return RECOMMMEND_BANNER;
                    }
                }

            }else {
                if (items.get(position - 1).isTitle()) {
                    return RECOMMMEND_TITLE_ITEM;
                } else {
                    HomePageVideoBean video = (HomePageVideoBean) items.get(position - 1);
                    if (video.getLayout() == 1) {
                        return RECOMMMEND_TOP_VIDEO_ITEM;
                    } else if (video.getLayout() == 2) {
                        return RECOMMMEND_ONE_VIDEO_ITEM;
                    } else if (video.getLayout() == 3) {
                        return RECOMMMEND_TRIPLE_VIDEO_ITEM;
                    } else if (video.getLayout() == 5) {
                        return RECOMMMEND_WITH_RIGHT_ONE_PIC;
                    } else if (video.getLayout() == 6) {
                        return RECOMMMEND_DOUBLE_VIDEO_ITEM;
                    } else if (video.getLayout() == 7){
                        return RECOMMMEND_BANNER;
                    }
                }
            }

        }
        // Falls through to here for a video whose layout is not listed, giving the empty row.
        return 0;
    }

    /**
     * Adds the header row, plus the notice row in "精选", to the item count. For example, 10 items
     * give 12 rows in "精选" and 11 in any other category.
     */
    @Override
    public int getItemCount() {
        if("精选".equals(category)){
            return items.size() + 2;
        }else {
            return items.size() + 1;
        }

    }

    /**
     * Type 1 opens the filter screen and type 2 opens the company screen, both with the entry's
     * cate_id and cate_name. Any other type is ignored.
     */
    private void openBtnTarget(int position){
        switch (btnList.get(position).getType()){
            case 1:
                Intent intent = new Intent(activity, FilterActivity.class);
                intent.putExtra("cate_id",btnList.get(position).getCate_id());
                intent.putExtra("cate_name",btnList.get(position).getCate_name());
                activity.startActivity(intent);
                break;
            case 2:
                Intent intent1 = new Intent(activity, CompanyMainActivity.class);
                intent1.putExtra("cate_id",btnList.get(position).getCate_id());
                intent1.putExtra("cate_name",btnList.get(position).getCate_name());
                activity.startActivity(intent1);
                break;
            default:
                break;

        }
    }
    /**
     * Field initializers run after super(itemView) has set itemView, so the lookups see the
     * inflated row.
     */
    private class NoticeHolder extends RecyclerView.ViewHolder{
        private UpDownTextView marquee = (UpDownTextView) itemView.findViewById(R.id.marquee);
        LinearLayout titleLayout = (LinearLayout) itemView.findViewById(R.id.ll_tt);
        private ImageView hornView = (ImageView) itemView.findViewById(R.id.horn);
        public NoticeHolder(View itemView) {
            super(itemView);
        }
    }
    /**
     * Adapter for the grid of category buttons. Items are btnList entries, and the view type is a
     * size class used by the header's span lookup.
     */
    public class BtnAdapter extends RecyclerView.Adapter{

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                bindHolder((BtnHoler) holder,position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent,viewType);
        }

        public BtnHoler createHolder(ViewGroup parent, int viewType) {
                return new BtnHoler(inflater.inflate(R.layout.item_btn_layout,parent, false));

        }
        /**
         * Sets the button's label and a click listener that passes the bound position to
         * openBtnTarget.
         */
        public void bindHolder(BtnHoler holer, final int position) {
                holer.mTvItem.setText(""+btnList.get(position).getCate_name());
                if("更多".equals(""+btnList.get(position).getCate_name())){
                }
                // The position is captured when the row is bound. openBtnTarget reads btnList at
                // that index when the button is tapped.
                holer.mTvItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openBtnTarget(position);
                    }
                });

        }


        @Override
        public int getItemCount() {
            // Called only after onBindViewHolder has checked that btnList is not null.
            return btnList.size() ;
        }

        @Override
        public int getItemViewType(int position) {
            // Size class from the name length: under 6 characters gives 0, 6 to 11 gives 1, and 12
            // or more gives 2. For example, a 4-character name gives 0, which takes one grid
            // column.
            return btnList.get(position).getCate_name().length()<6?0:(6<=btnList.get(position).getCate_name().length()&&btnList.get(position).getCate_name().length()<12?1:2);
        }
        /**
         * tv_item is bound through ButterKnife when the holder is created, and cleared by the
         * generated unbinder.
         */
        public class BtnHoler extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_item)
            TextView mTvItem;

            public BtnHoler(View itemView) {
                super(itemView);
                ButterKnife.bind(this,itemView);
            }
        }
    }



}
