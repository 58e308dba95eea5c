// Stand-in for SwipeToLoadLayout (not served): called when loading the next page starts.
package com.aspsine.swipetoloadlayout;

public interface OnLoadMoreListener {
    void onLoadMore();
}
