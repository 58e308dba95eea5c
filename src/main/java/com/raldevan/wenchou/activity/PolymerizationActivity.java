/*
 * Shows a vertical list of video items with pull-to-refresh, load-more, an empty-state view and a
 * title bar that fades from transparent to white as the list scrolls. initViews builds videoList,
 * hands it to the adapter and asks PolymerizationLoader for the first page with two empty
 * arguments. onRefresh asks for items before the first vid with mode "1", and onLoadMore asks for
 * items after the last vid with mode "2". showPolymerization, the PolymerizationView callback,
 * prepends, appends or fills the list depending on which swipe gesture is active. LabelCount
 * events received over EventBus update one item's oknum, and onDestroy unregisters.
 */
package com.raldevan.wenchou.activity;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.gyf.barlibrary.ImmersionBar;
import com.raldevan.wenchou.R;
import com.raldevan.wenchou.activity.question.callback.PolymerizationView;
import com.raldevan.wenchou.adapter.PolymerizationAdapter;
import com.raldevan.wenchou.bean.PolymerizationBean;
import com.raldevan.wenchou.event.LabelCount;
import com.raldevan.wenchou.presenter.PolymerizationLoader;
import com.raldevan.wenchou.utils.AppToast;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PolymerizationActivity extends BaseActivity implements com.aspsine.swipetoloadlayout.OnLoadMoreListener,
        com.aspsine.swipetoloadlayout.OnRefreshListener, PolymerizationView {

    @BindView(R.id.back_per_info)
    RelativeLayout backPerInfo;
    @BindView(R.id.title_name)
    TextView title_name;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.swipe_target)
    RecyclerView mRecyclerView;
    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;
    @BindView(R.id.swipeToLoad)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.pb_loading)
    LinearLayout pbLoading;
    @BindView(R.id.no_net_state)
    RelativeLayout noNetState;

    /**
     * This is the list given to the adapter; every change to it below is followed by a notify call
     * so the RecyclerView redraws.
     */
    private List<PolymerizationBean.BodyBean.VideolistBean> videoList;
    PolymerizationAdapter adapter;
    private PolymerizationLoader videoPresenter;
    private String firstVid;
    private String lastVid;


    @Override
    public int getLayoutId() {
        return R.layout.activity_polymerization;
    }

    @Override
    protected void initViews() {
        immersionBar.keyboardEnable(true).
                navigationBarWithKitkatEnable(false).init();

        ImmersionBar.with(this).statusBarDarkFont(false, 0.2f).init();
        // Offsets titleLayout by the status bar height so the bar can sit under a translucent
        // status bar.
        ImmersionBar.setTitleBar((Activity) context, titleLayout);

        //注册eventbus
        EventBus.getDefault().register(this);
        // Must exist before the adapter is built and before any refresh, load-more or event
        // callback reads it.
        videoList = new ArrayList<>();
        pbLoading.setVisibility(View.VISIBLE);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        swipeToLoadLayout.setReleaseToLoadingMoreScrollingDuration(0);

        final LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new PolymerizationAdapter(context, videoList, "", "");
        mRecyclerView.setAdapter(adapter);

        //初始化presenter并且加载首页数据
        videoPresenter = new PolymerizationLoader(this);
        // Empty vid and mode request the first page; refresh with an empty list repeats this call.
        videoPresenter.loadPolymerization("", "");

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            // Scroll distance at which the title bar becomes fully opaque; it stays 0 until item 0
            // has been seen in onScrolled.
            int threshold;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            // Running sum of every dy since the listener was added, used as the list's scroll
            // offset.
            private int totalScrollY = 0;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                if (firstVisibleItem == 0) {
                    // A header icon 600 px tall and a 72 px status bar give a threshold of 528, so
                    // the bar is opaque once the icon has scrolled under the status bar.
                    threshold = layoutManager.getChildAt(0).findViewById(R.id.iv_head_icon).getHeight()
                            - ImmersionBar.getStatusBarHeight(((Activity) context));

                }

                View view = layoutManager.findViewByPosition(firstVisibleItem);
                int height = view.getHeight();

                totalScrollY = totalScrollY + dy;
                // At totalScrollY 264 and threshold 528 the scale is 0.5, a half-blend toward
                // white. A scale of exactly 0 or 1 takes the else branch, and so does 0/0 giving
                // NaN while threshold is still 0; that branch shows a transparent bar with no
                // title.
                if (totalScrollY <= threshold) {
                    iv_back.setImageResource(R.mipmap.white_back);
                    float scale = (float) totalScrollY / threshold;
                    if (scale > 0.00f && scale < 1.00f) {
                        //标题栏背景随滚动距离渐变
                        int alpha = android.support.v4.graphics.ColorUtils.blendARGB(0, ContextCompat.getColor(context, R.color.white), scale);
                        titleLayout.setBackgroundColor(alpha);
                        title_name.setText(adapter.getKeyword());
                    } else {
                        titleLayout.setBackgroundColor(getResources().getColor(R.color.tran));
                        title_name.setText("");
                    }
                    ImmersionBar.with(PolymerizationActivity.this).statusBarDarkFont(false, 0.2f).init();

                } else {
                    title_name.setText(adapter.getKeyword());
                    titleLayout.setBackgroundColor(getResources().getColor(R.color.white));
                    iv_back.setImageResource(R.mipmap.skip_back_gray);
                    ImmersionBar.with(PolymerizationActivity.this).statusBarDarkFont(true, 0.00f).init();
                }
            }
        });
    }

    /**
     * 返回按钮
     */
    @OnClick(R.id.back_per_info)
    public void onViewClicked() {
        finish();

    }

    @Override
    public void onLoadMore() {
        // With no items there is no last vid to page from, so load-more does nothing.
        if (videoList.size() != 0) {
            videoPresenter.loadPolymerization(videoList.get(videoList.size() - 1).getVid(), "2");
        }

    }

    @Override
    public void onRefresh() {
        if (videoList.size() == 0) {
            videoPresenter.loadPolymerization("", "");
        } else {
            // Asks for items newer than the current first item; the answer is prepended in
            // showPolymerization.
            videoPresenter.loadPolymerization(videoList.get(0).getVid(), "1");
        }
    }


    @Override
    public void showPolymerization(PolymerizationBean.BodyBean bodyBean) {

        // Hidden on every response, so the spinner from initViews goes away even when the page is
        // empty.
        pbLoading.setVisibility(View.GONE);
        List<PolymerizationBean.BodyBean.VideolistBean> temporaryList = bodyBean.getVideolist();

        // Passes the day on its own and the month and year joined as "month.year".
        adapter.setTimeInfo(bodyBean.getOday(), bodyBean.getOmon() + "." + bodyBean.getOyear());

        // No old items and no new ones shows the empty-state view and turns load-more off, since
        // there is no vid to page from.
        if (videoList.size() == 0 && temporaryList.size() == 0) {
            noNetState.setVisibility(View.VISIBLE);
            swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setLoadMoreEnabled(false);
        } else {
            //有数据

            noNetState.setVisibility(View.GONE);
            swipeToLoadLayout.setLoadMoreEnabled(true);

            // The swipe layout's state tells which request this response answers: refreshing means
            // a refresh, loading more means a load-more, neither means the first load.
            if (swipeToLoadLayout.isRefreshing()) {
                //下拉刷新操作
                swipeToLoadLayout.setRefreshing(false);
                if (temporaryList.size() > 0) {
                    if (videoList.size() > 0) {
                        firstVid = videoList.get(0).getVid();
                    }
                    // New items go in at index 0 so the newest stay on top, and the toast reports
                    // how many were added.
                    videoList.addAll(0, temporaryList);
                    adapter.notifyDataSetChanged();
                    AppToast.show("更新了" + temporaryList.size() + "条数据");

                } else {
                    AppToast.show("已经是最新的");
                }

            } else {


                if (swipeToLoadLayout.isLoadingMore()) {
                    swipeToLoadLayout.setLoadingMore(false);
                    if (temporaryList.size() > 0) {
                        // Read before addAll, so lastVid is the last item from before this page.
                        lastVid = videoList.get(videoList.size() - 1).getVid();
                        videoList.addAll(temporaryList);
                        adapter.notifyDataSetChanged();
                    } else {
                        AppToast.show("没有更多了");
                    }
                } else {
                    // The first load from initViews, with neither gesture active, appends the
                    // page.
                    if (temporaryList.size() > 0) {
                        videoList.addAll(temporaryList);
                        if (temporaryList.size() > 0) {
                            lastVid = videoList.get(temporaryList.size() - 1).getVid();
                            firstVid = videoList.get(0).getVid();
                        }
                        adapter.notifyDataSetChanged();
                    }
                }
            }

        }
    }

    /**
     * 点赞
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvaluateChange(LabelCount label) {
        if (label.getCount() >= 0) {
            // The item at list index count - 1 is shown at adapter position count. The label is
            // parsed as the new oknum, so a label that is not an integer throws
            // NumberFormatException.
            videoList.get(label.getCount() - 1).setOknum(Integer.parseInt(label.getLabel()));
            adapter.notifyItemChanged(label.getCount());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters only when registered, matching the register call in initViews.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
