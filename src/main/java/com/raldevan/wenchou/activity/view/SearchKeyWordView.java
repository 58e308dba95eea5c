/*
 * Keyword search callbacks: results with a validity flag, a plain keyword list, and setup of the
 * small icons.
 */
package com.raldevan.wenchou.activity.view;

import com.raldevan.wenchou.bean.SearchKeyWordBean;

import java.util.List;

public interface SearchKeyWordView {
    void showSearchKeyWords(boolean isValid, SearchKeyWordBean.BodyEntity bodyEntity);

    void showKeywords(List<String> keywords);

    void initImageSelector();
}
