/*
 * Shows platform search results in one RecyclerView with two sections: cydata entries first (view
 * type 1), then platlist entries (view type 2). The owning PlatSearchActivity delivers results
 * through setPlatList, which replaces both lists, and loadMore, which appends to them. Pulling up
 * calls onLoadMore, which asks the activity's searchPresenter for the page after the last platlist
 * id. Refresh is disabled, and load more is switched off whenever a reply brings no entries in
 * either list.
 */
package com.raldevan.wenchou.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.raldevan.wenchou.R;
import com.raldevan.wenchou.activity.PlatSearchActivity;
import com.raldevan.wenchou.adapter.platsearch.PlatSearchHolder;
import com.raldevan.wenchou.adapter.platsearch.SearchContentHolder;
import com.raldevan.wenchou.bean.PlatSearchBean;
import com.raldevan.wenchou.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class PlatSearchFragment extends BaseFragment implements com.aspsine.swipetoloadlayout.OnLoadMoreListener {

    Unbinder unbinder1;
    @BindView(R.id.swipe_target)
    RecyclerView mRlSearch;
    @BindView(R.id.swipeToLoad)
    SwipeToLoadLayout swipeToLoad;
    Unbinder unbinder;
    /**
     * Rows after the cydata section; its last entry's platid is the cursor for the next page.
     */
    List<PlatSearchBean.BodyBean.PlatlistBean> mPlatlistBeans = new ArrayList<>();
    private SeachFragmentAdapter mSeachFragmentAdapter;

    /**
     * Rows shown at the top of the list; their count offsets the platlist indices in
     * onBindViewHolder.
     */
    private List<PlatSearchBean.BodyBean.CydataBean> mCydataBeans = new ArrayList<>();


    /**
     * 设置搜索结果
     */
    public void setPlatList(PlatSearchBean.BodyBean body) {

        // Ends any pending load and turns load more back on, since a new search may have more
        // pages even if the previous one ran out.
        swipeToLoad.setLoadingMore(false);
        swipeToLoad.setLoadMoreEnabled(true);
        mPlatlistBeans.clear();
        mCydataBeans.clear();
        List<PlatSearchBean.BodyBean.PlatlistBean> platlist = body.getPlatlist();
        List<PlatSearchBean.BodyBean.CydataBean> cydata = body.getCydata();
        if (platlist != null && platlist.size() != 0) {
            mPlatlistBeans.addAll(platlist);
        }
        if (cydata != null && cydata.size() != 0) {
            mCydataBeans.addAll(cydata);
        }
        // When both lists are empty, no further page can be requested; the adapter is still
        // notified so the cleared rows disappear.
        if ((platlist == null || platlist.size() == 0) && (cydata == null || cydata.size() == 0)) {
            swipeToLoad.setLoadMoreEnabled(false);
            mSeachFragmentAdapter.notifyDataSetChanged();
        } else {
            mSeachFragmentAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public View getLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_plat_search, null);
    }

    @Override
    protected void init() {
        // rootView and mContext are inherited from BaseFragment, and the views must be bound
        // before they are configured below.
        unbinder = ButterKnife.bind(this, rootView);
        mRlSearch.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mSeachFragmentAdapter = new SeachFragmentAdapter();
        mRlSearch.setAdapter(mSeachFragmentAdapter);
        swipeToLoad.setLoadMoreEnabled(true);
        // Only pull-up loading is active; pull-down refresh is disabled.
        swipeToLoad.setRefreshEnabled(false);
        swipeToLoad.setOnLoadMoreListener(this);
    }

    public void loadMore(PlatSearchBean.BodyBean body) {
        swipeToLoad.setLoadingMore(false);
        List<PlatSearchBean.BodyBean.PlatlistBean> platlist = body.getPlatlist();
        List<PlatSearchBean.BodyBean.CydataBean> cydata = body.getCydata();
        if (platlist != null && platlist.size() != 0) {
            mPlatlistBeans.addAll(platlist);
        }
        if (cydata != null && cydata.size() != 0) {
            mCydataBeans.addAll(cydata);
        }
        // An empty page disables load more and skips the notify, because nothing was appended.
        if ((platlist == null || platlist.size() == 0) && (cydata == null || cydata.size() == 0)) {
            swipeToLoad.setLoadMoreEnabled(false);
        } else {
            mSeachFragmentAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    /**
     * 加载更多
     */
    @Override
    public void onLoadMore() {
        swipeToLoad.setLoadingMore(true);
        PlatSearchActivity activity = (PlatSearchActivity) getActivity();
        // With no platlist entry there is no id to page from, so the loading state is cleared at
        // once. With three platlist rows, the request uses the platid at index 2 and an empty
        // first argument.
        if (mPlatlistBeans.size() == 0) {
            swipeToLoad.setLoadingMore(false);
        } else {
            activity.searchPresenter.searchPlatforms("", mPlatlistBeans.get(mPlatlistBeans.size() - 1).getPlatid());
        }
    }

    /**
     * 刷新状态置为初始状态
     */
    public void setRefreshState() {
        // The null check covers calls made before the views are bound or after unbind.
        if (swipeToLoad != null) {
            if (swipeToLoad.isRefreshing())
                swipeToLoad.setRefreshing(false);
            if (swipeToLoad.isLoadingMore())
                swipeToLoad.setLoadingMore(false);
        }
    }

    public class SeachFragmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // getItemViewType returns only 1 or 2, so these two branches cover every type it
            // produces.
            if (viewType == 1) {
                PlatSearchHolder holder = new PlatSearchHolder(LayoutInflater.from(mContext).inflate(R.layout.item_platform_practioner, parent, false));
                return holder;
            } else if (viewType == 2) {
                SearchContentHolder searchContentHolder = new SearchContentHolder(LayoutInflater.from(mContext).inflate(R.layout.item_plat_search_content, parent, false));
                return searchContentHolder;
            }
            return null;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (position != getItemCount()) {
                LogUtil.d("aa", "当前的位置==" + position + "   当前的类型==" + getItemViewType(position));
                // With 2 cydata and 3 platlist entries, position 3 is type 2 and binds platlist
                // index 3 - 2 = 1.
                if (holder instanceof PlatSearchHolder) {
                    ((PlatSearchHolder) holder).populate(getContext(), mCydataBeans.get(position));
                } else if (holder instanceof SearchContentHolder) {
                    ((SearchContentHolder) holder).populate(getContext(), mPlatlistBeans.get(position - mCydataBeans.size()));
                }
            }
        }

        @Override
        public int getItemCount() {
            LogUtil.d("aa", "返回集合总数" + (mCydataBeans.size() + mPlatlistBeans.size()));
            return mCydataBeans.size() + mPlatlistBeans.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Positions 0 through cydata size minus 1 are type 1; with an empty cydata list the
            // bound is -1, so every row is type 2.
            return position <= mCydataBeans.size() - 1 ? 1 : 2;
        }
    }

    /**
     * Empties both lists without notifying the adapter, so the RecyclerView keeps its old rows
     * until a later notify, such as the one in setPlatList.
     */
    public void clearData() {
        if (mPlatlistBeans != null)
            mPlatlistBeans.clear();
        if (mCydataBeans != null)
            mCydataBeans.clear();
    }
}
