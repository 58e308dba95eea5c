/*
 * Shows product reviews as rows with the reviewer's nickname and the review content. The time
 * appears in the tail slot only when the adapter was built with showTime true.
 */
package com.raldevan.wenchou.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.raldevan.wenchou.bean.ShopCommentBean;

import java.util.List;

/**
 * 商品评价：昵称、内容，showTime 为 true 时右侧显示时间。
 */
public class CommentAdapter extends RecyclerView.Adapter<RowHolder> {
    private Activity activity;
    private List<ShopCommentBean.BodyBean.GoodsCommentBean> comments;
    private boolean showTime;

    public CommentAdapter(Activity activity, List<ShopCommentBean.BodyBean.GoodsCommentBean> comments, boolean showTime) {
        this.activity = activity;
        this.comments = comments;
        this.showTime = showTime;
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return RowHolder.create(parent);
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        ShopCommentBean.BodyBean.GoodsCommentBean comment = comments.get(position);
        // No image is passed. When showTime is false, the tail text is an empty string, so the
        // time slot is blanked.
        holder.bind(activity, null, comment.getUname(), comment.getContent(), showTime ? comment.getP_time() : "");
    }

    @Override
    public int getItemCount() {
        // A null comments list gives zero rows.
        return comments == null ? 0 : comments.size();
    }
}
