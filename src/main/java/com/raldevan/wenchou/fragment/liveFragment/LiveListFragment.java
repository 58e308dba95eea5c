/*
 * Lists live items vertically with pull-to-refresh and load-more. It requests data through
 * LiveNowPresenter and receives results through the LiveListView callbacks it implements. init
 * binds views, wires the swipe and empty-state click listeners, shows the loading indicator and
 * asks for the list; refresh and a tap on either empty-state layout repeat that request. Load-more
 * fetches nothing and only schedules a message that stops its spinner two seconds later.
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
import butterknife.Unbinder;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.raldevan.wenchou.R;
import com.raldevan.wenchou.activity.view.LiveListView;
import com.raldevan.wenchou.adapter.ListLiveAdapter;
import com.raldevan.wenchou.app.AppKeys;
import com.raldevan.wenchou.bean.LiveNowEntity;
import com.raldevan.wenchou.fragment.BaseFragment;
import com.raldevan.wenchou.presenter.LiveNowPresenter;
import com.raldevan.wenchou.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class LiveListFragment extends BaseFragment implements View.OnClickListener, com.aspsine.swipetoloadlayout.OnLoadMoreListener,
        com.aspsine.swipetoloadlayout.OnRefreshListener, LiveListView {
    @BindView(R.id.rootView)
    RelativeLayout mRootView;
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
    private ListLiveAdapter mListLiveAdapter;
    /**
     * This list is shared by reference with the adapter, so it is changed in place and followed by
     * notifyDataSetChanged.
     */
    private ArrayList<LiveNowEntity.BodyEntity.NowListEntity> nowListBeen = new ArrayList<>();
    private LiveNowPresenter mLiveListPresenter;
    /**
     * Holds the first item's id as a number after each successful load, and -1 until then.
     */
    private int nowid = -1;

    /**
     * 数据传递
     */
    public static LiveListFragment newInstance(String cate_id) {
        LiveListFragment fragment = new LiveListFragment();
        Bundle args = new Bundle();
        args.putString(AppKeys.dataKey, cate_id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View getLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_live_list, null);
    }

    @Override
    protected void init() {
        unbinder = ButterKnife.bind(this, rootView);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        mLiveListPresenter = new LiveNowPresenter(this);
        mRvListLive.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // getArguments must be non-null, so the fragment has to come from newInstance. The
        // category id is passed on to the adapter.
        mListLiveAdapter = new ListLiveAdapter(mContext, nowListBeen, getArguments().getString(AppKeys.dataKey));
        mRvListLive.setAdapter(mListLiveAdapter);
        mNothing.setOnClickListener(this);
        mNothingRe.setOnClickListener(this);
        mProgressBar.setVisibility(View.VISIBLE);
        // 网络请求数据
        mLiveListPresenter.loadLiveNowList("");
    }

    @Override
    public void noLoadMoreDate() {
        swipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    public void onLiveListSuccess(List<LiveNowEntity.BodyEntity.NowListEntity> list) {
        LogUtil.log("LiveListFragment", "获取直播列表成功");
        // swipeToLoadLayout is null after unbind, so a result that arrives after the view is
        // destroyed is dropped.
        if (swipeToLoadLayout == null) {
            return;
        }
        mProgressBar.setVisibility(View.GONE);
        mNothing.setVisibility(View.GONE);
        // A pending refresh turns this into a replace: old items are cleared only while the swipe
        // layout reports refreshing, and otherwise the new items are appended.
        if (swipeToLoadLayout.isRefreshing()) {
            nowListBeen.clear();
            swipeToLoadLayout.setRefreshing(false);
        }
        nowListBeen.addAll(list);
        mListLiveAdapter.notifyDataSetChanged();
        if (nowListBeen == null) {
            mNothing.setVisibility(View.VISIBLE);
        } else if (nowListBeen.size() != 0) {
            // getNowid must hold decimal integer text, such as 1024, for parseInt to succeed.
            nowid = Integer.parseInt(nowListBeen.get(0).getNowid());
        }
    }

    @Override
    public void onGetDataError() {
        LogUtil.log("LiveListFragment", "获取直播列表数据失败");
        if (swipeToLoadLayout != null) {
            if (swipeToLoadLayout.isRefreshing()) {
                swipeToLoadLayout.setRefreshing(false);
            }
            if (swipeToLoadLayout.isLoadingMore()) {
                swipeToLoadLayout.setLoadingMore(false);
            }
        }
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void showNothing() {
        // Clears the list and shows the nothing layout, so an empty result replaces whatever was
        // listed.
        nowListBeen.clear();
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
        unbinder.unbind();
    }

    @Override
    public void onRefresh() {
        // Refresh repeats the initial request. onLiveListSuccess replaces the list only if the
        // swipe layout still reports refreshing when the result arrives.
        mLiveListPresenter.loadLiveNowList("");
    }

    @Override
    public void onLoadMore() {
        // Message 1 arrives after 2000 ms and only ends the load-more animation; no data is
        // fetched.
        mHandler.sendEmptyMessageDelayed(1, 2000);
    }

    /**
     * Uses the looper of the thread that constructs the fragment. Message 1 stops load-more and
     * message 2 stops refresh.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    if (swipeToLoadLayout != null && swipeToLoadLayout.isLoadingMore()) {
                        swipeToLoadLayout.setLoadingMore(false);
                    }
                    break;

                case 2:
                    if (swipeToLoadLayout.isRefreshing()) {
                        swipeToLoadLayout.setRefreshing(false);
                    }
                    break;

                default:
                    break;
            }
        }
    };

    @Override
    public void onClick(View v) {
        // Both empty-state layouts act as retry buttons: each shows the loading indicator and
        // repeats the initial request.
        switch (v.getId()) {
            case R.id.nothing:
                mProgressBar.setVisibility(View.VISIBLE);
                mLiveListPresenter.loadLiveNowList("");
                break;
            case R.id.nothing_re:
                mProgressBar.setVisibility(View.VISIBLE);
                mLiveListPresenter.loadLiveNowList("");
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Removes a pending load-more message so it does not run after the fragment is destroyed.
        mHandler.removeMessages(1);
        super.onDestroy();
    }
}
