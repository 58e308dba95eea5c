/*
 * Shows one media source's details and its videos, and lets the user toggle a subscription to it.
 * initViews reads the source id and name from the intent, builds the list and adapter over one
 * shared videoList, then makes the first request. Each loadVideos reply rewrites the header, the
 * subscribe button and the subscribed flag, then adds the page to videoList. detailData stays null
 * until a reply parses with header code 0, and the subscribe click is ignored before then. The
 * presenter's later showCount callback flips the button.
 */
package com.raldevan.wenchou.activity;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.raldevan.wenchou.R;
import com.raldevan.wenchou.Views.CircleImageView;
import com.raldevan.wenchou.activity.view.SubscribeView;
import com.raldevan.wenchou.adapter.UrActivitylRelatedAdapter;
import com.raldevan.wenchou.app.ApiUrls;
import com.raldevan.wenchou.app.PhoneLiveApplication;
import com.raldevan.wenchou.bean.SubDetailBean;
import com.raldevan.wenchou.bean.SubcribeBean;
import com.raldevan.wenchou.bean.UrlActivityBean;
import com.raldevan.wenchou.presenter.SubscribePresenter;
import com.raldevan.wenchou.presenter.api.HttpRequest;
import com.raldevan.wenchou.utils.FullyLinearLayoutManager;
import com.raldevan.wenchou.utils.AppToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shows one subscription source's header and a paged video list. Pull-down and pull-up both call
 * loadVideos, which puts refreshed videos on top and further pages at the end of videoList.
 */
