/*
 * Shows live-stream lists split into pages of a ViewPager, each page a LiveChildListFragment keyed
 * by a category id. initViews reads the "from" and "title" extras. For "2" it shows the tab strip
 * and requests the category list from the server, and builds the pages only when the reply
 * succeeds. For "3" it hides the tabs and builds one page at once from the "cate_id" extra.
 * fragments and tabTitles are shared by both paths and LivePagerAdapter, and pending HTTP requests
 * are cancelled on destroy.
 */
package com.raldevan.wenchou.activity.live;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.raldevan.wenchou.R;
import com.raldevan.wenchou.activity.BaseActivity;
import com.raldevan.wenchou.app.ApiUrls;
import com.raldevan.wenchou.app.PhoneLiveApplication;
import com.raldevan.wenchou.fragment.BaseFragmentHome;
import com.raldevan.wenchou.fragment.IFragment;
import com.raldevan.wenchou.fragment.liveFragment.LiveChildListFragment;
import com.raldevan.wenchou.presenter.api.HttpRequest;
import com.raldevan.wenchou.utils.HttpClient;
import com.raldevan.wenchou.utils.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MoreLiveActivity extends BaseActivity {

    @BindView(R.id.title_pic)
    ImageView titlePic;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.back_live)
    RelativeLayout backLive;
    @BindView(R.id.rl_live_title)
    RelativeLayout rlLiveTitle;
    @BindView(R.id.tb_more_live)
    TabLayout tbMoreLive;
    @BindView(R.id.tv_red_left)
    TextView tvRedLeft;
    @BindView(R.id.tv_live_title_name)
    TextView tvLiveTitleName;
    @BindView(R.id.vp_more_live)
    ViewPager vpMoreLive;
    private LivePagerAdapter pagerAdapter;

    /**
     * Pages in tab order; LivePagerAdapter keeps this same list, and getItem casts each entry to
     * BaseFragmentHome, so every entry must be one.
     */
    List<IFragment> fragments = new ArrayList<>();

    /**
     * Read only on the "3" path, where the "cate_id" extra overwrites it (0 if that extra is
     * absent).
     */
    private int cateId = 999;
    private String liveTitle = "";
    private int selectedIndex = 0;
    String from = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_more_live;
    }

    @Override
    protected void initViews() {
        Intent intent = getIntent();
        // When the extra is missing, from is null; the literal-first equals calls below then match
        // neither branch, and no adapter is set.
        from = intent.getStringExtra("from");
        String title = intent.getStringExtra("title");
        tvLiveTitleName.setText(title);

        if ("2".equals(from)) {// 在Tab中的直播更多

            tbMoreLive.setVisibility(View.VISIBLE);
            initImageSelector();

            // On this path title must be non-null, because equals is called on it; only this title
            // gets the other logo and a header height of common_four_four.
            if (title.equals("牛人直播")) {
                titlePic.setImageDrawable(getResources().getDrawable(R.drawable.nr_lives_logo));
                ViewGroup.LayoutParams lp = rlLiveTitle.getLayoutParams();
                lp.height = getResources().getDimensionPixelOffset(R.dimen.common_four_four);
                rlLiveTitle.setLayoutParams(lp);
            }
        } else if ("3".equals(from)) { // 只有推荐一个Tab

            tbMoreLive.setVisibility(View.GONE);
            cateId = intent.getIntExtra("cate_id", 0);
            LogUtil.d("aa", "cate_id=====" + cateId);
            // This newInstance overload also passes from, unlike the one used for the server
            // categories.
            LiveChildListFragment liveFragment = LiveChildListFragment.newInstance(cateId + "", from);
            fragments.add(liveFragment);
            tabTitles.add("推荐");
            // The adapter is set right away here, while the "2" path sets it only inside the nav
            // reply.
            pagerAdapter = new LivePagerAdapter(getSupportFragmentManager(), fragments, tabTitles);
            vpMoreLive.setAdapter(pagerAdapter);
        }
        // With a limit of 3 the pager keeps up to three pages on each side of the current one
        // alive, so switching between nearby tabs does not rebuild them.
        vpMoreLive.setOffscreenPageLimit(3);
        vpMoreLive.setCurrentItem(0);
    }

    /**
     * An empty anonymous ArrayList subclass that acts as a plain list; it is filled alongside
     * cateIds, so index i in each describes the same tab.
     */
    private List<String> tabTitles = new ArrayList<String>() {
    };
    private List<String> cateIds = new ArrayList<>();

    /**
     * Sends the user id and token, with no files, to the nav endpoint; the tab pages exist only
     * after onSuccess runs.
     */
    private void initImageSelector() {

        HttpRequest httpRequest = new HttpRequest(this);

        Map<Object, Object> params = new HashMap<>();
        params.put("userid", PhoneLiveApplication.userId);
        params.put("token", PhoneLiveApplication.token);
        Map<String, String> filePaths = new HashMap<>();
        httpRequest.post(params, filePaths, ApiUrls.nowNavUrl, new HttpRequest.JsonCallback() {
            @Override
            public void onSuccess(JSONObject jsonObject) {

                try {
                    // getJSONArray throws JSONException, not null, when nav is absent or not an
                    // array; that lands in the catch below and no adapter is set.
                    JSONArray jsonArray = jsonObject.getJSONArray("nav");
                    if (jsonArray != null) {
                        // Example: nav [{vnowCateID "5", vnowCatename "A"}, {vnowCateID "7",
                        // vnowCatename "B"}] gives cateIds ["5","7"] and tabTitles ["A","B"], then
                        // one fragment each at indices 0 and 1.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.getJSONObject(i);
                            cateIds.add(object.getString("vnowCateID"));
                            tabTitles.add(object.getString("vnowCatename"));
                        }
                        for (int i = 0; i < cateIds.size(); i++) {
                            LiveChildListFragment liveFragment = LiveChildListFragment.newInstance(cateIds.get(i) + "");
                            // add(i, ...) inserts at position i; fragments is still empty on this
                            // path, so the pages end up in cateIds order.
                            fragments.add(i, liveFragment);
                        }
                        pagerAdapter = new LivePagerAdapter(getSupportFragmentManager(), fragments, tabTitles);

                        // vpMoreLive becomes null once the bindings are cleared, so a reply that
                        // arrives after that skips setup; setupWithViewPager builds the tabs from
                        // the adapter's page titles.
                        if (vpMoreLive != null) {
                            vpMoreLive.setAdapter(pagerAdapter);
                            tbMoreLive.setupWithViewPager(vpMoreLive);
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @OnClick(R.id.back_live)
    public void onViewClicked() {
        finish();
    }

    /**
     * Serves pages from the shared fragments list and titles from the titles list; getCount uses
     * titles, so titles must not be longer than fragments.
     */
    public static class LivePagerAdapter extends FragmentStatePagerAdapter {
        private final FragmentManager fragmentManager;
        private List<IFragment> fragments;
        private List<String> titles;

        public LivePagerAdapter(FragmentManager fm, List<IFragment> fragments, List<String> pagerDatas) {
            super(fm);
            this.fragmentManager = fm;
            this.fragments = fragments;
            this.titles = pagerDatas;
        }

        @Override
        public Fragment getItem(int position) {
            return getFragment(position);
        }

        public BaseFragmentHome getFragment(int postition) {
            return (BaseFragmentHome) fragments.get(postition);
        }

        @Override
        public int getCount() {
            return titles.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return null == titles ? "" : titles.get(position);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes notifyDataSetChanged treat every page as removed and recreate
            // it, rather than keeping existing fragments in place.
            return POSITION_NONE;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the outstanding requests on the HttpClient instance returned for this context,
        // once the activity is being destroyed.
        if (HttpClient.getInstance(MoreLiveActivity.this) != null) {
            HttpClient.getInstance(MoreLiveActivity.this).cancelAll();
        }
    }
}
