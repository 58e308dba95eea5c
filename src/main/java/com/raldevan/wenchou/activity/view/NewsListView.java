package com.raldevan.wenchou.activity.view;

import com.raldevan.wenchou.bean.HomeBannerBean;

import java.util.List;

/**
 * 新闻接口回调
 */
public interface NewsListView {

    /**
     * 获取数据成功
     *
     * @param navBeanList
     */
    void onGetNewsListSuccess(List<HomeBannerBean.BodyEntity.NavEntity> navBeanList, int number);

    /**
     * 获取数据失败
     */
    void onError();

}
