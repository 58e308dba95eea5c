/*
 * Holds one practitioner card in a RecyclerView and fills it from a ListinfoEntity. The
 * constructor binds the views through ButterKnife. bindData then sets the picture, name, company
 * and duty, follow and answer counts and rating, and wires two clicks. The ask button opens the
 * question page only when the login check passes and the card is not the current user's own. A tap
 * elsewhere on the card opens the practitioner's profile.
 */
package com.raldevan.wenchou.adapter.platformadapter.holder;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.raldevan.wenchou.R;
import com.raldevan.wenchou.Views.CircleImageView;
import com.raldevan.wenchou.Views.StarBar;
import com.raldevan.wenchou.activity.question.IndividualAnalystActivity;
import com.raldevan.wenchou.activity.question.IntroduceQuestionActivity;
import com.raldevan.wenchou.app.PhoneLiveApplication;
import com.raldevan.wenchou.bean.AllUserInfoData;
import com.raldevan.wenchou.utils.AppToast;

/**
 * 从业者
 */
public class PractitionerHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.author_pic)
    CircleImageView mAuthorPic;
    @BindView(R.id.author_name)
    TextView mAuthorName;
    @BindView(R.id.title)
    AppCompatTextView mTitle;
    @BindView(R.id.foucs_num)
    TextView mFoucsNum;
    @BindView(R.id.answer_num)
    TextView mAnswerNum;
    @BindView(R.id.ratingBar)
    StarBar mRatingBar;
    @BindView(R.id.answer_question)
    TextView mAQion;

    /**
     * The fields stay null until ButterKnife.bind has run.
     */
    public PractitionerHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * Meant to run on every bind, since it replaces both click listeners with ones that capture
     * the current info.
     */
    public void bindData(final Context context, final AllUserInfoData.BodyEntity.ListinfoEntity info) {
        final AllUserInfoData.BodyEntity.ListinfoEntity.UserinfoEntity userInfo = info.getUserinfo();
        Glide.with(context)
                .load(userInfo.getHead())
                .error(R.mipmap.perhead_portrait)
                .into(mAuthorPic);
        mAuthorName.setText(userInfo.getRealname());
        // Company and duty are joined with no separator.
        mTitle.setText(userInfo.getCompany_name() + userInfo.getDuty());
        // Html.fromHtml renders the label plainly and the count in the given color; each count is
        // inserted into the markup as is.
        mFoucsNum.setText(Html.fromHtml("关注数 <font color='#ff7002'>" + info.getAboutnum() + "</font>"));
        mAnswerNum.setText(Html.fromHtml("回答数 <font color='#ff7002'>" + userInfo.getAsknum() + "</font>"));
        // Goodinfo must parse as a float; otherwise parseFloat throws and the card is left
        // part-filled.
        mRatingBar.setStarMark(Float.parseFloat(info.getGoodinfo()));
        mRatingBar.setSetCanEdit(false);
        mAQion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A failed login check shows the login toast and opens nothing.
                if (PhoneLiveApplication.checkLogin(context, true)) {
                    // Compares the current user id with the card's cuid, so a practitioner cannot
                    // ask themselves a question.
                    if (!PhoneLiveApplication.userId.equals(info.getCuid())) {
                        Intent intent = new Intent(context, IntroduceQuestionActivity.class);
                        // The "" prefix turns each value into a String; a null arrives as the text
                        // "null".
                        intent.putExtra("Name", "" + userInfo.getRealname());
                        intent.putExtra("Job", "" + userInfo.getCompany_name());
                        intent.putExtra("IsFollow", info.getIsabout());
                        intent.putExtra("HeadIcon", "" + userInfo.getHead());
                        intent.putExtra("cuid", "" + userInfo.getUserid());
                        context.startActivity(intent);
                    } else {
                        AppToast.show("不能向自己提问");
                    }
                } else {
                    AppToast.show("请登录");
                }
            }
        });

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The profile is keyed by the userinfo's user id.
                Intent intent = new Intent(context, IndividualAnalystActivity.class);
                intent.putExtra("cuid", userInfo.getUserid());
                context.startActivity(intent);
            }
        });
    }
}
