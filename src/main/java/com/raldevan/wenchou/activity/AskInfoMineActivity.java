/*
 * Shows the signed-in user's consultations as a paged list in a RecyclerView inside a
 * SwipeToLoadLayout. Pull to refresh resets page to 0 and replaces infoList, while load-more
 * increments page and appends. A dropdown filled by a second request sets sortType and reloads
 * from page 0. The page, isRefresh and sortType fields are shared between the triggers and the
 * asynchronous response callbacks: page and sortType are read when a request is sent, and
 * isRefresh is read when its response arrives. onActivityResult patches the status of a single
 * row, and onDestroy posts an EmptyBean on the default EventBus.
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

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.raldevan.wenchou.R;
import com.raldevan.wenchou.Views.dropdownmenu.anim.DropdownAnimator;
import com.raldevan.wenchou.Views.dropdownmenu.ion.DropdownViewInjector;
import com.raldevan.wenchou.Views.dropdownmenu.ion.ViewInject;
import com.raldevan.wenchou.Views.dropdownmenu.listener.DropdownListeners;
import com.raldevan.wenchou.Views.dropdownmenu.model.DropdownItem;
import com.raldevan.wenchou.Views.dropdownmenu.view.DropdownButton;
import com.raldevan.wenchou.Views.dropdownmenu.view.DropdownColumnView;
import com.raldevan.wenchou.adapter.AskInfoMineAdapter;
import com.raldevan.wenchou.app.ApiUrls;
import com.raldevan.wenchou.app.PhoneLiveApplication;
import com.raldevan.wenchou.bean.MyZixunInfo;
import com.raldevan.wenchou.bean.PlatformHomeTabData;
import com.raldevan.wenchou.event.EmptyBean;
import com.raldevan.wenchou.presenter.api.HttpRequest;
import com.raldevan.wenchou.utils.AppToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的咨询页
 */

public class AskInfoMineActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener, DropdownListeners.OnSingleChangeListener {

    @BindView(R.id.swipeToLoad)
    SwipeToLoadLayout swipeToLoadLayout;

    @BindView(R.id.swipe_target)
    RecyclerView mSwipeTargetView;

    @BindView(R.id.pb_loading)
    LinearLayout mProgressBar;

    @BindView(R.id.btnTyp1)
    @ViewInject(viewId = R.id.btnTyp1)
    DropdownButton mBtnTyp1;

    @BindView(R.id.lvType1)
    @ViewInject(viewId = R.id.lvType1)
    DropdownColumnView mLvType1;

    @BindView(R.id.mask)
    View mMask;

    @BindView(R.id.tv_filter)
    TextView mFitlter;

    @BindView(R.id.title_name)
    TextView mTitleName;

    @BindView(R.id.back_per_info)
    RelativeLayout mBackPerInfo;

    private AskInfoMineAdapter adapter;

    private int sortType;   // 排序方式
    private boolean isRefresh;  // 是否是刷新
    /**
     * The same list object is handed to the adapter in initViews. Responses change it only in
     * place and then notify the adapter.
     */
    private List<MyZixunInfo.BodyEntity.ListinfoEntity> infoList = new ArrayList<>();

    /**
     * Zero-based page index sent with each list request. onRefresh and a filter change reset it to
     * 0, onLoadMore increments it, and onPageRequestFailed takes back an increment that failed.
     */
    private int page = 0;

    @Override
    public int getLayoutId() {
        return R.layout.acitivity_ask_info_mine;
    }

