/*
 * Feeds a RecyclerView for a company page. Position 0 is a header with a picture banner, the
 * company name and a collapsible description. Every later position shows entry position-1 of the
 * inherited items list. The constructor copies the image and title of each focus entry into two
 * parallel lists for the banner. getItemViewType picks a code from the item, onCreateViewHolder
 * maps that code to a layout and holder, and onBindViewHolder fills the holder from items or from
 * the body's top info. A banner tap turns the tapped focus entry's top id into an activity launch.
 */
package com.raldevan.wenchou.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raldevan.wenchou.R;
import com.raldevan.wenchou.Views.FlyBanner;
import com.raldevan.wenchou.activity.AboutUsActivity;
import com.raldevan.wenchou.activity.PlayVideoActivity;
import com.raldevan.wenchou.activity.ShopVideoPlayActivity;
import com.raldevan.wenchou.activity.UrlActivity;
import com.raldevan.wenchou.adapter.homeadapter.HomeDataAdapter;
import com.raldevan.wenchou.adapter.homeadapter.holder.BannerPicHolder;
import com.raldevan.wenchou.adapter.homeadapter.holder.BaseVideoHolder;
import com.raldevan.wenchou.adapter.homeadapter.holder.PinnedVideoHolder;
import com.raldevan.wenchou.adapter.homeadapter.holder.TitleForwordHolder;
import com.raldevan.wenchou.adapter.homeadapter.holder.VideoHolder;
import com.raldevan.wenchou.bean.HomeDefaultBean;
import com.raldevan.wenchou.bean.HomePageTitleBean;
import com.raldevan.wenchou.bean.HomePageVideoBean;
import com.raldevan.wenchou.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 公司主页
 */


public class CompanyMainAdapter extends HomeDataAdapter {
    /**
     * Kept so the banner click handler can look up the tapped entry by its banner index.
     */
    private final List<HomeDefaultBean.BodyEntity.FocusEntity> focusList;
    /**
     * Parallel lists: index k of each comes from the same focus entry and is passed to the banner
     * together.
     */
    private List<String> imageUrls = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    public CompanyMainAdapter(Context context, HomeDefaultBean.BodyEntity body) {
        super(context, body);
        focusList = body.getFocus();
       // The outer catch covers a null focus list, whose size() call throws, so the adapter is
       // still built with empty banner lists. The inner catch skips an entry whose fields fail to
       // load and keeps the loop going.
       try{
           for (int i = 0; i < focusList.size(); i++) {
               try{
                   imageUrls.add(focusList.get(i).getImg());
                   titles.add(focusList.get(i).getTitle());
               }catch (Exception e){e.printStackTrace();}
           }
       }catch (Exception e){e.printStackTrace();}

    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View types: 1001 is the header with the banner, 1002 a title row, 1003 a big-picture
        // video, 1004 a small-picture video and 1008 a scrolling picture. Any other type gets
        // an empty view.
        return viewType==1001? new RecommendListRotaion(inflater.inflate(R.layout.item_company_header,parent,false)):
                viewType == 1002? new TitleForwordHolder(inflater.inflate(R.layout.item_text_title,parent,false)):
                        viewType == 1003? new PinnedVideoHolder(inflater.inflate(R.layout.item_one_big_pic,parent,false)):
                                viewType == 1004? new VideoHolder(inflater.inflate(R.layout.item_one_pic,parent,false)):
                                        viewType == 1008? new BannerPicHolder(inflater.inflate(R.layout.item_banner_pic,parent,false)):
                                                new RecyclerView.ViewHolder(new View(parent.getContext())) {};
    }

