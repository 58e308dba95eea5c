/*
 * Callbacks through which an analyst's detail data, small-icon setup and follow-state changes
 * reach the screen that shows them.
 */
package com.raldevan.wenchou.activity.view;

import com.raldevan.wenchou.bean.IndividualAnalystBean;

public interface AnalystView {
    void showAnalyst(IndividualAnalystBean.BodyBean analystBean);

    /**
     * 初始化小图标
     */
    void initImageSelector();

    /**
     * 关注状态变化：1 已关注，-1 取消关注
     */
    void updateFollowState(int state);
}
