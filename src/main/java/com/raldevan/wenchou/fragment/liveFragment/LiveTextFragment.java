/*
 * Shows a room's text live feed through a presenter. init binds the views, creates the presenter
 * with this fragment as its LiveTextView, attaches an adapter over mRoomsEntities and asks the
 * presenter to load the room. The presenter answers through onLiveTextListSuccess, onGetDataError
 * or showNothing. Refresh and the empty-state taps repeat the same full load. Load-more fetches
 * nothing and only stops its indicator after a delay, through mHandler.
 */
package com.raldevan.wenchou.fragment.liveFragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.raldevan.wenchou.R;
import com.raldevan.wenchou.activity.view.LiveTextView;
import com.raldevan.wenchou.adapter.ListTextLiveAdapter;
import com.raldevan.wenchou.app.AppKeys;
import com.raldevan.wenchou.bean.LiveTextBean;
import com.raldevan.wenchou.fragment.BaseFragment;
import com.raldevan.wenchou.presenter.LiveTextPresenter;
import com.raldevan.wenchou.utils.AppToast;
import com.raldevan.wenchou.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class LiveTextFragment extends BaseFragment implements com.aspsine.swipetoloadlayout.OnLoadMoreListener,
        com.aspsine.swipetoloadlayout.OnRefreshListener, LiveTextView {
    @BindView(R.id.swipe_target)
    RecyclerView mRvListLive;
    @BindView(R.id.swipeToLoad)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.pb_loading)
    LinearLayout mProgressBar;
    @BindView(R.id.nothing)
    RelativeLayout mNothing;
    @BindView(R.id.nothing_re)
    RelativeLayout mNothingRe;
    Unbinder unbinder;
    private LiveTextPresenter mLiveListPresenter;
    private ListTextLiveAdapter mListLiveAdapter;
    /**
     * Each successful load replaces this list's contents in place and then notifies the adapter.
     */
    private List<LiveTextBean.DataEntity> mRoomsEntities;

    /**
     * Message 1 is posted by onLoadMore. The null check covers a view destroyed during the
     * two-second delay, and the indicator is stopped only while isLoadingMore() still holds.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    if (swipeToLoadLayout != null && swipeToLoadLayout.isLoadingMore()) {
                        swipeToLoadLayout.setLoadingMore(false);
                        AppToast.show("加载完成");
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Every load reads the room id back from these arguments.
     */
    public static LiveTextFragment newInstance(String roomId) {
        LiveTextFragment fragment = new LiveTextFragment();
        Bundle bundle = new Bundle();
        bundle.putString(AppKeys.dataKey, roomId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View getLayout(LayoutInflater inf) {
        return inf.inflate(R.layout.fragment_live_text, null);
    }

    @Override
    protected void init() {
        // Views must be bound before the listeners and adapter below are attached to them.
        unbinder = ButterKnife.bind(this, rootView);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        // The presenter receives this fragment as its view and reports results through the
        // callback methods below.
        mLiveListPresenter = new LiveTextPresenter(this);
        mRvListLive.setLayoutManager(new LinearLayoutManager(mContext, 1, false));
        mRoomsEntities = new ArrayList<LiveTextBean.DataEntity>();
        mListLiveAdapter = new ListTextLiveAdapter(mContext, mRoomsEntities);
        mRvListLive.setAdapter(mListLiveAdapter);
        mProgressBar.setVisibility(View.VISIBLE);
        // The progress bar stays visible until one of the callbacks hides it.
        mLiveListPresenter.loadLiveText(getArguments().getString(AppKeys.dataKey));
    }

    @OnClick({R.id.nothing, R.id.nothing_re})
    public void onClick(View v) {
        // Both empty-state views retry the same initial load with the progress bar shown.
        switch (v.getId()) {
            case R.id.nothing:
                mProgressBar.setVisibility(View.VISIBLE);
                mLiveListPresenter.loadLiveText(getArguments().getString(AppKeys.dataKey));
                break;
            case R.id.nothing_re:
                mProgressBar.setVisibility(View.VISIBLE);
                mLiveListPresenter.loadLiveText(getArguments().getString(AppKeys.dataKey));
                break;
        }
    }

    @Override
    public void onLiveTextListSuccess(List<LiveTextBean.DataEntity> mLists) {
        // A successful refresh stops its indicator here. A first load reaches the same path with
        // no indicator running.
        if (swipeToLoadLayout != null && swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setRefreshing(false);
        }
        // Null views mean the view was destroyed while loading, so the result is not applied.
        if (mNothing == null || mProgressBar == null) {
            return;
        }
        mNothing.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.GONE);
        // Clearing before adding makes each success a full replacement: a reply of 5 items after 8
        // were shown leaves 5.
        mRoomsEntities.clear();
        mRoomsEntities.addAll(mLists);
        mListLiveAdapter.notifyDataSetChanged();
    }

    /**
     * Stops whichever indicator is running and hides the progress bar. It leaves the current list
     * and placeholders as they are.
     */
    @Override
    public void onGetDataError() {
        if (swipeToLoadLayout != null) {
            if (swipeToLoadLayout.isRefreshing()) {
                swipeToLoadLayout.setRefreshing(false);
            }
            if (swipeToLoadLayout.isLoadingMore()) {
                swipeToLoadLayout.setLoadingMore(false);
            }
        }
        ToastUtils.showShort(mContext, "网络请求错误");
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void showNothing() {
        // An empty result clears any items shown before and reveals the nothing placeholder.
        mRoomsEntities.clear();
        mListLiveAdapter.notifyDataSetChanged();
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.GONE);
        }
        if (mNothing != null) {
            mNothing.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views, so the null checks in the callbacks and in mHandler catch late
        // replies.
        unbinder.unbind();
    }

    @Override
    public void onRefresh() {
        // Refresh reloads the whole feed, and onLiveTextListSuccess then stops the refreshing
        // indicator.
        mLiveListPresenter.loadLiveText(getArguments().getString(AppKeys.dataKey));

    }

    @Override
    public void onLoadMore() {
        // No paging here: the load-more indicator is only stopped after a delay
        mHandler.sendEmptyMessageDelayed(1, 2000);
    }
}
