/*
 * Binds live chat messages into RowHolder rows. The author name is the title and the message text
 * is the second line, with no image and no tail text; a null list shows nothing.
 */
package com.raldevan.wenchou.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.raldevan.wenchou.bean.CommenListBean;

import java.util.List;

/**
 * 直播聊天列表：发言人昵称与内容。
 */
public class CommentListAdapter extends RecyclerView.Adapter<RowHolder> {
    private Activity activity;
    private List<CommenListBean.BodyBean.CommentListBean> comments;

    public CommentListAdapter(Activity activity, List<CommenListBean.BodyBean.CommentListBean> comments) {
        this.activity = activity;
        this.comments = comments;
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return RowHolder.create(parent);
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        CommenListBean.BodyBean.CommentListBean comment = comments.get(position);
        holder.bind(activity, null, comment.getAuthor_name(), comment.getComment_text(), null);
    }

    @Override
    public int getItemCount() {
        return comments == null ? 0 : comments.size();
    }
}
