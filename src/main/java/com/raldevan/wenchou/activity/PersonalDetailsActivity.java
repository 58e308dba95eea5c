/*
 * Shows a pull-to-refresh list for one category, whose id, name and type come from the launch
 * intent. A PersonalPresenter loads the data and calls back onGetDataSuccess or onError. The first
 * replaces the adapter; the second stops the spinners and clears the refreshing flag. Load-more
 * fetches nothing: after a two-second delay it reports that there is nothing more. Inline video is
 * released when the playing row scrolls out of view, paused and resumed with the activity, and
 * released on destroy.
 */
package com.raldevan.wenchou.activity;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.raldevan.wenchou.R;
import com.raldevan.wenchou.activity.view.PersonalView;
import com.raldevan.wenchou.adapter.PersonalListAdapter;
import com.raldevan.wenchou.bean.PersonalBean;
import com.raldevan.wenchou.presenter.PersonalPresenter;
import com.raldevan.wenchou.utils.AppToast;
import com.raldevan.wenchou.utils.CacheHelper;

import ijkvideoplayer.IJKVideoPlayer;
import ijkvideoplayer.PlayerManager;
import ijkvideoplayer.video.StandardIJKVideoPlayer;

public class PersonalDetailsActivity extends BaseActivity implements com.aspsine.swipetoloadlayout.OnLoadMoreListener,
        com.aspsine.swipetoloadlayout.OnRefreshListener, PersonalView {
    private String type, cateId = "", cateName = "";
    private boolean refreshing;


    @Override
    public int getLayoutId() {
        // The extras are read here because initViews uses cateName and cateId. A missing extra
        // gives null, which replaces the "" defaults.
        type = getIntent().getStringExtra("type");
        cateId = getIntent().getStringExtra("cate_id");
        cateName = getIntent().getStringExtra("cate_name");
        return R.layout.activity_personal_details;
    }

    @BindView(R.id.pb)
    ImageView mProgressBar;
    @BindView(R.id.swipe_target)
    RecyclerView mRecyclerView;
    @BindView(R.id.back_per_info)
    RelativeLayout mBackInfo;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.no_net_state)
    RelativeLayout noNetState;
    @BindView(R.id.no_net_btn)
    ImageView noNetBtn;
    @BindView(R.id.swipeToLoad)
    SwipeToLoadLayout swipeToLoad;

    @Override
    protected void initViews() {
        titleName.setText(cateName);
        swipeToLoad.setOnRefreshListener(this);
        swipeToLoad.setOnLoadMoreListener(this);
        swipeToLoad.setLoadMoreEnabled(true);
        // layoutManager is kept in a field because the scroll listener below reads the first and
        // last visible positions from it.
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mProgressBar.setVisibility(View.VISIBLE);
        cacheManager = CacheHelper.getInstance(context);
        presenter = new PersonalPresenter(this);
        // The first load passes refreshing as false, so the success path skips the refresh toast.
        presenter.loadData(refreshing, cateId, type);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        Log.e("videoTest", "RecyclerView.SCROLL_STATE_IDLE");
                        scrolling = false;
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        Log.e("videoTest", "RecyclerView.SCROLL_STATE_DRAGGING");
                        scrolling = true;
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        scrolling = true;
                        Log.e("videoTest", "RecyclerView.SCROLL_STATE_SETTLING");
                        break;
                }
            }

            int firstVisible;
            int lastVisible;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                firstVisible = layoutManager.findFirstVisibleItemPosition();
                lastVisible = layoutManager.findLastVisibleItemPosition();
                // Only a play position of 0 or more is checked. With visible rows 3 to 7, a
                // playing row 2 or 8 is released while row 5 keeps playing. In full screen nothing
                // is released. notifyDataSetChanged rebinds the rows so the released player's
                // views redraw.
                if (PlayerManager.getInstance().getPlayPosition() >= 0) {
                    int position = PlayerManager.getInstance().getPlayPosition();
                    Log.e("HUADONG", " position :  " + position);
                    // Stop playback once the playing item scrolls out of view
                    if (position < firstVisible || position > lastVisible) {
                        if (!fullScreen) {
                            IJKVideoPlayer.releaseAllVideos();
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });
    }

    private boolean fullScreen, scrolling;


    @Override
    public void onGetDataSuccess(PersonalBean.BodyBean body) {
        // Each success builds a fresh adapter from the whole body and replaces the old one, so a
        // refresh shows only the newest data instead of appending to it.
        adapter = new PersonalListAdapter(context, body, cateId);
        mRecyclerView.removeAllViews();
        mRecyclerView.setAdapter(adapter);
        mProgressBar.setVisibility(View.GONE);
        // The toast and the spinner stop apply only to pull-to-refresh loads; the flag is then
        // cleared so the next plain load stays silent.
        if (refreshing) {
            AppToast.show("刷新完成");
            swipeToLoad.setRefreshing(false);
            refreshing = false;
        }
        // The no-net panel, exposed through getNoNetStateView, is hidden once data arrives.
        if (noNetState.getVisibility() == View.VISIBLE) {
            noNetState.setVisibility(View.GONE);
        }
    }

    @Override
    public RelativeLayout getNoNetStateView() {
        return noNetState;
    }

    @Override
    public void onError() {
        // An error only stops the spinners; the list is left as it was.
        mProgressBar.setVisibility(View.GONE);
        initImageSelector();
    }

    /**
     * Stops the pull-to-refresh spinner and clears refreshing, so the next onRefresh starts clean.
     */
    private void initImageSelector() {
        swipeToLoad.setRefreshing(false);
        refreshing = false;
    }

    private PersonalListAdapter adapter;

    @Override
    public void onRefresh() {
        refreshing = true;
        presenter.loadData(refreshing, cateId, type);
    }

    @Override
    public void onLoadMore() {
        // No page is requested. Message 1 fires after 2000 ms to show the end-of-list toast and
        // end the load-more spinner.
        messageHandler.sendEmptyMessageDelayed(1, 2000);
    }

    /**
     * The no-argument Handler uses the looper of the thread that builds the activity, so its
     * messages can touch views directly.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    AppToast.show("没有更多了!");
                    swipeToLoad.setLoadingMore(false);
                    break;
            }
        }
    };

    private PersonalPresenter presenter;
    private LinearLayoutManager layoutManager;
    private CacheHelper cacheManager;

    @OnClick({R.id.back_per_info, R.id.no_net_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_per_info:
                finish();
                break;
            case R.id.no_net_btn:
                // Retry reuses the current refreshing value, which is false after onError, so no
                // refresh toast shows.
                presenter.loadData(refreshing,cateId,type);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back goes to the player first; the activity closes only when backFromWindowFull returns
        // false.
        if (!StandardIJKVideoPlayer.backFromWindowFull(this)) {
            super.onBackPressed();
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        PlayerManager.pauseVideo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        PlayerManager.resumeVideo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending load-more messages are dropped so the handler cannot touch views after the
        // activity is gone, and then all players are released.
        messageHandler.removeCallbacksAndMessages(null);
        IJKVideoPlayer.releaseAllVideos();
    }
}
