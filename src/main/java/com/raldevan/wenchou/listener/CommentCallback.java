package com.raldevan.wenchou.listener;

/**
 * 评论列表里点“回复”时由适配器回调：position 是被回复评论的下标，replyTo 是它的 id。
 */
public interface CommentCallback {
    void onReplyClick(int position, String replyTo);
}
