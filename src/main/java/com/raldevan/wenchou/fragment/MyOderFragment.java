/*
 * Shows one list of orders, chosen by the key passed to newInstance, in a pull-to-refresh
 * RecyclerView. init binds the views, builds the adapter over mOderdatas and creates a
 * MyOrderRequest presenter. Each refresh asks the presenter for orders, which come back through
 * ongetDataSuccess or onGetDataError. Cancel, delete and confirm record the row in mPostion and
 * call payOrder with action type 1, 2 or 3. makeOderSuccess then removes that row, so the stored
 * index must still match the list when the reply arrives.
 */
package com.raldevan.wenchou.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.raldevan.wenchou.R;
import com.raldevan.wenchou.activity.ToPayActivity;
import com.raldevan.wenchou.adapter.MyOderAdpter;
import com.raldevan.wenchou.app.AppKeys;
import com.raldevan.wenchou.bean.MyOderBean;
import com.raldevan.wenchou.presenter.MyOrderRequest;
import com.raldevan.wenchou.utils.AppToast;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单Fragment
 */
public class MyOderFragment extends Fragment implements OnRefreshListener, MyOderAdpter.OnOrderActionListener {

    @BindView(R.id.swipe_target)
    RecyclerView mRv;
    @BindView(R.id.swipeToLoad)
    SwipeToLoadLayout mSwipeToLoad;
    @BindView(R.id.nothing)
    TextView nothing;
    /**
     * Index of the row whose cancel, delete or confirm request is pending; makeOderSuccess removes
     * the entry at this index.
     */
    public int mPostion;
    private Context mContext;
    private MyOderAdpter mMyOderAdpter;
    /**
     * Key read from the fragment arguments and sent with every load request.
     */
    private String mTitleCode = "";
    Unbinder unbinder;
    private View rootView;
    private MyOrderRequest mPresenter;
    /**
     * Handed to the adapter at construction and then cleared and refilled in place, never
     * reassigned.
     */
    private List<MyOderBean.BodyEntity.DataEntity> mOderdatas = new ArrayList<>();

    public static MyOderFragment newInstance(String key) {
        MyOderFragment fragment = new MyOderFragment();
        Bundle bundle = new Bundle();
        bundle.putString(AppKeys.dataKey, key);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_my_oder, null);
        init();
        return rootView;
    }

    /**
     * 用户可见时下拉刷新
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // mSwipeToLoad is null until onCreateView has bound the views, so becoming visible earlier
        // starts no refresh.
        if(isVisibleToUser){
            if (mSwipeToLoad != null) {
                mSwipeToLoad.setRefreshing(true);
            }
        }
    }
    protected void init() {

        mContext = getActivity();
        unbinder = ButterKnife.bind(this, rootView);
        // Assumes the fragment was built by newInstance; without arguments getArguments returns
        // null and this line throws.
        mTitleCode = getArguments().getString(AppKeys.dataKey);
        mRv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mMyOderAdpter = new MyOderAdpter(mContext, mOderdatas);
        mMyOderAdpter.setOnOrderActionListener(this);
        mRv.setAdapter(mMyOderAdpter);

        mSwipeToLoad.setOnRefreshListener(this);
        //去掉加载更多功能
        mSwipeToLoad.setLoadMoreEnabled(false);
        mPresenter = new MyOrderRequest(this);
        // Only key "0" is requested during init; for other keys nothing is loaded until a refresh.
        if ("0".equals(mTitleCode)) {
            mPresenter.loadOrders(mTitleCode);
        }
    }

    /**
     * 请求数据成功
     */
    public void ongetDataSuccess(MyOderBean.BodyEntity body) {

        // mSwipeToLoad is null after onDestroyView unbinds, so a late reply skips the indicator.
        if (mSwipeToLoad != null && mSwipeToLoad.isRefreshing()) {
            mSwipeToLoad.setRefreshing(false);
        }
        List<MyOderBean.BodyEntity.DataEntity> data = body.getData();
        // The list is cleared even when the reply has no data, so an empty result empties the list
        // and shows the nothing label.
        mOderdatas.clear();
        if (data != null && data.size() != 0) {
            if (nothing != null) {
                nothing.setVisibility(View.GONE);
            }
            mOderdatas.addAll(data);
            mMyOderAdpter.notifyDataSetChanged();
            return;
        } else {
            if (nothing != null) {
                nothing.setVisibility(View.VISIBLE);
            }
            mMyOderAdpter.notifyDataSetChanged();
        }
    }

    public void onGetDataError() {

        if (mSwipeToLoad != null && mSwipeToLoad.isRefreshing()) {
            mSwipeToLoad.setRefreshing(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is set in init, so this relies on init having run for this view.
        unbinder.unbind();
    }


    @Override
    public void onRefresh() {

        mPresenter.loadOrders(mTitleCode);
    }


    @Override
    public void onCancelOder(int postion) {
        mPostion = postion;
        // Type 1 is cancel; delete and confirm use the same call with types 2 and 3, and
        // makeOderSuccess uses these numbers to pick its toast.
        mPresenter.payOrder(mOderdatas.get(postion).getOrder_sn(), mOderdatas.get(postion).getOrder_id(), 1);
    }

    @Override
    public void deleteOder(int postion) {
        mPostion = postion;
        mPresenter.payOrder(mOderdatas.get(postion).getOrder_sn(), mOderdatas.get(postion).getOrder_id(), 2);
    }

    @Override
    public void confirmGoods(int postion) {
        mPostion = postion;
        mPresenter.payOrder(mOderdatas.get(postion).getOrder_sn(), mOderdatas.get(postion).getOrder_id(), 3);
    }

    @Override
    public void gotoPay(int postion) {
        mPostion = postion;
        Intent intent = new Intent(mContext, ToPayActivity.class);
        intent.putExtra("order_price",mOderdatas.get(postion).getOrder_price());
        intent.putExtra("order_sn",mOderdatas.get(postion).getOrder_sn());
        mContext.startActivity(intent);
    }

    public void makeOderSuccess(boolean success, int type) {
        if (success) {
            // Removes by the index saved when the request was sent; for example, cancelling row 2
            // removes the third entry whatever type comes back.
            mOderdatas.remove(mPostion);
            mMyOderAdpter.notifyDataSetChanged();
            if(type == 1) {
                AppToast.show("取消订单成功");
            }else if(type == 2){
                AppToast.show("删除订单成功");
            }else if(type == 3){
                AppToast.show("确认收货");
            }
        }
    }
}
