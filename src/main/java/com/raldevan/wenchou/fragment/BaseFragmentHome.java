/*
 * Implements lazy loading for fragments whose visibility is reported through setUserVisibleHint:
 * initData runs once, and only after the fragment is both prepared and visible to the user.
 * onActivityCreated sets the prepared flag and calls initPrepare to set up views.
 * setUserVisibleHint tracks visibility and calls lazyLoad or onInvisible. Because the hint can
 * arrive before onActivityCreated, onResume repeats it so a fragment that is already visible still
 * loads.
 */
package com.raldevan.wenchou.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.raldevan.wenchou.Views.LoadingDialog;

/**
 * Fragment基类
 */

public abstract class BaseFragmentHome extends Fragment implements IFragment {
    /**
     * Fragment当前状态是否可见
     */
    protected boolean isVisible;
    /**
     * 是否第一次加载
     */
    private boolean isFirst = true;
    /**
     * 是否已准备好
     */
    private boolean isPrepared;

    protected View mRootView;
    protected Context mContext;

    /**
     * 要实现延迟加载Fragment内必须使用
     *
     * @param savedInstanceState
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Set before initPrepare; lazyLoad is not called here, so a fragment that is already
        // visible first loads when onResume re-sends the hint.
        isPrepared = true;
        initPrepare();
    }

    /**
     * 判断Fragment是否可见
     *
     * @param isVisibleToUser
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            isVisible = true;
            lazyLoad();
        } else {
            // Becoming invisible dismisses any shared loading dialog before the subclass's
            // onInvisible runs.
            LoadingDialog.dismiss();
            isVisible = false;
            onInvisible();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint()) {
            setUserVisibleHint(true);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root view is cached, so if the view is recreated the same inflated hierarchy is
        // returned and initView is not called again.
        if (mRootView == null) {
            mRootView = initView(inflater, container, savedInstanceState);
        }
        return mRootView;
    }

    /**
     * 获取当前Fragment视图
     */
    protected abstract View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    /**
     * 当Fragment对用户都不可见时触发
     */
    protected abstract void onInvisible();

    /**
     * 当Fragment对用户可见时触发
     */
    protected void lazyLoad() {
        // All three flags must hold. isFirst is cleared after initData, so later visibility
        // changes, e.g. returning to this page, do not reload.
        if (isPrepared && isVisible && isFirst) {
            initData();
            isFirst = false;
        }
    }

    /**
     * 初始化方法在onActivityCreated()里调用
     */
    protected abstract void initPrepare();

    /**
     * 懒加载的方法
     */

    protected abstract void initData();

}
