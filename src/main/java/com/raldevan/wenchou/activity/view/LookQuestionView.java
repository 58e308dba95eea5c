/*
 * Callbacks that show one question's details, set up the small icons and hide the loading
 * indicator.
 */
package com.raldevan.wenchou.activity.view;

import com.raldevan.wenchou.bean.LookQuestionBean;

public interface LookQuestionView {
    void showQuestion(LookQuestionBean.BodyBean.ListinfoBean listinfo);
    /**
     * 初始化小图标
     */
    void initImageSelector();

    void hideLoading();
}
