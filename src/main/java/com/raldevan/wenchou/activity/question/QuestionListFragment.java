/*
 * One fragment class serves four analyst lists chosen by the "type" argument: 0 posts, 1 news, 2
 * products and 3 live replays. initPrepare reads the arguments and wires the views and presenter,
 * and initData then builds the matching list and adapter and requests the first page, so it needs
 * initPrepare to have run first. The presenter answers through the show callbacks, which append to
 * that list and refresh the adapter. Load-more pages types 0 and 1 by the last item's id and type
 * 3 by a page counter. The position field links a product subscribe tap to the later success
 * callbacks, and EventBus events patch post counters in place.
 */
package com.raldevan.wenchou.activity.question;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.raldevan.wenchou.R;
import com.raldevan.wenchou.activity.view.AnalystView;
import com.raldevan.wenchou.activity.question.callback.QuestionListView;
import com.raldevan.wenchou.app.PhoneLiveApplication;
import com.raldevan.wenchou.bean.IndividualListBean;
import com.raldevan.wenchou.bean.MyZixunInfo;
import com.raldevan.wenchou.bean.PlatLiveListBean;
import com.raldevan.wenchou.bean.ProductBean;
import com.raldevan.wenchou.event.PracticeEvent;
import com.raldevan.wenchou.presenter.IndividualListLoader;
import com.raldevan.wenchou.fragment.BaseFragmentHome;
import com.raldevan.wenchou.utils.AppToast;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 分析师主页 分析主张 产品列表 最新资讯 直播回顾等
 */

public class QuestionListFragment extends BaseFragmentHome implements OnLoadMoreListener, QuestionListView {
    /**
     * Written by a subscribe tap and read by onLoading and onActivityResult to mark that same row
     * subscribed.
     */
    public int position; //用户订阅产品position

    /**
     * Selects the list kind, 0 to 3; only the list field for that kind is created.
     */
    private int type;

    private String cuid;
    /**
     * Page counter used only by type 3; the first request uses 0.
     */
    private int pageIndex = 0;

    private RecyclerView recyclerView;
    private SwipeToLoadLayout swipeLayout;
    private LinearLayout loadingView;

    private RecyclerView.Adapter adapter;
    private List<IndividualListBean.BodyBean.PlatlistBean> contentList;
    private List<ProductBean.BodyBean.ListinfoBean> productList;
    private List<PlatLiveListBean.BodyEntity.NowListEntity> liveList;
    private List<MyZixunInfo.BodyEntity.ListinfoEntity> consultList;

    private IndividualListLoader presenter;

    /**
     * The cuid and type travel in the arguments bundle so they are read back in initPrepare.
     */
    public static QuestionListFragment newInstance(String cuId, int type) {
        QuestionListFragment fragment = new QuestionListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("cuid", cuId);
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Looks the swipe layout up itself if initPrepare has not set it yet, which still needs
     * mRootView to exist.
     */
    public void updateLoadMore(boolean enabled) {
        Log.e("qq", "onOffsetChanged: " + enabled + type);
        if (swipeLayout != null) {
            swipeLayout.setLoadMoreEnabled(enabled);
        } else {
            swipeLayout = (SwipeToLoadLayout) mRootView.findViewById(R.id.swipeToLoad);
            swipeLayout.setLoadMoreEnabled(enabled);
        }
    }

    @Override
    protected void initPrepare() {
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);

        loadingView = (LinearLayout) mRootView.findViewById(R.id.pb_loading);

        if (getArguments() != null) {
            cuid = getArguments().getString("cuid");
            type = getArguments().getInt("type");
        }

        Context context = mRootView.getContext();

        loadingView = (LinearLayout) mRootView.findViewById(R.id.pb_loading);
        recyclerView = (RecyclerView) mRootView.findViewById(R.id.swipe_target);
        swipeLayout = (SwipeToLoadLayout) mRootView.findViewById(R.id.swipeToLoad);

        // Pull-to-refresh stays off, and load-more starts off until updateLoadMore enables it.
        swipeLayout.setRefreshEnabled(false);
        swipeLayout.setLoadMoreEnabled(false);
        swipeLayout.setOnLoadMoreListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        // The fragment is passed as the presenter's view, so results come back through the show
        // callbacks and onLoading.
        presenter = new IndividualListLoader(mContext, this);
    }

