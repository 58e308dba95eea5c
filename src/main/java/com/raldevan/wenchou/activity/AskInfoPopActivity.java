/*
 * Shows every consultation as a paged list that can be sorted by one of two header buttons.
 * Refresh and the sort buttons reload page 0 and replace infoList. Load-more increments page and
 * appends the new items. The page, isRefresh and sortType fields link each trigger to the response
 * callback, which reads isRefresh when the response arrives. Every failure path runs through
 * onRequestFailed, which stops the swipe indicators and takes back a failed load-more increment.
 */
package com.raldevan.wenchou.activity;

import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.raldevan.wenchou.R;
import com.raldevan.wenchou.adapter.AskInfoPopAdapter;
import com.raldevan.wenchou.app.ApiUrls;
import com.raldevan.wenchou.app.PhoneLiveApplication;
import com.raldevan.wenchou.bean.AllZxinfo;
import com.raldevan.wenchou.presenter.api.HttpRequest;
import com.raldevan.wenchou.utils.AppToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 全部咨询页
 */

public class AskInfoPopActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {


    @BindView(R.id.swipeToLoad)
    SwipeToLoadLayout swipeToLoadLayout;

    @BindView(R.id.swipe_target)
    RecyclerView mSwipeTargetView;

    @BindView(R.id.pb_loading)
    LinearLayout mProgressBar;

    @BindView(R.id.title_name)
    TextView mTitleName;

    @BindView(R.id.back_per_info)
    RelativeLayout mBackPerInfo;

    @BindView(R.id.pop_info_btn)
    AppCompatTextView mPopInfoBtn;

    @BindView(R.id.mine_info_btn)
    AppCompatTextView mMineInfoBtn;

    @BindView(R.id.nothing_focus)
    AppCompatTextView mNothingFocus;

    private int page = 0;

    private AskInfoPopAdapter adapter;
    private boolean isRefresh;  // 是否是刷新
    private List<AllZxinfo.BodyEntity.ListinfoEntity> infoList = new ArrayList<>();

    private int sortType = 0;   //排序方式   1评价最高，2时间最近

    @Override
    public int getLayoutId() {
        return R.layout.activity_ask_info;
    }

    @Override
    protected void initViews() {
        mTitleName.setText("全部咨询");
        mPopInfoBtn.setText("评价最高");
        mMineInfoBtn.setText("时间最近");
        // mNothingFocus is hidden here, and nothing else in this class shows it again.
        mNothingFocus.setVisibility(View.GONE);

        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);

        mSwipeTargetView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));

        adapter = new AskInfoPopAdapter(context, infoList);
        mSwipeTargetView.setAdapter(adapter);
        // The progress bar is shown here and in the sort-button cases because initImageSelector
        // does not show it. onRefresh and onLoadMore rely on the swipe indicators instead.
        mProgressBar.setVisibility(View.VISIBLE);
        initImageSelector();
    }

    @OnClick({R.id.back_per_info, R.id.pop_info_btn, R.id.mine_info_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_per_info:
                finish();
                break;
            // Both sort buttons restart at page 0 in refresh mode, so the results for the new sort
            // replace the old list instead of being appended to it.
            case R.id.pop_info_btn:
                sortType = 1;   // 评价最高
                page = 0;
                isRefresh = true;
                mProgressBar.setVisibility(View.VISIBLE);
                initImageSelector();
                break;
            case R.id.mine_info_btn:    //最近
                sortType = 2;
                page = 0;
                isRefresh = true;
                mProgressBar.setVisibility(View.VISIBLE);
                initImageSelector();
                break;
        }
    }

    /**
     * Sends one page request with the current sortType and page, and takes the userid and token
     * header values from the application's static fields.
     */
    public void initImageSelector() {
        HttpRequest mHttpRequest = new HttpRequest(this);
        Map<Object, Object> header = new HashMap<>();
        header.put("userid", PhoneLiveApplication.userId);
        header.put("token", PhoneLiveApplication.token);
        Map<Object, Object> params = new HashMap<>();
        params.put("sort", sortType);
        params.put("page", page);
        mHttpRequest.request(header, params, ApiUrls.allZxInfoUrl, new HttpRequest.ResponseCallback() {
            @Override
            public void onFaile(Object error) {
                mProgressBar.setVisibility(View.GONE);
                onRequestFailed();
            }

            @Override
            public void onSuccess(String response, Gson resultGson) {
                // The progress bar is hidden on every success callback before parsing. The null
                // check covers a response that arrives after the views were unbound.
                if (mProgressBar != null) {
                    mProgressBar.setVisibility(View.GONE);
                }

                AllZxinfo allZxinfo;
                try {
                    allZxinfo = resultGson.fromJson(response, AllZxinfo.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    allZxinfo = null;
                }
                // A parse failure also goes through onRequestFailed, so the indicators stop and a
                // failed load-more's page is taken back.
                if (allZxinfo == null) {
                    AppToast.show("服务器数据格式错误");
                    onRequestFailed();
                } else {
                    AllZxinfo.HeaderEntity headerEntity = allZxinfo.getHeader();
                    if (headerEntity.getCode() != 0) {
                        AppToast.show("" + headerEntity.getMsg());
                        onRequestFailed();
                    } else {
                        // The swipe indicators are stopped here when the code is 0. Other outcomes
                        // stop them in onRequestFailed.
                        if (swipeToLoadLayout != null) {
                            if (swipeToLoadLayout.isRefreshing()) {
                                swipeToLoadLayout.setRefreshing(false);
                            }
                            if (swipeToLoadLayout.isLoadingMore()) {
                                swipeToLoadLayout.setLoadingMore(false);
                            }
                        }
                        AllZxinfo.BodyEntity body = allZxinfo.getBody();
                        List<AllZxinfo.BodyEntity.ListinfoEntity> listinfo = body.getListinfo();
                        // A refresh clears the list and then appends whatever arrived. A load-more
                        // that gets a null or empty page shows the no-more toast and returns
                        // without notifying the adapter.
                        if (isRefresh){
                            infoList.clear();
                        }else if (listinfo == null || listinfo.size() == 0) {
                            AppToast.show("没有更多了");
                            return;
                        }
                        if (listinfo != null) {
                            infoList.addAll(listinfo);
                        }
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        isRefresh = true;
        page = 0;
        initImageSelector();
    }

    @Override
    public void onLoadMore() {
        isRefresh = false;
        page++;
        initImageSelector();
    }

    private void onRequestFailed() {
        if (swipeToLoadLayout != null) {
            if (swipeToLoadLayout.isRefreshing()) {
                swipeToLoadLayout.setRefreshing(false);
            }
            if (swipeToLoadLayout.isLoadingMore()) {
                swipeToLoadLayout.setLoadingMore(false);
            }
        }
        // For example, at page 1 a load-more makes it 2; if the server answers with a non-zero
        // code, page returns to 1. A refresh that fails leaves page at 0.
        if (!isRefresh && page > 0) {
            page--;
        }
    }
}
