/*
 * Shows the user's message list with pull-to-refresh and load-more, and opens a message's detail
 * when an item is tapped. initViews wires the list, the adapter and the listeners around one
 * shared messageList, then asks MessageApi for the first batch. showMessages takes a fetched batch
 * and merges it at the top, at the bottom, or as the first fill, depending on whether
 * SwipeToLoadLayout is refreshing, loading more or neither. Paging requests pass the id of the
 * newest or oldest held message with mode "1" or "2". With nothing held, both gestures fall back
 * to a plain load with two empty strings.
 */
package com.raldevan.wenchou.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.raldevan.wenchou.R;
import com.raldevan.wenchou.adapter.MessageAdapter;
import com.raldevan.wenchou.bean.MessageListBean;
import com.raldevan.wenchou.presenter.MessageApi;
import com.raldevan.wenchou.utils.FullyLinearLayoutManager;
import com.raldevan.wenchou.utils.AppToast;

import java.util.ArrayList;
import java.util.List;

public class MessageActivity extends BaseActivity implements com.aspsine.swipetoloadlayout.OnLoadMoreListener,
        com.aspsine.swipetoloadlayout.OnRefreshListener, MessageAdapter.OnItemClickListener {


    @BindView(R.id.back_per_info)
    RelativeLayout mBackPerInfo;
    @BindView(R.id.title_name)
    TextView mTitleName;
    @BindView(R.id.swipe_target)
    RecyclerView mSwipeTarget;
    @BindView(R.id.swipeToLoad)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @BindView(R.id.nothing)
    RelativeLayout mRLNothing;
    @BindView(R.id.pb_loading)
    LinearLayout mProgressBar;


    private MessageAdapter adapter;
    private MessageApi messageApi;
    /**
     * The adapter holds this same list object, so every insert here must be followed by a notify
     * call before the rows change on screen.
     */
    private List<MessageListBean.BodyBean.ListBean> messageList;
    /**
     * Set by showMessages: the previous top message id before a refresh insert, or the new top id
     * after a first fill.
     */
    private String firstMsgId;
    /**
     * Set by showMessages: the previous bottom message id before a load-more append, or the new
     * bottom id after a first fill.
     */
    private String lastMsgId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    protected void initViews() {

        //初始化标题栏
        mTitleName.setText("我的消息");

        // Stays visible until the first showMessages call hides it.
        mProgressBar.setVisibility(View.VISIBLE);

        mSwipeToLoadLayout.setOnRefreshListener(this);
        mSwipeToLoadLayout.setOnLoadMoreListener(this);

        //设置适配器
        messageList = new ArrayList<>();
        // Vertical and not reversed, so index 0 of messageList is drawn at the top.
        mSwipeTarget.setLayoutManager(new FullyLinearLayoutManager(context, LinearLayoutManager.VERTICAL,false));
        adapter = new MessageAdapter(context, messageList);
        mSwipeTarget.setAdapter(adapter);

        adapter.setItemClickListener(this);

        messageApi = new MessageApi(this);

        // Empty id and empty mode request an unanchored first batch.
        messageApi.loadMessages("","");

    }

    @Override
    public void onLoadMore() {

        //上拉加载更多
        if (messageList.size() == 0) {
            messageApi.loadMessages("","");
            return;
        }
        // Anchors on the oldest held message with mode "2"; with 10 items that is the id at index
        // 9.
        messageApi.loadMessages(messageList.get(messageList.size()-1).getMsg_id(),"2");

    }

    /**
     * 下拉刷新动作
     */
    @Override
    public void onRefresh() {

        // With an empty list there is no newest id, so it reloads the way initViews does;
        // otherwise it anchors on index 0 with mode "1".
        if (messageList.size() == 0) {

            messageApi.loadMessages("","");

        } else {
            //先加载新的消息，如果有新的消息加载过来，把消息队列中最新的消息id传过来
            messageApi.loadMessages(messageList.get(0).getMsg_id(),"1");

        }


    }

    @OnClick({R.id.back_per_info})
    public void onViewClicked(View view) {
        // The back area is the only id wired to this handler; any other id falls through with no
        // effect.
        switch (view.getId()) {
            case R.id.back_per_info:
                finish();
                break;
        }
    }


    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(context, MessageDetailActivity.class);

        // The item is marked read and redrawn locally before the detail screen opens, without
        // waiting for any reply.
        messageList.get(position).setIsread(1);
        adapter.notifyItemChanged(position);
        intent.putExtra("msgid",messageList.get(position).getMsg_id());
        intent.putExtra("msgtype",messageList.get(position).getMsg_type());
        // Request code 1; onActivityResult only calls super, so nothing that comes back changes
        // the list.
        startActivityForResult(intent,1);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * list must be non-null. It shows the empty view only when both the fetched batch and the held
     * list are empty; in that case load-more is turned off and both spinners are stopped.
     * Otherwise the gesture state picks where the batch goes.
     */
    public void showMessages(List<MessageListBean.BodyBean.ListBean> list) {
        mProgressBar.setVisibility(View.GONE);
        // Both sizes must be zero: an empty load-more batch with 10 items already held skips this
        // branch and shows the "no more" toast instead.
        if (list.size()==0 && messageList.size() == 0) {
            mSwipeToLoadLayout.setRefreshing(false);
            mSwipeToLoadLayout.setLoadingMore(false);
            mRLNothing.setVisibility(View.VISIBLE);
            mSwipeToLoadLayout.setLoadMoreEnabled(false);
        } else {
            mRLNothing.setVisibility(View.GONE);
            mSwipeToLoadLayout.setLoadMoreEnabled(true);

            // Refreshing is tested before loading-more, so if both flags were set the batch would
            // be treated as newer messages.
            if(mSwipeToLoadLayout.isRefreshing()){
                mSwipeToLoadLayout.setRefreshing(false);
                if(list.size()>0){
                    //如果新更新了数据就记录下更新前的第一条消息id
                    if (messageList.size() > 0) {
                        firstMsgId=messageList.get(0).getMsg_id();
                    }
                    // The batch goes in front, keeping its own order: 3 new over 10 held gives 13
                    // items, with the new ones at indices 0 to 2.
                    messageList.addAll(0,list);
                    adapter.notifyDataSetChanged();
                    AppToast.show("更新了"+list.size()+"条数据");
                }else{
                    AppToast.show("已经是最新的");
                }

            }else if(mSwipeToLoadLayout.isLoadingMore()){
                mSwipeToLoadLayout.setLoadingMore(false);
                if (list.size() > 0) {
                    //如果加载了更多数据就记录下加载前的最后一条消息id
                    if (messageList.size() > 0) {
                        lastMsgId=messageList.get(messageList.size()-1).getMsg_id();
                    }
                    // Older messages are appended after the current last item, keeping the batch's
                    // order.
                    messageList.addAll(list);
                    adapter.notifyDataSetChanged();
                } else {
                    AppToast.show("没有更多了");
                }
            }else{

                // No spinner is active, as for the load started in initViews, so the batch is
                // simply appended.
                if (list.size() > 0) {
                    //如果新更新了数据就记录下第一条消息id和最后一条消息id
                    messageList.addAll(list);

                    if(messageList.size()>0){
                        lastMsgId=messageList.get(messageList.size()-1).getMsg_id();
                        firstMsgId=messageList.get(0).getMsg_id();
                    }

                    adapter.notifyDataSetChanged();
                }


            }


        }
    }
}
