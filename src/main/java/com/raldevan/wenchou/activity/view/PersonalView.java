/*
 * Callbacks for a personal page: data loaded, a load error, and the layout to show without
 * network.
 */
package com.raldevan.wenchou.activity.view;

import android.widget.RelativeLayout;

import com.raldevan.wenchou.bean.PersonalBean;

public interface PersonalView {
    void onGetDataSuccess(PersonalBean.BodyBean personalBean);

    void onError();

    RelativeLayout getNoNetStateView();//注册无网络布局
}
