/*
 * Callbacks for a URL activity page: its details, a result string with a success flag, icon setup
 * and hiding the loading indicator.
 */
package com.raldevan.wenchou.activity.view;

import com.raldevan.wenchou.bean.UrlActivityBean;

public interface UrlActivityView {
    void showActivity(UrlActivityBean.BodyEntity newVideo);

    void showUrlResult(String result, boolean isSuccess);

    /**
     * 初始化小图标
     */
    void initImageSelector();

    void hideLoading();
}
