/*
 * Callbacks that receive a ZXStockBean and a SerirtyIndexBean, each passed whole rather than as a
 * body part.
 */
package com.raldevan.wenchou.activity.view;

import com.raldevan.wenchou.bean.SerirtyIndexBean;
import com.raldevan.wenchou.bean.ZXStockBean;

public interface StockIndexView {
    void showZXStock(ZXStockBean catesData);

    void showSeriesIndex(SerirtyIndexBean serirtyListData);
}
