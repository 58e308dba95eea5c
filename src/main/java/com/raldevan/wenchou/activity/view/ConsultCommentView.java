package com.raldevan.wenchou.activity.view;

import com.raldevan.wenchou.bean.ConsultCommentBean;

import java.util.List;

public interface ConsultCommentView {
    /**
     * Delivers a comment result text together with whether the request succeeded.
     */
    void showCommentResult(String result, boolean isSuccess);

    void showComments(List<ConsultCommentBean.BodyBean.CommentListBean> commentListBeanList);
}
