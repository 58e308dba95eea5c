/*
 * A RecyclerView view holder whose four public view fields, an image and three text views, are
 * filled by ButterKnife from the row view. It also stores a content string.
 */
package com.raldevan.wenchou.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raldevan.wenchou.R;
import com.raldevan.wenchou.Views.CircleImageView;

/**
 * 回复
 */

public class WholeReplyHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.iv_commenticon)
    public CircleImageView ivCommenticon;
    @BindView(R.id.tv_commentname)
    public TextView tvCommentname;
    @BindView(R.id.tv_commentdate)
    public TextView tvCommentdate;
    @BindView(R.id.comment_context)
    public TextView commentContext;

    private final Context context;
    private String content;

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Binding happens first in the constructor, so the view fields are ready as soon as the holder
     * exists; a missing view id fails here.
     */
    public WholeReplyHolder(View itemView, Context context) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.context = context;
    }
}
