/*
 * Shows the list for one category whose name and id arrive as the intent extras "cate_name" and
 * "cate_id". initViews binds the views, then loadCategory creates a CaiJingLoader with this
 * activity as its view, shows the loading overlay and asks for that id. The loader answers through
 * showCaiJingAndAds, which hides the overlay, installs a fresh CaiJingAdapter and ends the refresh
 * spinner, or through initImageSelector, which only hides the overlay. Pull-to-refresh repeats the
 * same load with the stored id. Load-more fetches nothing: it only stops its own indicator after a
 * delay.
 */
package com.raldevan.wenchou.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.raldevan.wenchou.R;
import com.raldevan.wenchou.activity.view.CaiJingView;
import com.raldevan.wenchou.adapter.CaiJingAdapter;
import com.raldevan.wenchou.bean.AdBean;
import com.raldevan.wenchou.bean.CaiJingBean;
import com.raldevan.wenchou.presenter.CaiJingLoader;
import com.raldevan.wenchou.utils.AppToast;

import java.util.List;

public class FilterActivity extends BaseActivity implements View.OnClickListener, com.aspsine.swipetoloadlayout.OnLoadMoreListener,
        com.aspsine.swipetoloadlayout.OnRefreshListener, CaiJingView {
    private SwipeToLoadLayout swipeToLoadLayout;
    private RecyclerView recyclerView;
    private LinearLayout loadingLayout;
    private CaiJingAdapter adapter;
    private String categoryName;
    private TextView titleText;
    private String categoryId;
    private CaiJingLoader presenter;
    /**
     * Built while the activity is constructed on the main thread, so it delivers on that thread
     * and may touch views. Only what == 1 is handled; any other message is ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    AppToast.show("没有更多了!");
                    swipeToLoadLayout.setLoadingMore(false);
                    break;
            }
        }
    };


    @Override
    public int getLayoutId() {
        return R.layout.activity_filter;
    }

    @Override
    protected void initViews() {
        // Must run before loadCategory, which writes to titleText and loadingLayout.
        bindViews();
        loadCategory();
    }

    private void bindViews() {
        this.titleText = (TextView) this.findViewById(R.id.title_name);
        recyclerView = (RecyclerView) this.findViewById(R.id.swipe_target);
        loadingLayout = (LinearLayout) this.findViewById(R.id.pb_loading);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        this.findViewById(R.id.back_per_info).setOnClickListener(this);
        swipeToLoadLayout = (SwipeToLoadLayout) findViewById(R.id.swipeToLoad);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
    }

    private void loadCategory() {
        Intent intent = getIntent();
        categoryName = intent.getStringExtra("cate_name");
        categoryId = intent.getStringExtra("cate_id");
        titleText.setText(categoryName);
        // onRefresh uses this presenter, so it has to exist before the user can pull to refresh.
        presenter = new CaiJingLoader(this);
        loadingLayout.setVisibility(View.VISIBLE);
        presenter.loadCaiJing(categoryId);
    }

    @Override
    public void showCaiJingAndAds(List<CaiJingBean.BodyEntity.NumberEntity> datas,
                                  List<AdBean.BodyEntity.ListAllDataEntity> adLists) {
        loadingLayout.setVisibility(View.GONE);
        // 列表
        adapter = new CaiJingAdapter(this, datas);
        recyclerView.setAdapter(adapter);
        swipeToLoadLayout.setRefreshing(false);
    }

    @Override
    public void initImageSelector() {
        loadingLayout.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_per_info:
                finish();
                break;
        }
    }

    @Override
    public void onRefresh() {
        // The overlay is not shown again on refresh; the swipe spinner is what ends when
        // showCaiJingAndAds calls setRefreshing(false).
        presenter.loadCaiJing(categoryId);
    }

    @Override
    public void onLoadMore() {
        // 发送2秒延迟的消息,执行关闭更多的加载状态
        handler.sendEmptyMessageDelayed(1, 2000);
    }
}
