/*
 * Shows one category of live items in a two-column grid, pages through them from the server, and
 * supports pull-to-refresh and load-more from a SwipeToLoadLayout. newInstance puts the category
 * id, and optionally a from value, in the arguments. initPrepare binds views, reads those
 * arguments and attaches an adapter over the shared NowListBean list, and initData sets the grid
 * and starts the first request. Every request goes through getNowList, whose callback merges the
 * reply into that list by its stat tag and stores the last item's nowId as the cursor for the next
 * request.
 */
package com.raldevan.wenchou.fragment.liveFragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.gson.Gson;
import com.raldevan.wenchou.R;
import com.raldevan.wenchou.Views.SpaceItemDecoration;
import com.raldevan.wenchou.adapter.liveadapter.LiveChildGridAdapter;
import com.raldevan.wenchou.app.ApiUrls;
import com.raldevan.wenchou.app.AppKeys;
import com.raldevan.wenchou.app.PhoneLiveApplication;
import com.raldevan.wenchou.bean.LiveChildListBean;
import com.raldevan.wenchou.fragment.BaseFragmentHome;
import com.raldevan.wenchou.presenter.api.HttpRequest;
import com.raldevan.wenchou.utils.AppToast;
import com.raldevan.wenchou.utils.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LiveChildListFragment extends BaseFragmentHome implements com.aspsine.swipetoloadlayout.OnLoadMoreListener,
        com.aspsine.swipetoloadlayout.OnRefreshListener {

    @BindView(R.id.swipe_target)
    RecyclerView rvLiveMore;
    @BindView(R.id.swipeToLoad)
    SwipeToLoadLayout swipeToLoad;

    /**
     * Category sent with every request; initPrepare replaces it with the value from the arguments.
     */
    public String cate_id = "999";
    /**
     * Paging cursor holding the nowId of the last item in the list; it stays empty until a reply
     * with items arrives.
     */
    private String nowId = "";

    private LiveChildGridAdapter mLiveListNАAdapter;
    /**
     * Sent as fs: it stays 0 for the first load and refresh and becomes 1 for load-more.
     */
    private int loadmode = 0;//加载模式
    private String from = "2";

    /**
     * The fragment owns this list and shares it by reference with the adapter, so it is changed in
     * place and followed by notifyDataSetChanged rather than being replaced.
     */
    List<LiveChildListBean.BodyBean.NowListBean> NowListBean = new ArrayList();

    /**
     * 数据传递
     */
    public static LiveChildListFragment newInstance(String cate_id) {
        LiveChildListFragment fragment = new LiveChildListFragment();
        Bundle args = new Bundle();
        args.putString(AppKeys.dataKey, cate_id);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 数据传递
     */
    public static LiveChildListFragment newInstance(String cate_id, String from) {
        LiveChildListFragment fragment = new LiveChildListFragment();
        Bundle args = new Bundle();
        args.putString(AppKeys.dataKey, cate_id);
        args.putString("from", from);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_live_amazing, null, false);
    }

    @Override
    protected void onInvisible() {

    }

    @Override
    protected void initPrepare() {
        ButterKnife.bind(this, mRootView);
        swipeToLoad.setOnRefreshListener(this);
        swipeToLoad.setOnLoadMoreListener(this);
        // getArguments must be non-null here, so the fragment has to be created through one of the
        // newInstance methods.
        cate_id = getArguments().getString(AppKeys.dataKey);
        LogUtil.log("cate_id", cate_id);
        if (getArguments().getString("from") != null) {
            from = getArguments().getString("from");
            LogUtil.log("from", from);
        } else {
            from = "2";
        }
        mLiveListNАAdapter = new LiveChildGridAdapter(getContext(), NowListBean);
        rvLiveMore.setAdapter(mLiveListNАAdapter);
        rvLiveMore.setFocusableInTouchMode(false);
        rvLiveMore.setFocusable(false);
        rvLiveMore.addItemDecoration(new SpaceItemDecoration(getContext().getResources().getDimensionPixelOffset(R.dimen.common)));
    }

    @Override
    protected void initData() {
        // Needs rvLiveMore to be bound by initPrepare first. The grid has two columns and scrolls
        // vertically.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2,
                GridLayoutManager.VERTICAL,  false) {
        };

        rvLiveMore.setLayoutManager(gridLayoutManager);//为recyclerview设置网格布局管理器
        // The first tag appends without clearing and sends fs with its initial value of 0.
        getNowList("first");
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * stat selects how the reply is merged: first and loadmore append, refresh clears and then
     * appends, and any other value only stops the spinners and notifies the adapter. Example: with
     * three items whose last nowId is 57, onLoadMore sends nowId 57 and fs 1, and the reply's
     * items are added after those three.
     */
    public void getNowList(final String stat) {
        HttpRequest httpRequest = new HttpRequest(getActivity());
        //建立两个Map，一个存放登录信息
        Map<Object, Object> objectHistoryMap = new HashMap<Object, Object>();
        objectHistoryMap.put("userid", PhoneLiveApplication.userId);
        objectHistoryMap.put("token", PhoneLiveApplication.token);

        Map<Object, Object> objectMap = new HashMap<Object, Object>();
        // Concatenating with an empty string turns each value into a String, so loadmode 1 is sent
        // as the text 1.
        objectMap.put("cate_id", cate_id + "");
        objectMap.put("nowId", nowId + "");
        objectMap.put("fs", loadmode + "");
        LogUtil.log("aa", "fs" + loadmode + "-----nowid" + nowId + "---vnowCAtID" + cate_id);
        httpRequest.request(objectHistoryMap, objectMap,
                ApiUrls.nowNListUrl, new HttpRequest.ResponseCallback() {
                    @Override
                    public void onSuccess(String s, Gson gson) {
                        // The null check skips the spinner reset when the view field is not bound.
                        if (swipeToLoad != null) {
                            if (swipeToLoad.isRefreshing()) {
                                swipeToLoad.setRefreshing(false);
                            }
                            if (swipeToLoad.isLoadingMore()) {
                                swipeToLoad.setLoadingMore(false);
                            }
                        }
                        if (stat.equals("first")) {
                            LiveChildListBean listBean = gson.fromJson(s, LiveChildListBean.class);
                            NowListBean.addAll(listBean.getBody().getNowList());
                        }

                        if (stat.equals("refresh")) {
                            NowListBean.clear();
                            LiveChildListBean listBean = gson.fromJson(s, LiveChildListBean.class);
                            NowListBean.addAll(listBean.getBody().getNowList());
                            swipeToLoad.setRefreshing(false);
                        }
                        if (stat.equals("loadmore")) {
                            LiveChildListBean listBean = gson.fromJson(s, LiveChildListBean.class);
                            NowListBean.addAll(listBean.getBody().getNowList());
                            // An empty page leaves the list as it is and tells the user there is
                            // nothing more.
                            if (listBean.getBody().getNowList().size() == 0) {
                                AppToast.show(getString(R.string.nothing_more));
                            }
                        }
                        swipeToLoad.setFocusableInTouchMode(false);
                        mLiveListNАAdapter.notifyDataSetChanged();
                        // Moves the cursor to the last item's id. If the list is empty, nowId
                        // keeps its previous value.
                        if (NowListBean != null && NowListBean.size() >= 1)
                            nowId = NowListBean.get(NowListBean.size() - 1).getNowId();
                    }

                    @Override
                    public void onFaile(Object s) {
                        // On failure the list and the cursor stay unchanged, and only both
                        // spinners are stopped.
                        if (swipeToLoad != null) {
                            swipeToLoad.setRefreshing(false);
                            swipeToLoad.setLoadingMore(false);
                        }
                    }
                });
    }


    @Override
    public void onRefresh() {
        swipeToLoad.setRefreshing(true);
        // Refresh sends fs 0 but still sends the current nowId as the cursor.
        loadmode = 0;
        getNowList("refresh");
    }

    @Override
    public void onLoadMore() {
        // Load-more sends fs 1 together with the cursor taken from the last reply.
        loadmode = 1;
        getNowList("loadmore");
    }
}
