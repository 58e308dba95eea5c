/*
 * Callbacks for a question reward page: the reward details, a CaiBi number body, icon setup, and
 * hiding the loading indicator.
 */
package com.raldevan.wenchou.activity.view;

import com.raldevan.wenchou.bean.CaiBiNumberBean;
import com.raldevan.wenchou.bean.QuestionRewardBean;

public interface QuestionRewardView {
    void showQuestionReward(QuestionRewardBean.BodyBean questionReward);

    void showCaiBiNumber(CaiBiNumberBean.BodyBean caibiNumber);

    /**
     * 初始化小图标
     */
    void initImageSelector();

    void hideLoading();
}
