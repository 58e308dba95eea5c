/*
 * Callbacks that show one product's details and set up the small icons.
 */
package com.raldevan.wenchou.activity.view;

import com.raldevan.wenchou.bean.IndividualPruductBean;

public interface ProductView {
    void showProduct(IndividualPruductBean.BodyBean productBean);

    /**
     * 初始化小图标
     */
    void initImageSelector();
}
