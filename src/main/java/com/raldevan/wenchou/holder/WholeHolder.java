/*
 * A RecyclerView view holder for a row layout with seven views, including an image, three text
 * views, a relative layout and a nested RecyclerView. ButterKnife fills the public fields from the
 * row view when the holder is built. Callers then read and change those views directly. The name
 * and date setters only store strings in private fields.
 */
package com.raldevan.wenchou.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raldevan.wenchou.R;
import com.raldevan.wenchou.Views.CircleImageView;

public class WholeHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.iv_commenticon)
    public CircleImageView ivCommenticon;
    @BindView(R.id.iv_down)
    public ImageView ivDoen;
    @BindView(R.id.rv_reply_list)
    public RecyclerView rvCommentList;
    @BindView(R.id.tv_commentname)
    public TextView tvCommentname;
    @BindView(R.id.tv_commentdate)
    public TextView tvCommentdate;
    @BindView(R.id.comment_context)
    public TextView commentContext;
    @BindView(R.id.rl_comment)
    public RelativeLayout rlComment;

    private final Context context;
    private int type = 1;
    private String name;
    private String date;

    /**
     * ButterKnife.bind runs right after super, so every public view field is set before the
     * constructor returns; a view id missing from the row layout fails here.
     */
    public WholeHolder(View itemView, Context context) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.context = context;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