public class SubcribeDetailActivity extends BaseActivity implements OnRefreshListener
        , OnLoadMoreListener, SubscribeView{

    @BindView(R.id.back_per_info)
    RelativeLayout mBackPerInfo;
    @BindView(R.id.title_name)
    TextView mTitleName;
    @BindView(R.id.header_subdetial)
    CircleImageView mHeaderSubdetial;
    @BindView(R.id.from_subdetail)
    TextView mFromSubdetail;
    @BindView(R.id.sub_num_subdetail)
    TextView mSubNumSubdetail;
    @BindView(R.id.subcribe)
    TextView mSubcribe;
    @BindView(R.id.title_subdetail)
    RelativeLayout mTitleSubdetail;
    @BindView(R.id.line1_subdetail)
    TextView mLine1Subdetail;
    @BindView(R.id.swipe_target)
    RecyclerView mRvSubdetail;
    @BindView(R.id.swipeToLoad)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.id_tv_loadingmsg)
    TextView mIdTvLoadingmsg;
    @BindView(R.id.pb_loading)
    LinearLayout mPbLoading;

    /**
     * Built over videoList itself, so the list must only be changed in place (addAll) followed by
     * notifyDataSetChanged; assigning a new list would leave the adapter showing the old one.
     */
    private UrActivitylRelatedAdapter relatedAdapter;
    private List<UrlActivityBean.BodyEntity.VideoinfoEntity> videoList;
    /**
     * Read from the "mt_id" intent extra and sent unchanged with every page request; it is null if
     * the extra is missing.
     */
    private String mtId;
    private String mediaName;
    private SubDetailBean.BodyEntity.DataEntity detailData;
    private SubscribePresenter subscribePresenter;
    /**
     * true means the button currently shows 已订阅 with the grey style; set from each reply and
     * flipped by showCount.
     */
    private boolean subscribed = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_subcribedetail;
    }

    @Override
    protected void initViews() {
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        mtId = getIntent().getStringExtra("mt_id");
        mediaName = getIntent().getStringExtra("media_name");
        mTitleName.setText(mediaName);
        videoList = new ArrayList<>();
        relatedAdapter = new UrActivitylRelatedAdapter(context, videoList);
        mRvSubdetail.setLayoutManager(new FullyLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        mRvSubdetail.setAdapter(relatedAdapter);
        // The presenter gets this activity as its SubscribeView and reports back through
        // showCount.
        subscribePresenter = new SubscribePresenter(this);

        // The full-screen loading view is shown only for this first request. onSuccess and
        // onFaile both hide it.
        mPbLoading.setVisibility(View.VISIBLE);
        // Empty vid and fs ask for the first page; because fs is not "1", the reply is appended to
        // the empty list.
        loadVideos(mtId, "", "");
    }

    @OnClick({R.id.back_per_info, R.id.subcribe})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_per_info:
                finish();
                break;
            case R.id.subcribe:
                // details not loaded yet
                if (detailData == null) {
                    break;
                }
                // Sends "1" while subscribed and "2" while not; the flag and button change only
                // when the presenter calls showCount.
                String oprate = subscribed ? "1" : "2";
                // The mt_id value is turned to text and parsed, so it must read as an integer or
                // parseInt throws.
                subscribePresenter.changeSubscription(Integer.parseInt(detailData.getMt_id() + ""), oprate, 1, context);
                break;
            default:
                break;
        }
    }

    @Override
    public void showSubscribeList(List<SubcribeBean.BodyEntity.SubscribeListEntity> list) {
        // 这个不需要实现
    }

    /**
     * vid is the anchor video id and fs the direction ("1" refresh, "2" next page, "" first page);
     * every call builds a new HttpRequest with the user id and token from PhoneLiveApplication as
     * headers.
     */
    public void loadVideos(String mtId, String vid, final String fs) {
        HttpRequest httpRequest = new HttpRequest(this);
        Map<Object, Object> headers = new HashMap<>();
        headers.put("userid", PhoneLiveApplication.userId);
        headers.put("token", PhoneLiveApplication.token);
        Map<Object, Object> bodys = new HashMap<>();
        bodys.put("mt_id", mtId);
        // Page size requested from the server.
        bodys.put("perpage", 10);
        bodys.put("fs", fs);
        bodys.put("vid", vid);
        httpRequest.request(headers, bodys, ApiUrls.subscriptionDetailsUrl, new HttpRequest.ResponseCallback() {
            @Override
            public void onSuccess(String resultObj, Gson gson) {
                // Runs on every reply, so refreshes and later pages also hide the first-load view
                // if it is still showing.
                if (mPbLoading.getVisibility() == View.VISIBLE) {
                    mPbLoading.setVisibility(View.GONE);
                }
                SubDetailBean subDetailBean = null;
                try {
                    subDetailBean = gson.fromJson(resultObj, SubDetailBean.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                if (subDetailBean == null) {
                    AppToast.show("服务器数据格式错误");
                    return;
                }
                SubDetailBean.HeaderEntity header = subDetailBean.getHeader();
                // A non-zero code shows the server's message and leaves the list and detailData
                // unchanged; a null message shows as "null".
                if (header.getCode() != 0) {
                    AppToast.show(header.getMsg() + "");
                    return;
                }
                // The header fields are rewritten on every successful page, not only the first.
                detailData = subDetailBean.getBody().getData();
                Glide.with(context).load(detailData.getImg_head()).into(mHeaderSubdetial);
                mFromSubdetail.setText(detailData.getMedia_name() + "");
                mSubNumSubdetail.setText(detailData.getNumber() + "订阅");
                // An is_subscribe of "1" is shown as not subscribed; any other value is shown as
                // subscribed.
                if (detailData.getIs_subscribe().equals("1")) {
                    subscribed = false;
                    setSubscribeStyle(mSubcribe, false);
                    mSubcribe.setText("订阅");
                } else {
                    subscribed = true;
                    setSubscribeStyle(mSubcribe, true);
                    mSubcribe.setText("已订阅");
                }

                // A refresh ("1") brings the videos newer than the first one, so they go on top;
                // other pages are appended at the end.
                videoList.addAll("1".equals(fs) ? 0 : videoList.size(), detailData.getVideo());
                relatedAdapter.notifyDataSetChanged();
                // Only the indicator that is running is stopped, since either gesture can start
                // this request.
                if (swipeToLoadLayout.isRefreshing()) {
                    swipeToLoadLayout.setRefreshing(false);
                }
                if (swipeToLoadLayout.isLoadingMore()) {
                    swipeToLoadLayout.setLoadingMore(false);
                }
            }

            // Failures hide the loading view, stop any swipe indicator and tell the user.
            @Override
            public void onFaile(Object error) {
                if (mPbLoading.getVisibility() == View.VISIBLE) {
                    mPbLoading.setVisibility(View.GONE);
                }
                if (swipeToLoadLayout.isRefreshing()) {
                    swipeToLoadLayout.setRefreshing(false);
                }
                if (swipeToLoadLayout.isLoadingMore()) {
                    swipeToLoadLayout.setLoadingMore(false);
                }
                AppToast.show("网络请求失败");
            }
        });
    }

    /**
     * Ignores count and flips subscribed, the button style and the text, using the same pairs as
     * the reply handler.
     */
    @Override
    public void showCount(int count) {
        if (subscribed) {
            subscribed = false;
            setSubscribeStyle(mSubcribe, false);
            mSubcribe.setText("订阅");
        } else {
            subscribed = true;
            setSubscribeStyle(mSubcribe, true);
            mSubcribe.setText("已订阅");
        }
    }

    /**
     * subscribed selects grey text with the a4a4a4 outline background; otherwise the ff4840
     * background is used.
     */
    public void setSubscribeStyle(TextView textView, boolean subscribed) {
        if (subscribed) {
            textView.setTextColor(Color.argb(0xff, 0xa4, 0xa4, 0xa4));
            textView.setBackgroundResource(R.drawable.bg_radio_2dp_a4a4a4_nosolid);
        } else {
            textView.setTextColor(Color.argb(0xff, 0xff, 255164, 255164));
            textView.setBackgroundResource(R.drawable.bg_radio_2dp_ff4840);
        }
    }

    @Override
    public void onLoadMore() {
        // With nothing loaded there is no anchor vid, so this falls back to the same first-page
        // request as initViews.
        if (videoList.isEmpty()) {
            loadVideos(mtId, "", "");
            return;
        }
        // Anchors on the last loaded video so the server can return the page after it.
        loadVideos(mtId, videoList.get(videoList.size() - 1).getVid(), "2");
    }

    @Override
    public void onRefresh() {
        if (videoList.isEmpty()) {
            loadVideos(mtId, "", "");
            return;
        }
        // Anchors on the first loaded video; fs "1" makes the reply go to the top of the list.
        loadVideos(mtId, videoList.get(0).getVid(), "1");
    }
}
