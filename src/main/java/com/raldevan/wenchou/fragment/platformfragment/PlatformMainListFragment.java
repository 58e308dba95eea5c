/*
 * Shows one paged, pull-to-refresh list whose content depends on the mCode argument: "0" and "1"
 * show featured items, "2" shows practitioners and "3" shows live sessions. initPrepare binds the
 * views, reads the arguments and picks the adapter. initData registers for events and asks for the
 * first page. Refresh, load-more, a sort change and a tap on the empty view all go through getData
 * with the page counter. Results come back through the PlatformView callbacks, which replace or
 * extend the backing list and show the empty view when nothing is left. PracticeEvent adjusts
 * counts in place.
 */
package com.raldevan.wenchou.fragment.platformfragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.raldevan.wenchou.R;
import com.raldevan.wenchou.activity.view.PlatformView;
import com.raldevan.wenchou.adapter.platformadapter.FeaturedAdapter;
import com.raldevan.wenchou.adapter.platformadapter.PractitionerAdapter;
import com.raldevan.wenchou.adapter.platformadapter.holder.LiveListAdapter;
import com.raldevan.wenchou.app.AppKeys;
import com.raldevan.wenchou.bean.AllUserInfoData;
import com.raldevan.wenchou.bean.PlatLiveListBean;
import com.raldevan.wenchou.bean.PlatformFeatured;
import com.raldevan.wenchou.event.PracticeEvent;
import com.raldevan.wenchou.fragment.BaseFragmentHome;
import com.raldevan.wenchou.presenter.PlatformListLoader;
import com.raldevan.wenchou.utils.AppToast;
import com.raldevan.wenchou.utils.FullyLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PlatformMainListFragment extends BaseFragmentHome implements com.aspsine.swipetoloadlayout.OnLoadMoreListener,
        com.aspsine.swipetoloadlayout.OnRefreshListener, PlatformView {

    @BindView(R.id.swipeToLoad)
    SwipeToLoadLayout swipeToLoadLayout;

    @BindView(R.id.swipe_target)
    RecyclerView mSwipeTargetView;

    @BindView(R.id.pb_loading)
    LinearLayout mProgressBar;

    @BindView(R.id.nothing)
    RelativeLayout mNothing;

    private String mCode;//栏目
    private Unbinder mBind;
    private int mSortType;//排序
    private RelativeLayout parentTitleLayout;
    private LinearLayout parentTitleLayout1;
    private FeaturedAdapter mPlatformFeatureAdapter;
    private LiveListAdapter mLiveListAdapter;
    /**
     * When true, the next result replaces the list; when false, it is appended. It starts false,
     * so the first load appends to the still-empty lists.
     */
    private boolean isRefresh;

    private List<AllUserInfoData.BodyEntity.ListinfoEntity> mAllUserinfoList = new ArrayList<>();//执业者列表
    private PractitionerAdapter mPlatforPractitionerAdapter;
    private List<PlatLiveListBean.BodyEntity.NowListEntity> mNowList = new ArrayList<>();
    /**
     * Zero-based page index. It is reset to 0 on every reload and raised before each load-more
     * request and lowered again if that request fails.
     */
    private int page = 0;


    /**
     * param1 becomes mCode and param2 the sort type. param2 is stored as a string and parsed to an
     * int in initPrepare, so it must hold a decimal integer.
     */
    public static PlatformMainListFragment newInstance(String param1, String param2) {
        PlatformMainListFragment fragment = new PlatformMainListFragment();
        Bundle args = new Bundle();
        args.putString(AppKeys.dataKey, param1);
        args.putString(AppKeys.cateIdKey, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_platform_list, null);
    }

    @Override
    protected void initPrepare() {
        mBind = ButterKnife.bind(this, mRootView);
        mCode = getArguments().getString(AppKeys.dataKey);
        // parseInt throws NumberFormatException if the sort argument is not a decimal integer.
        mSortType = Integer.parseInt(getArguments().getString(AppKeys.cateIdKey));

        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        // The loader is given this fragment as its view, so its results arrive in the callbacks
        // below.
        mPlatformPresenter = new PlatformListLoader(this);
        mSwipeTargetView.setLayoutManager(new FullyLinearLayoutManager(mContext, 1, false));
        assert mCode != null;
        // Switching on a null string throws NullPointerException; the assert above only acts when
        // assertions are enabled.
        switch (mCode) {
            // Both "0" and "1" start with the featured adapter over mListinfo. For "1",
            // getTabPlatformData may later swap in the practitioner adapter.
            case "0":
                mPlatformFeatureAdapter = new FeaturedAdapter(mContext, mListinfo);
                mSwipeTargetView.setAdapter(mPlatformFeatureAdapter);
                break;
            case "1":
                mPlatformFeatureAdapter = new FeaturedAdapter(mContext, mListinfo);
                mSwipeTargetView.setAdapter(mPlatformFeatureAdapter);
                break;
            case "2":
                mPlatforPractitionerAdapter = new PractitionerAdapter(mContext, mAllUserinfoList,true);
                mSwipeTargetView.setAdapter(mPlatforPractitionerAdapter);
                break;
            case "3":
                mLiveListAdapter = new LiveListAdapter(mContext, mNowList);
                mSwipeTargetView.setAdapter(mLiveListAdapter);
                break;
            // Any other code leaves the list without an adapter, and getData then requests
            // nothing.
            default:
                break;
        }
    }

    @Override
    protected void onInvisible() {
    }

    @Override
    protected void initData() {
        EventBus.getDefault().register(this);
        mProgressBar.setVisibility(View.VISIBLE);
        page = 0;
        // The sort argument is "1" for every first-page request (this load, refresh, sort change,
        // retry) and "0" for every load-more.
        getData("1");
    }

    /**
     * Runs on the main thread, so adapters can be notified directly. Only the first entry whose id
     * matches is updated, because of the break.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoStateChange(PracticeEvent practiceEvent) {
        if ("0".equals(mCode) || "1".equals(mCode)) {
            for (PlatformFeatured.BodyEntity.ListinfoEntity listinfoEntity : mListinfo) {
                if (listinfoEntity.getPlatid().equals(practiceEvent.getPlatId())) {
                    // Counts are held as strings. For example, viewnum "12" with getViewNum 3
                    // gives 15 + "", which is "15". A non-numeric string makes Integer.valueOf
                    // throw.
                    listinfoEntity.setViewnum(Integer.valueOf(listinfoEntity.getViewnum()) + practiceEvent.getViewNum() + "");
                    listinfoEntity.setCommentnum(listinfoEntity.getCommentnum() + practiceEvent.getCommentNum());
                    listinfoEntity.setUpnum(Integer.valueOf(listinfoEntity.getUpnum()) + practiceEvent.getUpNum() + "");
                    mPlatformFeatureAdapter.notifyDataSetChanged();
                    break;
                }
            }
        }else if("2".equals(mCode)){
            for (AllUserInfoData.BodyEntity.ListinfoEntity listinfoEntity : mAllUserinfoList) {
                if (listinfoEntity.getCuid().equals(practiceEvent.getCuid())) {
                    listinfoEntity.setAboutnum(Integer.valueOf(listinfoEntity.getAboutnum()) + practiceEvent.getAboutNum() + "");
                    listinfoEntity.getUserinfo().setAsknum(Integer.valueOf(listinfoEntity.getUserinfo().getAsknum()) + practiceEvent.getAnswerNum() + "");
                    mPlatforPractitionerAdapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    private PlatformListLoader mPlatformPresenter;
    private List<PlatformFeatured.BodyEntity.ListinfoEntity> mListinfo = new ArrayList<>();

    //排序过滤
    public void resetData(String sort_type) {
        // Reloads only when the sort actually changes. With mSortType 2, resetData("2") does
        // nothing, while resetData("3") reloads from page 0 and replaces the list.
        if (mSortType != Integer.parseInt(sort_type)) {
            mSortType = Integer.parseInt(sort_type);
            mProgressBar.setVisibility(View.VISIBLE);
            isRefresh = true;
            page = 0;
            getData("1");
        }
    }


    /**
     * Reads the current page and mSortType, so callers set page before calling. Column "0" and
     * column "1" call different loader methods.
     */
    public void getData(String sort) {
        switch (mCode) {
            case "0":
                mPlatformPresenter.loadPlatformFeatured(mSortType, sort, page);
                break;
            case "1":
                mPlatformPresenter.loadPlatformFeaturedPage(mSortType, sort, page);
                break;
            case "2":
                mPlatformPresenter.loadPractitionerPage(mSortType, sort, page);
                break;
            case "3":
                mPlatformPresenter.loadPlatLiveList(mSortType, sort, page);
                break;
            default:
                break;
        }


    }


    /**
     * Hides the loading view and ends whichever swipe animation is running, pull-to-refresh or
     * load-more.
     */
    public void setRefreshState() {
        mProgressBar.setVisibility(View.GONE);
        if (swipeToLoadLayout != null) {

            //刷新完成后设置状态，状态恢复到默认的状态
            if (swipeToLoadLayout.isRefreshing()) {
                swipeToLoadLayout.setRefreshing(false);
            }

            //  加载更多完成后，设置状态，恢复到默认的状态
            if (swipeToLoadLayout.isLoadingMore()) {
                swipeToLoadLayout.setLoadingMore(false);
            }
        }
    }

    /**
     * True while column "1" is loading later pages. An empty later page is then treated as the end
     * of the list instead of triggering the practitioner fallback. onRefresh clears it.
     */
    private boolean isMyfocuLoadMore = false;

    @Override
    public void getTabPlatformData(PlatformFeatured.BodyEntity data) {
        setRefreshState();
        List<PlatformFeatured.BodyEntity.ListinfoEntity> listinfo = data.getListinfo();
        // On a column "1" first-page load, an empty result switches the list to practitioners and
        // requests them, returning before mListinfo is touched. A non-empty result puts the
        // featured adapter back.
        if ("1".equals(mCode) && !isMyfocuLoadMore) {
            if (listinfo == null || listinfo.size() == 0) {
                // Created once and reused on later fallbacks. false is passed here where column
                // "2" passes true.
                if (mPlatforPractitionerAdapter == null) {
                    mPlatforPractitionerAdapter = new PractitionerAdapter(mContext, mAllUserinfoList, false);

                }
                mSwipeTargetView.setAdapter(mPlatforPractitionerAdapter);
                mPlatformPresenter.loadPractitionerList();
                return;
            } else {
                mSwipeTargetView.setAdapter(mPlatformFeatureAdapter);
            }
        }


        // A refresh replaces the list. A load-more appends, and an empty appended page shows the
        // nothing-more toast.
        if (isRefresh)
            mListinfo.clear();

        else {
            if (listinfo == null || listinfo.size() == 0) {
                AppToast.show(getString(R.string.nothing_more));
            }
        }
        // addAll throws NullPointerException on a null list, so a null page adds nothing.
        if (listinfo != null)
            mListinfo.addAll(listinfo);
        mPlatformFeatureAdapter.notifyDataSetChanged();

        // The empty view appears only when the whole list is empty. For example, a refresh that
        // returns no items shows it, while an empty later page leaves earlier items visible.
        mNothing.setVisibility(mListinfo.size() > 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void getPractitionerListData(AllUserInfoData.BodyEntity data) {

        // Same replace-or-append rules as getTabPlatformData. This callback serves column "2" and
        // also the column "1" practitioner fallback.
        setRefreshState();
        List<AllUserInfoData.BodyEntity.ListinfoEntity> listinfo = data.getListinfo();


        if (isRefresh) {
            mAllUserinfoList.clear();
        } else {

            if (listinfo == null || listinfo.size() == 0) {
                AppToast.show(getString(R.string.nothing_more));
            }
        }
        if (listinfo != null)
            mAllUserinfoList.addAll(listinfo);
        mPlatforPractitionerAdapter.notifyDataSetChanged();

        mNothing.setVisibility(mAllUserinfoList.size() > 0 ? View.GONE : View.VISIBLE);
    }


    @Override
    public void getPlatLiveListData(PlatLiveListBean.BodyEntity data) {
        // Same replace-or-append rules, applied to the live-session list of column "3".
        setRefreshState();
        List<PlatLiveListBean.BodyEntity.NowListEntity> nowList = data.getNowList();
        if (isRefresh) {
            mNowList.clear();
        } else {
            if (nowList == null || nowList.size() == 0) {
                AppToast.show(getString(R.string.nothing_more));
            }
        }
        if (nowList != null)
            mNowList.addAll(nowList);
        mLiveListAdapter.notifyDataSetChanged();

        mNothing.setVisibility(mNowList.size() > 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onError() {
        // Gives back the page raised by a failed load-more, so the next attempt asks for the same
        // page. For example, page 2 fails, drops to 1, and is raised to 2 again on retry. The page
        // > 0 check keeps page from going below 0.
        if (!isRefresh && page > 0) {
            page--;
        }
        mProgressBar.setVisibility(View.GONE);
        setRefreshState();
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Can run before the views are bound, which is why the layout field is checked for null.
        // For column "1" it shows the refresh state each time the page becomes visible.
        if (isVisibleToUser) {
            if ("1".equals(mCode)) {
                if (swipeToLoadLayout != null)
                    swipeToLoadLayout.setRefreshing(true);
            }
        }
    }

    @Override
    public void onRefresh() {
        isRefresh = true;
        // Clearing the flag lets an empty first page trigger the practitioner fallback again.
        isMyfocuLoadMore = false;
        page = 0;
        getData("1");
    }

    @Override
    public void onLoadMore() {

        // false makes the loaded page append to the current list.
        isRefresh = false;
        // Every column advances the page before requesting. Column "1" also sets the flag that
        // blocks the practitioner fallback, and requests nothing while that fallback is shown.
        switch (mCode) {
            case "0":
                page++;
                getData("0");
                break;
            case "1":
                // The practitioners shown after an empty first page come as one list, with no
                // further pages; featured pages would fill the hidden list.
                if (mSwipeTargetView.getAdapter() == mPlatforPractitionerAdapter) {
                    setRefreshState();
                    AppToast.show(getString(R.string.nothing_more));
                    break;
                }
                page++;
                isMyfocuLoadMore = true;
                getData("0");
                break;
            case "2":
                page++;
                getData("0");
                break;
            case "3":

                page++;
                getData("0");
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.nothing)
    public void onViewClicked(View view) {
        // Retries from page 0 with the first-page sort but leaves isRefresh as it was, so the
        // result replaces or appends according to the last refresh or load-more.
        switch (view.getId()) {
            case R.id.nothing:
                mProgressBar.setVisibility(View.VISIBLE);
                page = 0;
                getData("1");
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mBind.unbind();
        // The check skips unregistering when initData never registered this fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    public void setParentTitleLayout(RelativeLayout parentTitleLayout, LinearLayout parentTitleLayout1) {
        this.parentTitleLayout = parentTitleLayout;
        this.parentTitleLayout1 = parentTitleLayout1;
    }
}
