/*
 * Home screen callbacks for first-page data, further pages, errors, the end of paging, and the
 * layout to show without network.
 */
package com.raldevan.wenchou.activity.view;

import android.widget.RelativeLayout;

import com.raldevan.wenchou.bean.HomeDefaultBean;

public interface HomeView {

    void onGetDataSuccess(HomeDefaultBean.BodyEntity bodyEntity);

    void onGetDataMoreSuccess(HomeDefaultBean.BodyEntity bodyEntity);

    void onError();

    void noHaveMoreData();

    RelativeLayout getNoNetStateView();//注册无网络布局
}
