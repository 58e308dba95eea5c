/*
 * Callbacks for a subscription list, with the entries to show and the total count delivered
 * separately.
 */
package com.raldevan.wenchou.activity.view;

import com.raldevan.wenchou.bean.SubcribeBean;

import java.util.List;

public interface SubscribeView {
    void showSubscribeList(List<SubcribeBean.BodyEntity.SubscribeListEntity> subscribeList);

    void showCount(int totalCount);
}
