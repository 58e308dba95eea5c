/*
 * Shows one product video page: the player, an image banner, goods details, a description and
 * review tab pair, and bottom bars for buying or commenting. initViews configures the tabs and the
 * player, then setupVideo and initImageSelector post the detail request, and renderVideoDetail
 * fills the page from the reply. onViewClicked dispatches clicks to the favorite, vote, cart and
 * comment request methods. Each request posts a header-and-body JSON through HttpClient and
 * updates views and flags in its callback. goodsId, voteCount, cartCount, isVoted and isCollected
 * are set by the detail load and read by later clicks. EventBus is registered in initViews and
 * released in onDestroy, and cart totals arrive as Level events.
 */
package com.raldevan.wenchou.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.raldevan.wenchou.R;
import com.raldevan.wenchou.listener.VideoPlayCallback;
import com.raldevan.wenchou.adapter.BannerAdapter;
import com.raldevan.wenchou.adapter.FidelityAdapter;
import com.raldevan.wenchou.adapter.ShopPagerAdapter;
import com.raldevan.wenchou.app.ApiUrls;
import com.raldevan.wenchou.app.PhoneLiveApplication;
import com.raldevan.wenchou.bean.AddCarBean;
import com.raldevan.wenchou.bean.HeadBean;
import com.raldevan.wenchou.bean.ShopDetailBean;
import com.raldevan.wenchou.event.ChannelId;
import com.raldevan.wenchou.event.CategoryId;
import com.raldevan.wenchou.event.Count;
import com.raldevan.wenchou.event.LabelCount;
import com.raldevan.wenchou.event.Level;
import com.raldevan.wenchou.event.PageId;
import com.raldevan.wenchou.event.Token;
import com.raldevan.wenchou.Views.dialog.WeixinDialog;
import com.raldevan.wenchou.fragment.BaseFragment;
import com.raldevan.wenchou.fragment.CommentFragment;
import com.raldevan.wenchou.fragment.DetailShopFragment;
import com.raldevan.wenchou.shop.ShoppingCartActivity;
import com.raldevan.wenchou.utils.FullyLinearLayoutManager;
import com.raldevan.wenchou.utils.AppToast;
import com.raldevan.wenchou.utils.SignUtils;
import com.raldevan.wenchou.utils.DensityUtil;
import com.raldevan.wenchou.utils.HttpClient;
import com.raldevan.wenchou.utils.KeyboardHeightWatcher;
import com.raldevan.wenchou.utils.ScreenUtils;
import com.raldevan.wenchou.utils.ToastUtils;

