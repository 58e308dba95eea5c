/*
 * Receives the loaded aggregate page body for display; a single callback with no error path.
 */
package com.raldevan.wenchou.activity.question.callback;

import com.raldevan.wenchou.bean.PolymerizationBean;

/**
 * 聚合页数据回调，由 PolymerizationActivity 实现，PolymerizationLoader 调用
 */
public interface PolymerizationView {
    void showPolymerization(PolymerizationBean.BodyBean bodyBean);
}
