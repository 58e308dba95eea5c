/*
 * Shows one category's home list in a swipe-to-refresh RecyclerView. It asks HomeListLoader for
 * the first page, and for further pages on load-more only when the category is 精选. Results come
 * back through the HomeView callbacks: onGetDataSuccess rebuilds the adapter and, through handler
 * message 4, starts the roll request 500 ms later; the handler then moves the adapter's roll item
 * every TIME ms. For 精选, scrolling and losing visibility pause, resume or release the video
 * players, while pause, resume, refresh and view teardown act on them for every category.
 * mIsReFresh, pageNumber and onLoadMoreSucc are shared by the refresh, load-more and error paths.
 */
package com.raldevan.wenchou.fragment.homeFragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.raldevan.wenchou.R;
import com.raldevan.wenchou.activity.view.HomeView;
import com.raldevan.wenchou.adapter.homeadapter.RecommendListAdapter;
import com.raldevan.wenchou.app.ApiUrls;
import com.raldevan.wenchou.app.AppKeys;
import com.raldevan.wenchou.bean.HomeBannerEntity;
import com.raldevan.wenchou.bean.HomeDefaultBean;
import com.raldevan.wenchou.bean.RollBean;
import com.raldevan.wenchou.fragment.BaseFragmentHome;
import com.raldevan.wenchou.presenter.HomeListLoader;
import com.raldevan.wenchou.presenter.api.HttpRequest;
import com.raldevan.wenchou.utils.AppToast;
import com.raldevan.wenchou.utils.CacheHelper;

import ijkvideoplayer.IJKVideoPlayer;
import ijkvideoplayer.PlayerManager;

import java.util.HashMap;
import java.util.List;

/**
 * 精选：
 */