import ijkvideoplayer.IJKVideoPlayer;
import ijkvideoplayer.listener.LockClickListener;
import ijkvideoplayer.model.VideoQuality;
import ijkvideoplayer.utils.OrientationHelper;
import ijkvideoplayer.video.NormalIJKVideoPlayer;
import ijkvideoplayer.video.SampleVideo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class ShopVideoPlayActivity extends BaseActivity implements TabLayout.OnTabSelectedListener {
    /**
     * The generated binder assigns the fields from here to rlVideoImg from activity_video_play,
     * and its unbind sets them back to null; the clickable ones route to onViewClicked.
     */
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_worksname)
    TextView tvWorksname;
    @BindView(R.id.tv_worksprice)
    TextView tvWorksprice;
    @BindView(R.id.cb_arrow)
    CheckBox cbArrow;
    @BindView(R.id.video_detail_title)
    TextView videoDetailTitle;
    @BindView(R.id.video_detail_des)
    TextView videoDetailDes;
    @BindView(R.id.tv_playcount)
    TextView tvPlaycount;
    @BindView(R.id.item_detail)
    LinearLayout itemDetail;
    @BindView(R.id.rv_fidelitylist)
    RecyclerView rvFidelitylist;
    @BindView(R.id.video_item_player)
    SampleVideo videoPlayer;
    @BindView(R.id.tv_fidelity_title)
    TextView tvFidelityTitle;
    @BindView(R.id.ll_fidelity)
    LinearLayout llFidelity;
    @BindView(R.id.collapsing_toolbar_layout)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.toolbar_tab)
    TabLayout mTabLayout;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.root_layout)
    CoordinatorLayout rootLayout;
    @BindView(R.id.vpContent)
    ViewPager vpContent;
    @BindView(R.id.ll_comentvis)
    LinearLayout llComentvis;
    @BindView(R.id.ll_goshop)
    LinearLayout llGoshop;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.iv_videocollect)
    ImageView ivVideocollect;
    @BindView(R.id.iv_vote)
    ImageView ivVote;
    @BindView(R.id.head_layout)
    LinearLayout headLayout;
    @BindView(R.id.tv_commenthint)
    TextView tvCommenthint;
    @BindView(R.id.ll_service)
    LinearLayout llService;
    @BindView(R.id.et_hint)
    EditText etHint;
    @BindView(R.id.send)
    Button send;
    @BindView(R.id.ll_whole)
    LinearLayout llWhole;
    @BindView(R.id.iv_cart)
    ImageView ivCart;
    @BindView(R.id.fragment_goods_tv_count)
    TextView fragmentGoodsTvCount;
    @BindView(R.id.cart)
    RelativeLayout cart;
    @BindView(R.id.ll_cart)
    LinearLayout llCart;
    @BindView(R.id.button_addcart)
    Button buttonAddcart;
    @BindView(R.id.button_shop)
    Button buttonShop;
    @BindView(R.id.nsv)
    NestedScrollView nsv;
    @BindView(R.id.ll_weixin)
    LinearLayout llWeixin;
    @BindView(R.id.rl_comment)
    RelativeLayout rlComment;
    @BindView(R.id.iv_backtop)
    ImageView ivBacktop;
    @BindView(R.id.pb_loading)
    LinearLayout pbLoading;
    @BindView(R.id.ll_qq)
    LinearLayout llQq;
    @BindView(R.id.tv_votenum)
    TextView mTVVotenum;
    @BindView(R.id.vp_banner)
    ViewPager vpBanner;
    @BindView(R.id.iv_btn_video)
    ImageView ivBtnVideo;
    @BindView(R.id.iv_btn_tu)
    ImageView ivBtnTu;
    @BindView(R.id.tv_tunum)
    TextView tvTunum;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rl_video_img)
    RelativeLayout rlVideoImg;

    private ShopPagerAdapter pagerAdapter;
    /**
     * Set in onPrepared and never reset; until the first prepare, onConfigurationChanged does not
     * forward rotation to the player.
     */
    private boolean videoStarted;
    /**
     * True between onPause and onResume; it also gates the player's configuration handling.
     */
    private boolean isPaused;
    private String videoId;
    /**
     * Copy of the application's appKey, sent as imei by the guest vote and by comment requests.
     */
    private String imei;
    /**
     * Set from goods_show on a successful detail load; addToCart sends it as it stands, so before
     * that load it is null.
     */
    private String goodsId;
    private String videoTitle;
    private String goodsImage;
    /**
     * Vote total as loaded from oknum; a successful vote displays voteCount + 1 without changing
     * this field.
     */
    private int voteCount;
    /**
     * Badge value: set by the detail load, incremented by addToCart and replaced by Level events.
     */
    private int cartCount;
    /**
     * List position from the opening screen, -1 when the extra is absent, which turns off the
     * position event in onClickStartIcon.
     */
    private int position;
    private OrientationHelper orientationHelper;
    private List<BaseFragment> fragments;
    private JSONObject headerJson,requestJson;
    private ArrayList<String> tabTitles;
    /**
     * Chooses which event type carries position when playback starts: 1 to 4 map to four event
     * classes, and any other value posts nothing.
     */
    private int activityCode;
    private final String TAG = "ShopVideoPlayActivity";
    /**
     * Tracks the description state that toggleDescription last applied; starts true.
     */
    boolean descCollapsed = true;
    /**
     * Mirrors the server's isfav flag and decides whether toggleCollect asks to add or to remove.
     */
    private boolean isCollected = false;//收藏
    /**
     * Once true, a vote click only shows a toast instead of sending a request.
     */
    private boolean isVoted = false;//点赞
    private boolean isLoading = false;

    @Override
    @SuppressLint("MissingPermission")
    public int getLayoutId() {
        // Besides naming the layout, this reads the vid extra and the appKey. initViews passes
        // videoId to setupVideo, and imei goes into the vote and comment bodies.
        videoId = getIntent().getStringExtra("vid");
        imei = PhoneLiveApplication.appKey;
        return R.layout.activity_video_play;
    }

    @Override
    protected boolean isImmersiveEnabled() {
        return false;
    }

    @Override
    protected void initViews() {


        // Registered here and unregistered in onDestroy; onGoodsNumChange receives Level events
        // through this registration.
        EventBus.getDefault().register(this);
        ImmersionBar.with(this)
                .statusBarDarkFont(false, 0.2f)
                .init();


        setupKeyboardListener();

        // The comment input bar stays hidden until the keyboard listener reports that the keyboard
        // is shown.
        llWhole.setVisibility(View.GONE);
        position = getIntent().getIntExtra("position", -1);
        activityCode = getIntent().getIntExtra("activityCode", -1);
        // Stays visible until the detail reply is parsed or the request fails.
        pbLoading.setVisibility(View.VISIBLE);
        tabTitles = new ArrayList<>();
        fragments = new ArrayList<>();
        tabTitles.add("商品介绍");
        tabTitles.add("商品评价");
        // Tab 0 is the product description and tab 1 the reviews; onTabSelected uses these indices
        // to swap the bottom bars.
        for (String title : tabTitles) {
            mTabLayout.addTab(mTabLayout.newTab().setText(title));
        }
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        // The two listeners keep pager and tabs in step both ways: swiping moves the tab
        // indicator, and tapping a tab moves the pager.
        vpContent.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
        mTabLayout.setOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(vpContent));
        // The player's title and back button are shown, and its back button goes through
        // onBackPressed, so portrait is restored before leaving.
        videoPlayer.getTitleTextView().setVisibility(View.VISIBLE);
        videoPlayer.getBackButton().setVisibility(View.VISIBLE);
        videoPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShopVideoPlayActivity.this.onBackPressed();
            }
        });
        //启动自动横竖屏切换服务
        orientationHelper = new OrientationHelper(this, videoPlayer);
        // Auto-rotation is off until onPrepared turns it on, and locking the player turns it off
        // again.
        orientationHelper.setEnabled(false);

        videoPlayer.setIsTouchWiget(true);
        videoPlayer.setRotateViewAuto(true);
        videoPlayer.setLockLand(false);
        videoPlayer.setShowFullAnimation(false);
        videoPlayer.setNeedLockFull(true);

        // Hides the keyboard, then rotates, then enters the player's window fullscreen, in that
        // order.
        videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("width", "qqqqqq");

                toggleKeyboard();
                orientationHelper.rotateByClick();
                videoPlayer.startWindowFullscreen(ShopVideoPlayActivity.this, true, true);
            }
        });


        // Only the start, prepare and quit-fullscreen hooks add behaviour; the other overrides
        // just call super.
        videoPlayer.setStandardVideoAllCallBack(new VideoPlayCallback() {
            @Override
            public void onClickStartIcon(String url, Object... objects) {
                super.onClickStartIcon(url, objects);
                //播放量加1

                if (position != -1) {
                    // The event posted depends on activityCode: for example, activityCode 2 with
                    // position 7 posts PageId(7), while activityCode 5 posts nothing.
                    switch (activityCode) {
                        case 1:
                            EventBus.getDefault().post(new ChannelId(position));
                            break;
                        case 2:
                            EventBus.getDefault().post(new PageId(position));
                            break;
                        case 3:
                            EventBus.getDefault().post(new Count(position));
                            break;
                        case 4:
                            EventBus.getDefault().post(new CategoryId(position));
                            break;
                    }

                }
                // Sent on every start-icon click, whatever position and activityCode are.
                recordPlayCount();
            }

            @Override
            public void onPrepared(String url, Object... objects) {
                super.onPrepared(url, objects);
                // Once the stream is ready, rotation is enabled and videoStarted is set, which
                // lets onConfigurationChanged forward to the player.
                orientationHelper.setEnabled(true);
                videoStarted = true;

            }

            @Override
            public void onAutoComplete(String url, Object... objects) {
                super.onAutoComplete(url, objects);

            }

            @Override
            public void onClickStartError(String url, Object... objects) {
                super.onClickStartError(url, objects);

            }

            @Override
            public void onQuitFullscreen(String url, Object... objects) {
                super.onQuitFullscreen(url, objects);
                // Leaving fullscreen from the player also returns the activity to portrait.
                if (orientationHelper != null) {
                    orientationHelper.backToPortrait();
                }
            }
        });

        videoPlayer.setLockClickListener(new LockClickListener() {
            @Override
            public void onClick(View view, boolean lock) {
                // While the player is locked, automatic rotation is disabled; unlocking enables it
                // again.
                if (orientationHelper != null) {
                    orientationHelper.setEnabled(!lock);
                }
            }
        });

        // 播放器和图集按 16:9 设置高度
        LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) videoPlayer.getLayoutParams();
        RelativeLayout.LayoutParams paramsBanner = (RelativeLayout.LayoutParams) vpBanner.getLayoutParams();
        // 0.5625 is 9/16, so a screen 1080 px wide gives a height of 607.5, which the int cast
        // truncates to 607; the player and the banner get the same height.
        linearLayoutParams.height = (int) (ScreenUtils.getScreenWidth(this) * 0.5625);
        paramsBanner.height = (int) (ScreenUtils.getScreenWidth(this) * 0.5625);
        vpBanner.setLayoutParams(paramsBanner);
        videoPlayer.setLayoutParams(linearLayoutParams);
        tvFidelityTitle.getPaint().setFakeBoldText(true);

        // Starts the detail request; everything below the header is filled in when the reply
        // arrives.
        setupVideo(videoId);


        ivShare.setVisibility(View.GONE);

    }

    /*
    *获取视频详情
    * */
    private void setupVideo(String id) {
        // Gives rvFidelitylist a horizontal layout manager before any adapter is set, then posts
        // the detail request through initImageSelector.
        videoId = id;
        rvFidelitylist.setLayoutManager(new FullyLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

        initImageSelector();

    }

    /*
     *切换简介信息展开状态
     * */
    private void toggleDescription() {
        // Flips descCollapsed and applies the new state. From collapsed, the ellipsis is removed
        // and setSingleLine(false) lifts the one-line limit; from expanded, an end ellipsis and a
        // three-line cap are set.
        if (descCollapsed) {
            descCollapsed = false;
            videoDetailDes.setEllipsize(null);
            videoDetailDes.setSingleLine(descCollapsed);
        } else {
            descCollapsed = true;
            videoDetailDes.setEllipsize(TextUtils.TruncateAt.END);
            videoDetailDes.setMaxLines(3);
        }
    }


    /*
     *收藏或取消收藏视频
     * */
    private void toggleCollect() {
        // A logged-out user gets no request and no change of state.
        if (!PhoneLiveApplication.checkLogin(context, true)) {
            return;
        }
        JSONObject header = new JSONObject();
        JSONObject root = new JSONObject();
        JSONObject body = new JSONObject();

        try {
            header.put("userid", PhoneLiveApplication.userId);
            header.put("token", PhoneLiveApplication.token);
            // ac is chosen from the current state: "1" while collected (remove), "0" while not
            // collected (add).
            if (isCollected) {
                body.put("ac", "1");
            } else {
                body.put("ac", "0");
            }
            body.put("vid", videoId);
            root.put("header", header);
            root.put("body", body);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        HttpClient.getInstance(this).post(ApiUrls.userFavUrl, root.toString(), new HttpClient.HttpCallback() {
            @Override
            public void onSuccess(String json) {

                if (json != null) {
                    Gson gson = new Gson();
                    HeadBean headBean = gson.fromJson(json, HeadBean.class);
                    // The icon and isCollected change only when the server replies with code 0;
                    // any other reply, or a failure, leaves them as they were.
                    if (headBean.getHeader().getCode() == 0) {

                        if (isCollected) {

                            Toast.makeText(context, "已取消收藏！", Toast.LENGTH_SHORT).show();
                            ivVideocollect.setImageResource(R.mipmap.collection_nor);
                            isCollected = false;
                        } else {

                            Toast.makeText(context, "收藏成功！", Toast.LENGTH_SHORT).show();
                            ivVideocollect.setImageResource(R.mipmap.collection_sel);
                            isCollected = true;
                        }
                    }
                }
            }

            @Override
            public void onFailure(IOException e) {

            }
        });

    }

    private void shareVideo() {
    }

    public void initImageSelector() {
        // Requests the detail of videoId and hands a non-null reply to renderVideoDetail, which
        // fills the page.
        headerJson = new JSONObject();
        requestJson = new JSONObject();
        JSONObject body = new JSONObject();

        // When checkLogin(this, false) returns false, the body also carries imei; the other branch
        // sends only vid. Both branches put the application's userid and token in the header.
        if (!PhoneLiveApplication.checkLogin(this,false)) {

            try {
                headerJson.put("userid", PhoneLiveApplication.userId);
                headerJson.put("token", PhoneLiveApplication.token);
                body.put("vid", videoId);
                body.put("imei", PhoneLiveApplication.appKey);
                requestJson.put("header", headerJson);
                requestJson.put("body", body);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else {
            try {
                headerJson.put("userid", PhoneLiveApplication.userId);
                headerJson.put("token", PhoneLiveApplication.token);
                body.put("vid", videoId);
                requestJson.put("header", headerJson);
                requestJson.put("body", body);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        System.out.println("NetApi.u_fav---->" + ApiUrls.getOrderNowUrl);
        System.out.println("jsonUp()---->" + body.toString());
        HttpClient.getInstance(this).post(ApiUrls.getOrderNowUrl, requestJson.toString(), new HttpClient.HttpCallback() {
            @Override
            public void onSuccess(String json) {

                System.out.println("jsonDown()---->" + json);
                if (json != null) {
                    // A null reply leaves the loading view showing; a failure hides it and shows
                    // a message.
                    renderVideoDetail(json);
                }

            }

            @Override
            public void onFailure(IOException e) {
                if (pbLoading != null)
                    pbLoading.setVisibility(View.GONE);
                ToastUtils.showShort(context, "网络问题，加载失败");
            }
        });
    }

    /*
    *解析并展示视频详情
    * */
    private void renderVideoDetail(String json) {


        // Parses the detail reply and fills the page. The success branch needs body and at least
        // one video_path entry; get(0) throws on an empty list.
        Gson gson = new Gson();

        // Gson maps the whole reply, and the header code then chooses between the full page and
        // the player-only path below.
        final ShopDetailBean bean = gson.fromJson(json, ShopDetailBean.class);

        if (pbLoading != null)
            pbLoading.setVisibility(View.GONE);
        // body is read before the code check, so the non-zero branch can still use it for the
        // player.
        final ShopDetailBean.BodyBean body = bean.getBody();
        if (bean.getHeader().getCode() == 0) {
            rootLayout.setVisibility(View.VISIBLE);

            goodsId = body.getGoods_show().getGoods_id();
            videoTitle = body.getVideo_path().get(0).getTitle();
            List<String> img = body.getVideo_path().get(0).getImg();

            // A null image list counts as empty; with zero images no adapter or page listener is
            // set, and the counter keeps its layout text.
            final int imageCount = img != null ? img.size() : 0;
            if (imageCount > 0) {
                // The counter starts at the first image, for example "1/4" for four images.
                tvTunum.setText(String.valueOf(1) + "/" + imageCount);
                vpBanner.setAdapter(new BannerAdapter(img, this));


                vpBanner.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {


                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                        // Reaching page index imageCount, one past the last image, collapses the
                        // app bar and snaps back to the last image; this happens only if
                        // BannerAdapter exposes such a page.
                        if (position == imageCount) {
                            appBarLayout.setExpanded(false);
                            vpBanner.setCurrentItem(imageCount - 1);
                        }
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        // Same overflow handling as above, which also pins the counter at
                        // imageCount/imageCount; otherwise page p shows p+1, so page 2 of 4 shows
                        // "3/4".
                        if (position == imageCount) {
                            appBarLayout.setExpanded(false);
                            vpBanner.setCurrentItem(imageCount - 1);
                            tvTunum.setText(imageCount + "/" + imageCount);
                        } else {
                            tvTunum.setText(String.valueOf(position + 1) + "/" + imageCount);
                        }
                    }
                });
            }

            // llFidelity is shown only when zs_img has entries; with an empty list it keeps its
            // layout visibility.
            if (body.getZs_img().size() > 0) {
                rvFidelitylist.setAdapter(new FidelityAdapter(ShopVideoPlayActivity.this, body.getZs_img()));
                llFidelity.setVisibility(View.VISIBLE);
            }
            // A cart total of 0 hides the badge; any other value is shown and becomes the starting
            // point for addToCart's increments.
            if (body.getCart_sum() == 0) {
                fragmentGoodsTvCount.setVisibility(View.GONE);
                cartCount = 0;
            } else {
                fragmentGoodsTvCount.setVisibility(View.VISIBLE);
                cartCount = body.getCart_sum();
                fragmentGoodsTvCount.setText(body.getCart_sum() + "");
            }
            // The name, author, price and description block is filled and shown only when both
            // shop prices are non-null and non-empty; otherwise itemDetail and goodsImage stay
            // unchanged.
            if (body.getGoods_desc().getShop_price() != null && body.getGoods_show().getShop_price() != null && !"".equals(body.getGoods_desc().getShop_price()) && !"".equals(body.getGoods_show().getShop_price())) {
                itemDetail.setVisibility(View.VISIBLE);
                tvWorksname.setText(body.getGoods_show().getGoods_name());
                tvName.setText(body.getGoods_show().getAuthor());
                tvWorksprice.setText("￥" + body.getGoods_show().getShop_price());
                videoDetailTitle.setText(body.getGoods_desc().getGoods_name());
                videoDetailTitle.getPaint().setFakeBoldText(true);
                videoDetailDes.setText(body.getGoods_desc().getGoods_desc());
                tvPlaycount.setText(body.getGoods_desc().getHits() + "次播放");
                goodsImage = body.getGoods_show().getGoods_img();
            }


            // The bottom bars start following tab changes from here, once the fragments they
            // switch between exist.
            mTabLayout.addOnTabSelectedListener(this);
            // Cleared first so a repeated load does not append a second pair; afterwards the list
            // holds exactly the description and comment fragments.
            fragments.clear();

            DetailShopFragment detailFragment = new DetailShopFragment();
            Bundle bundle = new Bundle();
            // DetailShopFragment receives the whole parsed body as a Serializable argument.
            bundle.putSerializable("video_detail", body);
            detailFragment.setArguments(bundle);
            fragments.add(detailFragment);

            CommentFragment commentFragment = new CommentFragment();
            bundle = new Bundle();
            // The comment tab is keyed by the first video entry's vid, not by the videoId from the
            // intent.
            bundle.putString("vid", body.getVideo_path().get(0).getVid());
            commentFragment.setArguments(bundle);
            fragments.add(commentFragment);
            pagerAdapter = new ShopPagerAdapter(getSupportFragmentManager(), fragments);

            vpContent.setAdapter(pagerAdapter);

            // Integer.parseInt throws NumberFormatException when oknum is not a plain decimal
            // integer.
            voteCount = Integer.parseInt(body.getVideo_path().get(0).getOknum());
            mTVVotenum.setText(voteCount + "");

            // isok "0" marks an existing vote; isfav below uses the same convention for the
            // favorite.
            if ("0".equals(body.getIsok())) {
                ivVote.setImageResource(R.mipmap.heart_sel);
                isVoted = true;
            } else {
                ivVote.setImageResource(R.mipmap.heart_nor);
                isVoted = false;
            }

            if ("0".equals(body.getIsfav())) {
                ivVideocollect.setImageResource(R.mipmap.collection_sel);
                isCollected = true;
            } else {
                ivVideocollect.setImageResource(R.mipmap.collection_nor);
                isCollected = false;
            }

            // Three quality options, in order, from the first video entry: filepath2 as smooth,
            // filepath1 as standard definition and hdpath as high definition.
            List<VideoQuality> list = new ArrayList<>();
            list.add(new VideoQuality("流畅", body.getVideo_path().get(0).getFilepath2()));
            list.add(new VideoQuality("标清", body.getVideo_path().get(0).getFilepath1()));
            list.add(new VideoQuality("高清", body.getVideo_path().get(0).getHdpath()));

            //增加封面
            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(this).load(body.getVideo_path().get(0).getCover()).into(imageView);

            if (imageView.getParent() != null) {
                ((ViewGroup) imageView.getParent()).removeView(imageView);
            }
            // Glide loads the cover asynchronously into a fresh ImageView, which the player shows
            // as its thumbnail.
            videoPlayer.setThumbImageView(imageView);
            videoPlayer.setUp(list, false, body.getVideo_path().get(0).getTitle());

        } else {

            // On a non-zero code the page content and comment bar are hidden, but the player is
            // still set up from the same body when it has a video entry.
            ivBacktop.setVisibility(View.GONE);
            // The back-to-top button is hidden as well, and the loading view was already hidden
            // above.
            rootLayout.setVisibility(View.GONE);
            rlComment.setVisibility(View.GONE);
            // Guards the get(0) calls below: a missing body, a missing list or an empty list ends
            // the method and leaves the player unconfigured.
            if (body == null || body.getVideo_path() == null || body.getVideo_path().isEmpty()) {
                return;
            }
            List<VideoQuality> list = new ArrayList<>();
            list.add(new VideoQuality("流畅", body.getVideo_path().get(0).getFilepath2()));
            list.add(new VideoQuality("标清", body.getVideo_path().get(0).getFilepath1()));
            list.add(new VideoQuality("高清", body.getVideo_path().get(0).getHdpath()));

            videoPlayer.setUp(list, false, body.getVideo_path().get(0).getTitle());
        }
    }




    /*
     *点赞
     * */
    private void voteVideo() {
        JSONObject header = new JSONObject();
        JSONObject root = new JSONObject();
        JSONObject body = new JSONObject();

        // Guests vote with an empty userid and token and are identified by imei; logged-in users
        // send their credentials without imei. Both send ac "1".
        if (!PhoneLiveApplication.checkLogin(context, false)) {
            try {
                header.put("userid", "");
                header.put("token", "");
                body.put("ac", "1");
                body.put("vid", videoId);
                body.put("imei", imei);
                root.put("header", header);
                root.put("body", body);

            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else {
            try {
                header.put("userid", PhoneLiveApplication.userId);
                header.put("token", PhoneLiveApplication.token);
                body.put("ac", "1");
                body.put("vid", videoId);
                root.put("header", header);
                root.put("body", body);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        HttpClient.getInstance(this).post(ApiUrls.videoOkUrl, root.toString(), new HttpClient.HttpCallback() {
            @Override
            public void onSuccess(String json) {

                if (json != null) {
                    Gson gson = new Gson();
                    HeadBean headBean = gson.fromJson(json, HeadBean.class);
                    if (headBean.getHeader().getCode() == 0) {
                        Toast.makeText(context, "点赞成功！", Toast.LENGTH_SHORT).show();
                        ivVote.setImageResource(R.mipmap.heart_sel);

                        // voteCount itself is not incremented, so a loaded count of 12 shows "13".
                        // The new text and the news_position extra, -2 when absent, go out in a
                        // LabelCount event.
                        mTVVotenum.setText(voteCount + 1 + "");
                        EventBus.getDefault().post(new LabelCount(mTVVotenum.getText().toString(), getIntent().getIntExtra("news_position", -2)));
                        isVoted = true;
                    }
                }
            }

            @Override
            public void onFailure(IOException e) {

            }
        });


    }

    /*
     *加入购物车与立即购买
     * isAddCart  true 加入购物车  false 立即购买
     * */
    private void addToCart(final boolean isAddCart) {
        // Requires login; both modes send the same request carrying goodsId.
        if (!PhoneLiveApplication.checkLogin(context, true)) {
            return;
        }
        JSONObject header = new JSONObject();
        JSONObject root = new JSONObject();
        JSONObject body = new JSONObject();
        try {
            header.put("userid", PhoneLiveApplication.userId);
            header.put("token", PhoneLiveApplication.token);
            body.put("goods_id", goodsId);
            root.put("header", header);
            root.put("body", body);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpClient.getInstance(this).post(ApiUrls.addCartUrl, root.toString(), new HttpClient.HttpCallback() {


            @Override
            public void onSuccess(String json) {

                Gson gson = new Gson();

                AddCarBean bean = gson.fromJson(json, AddCarBean.class);

                // On code 0 both modes bump cartCount and show the badge, so 2 becomes 3, and buy
                // mode then opens ConfirmOrderActivity with the goods id. Any other code shows the
                // server's message.
                if (bean.getHeader().getCode() == 0) {
                    if (isAddCart) {
                        ToastUtils.showShort(context, bean.getHeader().getMsg());

                        cartCount++;
                        fragmentGoodsTvCount.setVisibility(View.VISIBLE);
                        fragmentGoodsTvCount.setText(cartCount + "");
                    } else {
                        cartCount++;
                        fragmentGoodsTvCount.setVisibility(View.VISIBLE);
                        fragmentGoodsTvCount.setText(cartCount + "");

                        Intent intent = new Intent(ShopVideoPlayActivity.this, ConfirmOrderActivity.class);
                        intent.putExtra("goods_id", goodsId);
                        intent.putExtra("from", "ShoppingCartActivity");
                        startActivity(intent);

                    }
                } else {
                    ToastUtils.showShort(context, bean.getHeader().getMsg());
                }


            }

            @Override
            public void onFailure(IOException e) {
                ToastUtils.showShort(context, "网络问题，操作失败");
            }
        });
    }




    @Override
    public void onBackPressed() {
        // Back first returns the screen to portrait. If the player was in window fullscreen,
        // backFromWindowFull leaves it and consumes the press; otherwise the activity closes
        // normally.
        if (orientationHelper != null) {
            orientationHelper.backToPortrait();
        }
        if (NormalIJKVideoPlayer.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    /*
     *暂停视频
     * */
    @Override
    protected void onPause() {
        super.onPause();
        // Pausing the activity pauses playback; resuming does not restart it and only clears
        // isPaused.
        videoPlayer.onVideoPause();
        isPaused = true;
    }

    /*
     *从暂停返回
     * */
    @Override
    protected void onResume() {
        super.onResume();
        isPaused = false;
    }

    /*
     *销毁
     * */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Tears down in this order: the event subscription, pending HTTP calls, all players, then
        // the orientation listener.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        HttpClient.getInstance(this).cancelAll();
        IJKVideoPlayer.releaseAllVideos();

        if (orientationHelper != null) {
            orientationHelper.releaseListener();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGoodsNumChange(Level goodsNumChangeEvent) {
        // Level carries a new cart total: 0 hides the badge, and 5 shows "5".
        cartCount = goodsNumChangeEvent.getLevel();
        if (cartCount == 0) {
            fragmentGoodsTvCount.setVisibility(View.GONE);
        } else {
            fragmentGoodsTvCount.setVisibility(View.VISIBLE);
            fragmentGoodsTvCount.setText(cartCount + "");
        }
    }

    /*
     *屏幕切换
     * */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rotation is forwarded to the player only after it has prepared once and while the
        // activity is not paused.
        if (videoStarted && !isPaused) {
            videoPlayer.onConfigurationChanged(this, newConfig, orientationHelper);
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Tab 0 shows the buy bar and hides the comment bar; any other tab does the reverse.
        if (tab.getPosition() == 0) {
            llGoshop.setVisibility(View.VISIBLE);
            llComentvis.setVisibility(View.GONE);
        } else {
            llGoshop.setVisibility(View.GONE);
            llComentvis.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        // Mirror of onTabSelected: leaving tab 1 shows the buy bar. With two tabs, the unselect
        // and select calls made for one switch agree.
        if (tab.getPosition() == 1) {
            llGoshop.setVisibility(View.VISIBLE);
            llComentvis.setVisibility(View.GONE);
        } else {
            llGoshop.setVisibility(View.GONE);
            llComentvis.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @OnClick({R.id.cb_arrow, R.id.iv_share, R.id.iv_videocollect, R.id.iv_vote, R.id.tv_commenthint, R.id.ll_service, R.id.send, R.id.ll_cart, R.id.button_addcart, R.id.button_shop, R.id.ll_weixin, R.id.iv_backtop, R.id.ll_qq, R.id.iv_btn_video, R.id.iv_btn_tu, R.id.iv_back})
    public void onViewClicked(View view) {
        // Dispatches each bound click by view id to the matching action.
        switch (view.getId()) {
            case R.id.cb_arrow:
                toggleDescription();
                break;
            case R.id.iv_share:
                shareVideo();
                break;
            case R.id.iv_videocollect:
                toggleCollect();
                break;
            case R.id.iv_vote:
                // isVoted blocks a second request; it is set from isok on load and again after a
                // successful vote.
                if (isVoted) {
                    ToastUtils.showShort(this, "已经点过赞了");
                } else {
                    voteVideo();
                }

                break;
            case R.id.send:
                // Input is trimmed, so text of only whitespace counts as empty and is rejected
                // before any login check.
                String hintStr = etHint.getText().toString().trim();
                if ("".equals(hintStr)) {
                    AppToast.show("请输入内容");
                    return;
                }
                // For a logged-in user, the input bar and keyboard are hidden, the comment is
                // sent, and the field is cleared at once, before the server replies.
                if (PhoneLiveApplication.checkLogin(this, true)) {
                    String imei = PhoneLiveApplication.appKey;
                    llWhole.setVisibility(View.GONE);
                    toggleKeyboard();
                    submitComment(hintStr);
                    etHint.setText("");
                }
                break;

            case R.id.ll_cart:
                if (PhoneLiveApplication.checkLogin(context, true)) {
                    Intent intent = new Intent(ShopVideoPlayActivity.this, ShoppingCartActivity.class);
                    startActivity(intent);
                }

                break;
            case R.id.button_addcart:
                addToCart(true);
                break;
            case R.id.button_shop:
                addToCart(false);
                break;
            case R.id.ll_weixin:
                // The dialog is anchored bottom-left and offset 15 dp right and 60 dp up,
                // converted to pixels for the current density.
                WeixinDialog weixinDialog = new WeixinDialog(this, R.style.Dialog_imgbig);
                Window window = weixinDialog.getWindow();
                window.setGravity(Gravity.LEFT | Gravity.BOTTOM);
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.y = DensityUtil.dp2px(this, 60.0f);
                lp.x = DensityUtil.dp2px(this, 15.0f);
                window.setAttributes(lp);
                weixinDialog.show();

                break;
            case R.id.iv_backtop:
                appBarLayout.setExpanded(true);
                // Expands the app bar and scrolls each tab fragment to its top; any fragment that
                // is not a DetailShopFragment is cast to CommentFragment. Before a detail load the
                // list is empty and nothing scrolls.
                for (BaseFragment fragment : fragments) {
                    if (fragment instanceof DetailShopFragment) {
                        ((DetailShopFragment) fragment).backTop();
                    } else {
                        ((CommentFragment) fragment).backTop();
                    }
                }
                break;
            case R.id.tv_commenthint:
                // Tapping the hint toggles the keyboard, and the keyboard listener then shows the
                // real input bar.
                InputMethodManager imManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // 切换软键盘的显示状态
                imManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

                break;
            case R.id.ll_service:
                //跳转到拨号界面
                Intent phoneIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "400-000-0000"));
                // The dial screen needs no permission, so it opens directly.
                startActivity(phoneIntent);
                break;

            case R.id.ll_qq:
                // Checks for the chat app's package first: if it is present the chat link is
                // opened, otherwise a toast says it is not installed.
                if (isAppInstalled(this, "com.tencent.mobileqq")) {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + "123456789")));
                } else {
                    Toast.makeText(ShopVideoPlayActivity.this, "本机未安装QQ应用", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.iv_btn_video:
                // Video mode: the player is shown, the image banner and counter are hidden, and
                // the two button icons swap.
                videoPlayer.setVisibility(View.VISIBLE);
                rlVideoImg.setVisibility(View.GONE);
                ivBtnTu.setImageResource(R.mipmap.btn_tu);
                ivBtnVideo.setImageResource(R.mipmap.btn_tv_sel);
                tvTunum.setVisibility(View.GONE);


                break;
            case R.id.iv_btn_tu:
                videoPlayer.setVisibility(View.GONE);
                rlVideoImg.setVisibility(View.VISIBLE);
                tvTunum.setVisibility(View.VISIBLE);
                ivBtnTu.setImageResource(R.mipmap.btn_tu_sel);
                ivBtnVideo.setImageResource(R.mipmap.btn_tv);
                // Image mode also pauses playback, so the hidden player stops.
                videoPlayer.onVideoPause();


                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }


    /***隐藏键盘*/
    private void toggleKeyboard() {
        // Forces the keyboard shown on rl_detail and then hides it through the same view's window
        // token; the end state is a hidden keyboard.
        InputMethodManager imManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // 得到InputMethodManager的实例
        imManager.showSoftInput(findViewById(R.id.rl_detail), InputMethodManager.SHOW_FORCED);

        imManager.hideSoftInputFromWindow(findViewById(R.id.rl_detail).getWindowToken(), 0);
        // 隐藏软键盘
    }

    /****
     *判断是否安装对应App
     *参数2：应用的包名
     ****/
    public boolean isAppInstalled(Context context, String packagename) {
        ApplicationInfo appInfo;
        // A null or empty package name returns false without a lookup.
        if (packagename == null || "".equals(packagename))
            return false;
        try {
            // A NameNotFoundException from the package manager means the package is not installed
            // and yields false.
            appInfo = context.getPackageManager().getApplicationInfo(packagename, 8192);
        } catch (PackageManager.NameNotFoundException e) {
            appInfo = null;
        }
        return appInfo == null ? false : true;
    }

    /**
     * 记录播放量
     */
    private void recordPlayCount() {
        // Reports one play for videoId with the current user's header; the reply and any failure
        // are ignored.
        JSONObject header = new JSONObject();
        JSONObject root = new JSONObject();
        JSONObject body = new JSONObject();
        try {
            header.put("userid", PhoneLiveApplication.userId);
            header.put("token", PhoneLiveApplication.token);
            body.put("vid", videoId);
            root.put("header", header);
            root.put("body", body);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        HttpClient.getInstance(this).post(ApiUrls.addVideoHitsUrl, root.toString(), new HttpClient.HttpCallback() {


            @Override
            public void onSuccess(String json) {
            }

            @Override
            public void onFailure(IOException e) {

            }
        });
    }


    /*
          * 键盘控制
          * */
    public void setupKeyboardListener() {

        // When the keyboard appears, the hint is cleared, the field takes focus and the input bar
        // appears; when the keyboard hides, the bar hides again.
        KeyboardHeightWatcher.observe(this, new KeyboardHeightWatcher.KeyboardListener() {
            @Override
            public void onKeyboardShown(int verticalSoftKeyboardHeight) {
                etHint.setHint("");
                etHint.setFocusable(true);
                etHint.setFocusableInTouchMode(true);
                etHint.requestFocus();
                llWhole.setVisibility(View.VISIBLE);
            }

            @Override
            public void onKeyboardHidden(int lastVerticalSoftKeyboardHeight) {
                llWhole.setVisibility(View.GONE);
            }
        });
    }

    /*
                 *发表评论
                 * */
    private void submitComment(final String content) {
        // Second emptiness check; the send click already rejects blank input.
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(context, "输入不能为空", Toast.LENGTH_SHORT).show();
            return;
        }

        JSONObject header = new JSONObject();
        JSONObject root = new JSONObject();
        JSONObject body = new JSONObject();
        try {
            header.put("userid", PhoneLiveApplication.userId);
            header.put("token", PhoneLiveApplication.token);
            body.put("uname", PhoneLiveApplication.userName);
            body.put("content", content);
            body.put("imei", imei);
            body.put("vid", videoId);
            // checkstr is SignUtils.sign over one string that joins the labels vid++, uid++ and
            // imei++ with the signed vid, user id and imei, in that order.
            body.put("checkstr", SignUtils.sign("vid++" + SignUtils.sign(videoId) + "uid++" + SignUtils.sign(PhoneLiveApplication.userId) + "imei++" + SignUtils.sign(imei)));
            root.put("header", header);
            root.put("body", body);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpClient.getInstance(this).post(ApiUrls.videoCommentUrl, root.toString(), new HttpClient.HttpCallback() {


            @Override
            public void onSuccess(String json) {
                if (json != null) {
                    Gson gson = new Gson();
                    // Only the header is read; on code 0 the comment text is posted as a Token
                    // event and the field is cleared again.
                    ShopDetailBean.HeaderBean headBean = gson.fromJson(json, ShopDetailBean.class).getHeader();
                    if (headBean.getCode() == 0) {
                        ToastUtils.showShort(context, "评论成功！");
                        //发消息
                        EventBus.getDefault().post(new Token(content));
                        etHint.setText("");

                    }
                }
            }

            @Override
            public void onFailure(IOException e) {
                ToastUtils.showShort(context, "网络问题，评论失败");
            }
        });

    }
}
