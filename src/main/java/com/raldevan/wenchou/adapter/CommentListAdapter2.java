package com.raldevan.wenchou.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.raldevan.wenchou.bean.NewVideoCommentBean;
import com.raldevan.wenchou.listener.CommentCallback;

import java.util.List;

/**
 * 视频与文章的评论：昵称、时间、内容，右侧“回复”(页面实现 CommentCallback 时)。
 * 有回复的评论点内容展开或收起回复(show)。
 */
public class CommentListAdapter2 extends RecyclerView.Adapter<RowHolder> {
    private Context context;
    private List<NewVideoCommentBean.BodyBean.CommentListBean> comments;

    public CommentListAdapter2(Context context, List<NewVideoCommentBean.BodyBean.CommentListBean> comments) {
        this.context = context;
        this.comments = comments;
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return RowHolder.create(parent);
    }

    @Override
    public void onBindViewHolder(final RowHolder holder, int position) {
        final NewVideoCommentBean.BodyBean.CommentListBean comment = comments.get(position);
        List<NewVideoCommentBean.BodyBean.CommentListBean.PpdataBean> replies = comment.getPpdata();
        StringBuilder content = new StringBuilder(comment.getContent() == null ? "" : comment.getContent());
        if (replies != null && !replies.isEmpty()) {
            if (comment.isShow()) {
                for (NewVideoCommentBean.BodyBean.CommentListBean.PpdataBean reply : replies) {
                    content.append("\n    ").append(reply.getUname()).append("：").append(reply.getContent());
                }
            } else {
                content.append("\n    查看").append(replies.size()).append("条回复");
            }
        }
        holder.bind(context, null, comment.getUname() + "  " + (comment.getP_time() == null ? "" : comment.getP_time()),
                content.toString(), context instanceof CommentCallback ? "回复" : "");
        holder.sub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                comment.setShow(!comment.isShow());
                notifyItemChanged(holder.getAdapterPosition());
            }
        });
        holder.extra.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (context instanceof CommentCallback) {
                    ((CommentCallback) context).onReplyClick(holder.getAdapterPosition(), comment.getPid());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return comments == null ? 0 : comments.size();
    }
}
