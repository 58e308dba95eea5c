/*
 * Lists a room's recorded videos with pull-to-refresh and load-more paging. getData posts the room
 * id, a video id cursor and a direction flag. resolveData then merges the returned page into
 * videolist, choosing prepend, append or first fill from the swipe layout's refreshing or
 * loading-more state. lastPos and currentPos hold the newest and oldest video ids seen, and they
 * feed the next refresh and load-more requests. Errors go through showLoadError, which stops the
 * indicators and, on a first load, shows the retry placeholder.
 */
package com.raldevan.wenchou.fragment.liveFragment;

import android.os.Bundle;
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
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.raldevan.wenchou.R;
import com.raldevan.wenchou.adapter.LiveRetrospectAdapter;
import com.raldevan.wenchou.app.ApiUrls;
import com.raldevan.wenchou.app.AppKeys;
import com.raldevan.wenchou.bean.LiveReBean;
import com.raldevan.wenchou.fragment.BaseFragment;
import com.raldevan.wenchou.utils.AppToast;
import com.raldevan.wenchou.utils.HttpClient;
import com.raldevan.wenchou.utils.ToastUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveRetrospectFragment extends BaseFragment implements com.aspsine.swipetoloadlayout.OnLoadMoreListener,
        com.aspsine.swipetoloadlayout.OnRefreshListener {
    @BindView(R.id.swipe_target)
    RecyclerView rvRetrospectList;
    @BindView(R.id.swipeToLoad)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @BindView(R.id.pb_loading)
    LinearLayout mProgressBar;
    @BindView(R.id.nothing_re)
    RelativeLayout mNothingRe;
    Unbinder unbinder;
    private LiveRetrospectAdapter adapter;
    /**
     * Pages are merged into this list, and the adapter is notified after each change.
     */
    private List<LiveReBean.BodyBean.VideolistBean> videolist = new ArrayList<>();
    /**
     * Stays null until a non-empty page arrives. onLoadMore sends it as the vid cursor.
     */
    private String currentPos;//当前最后一条位置
    private String lastPos;//最新一条位置


    public static LiveRetrospectFragment newInstance(String roomId) {
        LiveRetrospectFragment fragment = new LiveRetrospectFragment();
        Bundle bundle = new Bundle();
        bundle.putString(AppKeys.dataKey, roomId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View getLayout(LayoutInflater inf) {
        return inf.inflate(R.layout.fragment_live_retrospect, null);
    }

    @Override
    protected void init() {
        unbinder = ButterKnife.bind(this, rootView);
        rvRetrospectList.setLayoutManager(new LinearLayoutManager(mContext, 1, false));
        mSwipeToLoadLayout.setOnRefreshListener(this);
        mSwipeToLoadLayout.setOnLoadMoreListener(this);
        adapter = new LiveRetrospectAdapter(mContext, videolist);
        rvRetrospectList.setAdapter(adapter);
        // Tapping the placeholder retries the first load from an empty cursor.
        mNothingRe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mProgressBar.setVisibility(View.VISIBLE);
                getData("", 1);
            }
        });
        mProgressBar.setVisibility(View.VISIBLE);
        getData("", 1);
    }

    /**
     * fs is 1 for the first load and for refresh, and 2 for load-more. vid is the cursor: "" on
     * first load, lastPos on refresh, currentPos on load-more.
     */
    public void getData(String vid, int fs) {
        JSONObject jsonObject = new JSONObject();
        JSONObject body = new JSONObject();
        try {
            body.put("vid", vid);
            body.put("fs", fs);
            body.put("perpage", 7);
            // The room id comes from the arguments set by newInstance.
            body.put("av_room_id", getArguments().getString(AppKeys.dataKey));
            jsonObject.put("body", body);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        System.out.println("网址--->" + ApiUrls.zbListUrl);
        System.out.println("参数--->" + jsonObject.toString());
        HttpClient.getInstance(mContext).post(ApiUrls.zbListUrl, jsonObject.toString(), new HttpClient.HttpCallback() {
            @Override
            public void onSuccess(String json) {
                System.out.println("返回数据--->" + json);
                Gson gson = new Gson();
                LiveReBean liveReBean;
                try {
                    liveReBean = gson.fromJson(json, LiveReBean.class);
                } catch (JsonSyntaxException e) {
                    // Parse failures, a non-zero header code and network errors all end in
                    // showLoadError, each with its own message.
                    showLoadError("数据解析错误");
                    return;
                }
                // Only header code 0 reaches resolveData. Any other code stops the loading indicators.
                if (liveReBean.getHeader().getCode() == 0) {
                    resolveData(liveReBean.getBody().getVideolist());
                } else {
                    showLoadError("请求失败");
                }
            }

            @Override
            public void onFailure(IOException e) {
                showLoadError("网络请求错误");
            }
        });

    }


    /**
     * Merges a page into videolist by layout state. When isRefreshing() holds the page goes to the front,
     * when isLoadingMore() holds it goes to the end, and otherwise it is the first load.
     */
    private void resolveData(List<LiveReBean.BodyBean.VideolistBean> request) {
        // A null layout means the view was destroyed before the reply came back, so the result is
        // dropped.
        if (mSwipeToLoadLayout == null) {
            return;
        }
        mProgressBar.setVisibility(View.GONE);
        // An empty first load shows the placeholder; refresh and load-more handle empty results themselves
        if (!mSwipeToLoadLayout.isRefreshing() && !mSwipeToLoadLayout.isLoadingMore() && request.size() == 0) {
            mNothingRe.setVisibility(View.VISIBLE);
            return;
        }
        mNothingRe.setVisibility(View.GONE);
        if (mSwipeToLoadLayout.isRefreshing()) {
            // Refresh prepends. A reply of [a, b, c] puts a at index 0, makes a the new lastPos
            // and shows a toast counting 3 items.
            videolist.addAll(0, request);
            adapter.notifyDataSetChanged();
            mSwipeToLoadLayout.setRefreshing(false);
            if (request.size() > 0) {
                lastPos = request.get(0).getVid();
                AppToast.show("更新了" + request.size() + "条数据");
            } else {
                AppToast.show("已经是最新的");
            }
        } else if (mSwipeToLoadLayout.isLoadingMore()) {
            // Load-more appends, and the last item's vid becomes currentPos so the next page
            // continues from it.
            videolist.addAll(request);
            adapter.notifyDataSetChanged();
            mSwipeToLoadLayout.setLoadingMore(false);
            if (request.size() > 0) {
                currentPos = request.get(request.size() - 1).getVid();
            } else {
                AppToast.show("没有更多了");
            }
        } else {
            // A first load sets both cursors from one page. Given [a, b, c], lastPos becomes a and
            // currentPos becomes c.
            if (request.size() > 0) {
                videolist.addAll(request);
                if (request.size() > 0) {
                    currentPos = request.get(request.size() - 1).getVid();
                    lastPos = request.get(0).getVid();
                }
                adapter.notifyDataSetChanged();
            }
        }

    }

    /**
     * The placeholder is shown only when no gesture is in progress, meaning a first load failed. A
     * failed refresh or load-more keeps the current list and just stops its indicator.
     */
    private void showLoadError(String msg) {
        if (mSwipeToLoadLayout != null) {
            if (!mSwipeToLoadLayout.isRefreshing() && !mSwipeToLoadLayout.isLoadingMore()) {
                mProgressBar.setVisibility(View.GONE);
                mNothingRe.setVisibility(View.VISIBLE);
            }
            mSwipeToLoadLayout.setRefreshing(false);
            mSwipeToLoadLayout.setLoadingMore(false);
        }
        ToastUtils.showShort(mContext, msg);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views, which the null checks in resolveData and showLoadError rely on
        // when replies arrive late.
        unbinder.unbind();
    }

    @Override
    public void onLoadMore() {
        getData(currentPos, 2);
    }

    @Override
    public void onRefresh() {
        // Before any data arrives lastPos is null, so a refresh at that point sends a null vid.
        getData(lastPos, 1);
    }
}