public class RecommendListFragment extends BaseFragmentHome implements View.OnClickListener, OnLoadMoreListener,
        OnRefreshListener, HomeView {


    private SwipeToLoadLayout swipeToLoadLayout;
    private RecyclerView mRecyclerView;
    private LinearLayout mProgressBar;
    private HomeListLoader mvpPresenter;
    private ImageView mNoNetImgv;
    private RecommendListAdapter mRecommendListAdapter;
    private Gson mGson = new Gson();
    private CacheHelper mAcache;
    private LinearLayoutManager layoutManager;

    private static final String TAG = RecommendListFragment.class.getSimpleName();

    private String mTitleCode = "";
    private String mTitleName = "";

    /**
     * False only until setUserVisibleHint first runs, so that first call never releases videos.
     */
    private boolean isNotFirst = false;
    /**
     * Becomes true on the first pull-to-refresh and is not reset in this class; it is passed to
     * every loadHomeData call and decides whether onError ends the refresh spinner.
     */
    private boolean mIsReFresh;
    /**
     * Set by onGetDataMoreSuccess and consumed by onLoadMore to advance pageNumber; onRefresh,
     * onError and the consuming load-more clear it.
     */
    private boolean onLoadMoreSucc;
    /**
     * onRefresh resets this to 2. onLoadMore raises it only after a load-more succeeded. Starting
     * at 2, a failed request asks for 2 again; after a success the next request asks for 3.
     */
    int pageNumber = 2;

    private List<HomeBannerEntity.BodyEntity> bodyEntitesFlyBanner;
    /**
     * Roll items from the last successful getRollData; handler message 3 steps through them using
     * index.
     */
    private List<RollBean.BodyBean.ListAllDataBean> mRollinfo;
    private RelativeLayout mNoNetState;
    /**
     * Player state recorded in onPause; onResume reads it to decide whether to resume.
     */
    private int code;

    @Override
    protected void initPrepare() {
        mNoNetState = (RelativeLayout) mRootView.findViewById(R.id.no_net_state);
        mNoNetImgv = (ImageView) mRootView.findViewById(R.id.no_net_btn);
        mProgressBar = (LinearLayout) mRootView.findViewById(R.id.pb_loading);
        mRecyclerView = (RecyclerView) mRootView.findViewById(R.id.swipe_target);
        swipeToLoadLayout = (SwipeToLoadLayout) mRootView.findViewById(R.id.swipeToLoad);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        swipeToLoadLayout.setReleaseToLoadingMoreScrollingDuration(0);//去掉加载回弹动画

        mNoNetImgv.setOnClickListener(this);
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mAcache = CacheHelper.getInstance(getActivity());
        mvpPresenter = new HomeListLoader(this);
        // The arguments must hold the values put there by newInstance; the name switches on the
        // 精选-only behaviour and the id is what the loader requests.
        mTitleName = getArguments().getString(AppKeys.cateNameKey);
        mTitleCode = getArguments().getString(AppKeys.cateIdKey);

        /**
         * 当为精选的时候，滚动离开首项时暂停视频，回到首项时恢复播放
         */
        if ("精选".equals(mTitleName)) {
            //当为精选模式的时候
            mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                int firstVisibleItem;

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // Position 0 resumes and any later position pauses; NO_POSITION (-1, no
                    // visible item) does neither.
                    firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                    if (firstVisibleItem > 0) {
                        PlayerManager.pauseVideo();
                    } else if (firstVisibleItem == 0) {
                        PlayerManager.resumeVideo();
                    }
                }
            });
        }
    }


    @Override
    /**
     * 设置是否可见
     */
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);


        Log.e("qqqq", "setUserVisibleHint: " + isVisibleToUser + mTitleName + isNotFirst);
        if ("精选".equals(mTitleName)) {
            if (isNotFirst && !isVisibleToUser) { // 将要初次显示时，不停止播放
                /**
                 * 当精选的TAB没用时停止播放
                 */
                IJKVideoPlayer.releaseAllVideos();
            }
        }
        // Set after the check so that only calls after the first can release videos.
        isNotFirst = true;
    }

    @Override //do nothing
    protected void onInvisible() {
    }


    @Override
    protected void initData() {
        mProgressBar.setVisibility(View.VISIBLE);
        // mIsReFresh is false here unless a refresh has already happened.
        mvpPresenter.loadHomeData(mIsReFresh, mTitleCode);
    }

    @Override
    protected View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_recoomend_list, null);
    }

    public static RecommendListFragment newInstance(String mCateName, String mCateId) {
        RecommendListFragment fragment = new RecommendListFragment();
        Bundle bundle = new Bundle();
        bundle.putString(AppKeys.cateNameKey, mCateName);
        bundle.putString(AppKeys.cateIdKey, mCateId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onGetDataSuccess(HomeDefaultBean.BodyEntity entity) {
        mBodyEntity = entity;
        mProgressBar.setVisibility(View.GONE);

        // Every first-page success builds a fresh adapter, so items appended by earlier load-mores
        // are replaced.
        mRecommendListAdapter = new RecommendListAdapter(mContext, entity, mTitleName);
        mRecyclerView.removeAllViews();
        mRecyclerView.setAdapter(mRecommendListAdapter);
        // Only a pull-to-refresh leaves the layout refreshing, so the toast shows for refreshes
        // and not for the plain initial load.
        if (swipeToLoadLayout.isRefreshing()) {
            AppToast.show("刷新完成");
            swipeToLoadLayout.setRefreshing(false);
        }
        if (mNoNetState.getVisibility() == View.VISIBLE)
            mNoNetState.setVisibility(View.GONE);

        // The handler acts on message 4 only for 精选, so other categories never request roll data.
        mHandler.sendEmptyMessageDelayed(4, 500);
    }

    @Override
    public RelativeLayout getNoNetStateView() {
        return mNoNetState;
    }

    @Override
    public void onError() {
        mProgressBar.setVisibility(View.GONE);
        // Clearing this makes the next load-more request the same page again.
        onLoadMoreSucc = false;
        getDataFromLocal();
    }


    /**
     * 加载失败时，结束下拉刷新状态
     */
    private void getDataFromLocal() {
        // Ends the spinner only once a refresh has ever run; before that there is nothing to stop.
        if (mIsReFresh)
            swipeToLoadLayout.setRefreshing(false);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The state is read before pausing so that onResume decides from the state playback was in
        // when the fragment paused.
        code = PlayerManager.getInstance().getState();
        PlayerManager.pauseVideo();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes unless the saved state was 5; before any onPause, code is 0 and playback is
        // resumed.
        if (code != 5) {
            PlayerManager.resumeVideo();
        }
    }


    @Override
    public void onRefresh() {
        //刷新事件
        mIsReFresh = true;
        pageNumber = 2;
        onLoadMoreSucc = false;
        Log.e("www", "onRefresh: " + PlayerManager.getInstance().getState());
        // Players are released only when the state is 0 or 2; in any other state they are left as
        // they are while the list reloads.
        if (PlayerManager.getInstance().getState() == 0 || PlayerManager.getInstance().getState() == 2) {
            IJKVideoPlayer.releaseAllVideos();
        }
        mvpPresenter.loadHomeData(mIsReFresh, mTitleCode);
    }

    @Override
    public void onLoadMore() {
        // The load-more indicator is ended at once; the request below runs without it.
        swipeToLoadLayout.setLoadingMore(false);
        // load more
        if ("精选".equals(mTitleName)) {
            if (onLoadMoreSucc) { //当本次加载到数据才++，其余加载不++
                pageNumber++;
                onLoadMoreSucc = false;
            }
            mvpPresenter.loadMoreHomeData(pageNumber, mTitleCode);
        } else {
            // Categories other than 精选 never request further pages.
            stopLoadmore();
        }
    }

    @Override
    public void onGetDataMoreSuccess(HomeDefaultBean.BodyEntity entity) {

        // Appending needs the adapter built by onGetDataSuccess; without it the page is dropped
        // and onLoadMoreSucc stays false, so the same page is requested next time.
        if (mRecommendListAdapter != null) {
            mRecommendListAdapter.flattenList(entity.getListAllData());
            mRecommendListAdapter.notifyDataSetChanged();
            onLoadMoreSucc = true;
            if (swipeToLoadLayout != null && swipeToLoadLayout.isLoadingMore()) {
                swipeToLoadLayout.setLoadingMore(false);
            }
        }
    }

    /**
     * Shows the toast and ends loading only while the layout still reports loading more.
     */
    public void stopLoadmore() {
        if (swipeToLoadLayout != null && swipeToLoadLayout.isLoadingMore()) {
            AppToast.show("没有更多了!");
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    @Override
    public void noHaveMoreData() {
        //没有更多数据了
        stopLoadmore();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.no_net_btn://断网重新刷新
                // Retries the first-page load with the current refresh flag.
                mvpPresenter.loadHomeData(mIsReFresh, mTitleCode);
                break;

        }
    }

    HomeDefaultBean.BodyEntity mBodyEntity;

    /**
     * Message 1 stops load-more, 3 advances the roll item and reschedules itself, and 4 starts the
     * roll request.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    stopLoadmore();
                    break;
                case 3:
                    //代表刷新banner
                    if (mRollinfo == null || mRollinfo.isEmpty()) {
                        break;
                    }
                    // Example with 3 items: successive messages set index to 1, 2, then wrap to 0,
                    // so the first message shows item 1 rather than item 0.
                    index++;
                    if (index >= mRollinfo.size()) {
                        index = 0;
                    }
                    mRecommendListAdapter.updateRollItem(mRollinfo.get(index));
                    // Keeps at most one pending message 3, so a second roll success sends one
                    // extra message but does not start a second, faster cycle.
                    if (!mHandler.hasMessages(3)) {
                        mHandler.sendEmptyMessageDelayed(3, TIME);
                    }
                    break;
                case 4:
                    if ("精选".equals(mTitleName)) {
                        getRollData();
                    }
                    break;
            }
        }
    };

    /**
     * 请求轮播条的数据
     */
    public void getRollData() {
        // Both parameter maps are empty; a successful response stores mRollinfo and starts the
        // rotation.
        new HttpRequest(getActivity()).request(new HashMap(), new HashMap(), ApiUrls.rollUrl, new HttpRequest
                .ResponseCallback() {
            @Override
            public void onFaile(Object error) {
                System.out.println("请求失败的数据--" + ApiUrls.rollUrl + error);
            }

            @Override
            public void onSuccess(String result, Gson mGson) {
                //解析数据
                RollBean mRollBean = null;
                try {
                    mRollBean = mGson.fromJson(result, RollBean.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }

                // A JSON syntax error leaves mRollBean null and ends here with a toast.
                if (mRollBean == null) {
                    AppToast.show("服务器数据格式错误");
                    return;
                }
                RollBean.HeaderBean header = mRollBean.getHeader();
                // A nonzero header code shows the server message and leaves the rotation
                // unstarted.
                if (header.getCode() != 0) {
                    AppToast.show("" + header.getMsg());
                } else {
                    //正确执行
                    mRollinfo = mRollBean.getBody().getListAllData();
                    // Sent without delay, so the first change comes at once and later ones every
                    // TIME ms.
                    mHandler.sendEmptyMessage(3);
                }
            }
        });

    }

    /**
     * Delay between roll item changes in milliseconds: 3000 is 3 seconds.
     */
    private int TIME = 3000;//滚动的时间长度
    /**
     * Shared by every message 3 and not reset when new roll data arrives; the size check in the
     * handler wraps it back into range.
     */
    int index = 0;
    public static long LAST_TIME;

    public void FreshenVideo() {
    }

    public void CloseVideo() {
        IJKVideoPlayer.releaseAllVideos();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases every player when the view goes, whatever the category.
        IJKVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending messages so message 3 cannot keep rescheduling itself after the fragment
        // is destroyed.
        mHandler.removeCallbacksAndMessages(null);
    }
}
