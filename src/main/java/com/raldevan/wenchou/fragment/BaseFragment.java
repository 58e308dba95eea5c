/*
 * Supplies the shared lifecycle for this app's fragments: the subclass inflates its view in
 * getLayout, ButterKnife binds the annotated fields once that view exists, and init then runs. The
 * attaching Activity is kept in mContext for toasts and other context needs. The ButterKnife
 * binding and any ImmersionBar are released in onDestroy. Helpers wrap activity launches, toasts
 * and debug logging tagged with the concrete class name.
 */
package com.raldevan.wenchou.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.barlibrary.ImmersionBar;
import com.raldevan.wenchou.Views.LoadingDialog;
import com.raldevan.wenchou.utils.LogUtil;
import com.raldevan.wenchou.utils.SharedPrefs;
import com.raldevan.wenchou.utils.ToastUtils;

/**
 * Fragment基类
 */

public abstract class BaseFragment extends Fragment implements IFragment {
    private Unbinder unbinder;
    public String mTag;
    protected ImmersionBar mImmersionBar;
    protected SharedPrefs spUtil;
    protected Activity mContext;
    protected final int DATA_SUCCEED = 0x00000000;
    public View rootView;
    public RelativeLayout mRelativeLayout;
    public View mLoadingLayout;
    public ViewGroup container;
    /**
     * mTag is the runtime subclass's simple name, so a CommentFragment instance gets
     * CommentFragment rather than BaseFragment.
     */
    public BaseFragment() {
        mTag = this.getClass().getSimpleName();
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Keeps the parent container for subclasses, since getLayout receives only the inflater.
        this.container = container;
        rootView = getLayout(inflater);
        return rootView;
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host to be an Activity; any other Context throws
        // ClassCastException here.
        mContext = (Activity) context;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Binding here, after onCreateView, searches the view returned by getLayout for the
        // annotated fields.
        unbinder = ButterKnife.bind(this, view);
        // init runs only when isImmersionBarEnabled returns true, so a subclass that overrides it
        // to return false also skips its init call.
        if (isImmersionBarEnabled()) {
            init();
        }
    }

    protected boolean isImmersionBarEnabled() {
        return true;
    }

    protected void initImmersionBar() {
        //设置共同沉浸式样式
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar
                .keyboardEnable(true)
                .navigationBarWithKitkatEnable(false)
                .init();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the binding made in onViewCreated; unbind clears the bound fields.
        unbinder.unbind();
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding dismisses the shared LoadingDialog; showing again reapplies the stored
        // ImmersionBar settings, but only if one was created.
        if (hidden)
            LoadingDialog.dismiss();
        if (!hidden && mImmersionBar != null) {
            mImmersionBar.init();
        }
    }


    protected void startActivity(Class<?> clz) {
        startActivity(clz, null);
    }


    /**
     * Builds an explicit Intent for clz from the host activity; extras are copied in only when
     * bundle is non-null, and the one-argument overload passes null.
     */
    protected void startActivity(Class<?> clz, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), clz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void showLongToast(String msg) {
        ToastUtils.showLong(mContext, msg);
    }

    public void showShortToast(String msg) {
        ToastUtils.showShort(mContext, msg);
    }

    public void showLog(String msg) {
        LogUtil.d(getClass().getSimpleName(), msg);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * 布局
     */
    public abstract View getLayout(LayoutInflater inflater);

    /**
     * 初始化
     */
    protected abstract void init();
}
