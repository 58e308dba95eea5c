/*
 * Callbacks for a subscription reward page: the reward details, a CaiBi number body, icon setup,
 * and hiding the loading indicator.
 */
package com.raldevan.wenchou.activity.view;

import com.raldevan.wenchou.bean.CaiBiNumberBean;
import com.raldevan.wenchou.bean.SubscriptionRewardBean;

public interface SubscriptionRewardView {
    void showSubscriptionReward(SubscriptionRewardBean.BodyBean subscriptionReward);

    void showCaiBiNumber(CaiBiNumberBean.BodyBean caibiNumber);

    /**
     * 初始化小图标
     */
    void initImageSelector();

    void hideLoading();
}