    @Override
    protected void onInvisible() {

    }

    @Override
    protected void initData() {
        loadingView.setVisibility(View.VISIBLE);

        // Any type outside 0 to 3 creates no list and requests nothing, so the loading view stays
        // shown.
        switch (type) {
            case 0:
                contentList = new ArrayList<>();
                presenter.loadPlatlist(cuid, "", "");
                adapter = new ContentListAdapter(getContext(), contentList);
                break;
            case 1:
                consultList = new ArrayList<>();
                presenter.loadZixunInfo(cuid, "", "");
                adapter = new IndividualConsultListAdapter(getContext(), consultList);
                break;
            case 2:
                productList = new ArrayList<>();
                // Products are loaded in a single request; onLoadMore has no case for type 2.
                swipeLayout.setLoadingMore(false);
                presenter.loadProducts(cuid);
                adapter = new ProductAdapter(getContext(), productList, cuid);
                break;
            case 3:
                liveList = new ArrayList<>();
                presenter.loadPlatLive(cuid, pageIndex);
                adapter = new IndividualLiveListAdapter(getContext(), liveList);
                break;
        }

        recyclerView.setAdapter(adapter);
    }

    @Override
    protected View initView(LayoutInflater inflater, @Nullable ViewGroup container,
                            @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_item_list, container, false);
    }

    @Override
    public void showPlatList(List<IndividualListBean.BodyBean.PlatlistBean> platList) {
        loadingView.setVisibility(View.GONE);
        if (swipeLayout.isLoadingMore())
            swipeLayout.setLoadingMore(false);

        // An empty or null page appends nothing and shows a "no more" toast.
        if (platList != null && platList.size() > 0) {
            contentList.addAll(platList);
            adapter.notifyDataSetChanged();
        } else {
            AppToast.show("没有更多了");
        }
    }

    @Override
    public void showProductList(List<ProductBean.BodyBean.ListinfoBean> list) {
        loadingView.setVisibility(View.GONE);

        // The product listener is set again after each result; it checks login, self-subscription
        // and existing subscription before subscribing.
        productList.addAll(list);
        adapter.notifyDataSetChanged();

        ((ProductAdapter) adapter).setListener(new ProductAdapter.OnOrderClickListener() {
            @Override
            public void onOrderClick(final int position) {
                if (!PhoneLiveApplication.checkLogin(mContext, true)) {
                    AppToast.show("请先登录");
                    return;
                }

                if (PhoneLiveApplication.userId.equals(cuid)) {
                    AppToast.show("不能订阅自己");
                    return;
                }

                // Stored before the checks below, so onLoading and onActivityResult later update
                // this row.
                QuestionListFragment.this.position = position;
                if (1 == (productList.get(position)).getIsorder()) {
                    AppToast.show("已订阅");
                    return;
                }

                // An isfree value of "0" subscribes directly through the presenter; any other
                // value opens SubscriptionActivity with request code 100, handled in
                // onActivityResult.
                if ("0".equals(productList.get(position).getIsfree())) {
                    presenter.loadProductResult(productList.get(position).getPlpid(),
                            cuid);
                } else {
                    Intent intent = new Intent(mContext, SubscriptionActivity.class);
                    intent.putExtra("platid", "");
                    intent.putExtra("productid", productList.get(position).getPlpid());
                    intent.putExtra("cuid", cuid);
                    startActivityForResult(intent, 100);
                }
            }
        });
    }

    @Override
    public void showZixunList(List<MyZixunInfo.BodyEntity.ListinfoEntity> consultList) {
        loadingView.setVisibility(View.GONE);
        if (swipeLayout.isLoadingMore())
            swipeLayout.setLoadingMore(false);

        if (consultList != null && consultList.size() > 0) {
            this.consultList.addAll(consultList);
            adapter.notifyDataSetChanged();
        } else {
            AppToast.show("没有更多了");
        }
    }

    @Override
    public void showLiveList(PlatLiveListBean.BodyEntity bodyEntity) {
        loadingView.setVisibility(View.GONE);

        List<PlatLiveListBean.BodyEntity.NowListEntity> nowList = bodyEntity.getNowList();
        if (swipeLayout.isLoadingMore())
            swipeLayout.setLoadingMore(false);

        // An empty page stops here without touching the list.
        if (nowList == null || nowList.size() == 0) {
            AppToast.show(getString(R.string.nothing_more));
            return;
        }

        liveList.addAll(nowList);
        adapter.notifyDataSetChanged();
    }

    /**
     * Marks the product at the stored position subscribed and redraws only that row; it reads
     * productList, which exists only for type 2.
     */
    @Override
    public void onLoading() {
        productList.get(position).setIsorder(1);
        adapter.notifyItemChanged(position);
    }

    @Override
    public void onLoadMore() {
        // Types 0 and 1 send the last loaded item's id as the cursor with "1", where the first
        // load sent empty strings. For example, with 20 posts loaded the request carries the 20th
        // post's platid. If the list is empty or that id is null, only the spinner is stopped.
        // Type 2 has no case, so nothing is requested.
        switch (type) {
            case 0: //主帖
                if (contentList.size() > 0) {
                    String platid = contentList.get(contentList.size() - 1).getPlatid();
                    if (platid != null)
                        presenter.loadPlatlist(cuid, platid, "1");
                    else if (swipeLayout.isLoadingMore())
                        swipeLayout.setLoadingMore(false);
                } else if (swipeLayout.isLoadingMore())
                    swipeLayout.setLoadingMore(false);
                break;
            case 1: //最新资讯

                if (consultList.size() > 0) {
                    String aid = consultList.get(consultList.size() - 1).getAid();
                    if (aid != null)
                        presenter.loadZixunInfo(cuid, aid, "1");
                    else if (swipeLayout.isLoadingMore())
                        swipeLayout.setLoadingMore(false);
                } else if (swipeLayout.isLoadingMore())
                    swipeLayout.setLoadingMore(false);
                break;

            case 3:
                // Incremented before the request, so the first load-more asks for page 1 after the
                // initial page 0.
                pageIndex++;
                presenter.loadPlatLive(cuid, pageIndex);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only code 100 from the subscription screen, a result code of 200 and a "success" extra
        // of 1 mark the row; a missing extra reads as 0.
        if (100 == requestCode && 200 == resultCode) {
            int i = data.getIntExtra("success", 0);
            if (1 == i) {
                productList.get(position).setIsorder(1);
                adapter.notifyItemChanged(position);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Checked so teardown also works when initPrepare never registered the fragment.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoStateChange(PracticeEvent event) {
        System.out.println("event--->" + event.toString());
        // For posts, every row whose platid matches the event adds the event's deltas. viewnum and
        // upnum are numeric strings, so they are parsed, summed and turned back into text; for
        // example, "12" plus 3 becomes "15".
        if (type == 0) {
            for (int i = 0; i < contentList.size(); i++) {
                IndividualListBean.BodyBean.PlatlistBean platlistBean = contentList.get(i);
                if (platlistBean.getPlatid().equals(event.getPlatId())) {
                    platlistBean.setViewnum(Integer.valueOf(platlistBean.getViewnum()) + event.getViewNum() + "");
                    platlistBean.setCommentnum(platlistBean.getCommentnum() + event.getCommentNum());
                    platlistBean.setUpnum(Integer.valueOf(platlistBean.getUpnum()) + event.getUpNum() + "");
                    adapter.notifyItemChanged(i);
                }
            }
        }
        // Runs for every type: when the event concerns this analyst and the host is
        // IndividualAnalystActivity, the host is cast to AnalystView and given the event's
        // aboutNum.
        if (cuid.equals(event.getCuid()) && mContext instanceof IndividualAnalystActivity) {
            ((AnalystView) mContext).updateFollowState(event.getAboutNum());
            Log.e("qq", "onLogoStateChange: 111");
        }
    }
}
