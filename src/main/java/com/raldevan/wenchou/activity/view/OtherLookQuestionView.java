/*
 * Callbacks that show OtherLookQuestionBean details and a CaiBi number body, set up the small
 * icons and hide the loading indicator.
 */
package com.raldevan.wenchou.activity.view;

import com.raldevan.wenchou.bean.CaiBiNumberBean;
import com.raldevan.wenchou.bean.OtherLookQuestionBean;

public interface OtherLookQuestionView {
    void showOtherQuestion(OtherLookQuestionBean.BodyBean.ListinfoBean listinfo);

    void showCaiBiNumber(CaiBiNumberBean.BodyBean caibiNumber);

    /**
     * 初始化小图标
     */
    void initImageSelector();

    void hideLoading();
}
