/*
 * Shows one ranking list as a fragment. newInstance stores a sort code in the arguments; initData
 * reads it, creates an empty list shared with a RankinAdapter, and starts getRankData. The request
 * sends the user id and token plus the sort code. The callback turns each entry of the reply's
 * sortdata array into a RankingBean, appends it to the shared list, and then notifies the adapter.
 * Views are bound in initPrepare and unbound in onDestroy, so initPrepare must run before initData
 * uses mRvFragmentRank.
 */
package com.raldevan.wenchou.fragment.blockfragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.raldevan.wenchou.R;
import com.raldevan.wenchou.app.ApiUrls;
import com.raldevan.wenchou.app.AppKeys;
import com.raldevan.wenchou.app.PhoneLiveApplication;
import com.raldevan.wenchou.bean.RankingBean;
import com.raldevan.wenchou.fragment.BaseFragmentHome;
import com.raldevan.wenchou.presenter.api.HttpRequest;
import com.raldevan.wenchou.utils.DensityUtil;
import com.raldevan.wenchou.utils.FullyLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RankingFragment extends BaseFragmentHome {

    @BindView(R.id.rv_fragment_rank)
    RecyclerView mRvFragmentRank;
    @BindView(R.id.tv_nothing)
    TextView     mTvNoThing;

    private ArrayList<RankingBean> mRankingBeens;
    private RankinAdapter          mRankinAdapter;
    private Unbinder               mBind;
    private String                 mCode;

    /**
     * The code is sent to the server as sorttype and also passed to the adapter, where "1" selects
     * the coin column.
     */
    public static RankingFragment newInstance(String code) {
        RankingFragment rankingFragment = new RankingFragment();
        Bundle bundle = new Bundle();
        bundle.putString(AppKeys.dataKey, code);
        rankingFragment.setArguments(bundle);
        return rankingFragment;

    }

    @Override
    protected void initPrepare() {
        mBind = ButterKnife.bind(this, mRootView);
    }

    @Override
    protected void onInvisible() {

    }

    @Override
    protected void initData() {
        mCode = getArguments().getString(AppKeys.dataKey);
        mRankingBeens = new ArrayList<>();
        mRankinAdapter = new RankinAdapter(mRankingBeens, mCode);


        // Returning false from canScrollVertically keeps the RecyclerView itself from scrolling
        // vertically.
        FullyLinearLayoutManager fullyLinearLayoutManager = new FullyLinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        mRvFragmentRank.setLayoutManager(fullyLinearLayoutManager);

        mRvFragmentRank.setAdapter(mRankinAdapter);
        getRankData();

    }

    @Override
    protected View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_ranking, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mBind.unbind();
    }

    public void getRankData() {
        HttpRequest httpRequest = new HttpRequest(getActivity());

        Map<Object, Object> map1 = new HashMap<>();
        map1.put("userid", PhoneLiveApplication.userId);
        map1.put("token", PhoneLiveApplication.token);

        Map<Object, Object> map2 = new HashMap<>();
        map2.put("sorttype", mCode);

        httpRequest.request(map1, map2, ApiUrls.coinSortDataUrl, new HttpRequest.JsonCallback() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                // The reply can arrive after the views were unbound; a null field means they are
                // not bound, so the reply is dropped.
                if (mRvFragmentRank == null) {
                    return;
                }
                try {
                    JSONArray jsonArray = jsonObject.getJSONArray("sortdata");
                    // With three entries or fewer, the list height is fixed at 150dp, converted to
                    // pixels for the screen density; longer lists keep the height from the layout.
                    if (jsonArray.length() <= 3) {
                        ViewGroup.LayoutParams lp = mRvFragmentRank.getLayoutParams();
                        lp.height = DensityUtil.dp2px(mContext,150);
                        mRvFragmentRank.setLayoutParams(lp);
                    }
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonItem = jsonArray.getJSONObject(i);
                        RankingBean rankingBean = new RankingBean();
                        // Rank is the array index, so the server's order is the ranking order: the
                        // first entry becomes rank 0 and is shown as 1.
                        rankingBean.setRank(i);
                        rankingBean.setUserName(jsonItem.getString("nickname"));
                        // ogCoin arrives as a string and is parsed to a double; hoNum stays a
                        // string.
                        rankingBean.setCoin(Double.valueOf(jsonItem.getString("ogCoin")));
                        rankingBean.setHoNum(jsonItem.getString("hoNum"));
                        // Rows are appended to whatever the list already holds; nothing clears the
                        // list before a request.
                        mRankingBeens.add(rankingBean);
                    }
                    mRankinAdapter.notifyDataSetChanged();

                } catch (JSONException e) {
                    // A JSON error stops the loop. Rows added so far stay in the list, and the
                    // adapter is notified of them.
                    e.printStackTrace();
                    mRankinAdapter.notifyDataSetChanged();
                }
            }
        });
    }

}
