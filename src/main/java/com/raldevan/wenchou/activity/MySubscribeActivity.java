/*
 * Shows the user's subscriptions in a list with pull-to-refresh and load-more, and opens a detail
 * screen when an item is tapped. initViews wires the listeners and the adapter over subscribeList,
 * then asks the presenter for the first page using empty cursors. The presenter answers through
 * showSubscribeList. Refresh sends the first item's mt_id with mode "1", and load-more sends the
 * last item's mt_id with mode "2". isFirstLoad decides whether an empty reply disables both
 * gestures and shows the empty view. Returning from the detail screen clears the list and starts
 * the first load again.
 */
package com.raldevan.wenchou.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.raldevan.wenchou.R;
import com.raldevan.wenchou.adapter.MySubscribeAdapter;
import com.raldevan.wenchou.bean.MySubscribeListBean;
import com.raldevan.wenchou.presenter.MySubscribeRequest;
import com.raldevan.wenchou.utils.FullyLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class MySubscribeActivity extends BaseActivity implements com.aspsine.swipetoloadlayout.OnLoadMoreListener,
        com.aspsine.swipetoloadlayout.OnRefreshListener, MySubscribeAdapter.OnItemClickListener {

    /**
     * The adapter shares this list, so every change here must be followed by notifyDataSetChanged
     * to stay in step with the screen.
     */
    private List<MySubscribeListBean.BodyBean.MysubListBean> subscribeList = new ArrayList<>();
    private MySubscribeAdapter adapter;
    private MySubscribeRequest presenter;
    @BindView(R.id.title_name)
    TextView mTitleName;
    @BindView(R.id.back_per_info)
    RelativeLayout mBackPerInfo;
    @BindView(R.id.swipeToLoad)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @BindView(R.id.swipe_target)
    RecyclerView mSwipeTarget;
    @BindView(R.id.nothing)
    RelativeLayout mRLNothing;
    //判断是否第一次加载
    private boolean isFirstLoad=true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_mysubscribe;
    }

    @Override
    protected void initViews() {

        initImageSelector();
    }

    private void initImageSelector() {

        mTitleName.setText("我的订阅");
        mSwipeToLoadLayout.setOnRefreshListener(this);
        mSwipeToLoadLayout.setOnLoadMoreListener(this);

        mSwipeTarget.setLayoutManager(new FullyLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        adapter = new MySubscribeAdapter(context, subscribeList);
        mSwipeTarget.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        presenter = new MySubscribeRequest(this);
        // Empty mt_id and mode ask for the initial page; later requests page from an existing
        // item's mt_id.
        presenter.loadSubscribes("", "");

    }

    /**
     * A refresh batch is inserted at the top and any other non-empty batch is appended. An empty
     * batch after the first load takes the else branch and only stops the refresh and load-more
     * indicators.
     */
    public void showSubscribeList(List<MySubscribeListBean.BodyBean.MysubListBean> list) {
        //如果第一次加载拿到的数据为空，就把下拉刷新和上拉加载设置为不可用，并显示无内容提示
        if(list.size()==0&&isFirstLoad){
            mSwipeToLoadLayout.setRefreshEnabled(false);
            mSwipeToLoadLayout.setLoadMoreEnabled(false);
            mRLNothing.setVisibility(View.VISIBLE);
        }else {
            mSwipeToLoadLayout.setRefreshEnabled(true);
            mSwipeToLoadLayout.setLoadMoreEnabled(true);
            isFirstLoad=false;

            // The batch is placed before the refreshing flag is reset, because that flag picks
            // where it goes. For example, with [A, B] shown, a refresh that returns [X] gives [X,
            // A, B], while a load-more gives [A, B, X].
            if (mSwipeToLoadLayout.isRefreshing()) {
                subscribeList.addAll(0, list);
            } else {
                subscribeList.addAll(list);
            }
            adapter.notifyDataSetChanged();

            // Both indicators are reset only after the adapter is notified, so the new rows are in
            // place when the spinner stops.
            if (mSwipeToLoadLayout.isRefreshing()) {
                mSwipeToLoadLayout.setRefreshing(false);
            }
            if (mSwipeToLoadLayout.isLoadingMore()) {
                mSwipeToLoadLayout.setLoadingMore(false);
            }

        }
    }

    @Override
    public void onLoadMore() {
        // The list must hold at least one item, since the cursor is the last loaded item's mt_id.
        presenter.loadSubscribes(subscribeList.get(subscribeList.size()-1).getMt_id(), "2");
    }

    @Override
    public void onRefresh() {

        // The refresh cursor is the first, newest shown item's mt_id, so the reply is inserted
        // ahead of it.
        presenter.loadSubscribes(subscribeList.get(0).getMt_id(), "1");
    }

    @OnClick({R.id.back_per_info})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_per_info:
                finish();
                break;
        }
    }

    @Override
    public void onItemClick(int position) {
        // The detail screen gets the item's mt_id and name, and request code 1 ties its return to
        // onActivityResult.
        Intent intent = new Intent(context, SubcribeDetailActivity.class);
        intent.putExtra("mt_id", subscribeList.get(position).getMt_id());
        intent.putExtra("media_name", subscribeList.get(position).getName());
        startActivityForResult(intent, 1);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return from request 1 reloads from scratch, whatever the resultCode. Both gestures
        // stay off until showSubscribeList turns them back on, and isFirstLoad lets an empty
        // reload show the empty view again.
        if (requestCode == 1){
            subscribeList.clear();
            adapter.notifyDataSetChanged();
            mSwipeToLoadLayout.setRefreshEnabled(false);
            mSwipeToLoadLayout.setLoadMoreEnabled(false);
            isFirstLoad=true;
            presenter.loadSubscribes("", "");
        }

    }
}
