/*
 * A single callback hands the goods entries of an order list to the screen.
 */
package com.raldevan.wenchou.activity.view;

import com.raldevan.wenchou.bean.MyOderBean;

import java.util.List;

public interface MyOrderView {
    void showOrderGoods(List<MyOderBean.BodyEntity.DataEntity.GoodsEntity> dataBeans);
}
