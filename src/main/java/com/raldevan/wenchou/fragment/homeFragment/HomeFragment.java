/*
 * Builds the home screen's tab bar and page pager from a list of navigation categories, taken from
 * the server or from a local cache. init shows a loading view and asks HomeBannerLoader for the
 * list, and the loader reports back through onGetNewsListSuccess or onError. A successful reply
 * with a changed entry count refreshes the cache and merges in saved self-made entries; otherwise
 * the cached list is used. Both paths end in setData, which makes one page per entry in
 * mSelectedDatas behind a fixed first page. EventBus events rebuild the tabs, select a tab by
 * name, or reload the list.
 */
package com.raldevan.wenchou.fragment.homeFragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.raldevan.wenchou.R;
import com.raldevan.wenchou.activity.AllChannelActivity;
import com.raldevan.wenchou.activity.SeachActivity;
import com.raldevan.wenchou.activity.view.NewsListView;
import com.raldevan.wenchou.adapter.TitlePagerAdapter;
import com.raldevan.wenchou.app.AppKeys;
import com.raldevan.wenchou.bean.HomeBannerBean.BodyEntity.NavEntity;
import com.raldevan.wenchou.event.Selection2;
import com.raldevan.wenchou.event.StatusCode;
import com.raldevan.wenchou.event.TitleHolder;
import com.raldevan.wenchou.presenter.HomeBannerLoader;
import com.raldevan.wenchou.fragment.BaseFragment;
import com.raldevan.wenchou.fragment.CompanyMainFragment;
import com.raldevan.wenchou.fragment.IFragment;
import com.raldevan.wenchou.utils.CacheHelper;
import com.raldevan.wenchou.utils.DensityUtil;
import com.raldevan.wenchou.utils.SharedPrefs;

import java.util.ArrayList;
import java.util.List;

import me.weyye.library.colortrackview.ColorTrackTabLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能: 首页
 */
public class HomeFragment extends BaseFragment implements OnClickListener, NewsListView {

    private LinearLayout       linearLayout, loding_ll, loading_failed;
    private ColorTrackTabLayout mTabLayout;
    private TitlePagerAdapter   mTitlePagerAdapter;
    private ViewPager           mViewPager;
    private ImageView           mIconCategory;
    private HomeBannerLoader    mHomePresenter;
    private              CacheHelper                     mAcache;
    /**
     * Tab entries in page order; whenever setData runs, index 0 holds the fixed first entry, and
     * each entry gets one page.
     */
    public List<NavEntity> mSelectedDatas = new ArrayList<>();
    /**
     * Preference store holding NetNavNum, the entry count of the last server list written to the
     * cache.
     */
    private SharedPrefs mNetNavNum;
    private Gson mGson = new Gson();
    private List<IFragment> mFragments    = new ArrayList<>();
    /**
     * Tab to select after the tabs are rebuilt; it is set from a StatusCode event and starts at 0.
     */
    private int       mToPosition;
    /**
     * Set to false when retries run out in onError; onHiddenChanged skips the video calls while it
     * is false.
     */
    private boolean   isSuccess = true;
    /**
     * Automatic retries left when loading fails and the cache is empty; starts at 2.
     */
    private int       count     = 2;
    private RelativeLayout to_search;

