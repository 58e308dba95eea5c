/*
 * Shows one analyst's profile (avatar, name, star rating, follower count, company and duty) above
 * a four-tab pager of question lists, and handles the back, avatar, follow, ask and detail clicks.
 * initViews reads the "cuid" extra, builds the tabs and fragments, and then asks
 * IndividualAnalystLoader to load the analyst. showAnalyst fills the header and caches headIcon,
 * realName, describe, followState and attentionNum for the later clicks. followState and
 * attentionNum are shared state that showAnalyst, initImageSelector and updateFollowState keep in
 * step with the follow button and the count text.
 */
package com.raldevan.wenchou.activity.question;

import android.content.Intent;
import android.graphics.Color;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.gyf.barlibrary.ImmersionBar;
import com.raldevan.wenchou.R;
import com.raldevan.wenchou.Views.CircleImageView;
import com.raldevan.wenchou.Views.StarBar;
import com.raldevan.wenchou.activity.AboutUsActivity;
import com.raldevan.wenchou.activity.BaseActivity;
import com.raldevan.wenchou.activity.PhotoViewActivity;
import com.raldevan.wenchou.activity.view.AnalystView;
import com.raldevan.wenchou.app.ApiUrls;
import com.raldevan.wenchou.app.PhoneLiveApplication;
import com.raldevan.wenchou.bean.IndividualAnalystBean;
import com.raldevan.wenchou.event.PracticeEvent;
import com.raldevan.wenchou.presenter.IndividualAnalystLoader;
import com.raldevan.wenchou.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 个人分析师页面
 */
