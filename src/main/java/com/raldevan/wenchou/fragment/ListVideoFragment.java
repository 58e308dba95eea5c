/*
 * Shows a pull-to-refresh list of videos for one category and controls playback as the list and
 * fragment change state. The creator passes the category in through arguments, init reads them and
 * asks the presenter for data, and the presenter calls back onGetDataSuccess or onError.
 * Scrolling, visibility, hiding, pause and resume, and screen orientation decide when
 * IJKVideoPlayer releases videos or PlayerManager pauses or resumes them.
 */
package com.raldevan.wenchou.fragment;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.gson.Gson;
import com.raldevan.wenchou.R;
import com.raldevan.wenchou.activity.view.PersonalView;
import com.raldevan.wenchou.adapter.VideoListAdapter;
import com.raldevan.wenchou.app.AppKeys;
import com.raldevan.wenchou.bean.HomeBannerEntity;
import com.raldevan.wenchou.bean.PersonalBean;
import com.raldevan.wenchou.presenter.PersonalPresenter2;
import com.raldevan.wenchou.utils.AppToast;
import com.raldevan.wenchou.utils.CacheHelper;

import ijkvideoplayer.IJKVideoPlayer;
import ijkvideoplayer.PlayerManager;

import java.util.List;

public class ListVideoFragment extends BaseFragment implements View.OnClickListener,
        OnRefreshListener, OnLoadMoreListener, PersonalView {
    private SwipeToLoadLayout swipeToLoadLayout;
    /**
     * Static, so one timestamp is shared by every instance; it starts at 0, so the first visible
     * call after the view exists always passes the ten-minute check.
     */
    public static long LAST_TIME = 0;
    private RecyclerView mRecyclerView;
    private VideoListAdapter mRecommendListAdapter;
    private PersonalPresenter2 mvpPresenter;
    private LinearLayoutManager layoutManager;
    private CacheHelper mAcache;
    private Gson mGson = new Gson();
    private RelativeLayout mNoNetState;
    private ImageView mNoNetImgv;
    private ImageView mProgressBar;
    private String mTitleCode = "";
    private String mCateId;
    /**
     * Starts false for the first load; onRefresh sets it true and nothing shown resets it, so
     * every later success also ends the refresh state.
     */
    private boolean mIsReFresh;
    private List<HomeBannerEntity.BodyEntity> bodyEntitesFlyBanner;
    private static final int LOAD_DATA_FINISHED = 0x01;
    /**
     * True only while the last configuration change was to landscape; the scroll listener reads it
     * so full-screen playback is not stopped.
     */
    public boolean mFull;

    /**
     * param1 is stored under AppKeys.dataKey and param2 under "cate_id", the two keys init reads
     * back, so arguments must be set before init runs.
     */
    public static ListVideoFragment newInstance(String param1, String param2) {
        ListVideoFragment fragment = new ListVideoFragment();

        Bundle args = new Bundle();
        args.putString(AppKeys.dataKey, param1);
        args.putString("cate_id", param2);
        fragment.setArguments(args);

        return fragment;

    }

    /**
     * Bound to the looper of the thread that creates the fragment, so the delayed load-more
     * message runs there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case LOAD_DATA_FINISHED:
                    AppToast.show("没有更多了!");
                    // Ends the load-more spinner that onLoadMore started two seconds earlier.
                    swipeToLoadLayout.setLoadingMore(false);
                    break;


            }
        }
    };

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            // Any playing video is released as soon as this page stops being visible.
            IJKVideoPlayer.releaseAllVideos();
        }
        //当前试图的时间与上一个的时间比较如果大于10分钟那么就刷新界面
        if (System.currentTimeMillis() - LAST_TIME > 10 * 60 * 1000 && isVisibleToUser && swipeToLoadLayout != null) {
            LAST_TIME = System.currentTimeMillis();
            swipeToLoadLayout.setRefreshing(true);
        }
    }

    @Override
    public View getLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_video_list, null);
    }

    @Override
    protected void init() {
        mNoNetState = (RelativeLayout) rootView.findViewById(R.id.no_net_state);
        mNoNetImgv = (ImageView) rootView.findViewById(R.id.no_net_btn);
        mProgressBar = (ImageView) rootView.findViewById(R.id.pb);
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.swipe_target);
        swipeToLoadLayout = (SwipeToLoadLayout) rootView.findViewById(R.id.swipeToLoad);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setLoadMoreEnabled(true);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        mNoNetImgv.setOnClickListener(this);

        //设置布局管理器
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mAcache = CacheHelper.getInstance(mContext);
        mvpPresenter = new PersonalPresenter2(this);
        // getArguments() must be non-null here, which holds when the fragment was built through
        // newInstance.
        mTitleCode = getArguments().getString(AppKeys.dataKey);
        Log.e("cate_name", mTitleCode);
        mCateId = getArguments().getString("cate_id");
        //请求接口数据
        mProgressBar.setVisibility(View.VISIBLE);
        // mIsReFresh is still false on this first request, so its success shows no refresh toast.
        mvpPresenter.loadPersonalData(mIsReFresh, mTitleCode, mCateId);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int firstVisibleItem, lastVisibleItem;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 通过LayoutManager找到当前显示的第一个条目和最后一个条目的position
                firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                // A negative play position means nothing is playing, so the visible-range check is
                // skipped.
                if (PlayerManager.getInstance().getPlayPosition() >= 0) {
                    int playPosition = PlayerManager.getInstance().getPlayPosition();
                    //如果播放的视频滑出去了 那就让他停止
                    if ((playPosition < firstVisibleItem || playPosition > lastVisibleItem)) {
                        //全屏时不处理
                        if (!mFull) {
                            IJKVideoPlayer.releaseAllVideos();
                            // Rebinds the rows so the released player's row is drawn again in its
                            // stopped state.
                            mRecommendListAdapter.notifyDataSetChanged();
                        }
                    }
                }

            }
        });
    }

    @Override
    public void onGetDataSuccess(PersonalBean.BodyBean personalvalue) {
        // A new adapter replaces the old one on every success, so each load rebuilds the whole
        // list rather than appending.
        mRecommendListAdapter = new VideoListAdapter(mContext, personalvalue, mTitleCode);
        mRecyclerView.removeAllViews();
        mRecyclerView.setAdapter(mRecommendListAdapter);
        mProgressBar.setVisibility(View.GONE);
        if (mIsReFresh) {
            AppToast.show("刷新完成");
            swipeToLoadLayout.setRefreshing(false);
        }
        // A success after an earlier failure also hides the no-network panel.
        if (mNoNetState.getVisibility() == View.VISIBLE) {
            mNoNetState.setVisibility(View.GONE);
        }

    }

    @Override
    public RelativeLayout getNoNetStateView() {
        // Gives the presenter access to the no-network panel through PersonalView.
        return mNoNetState;
    }

    @Override
    public void onError() {
        mProgressBar.setVisibility(View.GONE);
        // getDataFromLocal only clears the refreshing state; nothing is read here.
        getDataFromLocal();
    }

    private void getDataFromLocal() {
        swipeToLoadLayout.setRefreshing(false);
    }

    /**
     * 刷新时回调
     */
    @Override
    public void onRefresh() {
        mIsReFresh = true;
        //请求接口数据
        mvpPresenter.loadPersonalData(mIsReFresh, mTitleCode, mCateId);
    }

    /**
     * 加载更多时回调
     */
    @Override
    public void onLoadMore() {
        // Loads nothing; it only posts LOAD_DATA_FINISHED, which shows a toast and stops the
        // spinner after 2000 ms.
        mHandler.sendEmptyMessageDelayed(LOAD_DATA_FINISHED, 2000);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.no_net_btn:
                // The retry button reuses the current mIsReFresh, so after any refresh a retry
                // also ends with the refresh toast.
                mvpPresenter.loadPersonalData(mIsReFresh, mTitleCode, mCateId);
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Any orientation other than landscape, including portrait, counts as leaving full screen.
        if (newConfig.orientation != Configuration.ORIENTATION_LANDSCAPE) {
            mFull = false;
        } else {
            mFull = true;
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Playback is paused, not released, so onResume can continue it.
        PlayerManager.pauseVideo();
        Log.e("fragment", "onPause()");
    }

    @Override
    public void onResume() {
        super.onResume();
        PlayerManager.resumeVideo();
        Log.e("fragment", "onResume()");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Once the view is gone no player is kept, since the rows that hosted it no longer exist.
        IJKVideoPlayer.releaseAllVideos();
        Log.e("fragment", "onDestroyView()");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing the fragment resumes playback, while hiding it releases videos fully instead of
        // pausing them.
        if (!hidden) {
            PlayerManager.resumeVideo();
        } else {
            IJKVideoPlayer.releaseAllVideos();
        }
    }


}
