/*
 * Shows one category's home data in a pull-to-refresh list. The first lazy load, a pull-to-refresh
 * and a tap on the no-network button each ask CompanyPresenter to load data for the category id
 * taken from the arguments. onGetDataSuccess and onGetDataError are the result handlers. The first
 * installs a fresh adapter, and both hide the progress view and stop any refresh in progress.
 */
package com.raldevan.wenchou.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.raldevan.wenchou.R;
import com.raldevan.wenchou.adapter.CompanyMainAdapter;
import com.raldevan.wenchou.app.AppKeys;
import com.raldevan.wenchou.bean.HomeDefaultBean;
import com.raldevan.wenchou.presenter.CompanyPresenter;
import com.raldevan.wenchou.utils.AppToast;

public class CompanyMainFragment extends BaseFragmentHome implements View.OnClickListener, OnLoadMoreListener, OnRefreshListener {
    private RecyclerView mRecyclerView;
    private LinearLayout mProgressBar;
    private SwipeToLoadLayout swipeToLoadLayout;
    private CompanyPresenter mSecurityCompanyPresenter;
    private String mCate_id;
    private RelativeLayout mNoNetState;
    private ImageView mNoNetImgv;

    @Override
    protected void initPrepare() {
        // Runs from onActivityCreated, after initView has inflated mRootView, so these lookups
        // search the inflated layout.
        mRecyclerView = mRootView.findViewById(R.id.swipe_target);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // The category id comes from the argument key set in newInstance, so the fragment must be
        // created through it for the arguments to exist.
        mCate_id = getArguments().getString(AppKeys.dataKey);
        mProgressBar = mRootView.findViewById(R.id.pb_loading);
        swipeToLoadLayout = mRootView.findViewById(R.id.swipeToLoad);
        // Load-more is turned off; only the refresh listener is attached to the layout.
        swipeToLoadLayout.setLoadMoreEnabled(false);
        mNoNetImgv = mRootView.findViewById(R.id.no_net_btn);
        mNoNetState = mRootView.findViewById(R.id.no_net_state);
        swipeToLoadLayout.setOnRefreshListener(this);
        mNoNetImgv.setOnClickListener(this);
        mSecurityCompanyPresenter = new CompanyPresenter(this);
    }

    @Override
    protected void onInvisible() {

    }

    @Override
    protected void initData() {
        // The progress view is shown only on the first load; refresh and the retry button call the
        // presenter without showing it.
        mProgressBar.setVisibility(View.VISIBLE);
        mSecurityCompanyPresenter.loadHomeData(mCate_id);
    }

    @Override
    protected View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle saveInstanceState) {
        return inflater.inflate(R.layout.fragment_security_company, null);
    }

    public static CompanyMainFragment newInstance(String cateID) {
        CompanyMainFragment fragment = new CompanyMainFragment();
        Bundle bundle = new Bundle();
        bundle.putString(AppKeys.dataKey, cateID);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void onGetDataSuccess(HomeDefaultBean.BodyEntity data) {
        mProgressBar.setVisibility(View.GONE);
        // A new adapter is created on every success rather than updating the old one, so each load
        // fully replaces the list contents.
        mRecyclerView.removeAllViews();
        mRecyclerView.setAdapter(new CompanyMainAdapter(mContext, data));
        if (swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setRefreshing(false);
        }
    }

    public void onGetDataError() {
        // An error hides the progress view and ends any refresh; the list keeps whatever it showed before.
        mProgressBar.setVisibility(View.GONE);
        if (swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setRefreshing(false);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.no_net_btn) {
            mSecurityCompanyPresenter.loadHomeData(mCate_id);
        }
    }

    @Override
    public void onRefresh() {
        mSecurityCompanyPresenter.loadHomeData(mCate_id);
    }

    /**
     * Message 1 is the only one handled, and onLoadMore is what posts it.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    swipeToLoadLayout.setLoadingMore(false);
                    AppToast.show("没有更多了!");
                    break;
            }
        }
    };

    @Override
    public void onLoadMore() {
        // No data is requested here: after 1000 ms the handler stops the load-more indicator and
        // shows a no-more toast.
        mHandler.sendEmptyMessageDelayed(1, 1000);
    }
}