    @Override
    public View getLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_home, null);
    }


    @Override
    protected void init() {
        // The check keeps a repeated init from registering this fragment twice, which EventBus
        // would reject.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mNetNavNum = new SharedPrefs(mContext, "preference");
        rootView.findViewById(R.id.logo).setOnClickListener(this);
        //初始化title
        mTabLayout = (ColorTrackTabLayout) rootView.findViewById(R.id.tab);
        mViewPager = (ViewPager) rootView.findViewById(R.id.vp);
        mIconCategory = (ImageView) rootView.findViewById(R.id.icon_category);
        linearLayout = (LinearLayout) rootView.findViewById(R.id.ll_ping);
        loding_ll = (LinearLayout) rootView.findViewById(R.id.loding_ll);
        loading_failed = (LinearLayout) rootView.findViewById(R.id.loading_failed);
        linearLayout.setVisibility(View.VISIBLE);
        loding_ll.setVisibility(View.VISIBLE);
        to_search = (RelativeLayout) rootView.findViewById(R.id.to_search);
        mIconCategory.setOnClickListener(this);
        to_search.setOnClickListener(this);
        mHomePresenter = new HomeBannerLoader(this);
        mAcache = CacheHelper.getInstance(mContext);
        // The result comes back through onGetNewsListSuccess or onError.
        mHomePresenter.loadBanner();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogout(StatusCode code) {
        // The event's code is used as a tab index, which setData selects after rebuilding the tabs
        // from the cache.
        mToPosition = code.getCode();
        setLocaData();
    }

    public void setLocaData() {
        // Rebuilds mSelectedDatas as the fixed first entry followed by the cached server list,
        // then rebuilds the pages if the fragment is attached. With an empty cache it instead
        // clears the stored count and asks the server again, leaving the tabs as they are until
        // the reply arrives.
        mSelectedDatas.clear(); // 清空数据
        NavEntity navEntity = new NavEntity();
        navEntity.setCate_name("\u7cbe\u9009");
        mSelectedDatas.add(0, navEntity);

        //从缓存中获取数据
        List<NavEntity> cacheTopColumData = getDataList(AppKeys.topColumnKey);
        if (cacheTopColumData.size() == 0) {
            //发请求获取数据
            mNetNavNum.remove("NetNavNum");
            mHomePresenter.loadBanner();
        } else {
            List<NavEntity> cacheSelectData = getDataList(AppKeys.topColumnSelfKey);
            mSelectedDatas.addAll(cacheTopColumData);
            if (this.isAdded()) {
                setData();//通知数据改变了
            }
        }
    }

    public List<NavEntity> getDataList(String key) {
        // Parses the JSON list stored in the cache under key; if nothing is stored, a new empty
        // list is returned.
        List<NavEntity> mList = new ArrayList<NavEntity>();
        String as = mAcache.get(key);
        if (as != null) {
            mList = mGson.fromJson(as, new TypeToken<List<NavEntity>>() {
            }.getType());
        }
        return mList;
    }


    //从服务器获取数据
    @Override
    public void onGetNewsListSuccess(List<NavEntity> mDatas, int NetNavNum) {
        linearLayout.setVisibility(View.GONE);
        isSuccess = true;

        //本地导航数据不同，重新绑定数据
        if (NetNavNum != mNetNavNum.getInt("NetNavNum")) {
            //持久化导航数据
            mNetNavNum.putInt("NetNavNum", NetNavNum);//缓存导航数据个数
            // The old entry is removed first because setDataList skips empty lists, so an empty
            // server list leaves the key removed instead of holding the old list.
            mAcache.remove(AppKeys.topColumnKey);
            List<NavEntity> cacheList = new ArrayList<>();
            cacheList.addAll(mDatas);
            setDataList(cacheList, AppKeys.topColumnKey);
            mSelectedDatas.clear();
            NavEntity navEntity = new NavEntity();
            navEntity.setCate_name("\u7cbe\u9009");
            mSelectedDatas.add(0, navEntity);
            mSelectedDatas.addAll(mDatas);
            // Saved self-made entries are added after the server entries unless the server list
            // already has an entry with the same cate_id, so no id comes in twice from these two
            // sources.
            List<NavEntity> selfData = getDataList(AppKeys.topColumnSelfKey);
            for (int i = 0; i < selfData.size(); i++) {
                NavEntity navEntity2 = selfData.get(i);
                boolean isHave = checkLoalHave(mDatas, navEntity2);
                if (!isHave) {
                    mSelectedDatas.add(navEntity2);
                }
            }

            if (this.isAdded()) {
                setData();//通知数据改变了
            }
        } else {
            setLocaData();
        }
    }

    public boolean checkLoalHave(List<NavEntity> navEntities, NavEntity entity) {
        // Searches by cate_id using equals and returns true at the first match, or false for an
        // empty list; every entry in navEntities needs a non-null cate_id.
        boolean isHave = false;
        for (int i = 0; i < navEntities.size(); i++) {
            NavEntity entity2 = navEntities.get(i);
            if (entity2.getCate_id().equals(entity.getCate_id())) {
                isHave = true;
                break;
            }
        }
        return isHave;
    }

    @Override
    public void onError() {
        // A cached list wins over retrying, and the tabs are built from it. With no cache, an
        // error retries after one second while count is above zero. Starting from 2, the first two
        // errors each schedule a retry and the third shows the failure view.
        List<NavEntity> cacheTopColumData = getDataList(AppKeys.topColumnKey);
        if (cacheTopColumData == null || cacheTopColumData.size() <= 0) {
            Log.e("count", "count: " + count);
            if (count <= 0) {
                isSuccess = false;
                linearLayout.setVisibility(View.VISIBLE);
                loading_failed.setVisibility(View.VISIBLE);
                loding_ll.setVisibility(View.GONE);
                // Tapping the failure view hides it, shows the loading view and asks for the list
                // again; count is already zero, so another error brings this view back at once.
                loading_failed.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loading_failed.setVisibility(View.GONE);
                        loding_ll.setVisibility(View.VISIBLE);
                        mHomePresenter.loadBanner();
                    }
                });
                return;
            } else {
                count--;
                handler.sendEmptyMessageDelayed(0, 1000);
            }
        } else {
            isSuccess = true;
            mSelectedDatas.clear();
            mSelectedDatas.addAll(cacheTopColumData);
            setLocaData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void setDataList(List<NavEntity> mDatas, String key) {
        // Writes the list as JSON under key only when it has entries; a null or empty list leaves
        // the cache unchanged.
        if (mDatas != null && mDatas.size() > 0) {
            String string = mGson.toJson(mDatas);
            mAcache.put(key, string);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setCoulmn(TitleHolder titleHolder) {
        // Selects the first tab whose name equals the event's title; if none matches, the
        // selection stays where it was.
        for (int i = 0; i < mSelectedDatas.size(); i++) {
            if (titleHolder.getTitle().equals(mSelectedDatas.get(i).getCate_name())) {
                mTabLayout.setCurrentItem(i);
                break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void netStateChanged(Selection2 selection) {
        mHomePresenter.loadBanner();
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Message 0 is the delayed retry posted by onError; other message codes are ignored.
            switch (msg.what) {
                case 0:
                    mHomePresenter.loadBanner();
                    break;
            }
        }
    };

    //*************************处理页面布局
    public void setData() {
        // Rebuilds every page from mSelectedDatas. Page 0 is always a RecommendListFragment with
        // the fixed name and id, and each later entry i becomes page i: a CompanyMainFragment for
        // self-made entries, otherwise a RecommendListFragment. This keeps pages and tabs aligned
        // by index.
        linearLayout.setVisibility(View.GONE);
        mFragments.clear();
        mFragments.add(0, RecommendListFragment.newInstance("\u7cbe\u9009", "99999999"));
        // The loop starts at 1 because entry 0 is covered by the fixed first page added above;
        // names and ids are trimmed, so they must be non-null.
        for (int i = 1; i < mSelectedDatas.size(); i++) {
            String key = mSelectedDatas.get(i).getCate_name().trim();
            String value = mSelectedDatas.get(i).getCate_id().trim();
            if (mSelectedDatas.get(i).isSelfNav()) {
                //添加页面到视图
                mFragments.add(CompanyMainFragment.newInstance(value));
            } else {
                //添加页面到视图
                mFragments.add(RecommendListFragment.newInstance(key, value));
            }
        }
        //设置标题
        mTitlePagerAdapter = new TitlePagerAdapter(getChildFragmentManager(), mFragments, mSelectedDatas);
        //设置viewpager
        mViewPager.setAdapter(mTitlePagerAdapter);
        // Setting the limit to the tab count keeps every page alive once it is created, so
        // switching tabs does not rebuild pages.
        mViewPager.setOffscreenPageLimit(mSelectedDatas.size());
        //关联viewpager和tab
        mTabLayout.setTabPaddingLeftAndRight(DensityUtil.dp2px(mContext, 10), DensityUtil.dp2px(mContext, 10));
        mTabLayout.setupWithViewPager(mViewPager);
        // Selects the tab stored from the last StatusCode event, or tab 0 if none came.
        mTabLayout.setCurrentItem(mToPosition);

    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.icon_category://全部栏目
                //记录当前哪一个条目被选中
                AppKeys.zeroCounter = mViewPager.getCurrentItem();
                intent = new Intent(mContext, AllChannelActivity.class);
                mContext.startActivity(intent);
                break;
            case R.id.to_search://搜索
                intent = new Intent(mContext, SeachActivity.class);
                mContext.startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only the first page is told about visibility changes, and only while it is showing and
        // loading has not failed. The cast holds because setData always puts a
        // RecommendListFragment at index 0.
        if (mViewPager.getCurrentItem() == 0 && isSuccess) {
            if (mFragments.size() > 0) {
                if (!hidden) {
                    ((RecommendListFragment) mFragments.get(0)).FreshenVideo();
                } else {
                    ((RecommendListFragment) mFragments.get(0)).CloseVideo();
                }
            }
        }
    }

}
