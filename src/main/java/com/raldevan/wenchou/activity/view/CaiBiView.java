/*
 * Screen callbacks that receive a status code, a category type, a CaiBi number body and text
 * messages, plus icon setup and load-finished and loading-hide signals.
 */
package com.raldevan.wenchou.activity.view;

import com.raldevan.wenchou.bean.CaiBiNumberBean;
import com.raldevan.wenchou.bean.CateTypeBean;

public interface CaiBiView {
    void showStatus(int status);

    void showCateType(CateTypeBean.BodyBean cateType);

    void showCaiBiNumber(CaiBiNumberBean.BodyBean caibiNumber);

    void showMessage(String msg);

    void initImageSelector();

    void onLoadFinished();

    void hideLoading();
}
