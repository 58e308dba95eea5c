package com.raldevan.wenchou.activity.view;

import com.raldevan.wenchou.bean.ConsultCommentBean;

import java.util.List;

public interface ConsultCommentView {
    /**
     * Delivers the posted comment's text together with whether it is a top-level comment (no pid).
     */
    void showCommentResult(String result, boolean isRootComment);

    void showComments(List<ConsultCommentBean.BodyBean.CommentListBean> commentListBeanList);
}
