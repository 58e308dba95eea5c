/*
 * Displays one featured platform entry in a list row and routes taps to other screens. The
 * constructor binds the annotated fields through ButterKnife, then groups the four tag views into
 * tagViews. bind fills the avatar, name, title, a type icon chosen from ptype, three labelled
 * counts from buildStatText, up to four tags and the time, then sets two click listeners. Rows are
 * recycled, so bind first hides every tag view through hideTagViews and re-shows only as many as
 * the item has tags.
 */
package com.raldevan.wenchou.adapter.platformadapter.holder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.raldevan.wenchou.R;
import com.raldevan.wenchou.Views.CircleImageView;
import com.raldevan.wenchou.activity.ViewPagerLayoutManagerActivity;
import com.raldevan.wenchou.activity.question.IndividualAnalystActivity;
import com.raldevan.wenchou.bean.PlatformFeatured;

public class FeaturedAdapterHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.author_pic)
    CircleImageView mAuthorPic;
    @BindView(R.id.author_name)
    TextView mAuthorName;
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
    @BindView(R.id.type_g1)
    TextView mTypeGj1;
    @BindView(R.id.type_g2)
    TextView mTypeGj2;
    @BindView(R.id.time)
    TextView mTime;
    /**
     * This array is built after ButterKnife.bind, so it holds the bound views rather than nulls.
     * hideTagViews walks it.
     */
    private final TextView[] tagViews;
    View itemView;

    public FeaturedAdapterHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.itemView = itemView;
        tagViews = new TextView[]{
                mTypeHy, mTypeGj, mTypeGj1, mTypeGj2
        };
    }

    @SuppressLint("SetTextI18n")
    public void bind(Context context, PlatformFeatured.BodyEntity.ListinfoEntity item) {
        // The avatar shows perhead_portrait while the head image loads.
        Glide.with(context)
                .load(item.getUserdata().getHead())
                .placeholder(R.mipmap.perhead_portrait)
                .into(mAuthorPic);
        // Appending an empty string turns a null name into the text "null" instead of passing null
        // to setText.
        mAuthorName.setText(item.getUserdata().getRealname() + "");
        mTitle.setText(item.getTitle() + "");

        StringBuilder s = new StringBuilder();
        for (String each : item.getTagdata()) {
            s.append(each);
        }
        int src = 0;
        // Maps ptype "1", "2" and "3" to the video, audio and picture arrow drawables. Any other
        // value falls back to the video arrow, so "4" shows the same icon as "1".
        switch (item.getPtype()) {
            case "1":
                src = R.drawable.home_video_arrow;
                break;
            case "2":
                src = R.drawable.home_audio_arrow;
                break;
            case "3":
                src = R.drawable.home_pic_arrow;
                break;
            default:
                src = R.drawable.home_video_arrow;
                break;
        }
        Glide.with(context).load(src).into(mTypePic);
        // Each stat becomes its label, a space, then the number in orange. commentnum is converted
        // to a string by appending an empty string.
        mViewNum.setText(buildStatText("阅读数", item.getViewnum()));
        mPinlunNum.setText(buildStatText("评论数", item.getCommentnum() + ""));
        mPraiseNum.setText(buildStatText("点赞数", item.getUpnum()));

        // Every branch first hides all four tag views, because a recycled holder may still show
        // tags from its previous item. It then writes the first min(size, 4) tags in order. For
        // example, 2 tags show mTypeHy and mTypeGj, while mTypeGj1 and mTypeGj2 stay gone.
        switch (item.getTagdata().size()) {
            case 0:
                hideTagViews();
                break;
            case 1:
                hideTagViews();
                mTypeHy.setText(item.getTagdata().get(0));
                mTypeHy.setVisibility(View.VISIBLE);
                break;
            case 2:
                hideTagViews();
                mTypeHy.setVisibility(View.VISIBLE);
                mTypeGj.setVisibility(View.VISIBLE);
                mTypeHy.setText(item.getTagdata().get(0));
                mTypeGj.setText(item.getTagdata().get(1));
                break;
            case 3:
                hideTagViews();
                mTypeHy.setVisibility(View.VISIBLE);
                mTypeGj.setVisibility(View.VISIBLE);
                mTypeGj1.setVisibility(View.VISIBLE);
                mTypeHy.setText(item.getTagdata().get(0));
                mTypeGj.setText(item.getTagdata().get(1));
                mTypeGj1.setText(item.getTagdata().get(2));
                break;
            // Four or more tags: only the first four are shown.
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            default:
                hideTagViews();
                mTypeHy.setVisibility(View.VISIBLE);
                mTypeGj.setVisibility(View.VISIBLE);
                mTypeGj1.setVisibility(View.VISIBLE);
                mTypeGj2.setVisibility(View.VISIBLE);
                mTypeHy.setText(item.getTagdata().get(0));
                mTypeGj.setText(item.getTagdata().get(1));
                mTypeGj1.setText(item.getTagdata().get(2));
                mTypeGj2.setText(item.getTagdata().get(3));
                break;
        }

        mTime.setText(item.getCtime());

        // Both listeners are replaced on every bind and close over the current item, so a recycled
        // row opens the entry it now shows.
        this.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context, ViewPagerLayoutManagerActivity.class);
                // The entry's id is passed under the extra key platid.
                intent.putExtra("platid", item.getPlatid());
                context.startActivity(intent);
            }
        });

        mAuthorPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, IndividualAnalystActivity.class);
                // The author's user id is passed under the extra key cuid.
                intent.putExtra("cuid", item.getUserdata().getUserid());
                context.startActivity(intent);
            }

        });

    }

    /**
     * GONE rather than INVISIBLE means hidden tags take no space in the row.
     */
    public void hideTagViews() {
        for (int i = 0; i < tagViews.length; i++) {
            tagViews[i].setVisibility(View.GONE);
        }
    }

    /**
     * 构建 统计数字
     *
     * @param dimen  维度  文本
     * @param number 数字
     * @return 文本后接带颜色的数字
     */
    public Spanned buildStatText(String dimen, String number) {
        // The number is wrapped in a font tag and parsed by Html.fromHtml. For example, dimen
        // "评论数" with number "5" yields the label, a space, and 5 coloured #ff7002.
        String numberT = "<font color='#ff7002'>" + number + "</font>";
        Spanned spanned = Html.fromHtml(dimen + " " + numberT);
        return spanned;
    }
}
