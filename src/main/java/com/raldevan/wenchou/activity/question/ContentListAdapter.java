/*
 * Feeds a RecyclerView with content items, each row showing a title, a media-type icon, view,
 * comment and like counts, up to two tags and a time. onCreateViewHolder inflates fragment_item
 * into a ListHolder that binds its views with ButterKnife, and onBindViewHolder fills that holder
 * from the item at the given position. Tapping a row opens ViewPagerLayoutManagerActivity with the
 * item's platid.
 */
package com.raldevan.wenchou.activity.question;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raldevan.wenchou.R;
import com.raldevan.wenchou.activity.ViewPagerLayoutManagerActivity;
import com.raldevan.wenchou.bean.IndividualListBean;

import java.util.List;

public class ContentListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context mContext;
    /**
     * The caller's list is used directly rather than copied; getItemCount treats a null list as
     * empty.
     */
    private final List<IndividualListBean.BodyBean.PlatlistBean> items;

    public ContentListAdapter(Context context,
                              List<IndividualListBean.BodyBean.PlatlistBean> items) {
        this.mContext = context;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false so RecyclerView can add the row itself.
        return new ListHolder(LayoutInflater.from(mContext).inflate(R.layout.fragment_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int p) {
        final IndividualListBean.BodyBean.PlatlistBean item = items.get(p);
        // The cast holds because onCreateViewHolder only ever creates ListHolder instances.
        ListHolder h = (ListHolder) holder;
        h.mTitle.setText(item.getTitle());

        StringBuilder mediaTypeStr = new StringBuilder();
        for(String mediaType : item.getTagdata()) mediaTypeStr.append(mediaType);

        // ptype "1" and "2" get their own icons; any other string falls to the default
        // picture-and-text icon.
        switch (item.getPtype()) {
            case "1":
                h.mTypePic.setImageResource(R.drawable.home_video_arrow);
                break;
            case "2":
                h.mTypePic.setImageResource(R.drawable.home_audio_arrow);
                break;
            default:
                // 图文
                h.mTypePic.setImageResource(R.drawable.home_pic_arrow);
                break;
        }
        h.mViewNum.setText(buildCountText("阅读数", item.getViewnum()));
        // commentnum is joined with "" to become a String, since buildCountText takes a String.
        h.mPinlunNum.setText(buildCountText("评论数", item.getCommentnum() + ""));
        h.mPraiseNum.setText(buildCountText("点赞数", item.getUpnum()));

        // 根据标签数量显示类型
        h.mTypeHy.setVisibility(View.VISIBLE);
        h.mTypeGj.setVisibility(View.VISIBLE);
        switch (item.getTagdata().size()) {
            case 0:
                h.mTypeHy.setVisibility(View.GONE);
                h.mTypeGj.setVisibility(View.GONE);
                break;
            case 1:
                h.mTypeHy.setText(item.getTagdata().get(0));
                h.mTypeGj.setVisibility(View.GONE);
                break;
            case 2:
                h.mTypeHy.setText(item.getTagdata().get(0));
                h.mTypeGj.setText(item.getTagdata().get(1));
                break;
            // With three or more tags only the first two are shown.
            default:
                h.mTypeHy.setText(item.getTagdata().get(0));
                h.mTypeGj.setText(item.getTagdata().get(1));
                break;
        }

        h.mTime.setText(item.getCtime());

        // A new listener is set on every bind, replacing the previous item's, so a tap opens the
        // item currently shown in the row.
        h.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ViewPagerLayoutManagerActivity.class);
                intent.putExtra("platid", item.getPlatid());
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * For label "阅读数" and count "12" this renders "阅读数 " followed by 12 in orange; a null count
     * renders as "null".
     */
    public Spanned buildCountText(String label, String count) {
        StringBuilder sb = new StringBuilder();
        sb.append("<font color='#ff7002'>").append(count).append("</font>");
        return Html.fromHtml(label + " " + sb.toString());
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    public class ListHolder extends RecyclerView.ViewHolder {
        /**
         * Refers to the same view as the inherited itemView; it is assigned in the constructor.
         */
        View itemView;
        @BindView(R.id.title)
        AppCompatTextView mTitle;
        @BindView(R.id.type_pic)
        ImageView mTypePic;
        @BindView(R.id.view_num)
        TextView mViewNum;
        @BindView(R.id.pinlun_num)
        TextView mPinlunNum;
        @BindView(R.id.praise_num)
        TextView mPraiseNum;
        @BindView(R.id.type_hy)
        TextView mTypeHy;
        @BindView(R.id.type_gj)
        TextView mTypeGj;
        @BindView(R.id.time)
        TextView mTime;

        public ListHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields once per holder, so onBindViewHolder can use them on
            // every rebind.
            ButterKnife.bind(this, itemView);
            this.itemView = itemView;
        }
    }
}
