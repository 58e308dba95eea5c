/*
 * Shows comments with nickname, time and content, each with an optional nested list of replies
 * drawn by the inner ReplyAdapter. Whether a comment is expanded is stored on its bean's show
 * flag. The arrow flips that flag, and notifyItemChanged rebinds the row, which sets the arrow
 * rotation and the reply list visibility from it. The reply button appears only when the context
 * implements CommentCallback, and it reports the comment's position and pid to it.
 */
package com.raldevan.wenchou.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.raldevan.wenchou.R;
import com.raldevan.wenchou.bean.NewVideoCommentBean;
import com.raldevan.wenchou.holder.WholeHolder;
import com.raldevan.wenchou.holder.WholeReplyHolder;
import com.raldevan.wenchou.listener.CommentCallback;

import java.util.List;

/**
 * 视频与文章的评论 (WholeHolder)：昵称、时间、内容，右侧“回复”(页面实现 CommentCallback 时)。
 * 有回复的评论点箭头 iv_down 展开或收起回复列表 (show)，每条回复是一个 WholeReplyHolder。
 */
public class CommentListAdapter2 extends RecyclerView.Adapter<WholeHolder> {
    private Context context;
    private List<NewVideoCommentBean.BodyBean.CommentListBean> comments;

    public CommentListAdapter2(Context context, List<NewVideoCommentBean.BodyBean.CommentListBean> comments) {
        this.context = context;
        this.comments = comments;
    }

    @Override
    public WholeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        WholeHolder holder = new WholeHolder(LayoutInflater.from(context).inflate(R.layout.item_whole_comment, parent, false), context);
        // Each holder gets its own layout manager once, at creation; later binds only swap the
        // nested adapter.
        holder.rvCommentList.setLayoutManager(new LinearLayoutManager(context));
        return holder;
    }

    @Override
    public void onBindViewHolder(final WholeHolder holder, int position) {
        final NewVideoCommentBean.BodyBean.CommentListBean comment = comments.get(position);
        List<NewVideoCommentBean.BodyBean.CommentListBean.PpdataBean> replies = comment.getPpdata();
        // Null and empty reply lists both count as no replies, which hides the arrow and the
        // nested list.
        boolean hasReplies = replies != null && !replies.isEmpty();
        holder.tvCommentname.setText(comment.getUname());
        holder.tvCommentdate.setText(comment.getP_time());
        holder.commentContext.setText(comment.getContent());
        holder.ivDoen.setVisibility(hasReplies ? View.VISIBLE : View.GONE);
        // The arrow is turned 180 degrees when the comment is expanded and 0 when collapsed.
        holder.ivDoen.setRotation(comment.isShow() ? 180 : 0);
        holder.rvCommentList.setVisibility(hasReplies && comment.isShow() ? View.VISIBLE : View.GONE);
        // A new ReplyAdapter is set on every bind, or null when there are no replies, so a
        // recycled holder never keeps another comment's replies.
        holder.rvCommentList.setAdapter(hasReplies ? new ReplyAdapter(replies) : null);
        holder.ivDoen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the bean changes here; the rebind from notifyItemChanged updates the views,
                // so the expanded state survives scrolling.
                comment.setShow(!comment.isShow());
                notifyItemChanged(holder.getAdapterPosition());
            }
        });
        View reply = holder.rlComment.findViewById(R.id.tv_reply);
        // The cast to CommentCallback in the click listener below is reached only through this
        // button, which is visible only when this instanceof check passes.
        reply.setVisibility(context instanceof CommentCallback ? View.VISIBLE : View.GONE);
        reply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((CommentCallback) context).onReplyClick(holder.getAdapterPosition(), comment.getPid());
            }
        });
    }

    @Override
    public int getItemCount() {
        return comments == null ? 0 : comments.size();
    }

    /** 一条评论下的回复 */
    private class ReplyAdapter extends RecyclerView.Adapter<WholeReplyHolder> {
        private List<NewVideoCommentBean.BodyBean.CommentListBean.PpdataBean> replies;

        ReplyAdapter(List<NewVideoCommentBean.BodyBean.CommentListBean.PpdataBean> replies) {
            this.replies = replies;
        }

        @Override
        public WholeReplyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new WholeReplyHolder(LayoutInflater.from(context).inflate(R.layout.item_whole_reply, parent, false), context);
        }

        @Override
        public void onBindViewHolder(WholeReplyHolder holder, int position) {
            NewVideoCommentBean.BodyBean.CommentListBean.PpdataBean reply = replies.get(position);
            holder.tvCommentname.setText(reply.getUname());
            holder.tvCommentdate.setText(reply.getP_time());
            holder.commentContext.setText(reply.getContent());
        }

        @Override
        public int getItemCount() {
            // replies is not null here, because onBindViewHolder creates a ReplyAdapter only when
            // hasReplies is true.
            return replies.size();
        }
    }
}
