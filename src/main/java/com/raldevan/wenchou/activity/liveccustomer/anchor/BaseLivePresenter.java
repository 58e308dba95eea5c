package com.raldevan.wenchou.activity.liveccustomer.anchor;

/**
 * 直播页面 presenter 的基类：页面在 initViews 里 attachView，onDestroy 里 detachView。
 * 观众端 presenter 读 view，主播端读 liveView，两者是同一个页面。
 */
public abstract class BaseLivePresenter<V> {
    protected V view;
    protected V liveView;

    /** 页面以自己的类型传进来(BaseLiveCusActivity 传 this)，必须实现 V */
    @SuppressWarnings("unchecked")
    public void attachView(Object view) {
        this.view = (V) view;
        this.liveView = (V) view;
    }

    public void detachView() {
        view = null;
        liveView = null;
    }
}