    /**
     * Rows after the header read items at position - 1 because position 0 is the header. Any
     * holder that is a BaseVideoHolder gets bindVideo; other holders, such as the empty fallback
     * view, get no data.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The header row sets a new banner click listener on every bind and gives the description
        // four leading spaces as an indent.
        if (getItemViewType(position) == 1001) {
            // With no focus images the banner gets no data at all, so an empty list never reaches
            // setImagesAndTitles.
            if (imageUrls.size()>0){
                ((RecommendListRotaion) holder).mVpBanner.setImagesAndTitles(imageUrls,titles);}
            ((RecommendListRotaion) holder).mCompanyName.setText(body.getTopinfo().getFullname());
            ((RecommendListRotaion) holder).mTvComDesc.setText("    "+body.getTopinfo().getTop_brief());
            ((RecommendListRotaion) holder).mVpBanner.setOnItemClickListener(new FlyBanner.OnBannerItemClickListener() {
                @Override
                public void onItemClick(int i) {
                    Intent intent = null;
                    // Routing by top id: "1" opens ShopVideoPlayActivity with the vid, "2" opens
                    // UrlActivity with title and vid, and "5" opens AboutUsActivity with title,
                    // url and sharing turned on. "3", "0" and null reach the last branch and open
                    // PlayVideoActivity. Any other non-null id leaves intent null; e.g. "4" passes
                    // the third test but fails the "5" check, so nothing starts.
                    if ("1".equals(focusList.get(i).getTop_id())) {
                        intent = new Intent(activity, ShopVideoPlayActivity.class);
                        intent.putExtra("vid", focusList.get(i).getVid());

                    } else if ("2".equals(focusList.get(i).getTop_id())) {
                        intent = new Intent(activity, UrlActivity.class);
                        intent.putExtra("title", focusList.get(i).getTitle());
                        intent.putExtra("vid", focusList.get(i).getVid());

                    } else if (!"3".equals(focusList.get(i).getTop_id()) && !"0".equals(focusList.get(i).getTop_id()) && focusList.get(i).getTop_id() != null) {
                        if ("5".equals(focusList.get(i).getTop_id())) {
                            intent = new Intent(activity, AboutUsActivity.class);
                            intent.putExtra("title", focusList.get(i).getTitle());
                            intent.putExtra("canshare", true);
                            intent.putExtra("url", focusList.get(i).getUrl());
                        }
                    } else {
                        intent = new Intent(activity, PlayVideoActivity.class);
                        intent.putExtra("vid", focusList.get(i).getVid());
                    }

                    // other types have no target screen
                    if (intent != null) {
                        activity.startActivity(intent);
                    }

                }
            });
        }else  if (getItemViewType(position) == 1002) {
            ((TitleForwordHolder) holder).bindData((HomePageTitleBean) items.get(position - 1),activity,"");

        }else if (holder instanceof BaseVideoHolder){
            ((BaseVideoHolder) holder).bindVideo((HomePageVideoBean) items.get(position - 1),activity);
        }
    }
    /**
     * Position 0 is always the header (1001). Otherwise item position-1 is either a title (1002)
     * or is cast to a video bean and mapped by layout: 1 to 1003, 2 to 1004, 7 to 1008. Every
     * non-title item must be a HomePageVideoBean, or the cast throws. Any other layout keeps type
     * 0, which onCreateViewHolder turns into an empty view. E.g. position 3 with a layout-2 video
     * at items index 2 gives 1004.
     */
    @Override
    public int getItemViewType(int position) {
        int type = 0;
        if (position==0){
            type = 1001;//轮播头
        }else{
            if (items.get(position-1).isTitle()){
                type = 1002;//标题
            }else{
                HomePageVideoBean itemVideo = (HomePageVideoBean)items.get(position-1);
                if (itemVideo.getLayout()==1){
                    type = 1003;//大图视频
                }else if(itemVideo.getLayout()==2){
                    type = 1004;//小图视频
                }else if(itemVideo.getLayout()==7){
                    type = 1008;//滚动图
                }
            }
        }
        return type;
    }
    @Override
    public int getItemCount() {
        // One extra row for the header, e.g. 5 items give 6 rows. With items null the count is 0,
        // so even the header is not shown.
        return items==null? 0 : items.size()+1;
    }
    /**
     * Header holder. The fields are not private because the binder assigns them directly.
     */
    public class RecommendListRotaion extends RecyclerView.ViewHolder {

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

        public RecommendListRotaion(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mVpBanner.getLayoutParams();
            // Banner height is 0.5625 of the screen width, e.g. a 1080 px screen gives 607.5, cut
            // to 607 by the int cast. The cast of the layout params requires the banner's parent
            // to be a LinearLayout.
            layoutParams.height = (int) (ScreenUtils.getScreenWidth(activity) *0.5625);//0.5625
            mVpBanner.setLayoutParams(layoutParams);
            // Tapping the company name acts like tapping the checkbox, so both toggle the
            // description.
            mCompanyName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mCb.performClick();
                }
            });
            mCb.setOnClickListener(new View.OnClickListener() {
                // Toggle state for this holder, starting true. A click while true removes the
                // ellipsis and turns off single-line mode so the whole text shows. A click while
                // false restores an end ellipsis with at most three lines.
                boolean expanded = true;

                @Override
                public void onClick(View view) {
                    if (expanded) {
                        expanded = false;
                        mTvComDesc.setEllipsize(null);
                        mTvComDesc.setSingleLine(expanded);
                    } else {
                        expanded = true;
                        mTvComDesc.setEllipsize(TextUtils.TruncateAt.END);
                        mTvComDesc.setMaxLines(3);
                    }
                }
            });
        }
    }
}
