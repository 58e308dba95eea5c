/*
 * Search screen callbacks: suggestion strings, auto-search words, a result with a validity flag,
 * further result pages marked by isRefresh, and setup of the small icons.
 */
package com.raldevan.wenchou.activity.view;

import com.raldevan.wenchou.bean.AutoSearch;
import com.raldevan.wenchou.bean.PlatSearchBean;

import java.util.List;

public interface PlatSearchView {
    void showSuggestions(List<String> strings);

    void showAutoSearch(List<AutoSearch.BodyBean.WordlistBean> wordList);

    void showPlatSearch(boolean isValid, PlatSearchBean.BodyBean bodyBean);

    void showPlatSearchMore(boolean isRefresh, PlatSearchBean.BodyBean bodyBean);

    void initImageSelector();
}
