/*
 * One callback delivers the CaiJing number entries and the ad entries together, and the other sets
 * up the small icons.
 */
package com.raldevan.wenchou.activity.view;

import com.raldevan.wenchou.bean.AdBean;
import com.raldevan.wenchou.bean.CaiJingBean;

import java.util.List;

public interface CaiJingView {
    void showCaiJingAndAds(List<CaiJingBean.BodyEntity.NumberEntity> months, List<AdBean.BodyEntity.ListAllDataEntity> subscribe);

    /**
     * 初始化小图标
     */
    void initImageSelector();
}
