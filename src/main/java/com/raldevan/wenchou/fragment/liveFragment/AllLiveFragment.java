/*
 * Shows the live list in a swipe-to-refresh RecyclerView whose LiveMultiTypeAdapter is created
 * once in initPrepare and filled by LiveListPresenter. initData skips the request and shows the
 * retry image when there is no network and no refresh is pending. The retry image and
 * pull-to-refresh both go through onRefresh, which creates the presenter if initData never did.
 * onGetDataSuccess and onError both end the spinner and reset mIsReFresh, so the next initData
 * checks the network again.
 */
package com.raldevan.wenchou.fragment.liveFragment;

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

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.raldevan.wenchou.R;
import com.raldevan.wenchou.adapter.liveadapter.LiveMultiTypeAdapter;
import com.raldevan.wenchou.bean.NewLiveBean;
import com.raldevan.wenchou.fragment.BaseFragmentHome;
import com.raldevan.wenchou.presenter.LiveListPresenter;
import com.raldevan.wenchou.utils.AppToast;
import com.raldevan.wenchou.utils.LogUtil;
import com.raldevan.wenchou.utils.NetworkUtil;

/**
 * 直播列表视图
 */

public class AllLiveFragment extends BaseFragmentHome implements View.OnClickListener,OnRefreshListener{

    private NewLiveBean newLiveBean = null;
    private SwipeToLoadLayout swipeToLoadLayout;
    private RecyclerView mRecyclerView;
    private LinearLayout mProgressBar;
    private LiveListPresenter allLivePresenter;
    private ImageView mNoNetImgv;

    private boolean mIsReFresh;
    private LiveMultiTypeAdapter allLiveAdapter;
    @Override
    protected void initPrepare() {
        mProgressBar = (LinearLayout) mRootView.findViewById(R.id.pb_loading);
        mRecyclerView = (RecyclerView) mRootView.findViewById(R.id.swipe_target);

        swipeToLoadLayout = (SwipeToLoadLayout) mRootView.findViewById(R.id.swipeToLoad);
        // Only refresh is wired here; no load-more listener is set.
        swipeToLoadLayout.setRefreshEnabled(true);
        swipeToLoadLayout.setLoadingMore(false);
        swipeToLoadLayout.setOnRefreshListener(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);

        mNoNetImgv = (ImageView) mRootView.findViewById(R.id.no_net_btn);
        mNoNetImgv.setOnClickListener(this);

        allLiveAdapter = new LiveMultiTypeAdapter(getContext());
        mRecyclerView.setAdapter(allLiveAdapter);

    }

    @Override
    protected void onInvisible() {
    }

    @Override
    protected void initData() {
        // On a plain load without network the presenter is not created; onRefresh creates it
        // later.
        if (!NetworkUtil.isNetworkAvailable(mContext) && !mIsReFresh) {
            AppToast.show("网络不可用");
            mNoNetImgv.setVisibility(View.VISIBLE);
        } else {
            mProgressBar.setVisibility(View.VISIBLE);
            allLivePresenter = new LiveListPresenter(this);
            allLivePresenter.loadLiveList();
        }
    }

    @Override
    protected View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_all_live, null);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.no_net_btn:
                // The image is hidden before retrying; onError shows it again if the request
                // fails.
                mNoNetImgv.setVisibility(View.GONE);
                onRefresh();
                break;
        }
    }


    public void onGetDataSuccess(NewLiveBean newLiveBean) {
        LogUtil.log("请求数据成功", "请求数据成功");
        mProgressBar.setVisibility(View.GONE);
        mNoNetImgv.setVisibility(View.GONE);
        this.newLiveBean = newLiveBean;
        // A null result skips rebuilding, so the adapter keeps its earlier items but is still
        // notified.
        if (newLiveBean != null) {
            allLiveAdapter.buildItems(newLiveBean);
        }
        allLiveAdapter.notifyDataSetChanged();
        // Cleared so a later initData checks the network again.
        mIsReFresh = false;
        if (swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setRefreshing(false);

        }
    }

    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
        }
    };

    public void onGetDataMoreSuccess() {

    }

    public void noHaveMoreData() {

    }

    /**
     * Failure leaves the current items in place, shows the retry image and stops any refresh
     * spinner.
     */
    public void onError() {
        mIsReFresh = false;
        mProgressBar.setVisibility(View.GONE);
        mNoNetImgv.setVisibility(View.VISIBLE);
        if (swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setRefreshing(false);
        }
    }


    @Override
    public void onRefresh() {
        // While true, initData's no-network branch is bypassed until a response clears the flag.
        mIsReFresh = true;
        // 首次加载时无网络则尚未创建
        if (allLivePresenter == null) {
            allLivePresenter = new LiveListPresenter(this);
        }
        allLivePresenter.loadLiveList();
    }

}
