/*
 * Shows a list of transaction records that loads one page at a time. initViews binds the views,
 * sets up a vertical RecyclerView with its adapter, turns off pull-to-refresh and asks for the
 * first page. Each load-more gesture sends the reward_id of the last loaded record as a cursor.
 * One callback handles every response. It parses the JSON with Gson and shows a toast on a parse
 * error, a non-zero server code or a network failure. Otherwise it replaces or appends records,
 * depending on the loadingMore flag.
 */
package com.raldevan.wenchou.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.raldevan.wenchou.R;
import com.raldevan.wenchou.adapter.TransactionRecordAdapter;
import com.raldevan.wenchou.app.ApiUrls;
import com.raldevan.wenchou.app.PhoneLiveApplication;
import com.raldevan.wenchou.bean.TransactionRecordBean;
import com.raldevan.wenchou.presenter.api.HttpRequest;
import com.raldevan.wenchou.utils.AppToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TransactionRecordActivity extends BaseActivity implements OnLoadMoreListener, OnRefreshListener {

    @BindView(R.id.back_per_info)
    RelativeLayout backPerInfo;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.swipeToLoad)//layout
            SwipeToLoadLayout mSwipeToLoadLayout;
    @BindView(R.id.swipe_target)//recycle
            RecyclerView swipeTarget;
    @BindView(R.id.nothing)
    RelativeLayout mNothing;
    private TransactionRecordAdapter adapter;
    /**
     * The list grows with each page, and its last element supplies the reward_id cursor for the
     * next request.
     */
    private List<TransactionRecordBean.BodyBean.RecordBean> records;
    /**
     * This stays false until the first onLoadMore. While false, the response handler replaces the
     * list; once true, it appends.
     */
    private boolean loadingMore;

    @Override
    public int getLayoutId() {
        return R.layout.activity_transaction_record;
    }

    @Override
    protected void initViews() {
        // Binding has to happen before any annotated field is used, since the fields are null
        // until ButterKnife assigns them.
        ButterKnife.bind(this);
        titleName.setText("交易记录");
        swipeTarget.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false));
        records = new ArrayList<>();
        // With refresh turned off, the empty onRefresh is registered as the listener but is never
        // the path that loads data.
        mSwipeToLoadLayout.setRefreshEnabled(false);
        mSwipeToLoadLayout.setOnRefreshListener(this);
        mSwipeToLoadLayout.setOnLoadMoreListener(this);
        adapter = new TransactionRecordAdapter(context,records);
        swipeTarget.setAdapter(adapter);
        // The first page goes out with an empty cursor, fs=1 and loadingMore still false, so its
        // response replaces the contents of records.
        loadRecords("",1);//获取第一页的流水

    }

    @OnClick(R.id.back_per_info)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onRefresh() {

    }

    //获取流水 fs=1，2 前者表时刷新数据 后者表示加载更多数据
    private void loadRecords(String rewardId,int fetchType){
        // The head carries the user id and token from the application. The body carries the
        // cursor, a page size of 10 and fs. For example, if the last record has reward_id "57",
        // load-more sends reward_id "57", perpage 10 and fs 2.
        HttpRequest request = new HttpRequest(this);
        Map<Object,Object> headMap = new HashMap<>();
        headMap.put("userid", PhoneLiveApplication.userId);
        headMap.put("token", PhoneLiveApplication.token);
        Map<Object,Object> bodyMap = new HashMap<>();
        bodyMap.put("reward_id",rewardId);
        bodyMap.put("perpage",10);
        bodyMap.put("fs",fetchType);
        request.sendRequest(headMap, bodyMap, ApiUrls.rewardRecordUrl, new HttpRequest.ResponseCallback() {
            @Override
            public void onSuccess(String atJsonInfo, Gson gson) {
                // The load-more indicator is stopped before parsing, so it ends even when the
                // response turns out to be malformed.
                if (mSwipeToLoadLayout.isLoadingMore()) mSwipeToLoadLayout.setLoadingMore(false);
                TransactionRecordBean bean = null;
                // A JsonSyntaxException leaves bean null, and the null check below turns that into
                // the format-error toast.
                try {
                    bean = gson.fromJson(atJsonInfo,TransactionRecordBean.class);
                }catch (JsonSyntaxException e){
                    e.printStackTrace();
                }
                if (bean == null){
                    AppToast.show("服务器数据格式错误");
                }else{
                    TransactionRecordBean.HeaderBean header = bean.getHeader();
                    if (header.getCode() != 0) AppToast.show(""+header.getMsg());
                    else{
                        // The empty-state view appears only when the page has no record list and
                        // nothing has been loaded yet. If earlier pages exist, an empty page goes
                        // to the append branch, which skips the null list.
                        if (bean.getBody().getRecord() == null && records.size() == 0){
                            mNothing.setVisibility(View.VISIBLE);
                        }else{
                            if (loadingMore){
                                if (mSwipeToLoadLayout.isLoadingMore()) mSwipeToLoadLayout.setLoadingMore(false);
                                if (bean.getBody().getRecord() != null){
                                    // Appending goes through the adapter, whereas the replace
                                    // branch edits records directly and then notifies the adapter.
                                    adapter.addRecords(bean.getBody().getRecord());
                                }
                            }else {
                                records.clear();
                                records.addAll(bean.getBody().getRecord());
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            }

            @Override
            public void onFaile(Object failedInfo) {
                // A network failure also ends the load-more indicator, so the list can be pulled
                // up again to retry.
                if (mSwipeToLoadLayout.isLoadingMore()) mSwipeToLoadLayout.setLoadingMore(false);
                AppToast.show("网络请求失败");
            }
        });
    }

    @Override
    public void onLoadMore() {
        // The flag is set before the request so that the response is appended rather than
        // replacing the loaded records.
        loadingMore  = true;
        if (records.size() > 0){
            TransactionRecordBean.BodyBean.RecordBean recordBean = records.get(records.size() - 1);
            loadRecords(recordBean.getReward_id(),2);
        }else{
            // With no records there is no cursor to page from, so the indicator is dismissed
            // without sending a request.
            mSwipeToLoadLayout.setLoadingMore(false);
        }
    }
}
