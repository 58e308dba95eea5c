/*
 * Shows a product header with a subscribe button above a list of its items that pages as the user
 * scrolls. initViews reads the extras, wires the adapter to productList, and asks
 * IndividualProductLoader for the first page. The loader answers through showProduct, which fills
 * the header on a first load and appends the items. onLoadMore asks for the next page using the
 * last item's platid. Subscribing either goes through the presenter or opens SubscriptionActivity
 * for a result. followState and product, shared between the callbacks and the click handler,
 * decide what the follow button does.
 */
package com.raldevan.wenchou.activity.question;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.raldevan.wenchou.R;
import com.raldevan.wenchou.activity.BaseActivity;
import com.raldevan.wenchou.activity.view.ProductView;
import com.raldevan.wenchou.app.PhoneLiveApplication;
import com.raldevan.wenchou.bean.IndividualPruductBean;
import com.raldevan.wenchou.presenter.IndividualProductLoader;
import com.raldevan.wenchou.utils.AppToast;

import java.util.ArrayList;
import java.util.List;

public class IndividualProductListActivity extends BaseActivity implements OnLoadMoreListener, ProductView {
    @BindView(R.id.back_per_info)
    RelativeLayout backPerInfo;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.swipeToLoad)
    SwipeToLoadLayout swipeToLoad;
    @BindView(R.id.pb_loading)
    LinearLayout pbLoading;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_follow)
    TextView tvFollow;
    @BindView(R.id.tv_content)
    TextView tvContent;
    private String productId;
    private String userId;
    /**
     * 0 means not subscribed and 1 means subscribed; set by showProduct, initImageSelector and
     * onActivityResult, and checked before any subscribe attempt.
     */
    private int followState;

    private List<IndividualPruductBean.BodyBean.PlatlistBean> productList;
    private MyItemRecyclerViewAdapter adapter;
    /**
     * Stays null until a showProduct call that is not a load-more; the follow click does nothing
     * while it is null.
     */
    private IndividualPruductBean.BodyBean product;
    private IndividualProductLoader presenter;
    /**
     * Never reassigned, so it only supplies the empty starting key for the first request.
     */
    private String lastPlatId = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_product_list;
    }

    @Override
    protected void initViews() {
        Intent intent = getIntent();
        if (intent != null) {
            titleName.setText(intent.getStringExtra("title"));
            userId = intent.getStringExtra("cuid");
            productId = intent.getStringExtra("plpid");
        }
        // The adapter holds this same list instance, so later addAll plus notifyDataSetChanged
        // shows the new rows.
        productList = new ArrayList<>();
        pbLoading.setVisibility(View.VISIBLE);
        presenter = new IndividualProductLoader(IndividualProductListActivity.this, this);
        // Pull-to-refresh is off; the layout only reports load-more, which arrives in onLoadMore.
        swipeToLoad.setRefreshEnabled(false);
        swipeToLoad.setOnLoadMoreListener(this);
        swipeTarget.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MyItemRecyclerViewAdapter(this, productList);
        swipeTarget.setAdapter(adapter);
        presenter.loadProductDetail(productId, userId, lastPlatId, "");

    }

    /**
     * 上拉加载更多
     */
    @Override
    public void onLoadMore() {
        // Requests the page after the last loaded item, passing "1" as the last argument. With a
        // null platid no request is sent and the load-more indicator is stopped.
        if (productList.size() > 0) {
            String platid = productList.get(productList.size() - 1).getPlatid();
            if (platid != null) {
                presenter.loadProductDetail(productId, userId, platid, "1");
            } else if (swipeToLoad.isLoadingMore()) {
                swipeToLoad.setLoadingMore(false);
            }
        } else {
            if (swipeToLoad.isLoadingMore()) {
                swipeToLoad.setLoadingMore(false);
            }
        }
    }

    /**
     * 更新UI
     */
    @Override
    public void showProduct(IndividualPruductBean.BodyBean body) {
        pbLoading.setVisibility(View.GONE);
        // When swipeToLoad.isLoadingMore() holds, only the load-more indicator is reset and the header and
        // product stay as they were. Otherwise this body becomes product and fills the header.
        if (swipeToLoad.isLoadingMore()) {
            swipeToLoad.setLoadingMore(false);
        } else {
            product = body;
            IndividualPruductBean.BodyBean.PruductinfoBean pruductinfo = body.getPruductinfo();
            tvTitle.setText(pruductinfo.getPname());
            tvContent.setText(pruductinfo.getBrief());
            tvContent.setEllipsize(TextUtils.TruncateAt.END);
            tvContent.setMaxLines(3);
            // An isorder of 0 shows the button as not subscribed, and any other value shows it as
            // subscribed.
            if (pruductinfo.getIsorder() == 0) {
                followState = 0;
                tvFollow.setTextColor(context.getResources().getColor(R.color.white));
                tvFollow.setBackgroundResource(R.drawable.bg_14dp_ee474_nor);
                tvFollow.setText("订阅");
            } else {
                followState = 1;
                tvFollow.setTextColor(context.getResources().getColor(R.color.a4a4a4));
                tvFollow.setBackgroundResource(R.drawable.bg_14dp_e6e6_sel);
                tvFollow.setText("已订阅");
            }
        }
        // Items are appended on both first load and load-more. A null or empty platlist leaves the
        // list as it is and shows the nothing_more toast.
        if (body.getPlatlist() != null && 0 != body.getPlatlist().size()) {
            productList.addAll(body.getPlatlist());
            adapter.notifyDataSetChanged();
        } else {
            AppToast.show(getString(R.string.nothing_more));
        }
    }

    /**
     * 更改订阅按钮状态
     */
    @Override
    public void initImageSelector() {
        // Puts the button in the same subscribed state as showProduct's non-zero isorder branch.
        followState = 1;
        tvFollow.setTextColor(context.getResources().getColor(R.color.a4a4a4));
        tvFollow.setBackgroundResource(R.drawable.bg_14dp_e6e6_sel);
        tvFollow.setText("已订阅");
    }

    @OnClick({R.id.back_per_info, R.id.tv_follow, R.id.cb_detail})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_per_info:
                finish();
                break;
            case R.id.cb_detail:
                toggleEllipsize(tvContent);
                break;
            case R.id.tv_follow:
                // The checks run in order — logged in, not the product's own user, not already
                // subscribed, product loaded — and the first one that fails stops the click.
                if (!PhoneLiveApplication.checkLogin(context, true)) {
                    AppToast.show("请先登录");
                    break;
                }
                if (PhoneLiveApplication.userId.equals(userId)) {
                    AppToast.show("不能订阅自己");
                    break;
                }
                if (1 == followState) {
                    AppToast.show("您已经订阅了");
                    break;
                }
                if (product == null) {
                    break;
                }
                // An isfree value of "0" sends the purchase request through the presenter. Any
                // other value opens SubscriptionActivity with an empty platid under request code
                // 100, which onActivityResult checks.
                if ("0".equals(product.getPruductinfo().getIsfree())) {
                    presenter.loadPurchaseResult(product.getPruductinfo().getPlpid(), userId);
                } else {
                    Intent createIntent = new Intent(context, SubscriptionActivity.class);
                    createIntent.putExtra("platid", "");
                    createIntent.putExtra("productid", product.getPruductinfo().getPlpid());
                    createIntent.putExtra("cuid", userId);
                    startActivityForResult(createIntent, 100);
                }
                break;
        }
    }

    /**
     * true means the text is currently cut to three lines with an ellipsis, matching how
     * showProduct leaves tvContent.
     */
    boolean expanded = true;

    private void toggleEllipsize(TextView textView) {
        // The first click drops the ellipsis and calls setSingleLine(false), so the full text
        // shows. The next click restores the three-line ellipsis, and the clicks alternate from
        // there.
        if (expanded) {
            expanded = false;
            textView.setEllipsize(null);
            textView.setSingleLine(expanded);
        } else {
            expanded = true;
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setMaxLines(3);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 with result code 200 and a success extra of 1 marks the button
        // subscribed; any other result leaves followState unchanged.
        if (100 == requestCode && 200 == resultCode) {
            if (1 == data.getIntExtra("success", 0)) {
                followState = 1;
                tvFollow.setTextColor(context.getResources().getColor(R.color.a4a4a4));
                tvFollow.setBackgroundResource(R.drawable.bg_14dp_e6e6_sel);
                tvFollow.setText("已订阅");
            }
        }
    }
}
