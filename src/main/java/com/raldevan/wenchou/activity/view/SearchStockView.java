/*
 * Stock search callbacks: a search result with a validity flag, the list of hot stock entries, and
 * setup of the small icons.
 */
package com.raldevan.wenchou.activity.view;

import com.raldevan.wenchou.bean.SearchStockBean;
import com.raldevan.wenchou.bean.SearchStockHotBean;

import java.util.List;

public interface SearchStockView {
    void showSearchStock(boolean isValid, SearchStockBean.BodyBean bodyBean);

    void showHotStocks(List<SearchStockHotBean.BodyBean.ResultBean> resultBeanList);

    void initImageSelector();
}
