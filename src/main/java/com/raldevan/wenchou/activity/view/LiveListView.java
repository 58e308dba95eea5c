/*
 * Callbacks for a live list: a page of entries, a load error, an empty result, and no further
 * pages.
 */
package com.raldevan.wenchou.activity.view;

import com.raldevan.wenchou.bean.LiveNowEntity;

import java.util.List;

public interface LiveListView {

    void onLiveListSuccess(List<LiveNowEntity.BodyEntity.NowListEntity> nowListEntityList);

    void onGetDataError();

    //没有数据
    void showNothing();

    void noLoadMoreDate();
}
