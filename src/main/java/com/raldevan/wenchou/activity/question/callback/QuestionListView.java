/*
 * Receives the four personal-page lists once loaded, one callback per list, plus onLoading. The
 * live list arrives as the whole body entity rather than as a list.
 */
package com.raldevan.wenchou.activity.question.callback;

import com.raldevan.wenchou.bean.IndividualListBean;
import com.raldevan.wenchou.bean.MyZixunInfo;
import com.raldevan.wenchou.bean.PlatLiveListBean;
import com.raldevan.wenchou.bean.ProductBean;

import java.util.List;

/**
 * 个人主页四个列表(内容、产品、咨询、直播)的回调，由 QuestionListFragment 实现，IndividualListLoader 调用
 */
public interface QuestionListView {
    void showPlatList(List<IndividualListBean.BodyBean.PlatlistBean> platList);

    void showProductList(List<ProductBean.BodyBean.ListinfoBean> list);

    void showZixunList(List<MyZixunInfo.BodyEntity.ListinfoEntity> consultList);

    void showLiveList(PlatLiveListBean.BodyEntity bodyEntity);

    /**
     * 免费订阅成功
     */
    void onLoading();
}