    @Override
    protected void initViews() {
        DropdownAnimator.setup(this, mMask);
        DropdownViewInjector.resetViews(this, mMask);
        mTitleName.setText("我的咨询");

        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        mSwipeTargetView.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false));
        // The adapter is attached before the two requests below start, because their callbacks
        // write into infoList and notify the adapter.
        adapter = new AskInfoMineAdapter(context, infoList);
        mSwipeTargetView.setAdapter(adapter);
        // Both requests start at once on entry. The first page is loaded with sortType 0 and page
        // 0, before any filter has been chosen.
        loadFilterTypes();
        initImageSelector();
    }


    /**
     * Only the first group in bean.getResult() is used, so the result needs at least one group, or
     * get(0) throws IndexOutOfBoundsException. The column that gets configured is the field
     * mLvType1, which is bound to mBtnTyp1, and this activity is registered as its single-change
     * listener.
     */
    public void showFilterDropdown(PlatformHomeTabData.BodyEntity bean, DropdownColumnView lvType1) {
        List<PlatformHomeTabData.BodyEntity.ResultEntity> result = bean.getResult().get(0);
        mLvType1.setOnSingleChangedListener(this)
                .setItems(toDropdownItems(result), -1)
                .bindButton(mBtnTyp1)
                .apply();
    }

    /**
     * Each item's position becomes its id. For example, two entries A and B give DropdownItem(0,
     * A's tyname, A's tyval) and DropdownItem(1, B's tyname, B's tyval).
     */
    public static List<DropdownItem> toDropdownItems(List<PlatformHomeTabData.BodyEntity.ResultEntity> items) {
        List<DropdownItem> list = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            list.add(new DropdownItem(i, items.get(i).getTyname(), items.get(i).getTyval()));
        }
        return list;
    }


    @OnClick({R.id.back_per_info,R.id.tv_filter})
    public void onClick(View view) {
        // The binder's listeners route both ids here. Tapping tv_filter simulates a click on
        // mBtnTyp1, so the text acts as the dropdown button.
        switch (view.getId()) {
            case R.id.back_per_info:
                finish();
                break;
            case R.id.tv_filter:    //筛选咨询
                mBtnTyp1.performClick();
                break;
        }
    }


    // 下拉选择结果
    @Override
    public void onSingleChanged(DropdownItem item) {
        // The item's value must be a numeric string; for example "2" gives sortType 2, and any
        // other text throws NumberFormatException. The reload then runs in refresh mode from page
        // 0, so the list is replaced rather than appended to.
        sortType = Integer.parseInt(item.getValue());
        isRefresh = true;
        page = 0;
        initImageSelector();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The event is posted each time this activity is destroyed, after the superclass has
        // finished its own teardown.
        EventBus.getDefault().post(new EmptyBean());
    }

    /**
     * Sends one page request with the current sortType and page, and takes userid and token from
     * the application's static fields. The progress bar is shown here for every caller: initViews,
     * refresh, load-more and filter changes.
     */
    public void initImageSelector() {
        mProgressBar.setVisibility(View.VISIBLE);
        HttpRequest mHttpRequest = new HttpRequest(this);
        Map<Object, Object> header = new HashMap<>();
        header.put("userid",PhoneLiveApplication.userId);
        header.put("token",PhoneLiveApplication.token);
        Map<Object, Object> params = new HashMap<>();
        params.put("sort", sortType);
        params.put("page", page);
        mHttpRequest.request(header, params, ApiUrls.myZxInfoUrl, new HttpRequest.ResponseCallback() {

            @Override
            public void onFaile(Object error) {
                // On failure the progress bar is hidden and the swipe indicators are stopped. The
                // list is left as it is.
                mProgressBar.setVisibility(View.GONE);
                onPageRequestFailed();
            }

            @Override
            public void onSuccess(String response, Gson resultGson) {
                MyZixunInfo myZixunInfo;
                try {
                    myZixunInfo = resultGson.fromJson(response, MyZixunInfo.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    myZixunInfo = null;
                }
                if (myZixunInfo == null) {
                    AppToast.show("服务器数据格式错误");
                } else {
                    MyZixunInfo.HeaderEntity headerEntity = myZixunInfo.getHeader();
                    // A non-zero header code counts as a failure: the server's message is shown,
                    // and onPageRequestFailed stops the indicators and takes back a load-more
                    // increment.
                    if (headerEntity.getCode() != 0) {
                        AppToast.show("" + headerEntity.getMsg());
                        onPageRequestFailed();
                    } else {
                        // The swipe indicators are stopped here on a success with code 0. The null
                        // check covers a response that arrives after the views were unbound.
                        if (swipeToLoadLayout != null) {
                            if (swipeToLoadLayout.isRefreshing()) {
                                swipeToLoadLayout.setRefreshing(false);
                            }
                            if (swipeToLoadLayout.isLoadingMore()) {
                                swipeToLoadLayout.setLoadingMore(false);
                            }
                        }
                        MyZixunInfo.BodyEntity body = myZixunInfo.getBody();
                        List<MyZixunInfo.BodyEntity.ListinfoEntity> listinfo = body.getListinfo();
                        System.out.println("isRefresh-->"+isRefresh);
                        // A refresh clears the list even when the new page is empty, so a refresh
                        // with no results leaves an empty list. For load-more, a null or empty
                        // page shows the no-more toast and returns before the adapter is notified.
                        if (isRefresh){
                            infoList.clear();
                        }else if (listinfo == null || listinfo.size() == 0) {
                            AppToast.show("没有更多了");
                            mProgressBar.setVisibility(View.GONE);
                            return;
                        }
                        // This check matters only on the refresh path, where a null page still
                        // falls through to be cleared and notified.
                        if (listinfo != null) {
                            infoList.addAll(listinfo);
                        }
                        adapter.notifyDataSetChanged();
                        mProgressBar.setVisibility(View.GONE);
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

    /**
     * Shared by the header-code failure and the network failure. It stops whichever swipe
     * indicator is running, and the null check covers a callback that arrives after the views were
     * unbound.
     */
    private void onPageRequestFailed() {
        if (swipeToLoadLayout != null) {
            if (swipeToLoadLayout.isRefreshing()) {
                swipeToLoadLayout.setRefreshing(false);
            }
            if (swipeToLoadLayout.isLoadingMore()) {
                swipeToLoadLayout.setLoadingMore(false);
            }
        }
        // Only a failed load-more undoes its increment, and page > 0 keeps the index from going
        // below zero. For example, at page 2 a load-more sets page to 3; if it fails, page goes
        // back to 2, so the next load-more asks for page 3 again.
        if (!isRefresh && page > 0) {
            page--;
        }
    }

    /**
     * Fetches the filter categories with a fixed typeId and an empty header map. Only a parsed
     * response with code 0 reaches showFilterDropdown; other outcomes leave the dropdown unfilled.
     */
    public void loadFilterTypes() {
        HttpRequest mHttpRequest = new HttpRequest(this);
        Map<Object, Object> header = new HashMap<>();
        Map<Object, Object> params = new HashMap<>();
        params.put("typeId", "12");
        mHttpRequest.request(header, params, ApiUrls.cateTypeUrl, new HttpRequest.ResponseCallback() {

            @Override
            public void onFaile(Object error) {

            }

            @Override
            public void onSuccess(String response, Gson resultGson) {
                PlatformHomeTabData mPlatformHomeTabData;
                try {
                    mPlatformHomeTabData = resultGson.fromJson(response, PlatformHomeTabData.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    mPlatformHomeTabData = null;
                }
                if (mPlatformHomeTabData == null) {
                    AppToast.show("服务器数据格式错误");
                } else {
                    PlatformHomeTabData.HeaderEntity headerEntity = mPlatformHomeTabData.getHeader();
                    if (headerEntity.getCode() != 0) {
                        AppToast.show("" + headerEntity.getMsg());
                    } else {
                        showFilterDropdown(mPlatformHomeTabData.getBody(), mLvType1);
                    }
                }

            }

        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A row's status is changed only when the returning screen reports success 1 and a
        // position of 0 or more. Request 100 with result 300 sets status "1", and request 400 with
        // result 500 sets status "3". position indexes infoList directly, so it must still be
        // valid for the current list.
        switch (requestCode) {
            case 100:
                if (300 == resultCode) {
                    int success = data.getIntExtra("success", 0);
                    if (1 == success) {
                        int position = data.getIntExtra("position",-1);
                        if (position >= 0) {
                            infoList.get(position).setStatus("1");
                            adapter.notifyItemChanged(position);
                        }
                    }
                }
                break;
            case 400:
                if (500 == resultCode) {
                    int success = data.getIntExtra("success", 0);
                    if (1 == success) {
                        int position = data.getIntExtra("position",-1);
                        if (position >= 0) {
                            infoList.get(position).setStatus("3");
                            adapter.notifyItemChanged(position);
                        }
                    }
                }
                break;
        }
    }

}
