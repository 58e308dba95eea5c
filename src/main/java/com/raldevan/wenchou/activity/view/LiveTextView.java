/*
 * Callbacks for a text live feed: entries loaded, a load failure, or nothing to show.
 */
package com.raldevan.wenchou.activity.view;

import com.raldevan.wenchou.bean.LiveTextBean;

import java.util.List;

public interface LiveTextView {


    void onLiveTextListSuccess(List<LiveTextBean.DataEntity> data);

    void onGetDataError();

    //没有数据
    void showNothing();

}
