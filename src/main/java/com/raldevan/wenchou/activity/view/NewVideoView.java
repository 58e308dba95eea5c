/*
 * Callbacks for a video page: the video details, its comment list, a comment result with a success
 * flag, icon setup, and load-finished and loading-hide signals.
 */
package com.raldevan.wenchou.activity.view;

import com.raldevan.wenchou.bean.NewVideoBean;
import com.raldevan.wenchou.bean.NewVideoCommentBean;

import java.util.List;

public interface NewVideoView {
    void showCommentResult(String result, boolean isSuccess);

    void showComments(List<NewVideoCommentBean.BodyBean.CommentListBean> commentListBeen);

    void showNewVideo(NewVideoBean.BodyBean newVideo);

    /**
     * 初始化小图标
     */
    void initImageSelector();

    void onLoadFinished();

    void hideLoading();
}