public class IndividualAnalystActivity extends BaseActivity implements AnalystView {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_head_icon)
    CircleImageView ivHeadIcon;
    @BindView(R.id.tv_attention_num)
    TextView tvAttentionNum;
    @BindView(R.id.start_tv)
    TextView startTv;
    @BindView(R.id.ratingBar)
    StarBar ratingBar;
    @BindView(R.id.tv_attention_btn)
    TextView tvAttentionBtn;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_ask_btn)
    TextView tvAskBtn;
    @BindView(R.id.tv_describe)
    TextView tvDescribe;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_individual_title)
    TextView tv_individual_title;
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.ctl_title)
    CollapsingToolbarLayout ctlTitle;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.rl_whole)
    RelativeLayout rlWhole;
    /**
     * Created in setupTabs, which must run before the loop in initViews fills it; index i is both
     * the pager page and tabTitles[i].
     */
    private ArrayList<QuestionListFragment> fragments;
    private ArrayList<String> tabTitles;
    private IndividualAnalystLoader presenter;
    private String userCuid;
    private String headIcon;
    private String realName;
    /**
     * 0 means not followed and 1 means followed. It is set from the server value in showAnalyst
     * and toggled by initImageSelector and updateFollowState.
     */
    private int followState;
    /**
     * Follower count shown in tvAttentionNum; it stays 0 when the server sends no count.
     */
    private int attentionNum;
    private String describe;

    @Override
    public int getLayoutId() {
        return R.layout.activity_individual_analyst;
    }

    @Override
    protected void initViews() {
        ImmersionBar.with(this).statusBarDarkFont(false, 0.2f).init();
        Intent intent = getIntent();
        if (intent != null) {
            // userCuid stays null when there is no intent, and the same value goes to each
            // fragment and to the loader.
            userCuid = intent.getStringExtra("cuid");
        }
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        // Must come before the fragment loop below, since it creates the fragments list the loop
        // appends to.
        setupTabs();
        // 设置Tab的标题
        tabTitles = new ArrayList<>();
        tabTitles.add("内容");
        tabTitles.add("咨询");
        tabTitles.add("产品");
        tabTitles.add("直播");
        for (int i = 0; i < tabTitles.size(); i++) {
            // Each fragment gets the id and its tab index, so fragment i belongs to tabTitles[i].
            // After recreation the pager reuses the fragment it restored under its tag, so keep that one.
            QuestionListFragment fragment = (QuestionListFragment) getSupportFragmentManager()
                    .findFragmentByTag("android:switcher:" + viewPager.getId() + ":" + i);
            if (fragment == null) {
                fragment = QuestionListFragment.newInstance(userCuid, i);
            }
            fragments.add(fragment);
        }
        // A limit equal to the tab count keeps all four pages alive, so switching tabs does not
        // rebuild them and fragments.get(currentItem) is the page actually on screen.
        viewPager.setOffscreenPageLimit(fragments.size());
        FragmentListAdapter adapter = new FragmentListAdapter(getSupportFragmentManager(), fragments, tabTitles);
        viewPager.setAdapter(adapter);
        // 根据头部是否完全折叠通知当前页面
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // i is the bar's vertical offset: 0 when expanded and negative while collapsing.
                // The header counts as fully collapsed once i reaches -(rlWhole height minus
                // toolbar height). For example, a 600 px header and a 150 px toolbar give -450, so
                // offsets above -450 turn load-more off for the current page, and -450 or lower
                // turns it on.
                if (i > -(rlWhole.getHeight() - toolbar.getHeight())) {
                    fragments.get(viewPager.getCurrentItem()).updateLoadMore(false);
                } else {
                    fragments.get(viewPager.getCurrentItem()).updateLoadMore(true);
                }
            }
        });
        // Loading starts only after the toolbar, tabs and pager exist, because showAnalyst writes
        // into the header views.
        presenter = new IndividualAnalystLoader(this);
        presenter.loadAnalyst(userCuid);
    }

    private void setupTabs() {
        // 将ViewPager与TabLayout关联
        tabs.setupWithViewPager(viewPager);
        fragments = new ArrayList<>();
    }

    @OnClick({R.id.iv_back, R.id.iv_head_icon, R.id.tv_attention_btn, R.id.tv_ask_btn, R.id.tv_individual_detail})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_head_icon:
                Intent intent = new Intent(IndividualAnalystActivity.this, PhotoViewActivity.class);
                // The viewer receives a one-element list holding the avatar url, which only
                // showAnalyst sets.
                intent.putStringArrayListExtra("urls", new ArrayList<String>(Collections.singletonList(headIcon)));
                startActivity(intent);
                break;
            case R.id.tv_attention_btn:
                if (PhoneLiveApplication.checkLogin(IndividualAnalystActivity.this, true)) {
                    // Following needs a login and a different user; comparing the logged-in userId
                    // with the analyst's cuid stops users from following themselves.
                    if (!PhoneLiveApplication.userId.equals(userCuid)) {
                        presenter.loadResult(userCuid);
                    } else {
                        ToastUtils.showShort(IndividualAnalystActivity.this, "不能关注自己");
                    }
                } else {
                    ToastUtils.showShort(IndividualAnalystActivity.this, "请先登录");
                }
                break;
            case R.id.tv_ask_btn:
                if (PhoneLiveApplication.checkLogin(IndividualAnalystActivity.this, true)) {
                    // Asking has the same login and not-yourself checks, then passes the cached
                    // name, description, follow state, avatar and cuid to the question screen.
                    if (!PhoneLiveApplication.userId.equals(userCuid)) {
                        //传递问题参数，头像，职位
                        Intent intent1 = new Intent(IndividualAnalystActivity.this, IntroduceQuestionActivity.class);
                        intent1.putExtra("Name", realName);
                        intent1.putExtra("Job", describe);
                        intent1.putExtra("IsFollow", followState);
                        intent1.putExtra("HeadIcon", headIcon);
                        intent1.putExtra("cuid", userCuid);
                        startActivity(intent1);
                    } else {
                        ToastUtils.showShort(IndividualAnalystActivity.this, "不可以向自己提问");
                    }
                } else {
                    ToastUtils.showShort(IndividualAnalystActivity.this, "请先登录");
                }
                break;
            case R.id.tv_individual_detail:
                Intent addIntent = new Intent(context, AboutUsActivity.class);
                // The brief page url is the base url with the analyst's cuid appended.
                addIntent.putExtra("url", ApiUrls.viewBriefUrl + userCuid);
                addIntent.putExtra("title", "简介");
                context.startActivity(addIntent);
                break;
        }
    }

    @Override
    public void showAnalyst(IndividualAnalystBean.BodyBean bean) {
        // Fills the header and caches the values that the ask and avatar clicks read later.
        IndividualAnalystBean.BodyBean.UserinfoBean userInfo = bean.getUserinfo();
        headIcon = userInfo.getHead();
        Glide.with(this).load(headIcon).into(ivHeadIcon);
        realName = userInfo.getRealname();
        ctlTitle.setTitle("");
        //是否关注
        if ("0".equals(userInfo.getIsabout())) {
            followState = 0;
            tvAttentionBtn.setText("关注");
            tvAttentionBtn.setBackgroundResource(R.drawable.bg_14dp_4845);
        } else {
            followState = 1;
            tvAttentionBtn.setText("已关注");
            tvAttentionBtn.setBackgroundResource(R.drawable.bg_14dp_5a5a);
        }
        //星级
        if (userInfo.getGoodinfo() != null) {
            // goodinfo is a numeric string parsed to a float for the star bar, which is then made
            // read-only.
            ratingBar.setStarMark(Float.parseFloat(userInfo.getGoodinfo()));
            ratingBar.setSetCanEdit(false);
        }
        //姓名
        tvName.setText(realName);
        tv_individual_title.setText(realName);
        ctlTitle.setExpandedTitleColor(context.getResources().getColor(R.color.e7a96b));
        ctlTitle.setCollapsedTitleGravity(Gravity.CENTER);
        ctlTitle.setCollapsedTitleTextColor(Color.WHITE);
        //公司
        describe = userInfo.getCompany_name() + userInfo.getDuty();
        tvDescribe.setText(describe);
        // When aboutnum is null, both the count text and attentionNum keep their previous values.
        if (userInfo.getAboutnum() != null) {
            attentionNum = Integer.parseInt(userInfo.getAboutnum());
            tvAttentionNum.setText(String.valueOf(attentionNum));
        }

    }

    @Override
    public void initImageSelector() {
        // Flips the local follow state. From 0 it adds one follower, and from 1 it removes one.
        // Either way it posts a PracticeEvent for this cuid with +1 or -1, so other screens can
        // adjust the same analyst's count.
        if (followState == 0) {
            attentionNum++;
            tvAttentionNum.setText(String.valueOf(attentionNum));
            followState = 1;
            tvAttentionBtn.setText("已关注");
            tvAttentionBtn.setBackgroundResource(R.drawable.bg_14dp_5a5a);
            org.greenrobot.eventbus.EventBus.getDefault().post(PracticeEvent.create(userCuid, false).setAboutNum(1));
            ToastUtils.showShort(IndividualAnalystActivity.this, "已关注");
        } else {
            followState = 0;
            attentionNum--;
            tvAttentionNum.setText(String.valueOf(attentionNum));
            tvAttentionBtn.setText("关注");
            tvAttentionBtn.setBackgroundResource(R.drawable.bg_14dp_4845);
            org.greenrobot.eventbus.EventBus.getDefault().post(PracticeEvent.create(userCuid, false).setAboutNum(-1));
            ToastUtils.showShort(IndividualAnalystActivity.this, "已取消关注");
        }
    }

    @Override
    public void updateFollowState(int state) {
        // Applies a change of -1 or 1 and returns early when already in that state, so the count
        // is not changed twice. For example, state 1 while followState is 1 leaves attentionNum
        // unchanged. Any other value is ignored.
        switch (state) {
            case -1:
                if (followState == 0)
                    return;
                followState = 0;
                attentionNum += state;
                tvAttentionNum.setText(String.valueOf(attentionNum));
                tvAttentionBtn.setText("关注");
                tvAttentionBtn.setBackgroundResource(R.drawable.bg_14dp_4845);
                break;
            case 1:
                if (1 == followState)
                    return;
                attentionNum += state;
                tvAttentionNum.setText(String.valueOf(attentionNum));
                followState = 1;
                tvAttentionBtn.setText("已关注");
                tvAttentionBtn.setBackgroundResource(R.drawable.bg_14dp_5a5a);
                break;
        }
    }
}
