package com.raldevan.wenchou.activity.view;

import com.raldevan.wenchou.bean.AllUserInfoData;
import com.raldevan.wenchou.bean.PlatLiveListBean;
import com.raldevan.wenchou.bean.PlatformFeatured;

/**
 * description：投顾界面接口回调
 */
public interface PlatformView {

    /**
     * 获取Tab精选 中所有数据
     * @param data
     */
    void getTabPlatformData(PlatformFeatured.BodyEntity data);

    /**
     * 获取Tab直播 中所有数据
     * @param body
     */
    void getPlatLiveListData(PlatLiveListBean.BodyEntity body);

    /**
     * 获取Tab交易员 中所有数据
     * @param body
     */
    void getPractitionerListData(AllUserInfoData.BodyEntity body);

    /**
     * 获取数据失败
     */
    void onError();
}
