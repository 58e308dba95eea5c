/*
 * Hosts five tabs, swapping fragments in one container as the radio group changes, and also
 * handles network changes and picked files. initViews binds the views, hooks up the radio group
 * and checks the home button, which fires onCheckedChanged and so shows the first fragment. Before
 * showing a tab, showFragment and setTab run findRestoredFragments to pick up fragments the
 * fragment manager already holds. They then hide every known fragment and either add the chosen
 * one under its tag on first use or show it again. A connectivity receiver keeps networkConnected
 * current and, on reconnect, posts an event and may start an update check.
 */
package com.raldevan.wenchou.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.IdRes;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raldevan.wenchou.R;
import com.raldevan.wenchou.activity.live.room.ImLogin;
import com.raldevan.wenchou.activity.upload.PublishActivity;
import com.raldevan.wenchou.app.PhoneLiveApplication;
import com.raldevan.wenchou.broad.NetStatusReceiver;
import com.raldevan.wenchou.event.Selection2;
import com.raldevan.wenchou.event.StatusCode;
import com.raldevan.wenchou.fragment.DiscoveryFragment;
import com.raldevan.wenchou.fragment.MeFragment;
import com.raldevan.wenchou.fragment.SuperShopFragment;
import com.raldevan.wenchou.fragment.homeFragment.HomeFragment;
import com.raldevan.wenchou.fragment.liveFragment.AllLiveFragment;
import com.raldevan.wenchou.fragment.liveFragment.LiveFragment;
import com.raldevan.wenchou.utils.AppToast;
import com.raldevan.wenchou.utils.AppUpdater;
import com.raldevan.wenchou.utils.AppUtils;
import com.raldevan.wenchou.utils.LogUtil;
import com.raldevan.wenchou.utils.StringUtils2;
import com.raldevan.wenchou.utils.ToastUtils;
import com.tencent.rtmp.TXLiveBase;

import com.raldevan.wenchou.utils.NetworkUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    /**
     * Each tab's fragment is created lazily by showFragment and kept here, so later switches show
     * the same instance instead of building a new one. Null means the fragment has not yet been
     * created or found by tag.
     */
    HomeFragment homeFragment;
    SuperShopFragment superShopFragment;
    LiveFragment liveFragment;
    DiscoveryFragment discoveryFragment;
    MeFragment meFragment;
    AllLiveFragment allLiveFragment;
    /**
     * True while the device is seen as connected. It is seeded in initViews from NetworkUtil, then
     * flipped by the receiver in registerNetReceiver, whose reconnect work runs only on a change
     * from false to true.
     */
    public boolean networkConnected;

    /**
     * Filled by MainActivity$$ViewBinder when ButterKnife.bind runs in initViews; every bound
     * field is null before that call.
     */
    @BindView(R.id.fl_content)
    FrameLayout mFlContent;
    @BindView(R.id.home_selector)
    RadioButton mHomeSelector;
    @BindView(R.id.hot_selector)
    RadioButton mHotSelector;
    @BindView(R.id.live_selector)
    RadioButton mLiveSelector;
    @BindView(R.id.find_selector)
    RadioButton mFindSelector;
    @BindView(R.id.mine_selector)
    RadioButton mMineSelector;
    @BindView(R.id.activity_main)
    LinearLayout rootView;
    @BindView(R.id.rg)
    RadioGroup mRg;

    private AppUpdater loader;
    /**
     * Set by the first back press. It is only set here and never cleared, so every press after the
     * first takes the exit branch.
     */
    private boolean backPressed = false;
    /**
     * Passed to AppUpdater.checkUpdate as its reply handler; every message falls to the default
     * branch and is ignored.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                default:
                    break;
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initViews() {
        // Turns on console logging at level 1 for the live streaming SDK and logs its version
        // string under the tag aa.
        String version = TXLiveBase.getSDKVersionStr();
        TXLiveBase.setConsoleEnabled(true);//打印日志
        TXLiveBase.setLogLevel(1);//日志等级
        TXLiveBase.getPituSDKVersion();// 获取Pitu SDK版本号
        LogUtil.log("aa", version);
        getWindow().clearFlags(android.view.WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        //注册事件EventBus
        EventBus.getDefault().register(this);
        // Views must be bound before the next two lines. Checking the home button fires
        // onCheckedChanged, which uses rootView in applyTheme and puts the home fragment into
        // fl_content.
        ButterKnife.bind(this);
        mRg.setOnCheckedChangeListener(this);
        mHomeSelector.setChecked(true);
        PhoneLiveApplication.loadUserPrefs();
        // The flag is seeded with the current state, so the receiver's reconnect branch fires only
        // on a real change from offline to online.
        if (!NetworkUtil.isNetworkAvailable(PhoneLiveApplication.appContext)) {
            networkConnected = false;
        } else {
            networkConnected = true;
        }
        // 动态注册netStatusReceiver
        registerNetReceiver();
        initImageSelector();
        // 使用身份和密钥登录
        ImLogin.login(PhoneLiveApplication.identifier, PhoneLiveApplication.userSig);
    }

    private void initImageSelector() {
    }

    private void registerNetReceiver() {
        NetStatusReceiver netStatusReceiver = new NetStatusReceiver();
        netStatusReceiver.setListener(new NetStatusReceiver.NetStatusListener() {
            @Override
            public void onStatusChanged(int networkStatus) {
                // A nonzero status is taken as connected and zero as offline.
                if (networkStatus != 0) {
                    // Only a change from offline to connected does this work; further connected
                    // events while the flag is already true do nothing.
                    if (networkConnected == false) {
                        networkConnected = true;
                        EventBus.getDefault().post(new Selection2());
                        loader = new AppUpdater(MainActivity.this);
                        //更新
                        if (PhoneLiveApplication.identifier == null || "".equals(PhoneLiveApplication.identifier)) {
                            int versionCode = AppUtils.getVersionCode(MainActivity.this, "com.raldevan.wenchou");
                            PhoneLiveApplication.pendingState = AppUtils.getVersionName(MainActivity.this, "com.raldevan.wenchou");
                            loader.checkUpdate(String.valueOf(versionCode), messageHandler);
                        }
                    }
                } else {
                    networkConnected = false;
                }
            }
        });
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        // A registration failure is caught and printed, so the activity keeps running without
        // network updates.
        try {
            registerReceiver(netStatusReceiver, filter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //解注册
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        hideFragments(transaction);
        // Each button maps to a showFragment position. Only the mine tab passes false to
        // applyTheme; the other four pass true.
        switch (checkedId) {
            case R.id.home_selector:
                applyTheme(true);
                showFragment(0);
                break;
            case R.id.hot_selector:
                applyTheme(true);
                showFragment(1);
                break;
            case R.id.live_selector:
                applyTheme(true);
                showFragment(2);
                break;
            case R.id.find_selector:
                applyTheme(true);
                showFragment(3);
                break;
            case R.id.mine_selector:
                applyTheme(false);
                showFragment(4);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setTab(StatusCode event) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        findRestoredFragments();
        hideFragments(transaction);
        if (homeFragment == null) {
            homeFragment = new HomeFragment();
            transaction.add(R.id.fl_content, homeFragment, "home");
        } else {
            transaction.show(homeFragment);
        }
        // commitAllowingStateLoss lets the commit go through even after the activity state has
        // been saved. The cost is that this change may be missing if the activity is later
        // restored.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Has an effect only when statusBarDarkFont is set. true gives a light status bar (dark icons)
     * over a full-screen layout and the bg_nothing_ffffff background. false drops the light flag,
     * adds LAYOUT_STABLE and uses personal_bg1.
     */
    public void applyTheme(boolean isNight) {
        if (PhoneLiveApplication.statusBarDarkFont) {
            if (isNight) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            } else {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
            if (isNight) {
                rootView.setBackgroundResource(R.drawable.bg_nothing_ffffff);
            } else {
                rootView.setBackgroundResource(R.drawable.personal_bg1);
            }
        }
    }

    /**
     * 显示fragment
     **/
    private void showFragment(int position) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        findRestoredFragments();
        hideFragments(transaction);
        // Positions 0 to 4 match the tags home, shop, live, discovery and me. For example, the
        // first call with 2 finds no fragment tagged live, so it creates an AllLiveFragment and
        // adds it; later calls with 2 only show it again. Any other position leaves every fragment
        // hidden.
        switch (position) {
            case 0:
                if (homeFragment == null) {
                    homeFragment = new HomeFragment();
                    transaction.add(R.id.fl_content, homeFragment, "home");
                } else {
                    transaction.show(homeFragment);
                }
                break;
            case 1:
                if (superShopFragment == null) {
                    superShopFragment = SuperShopFragment.newInstance("1");
                    transaction.add(R.id.fl_content, superShopFragment, "shop");
                } else {
                    transaction.show(superShopFragment);
                }
                break;
            case 2:
                if (allLiveFragment == null) {
                    allLiveFragment = new AllLiveFragment();
                    transaction.add(R.id.fl_content, allLiveFragment, "live");
                } else {
                    transaction.show(allLiveFragment);
                }
                break;
            case 3:
                if (discoveryFragment == null) {
                    discoveryFragment = DiscoveryFragment.newInstance("3");
                    transaction.add(R.id.fl_content, discoveryFragment, "discovery");
                } else {
                    transaction.show(discoveryFragment);
                }
                break;
            case 4:
                if (meFragment == null) {
                    meFragment = new MeFragment();
                    transaction.add(R.id.fl_content, meFragment, "me");
                } else {
                    transaction.show(meFragment);
                }
                break;
        }
        transaction.commitAllowingStateLoss();
    }

    /** After the activity is recreated, the fragments it had are found by tag, so none is added twice. */
    private void findRestoredFragments() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Each lookup runs only while its field is null, so fields that are already set are kept.
        // The cast assumes the fragment stored under each tag has that field's type.
        if (homeFragment == null) homeFragment = (HomeFragment) fragmentManager.findFragmentByTag("home");
        if (superShopFragment == null) superShopFragment = (SuperShopFragment) fragmentManager.findFragmentByTag("shop");
        if (allLiveFragment == null) allLiveFragment = (AllLiveFragment) fragmentManager.findFragmentByTag("live");
        if (discoveryFragment == null) discoveryFragment = (DiscoveryFragment) fragmentManager.findFragmentByTag("discovery");
        if (meFragment == null) meFragment = (MeFragment) fragmentManager.findFragmentByTag("me");
    }

    /**
     * 隐藏全部的fragment
     */
    private void hideFragments(FragmentTransaction transaction) {
        // Hides every fragment that is set, inside the given transaction; nothing changes on
        // screen until that transaction is committed.
        if (homeFragment != null) {
            transaction.hide(homeFragment);
        }
        if (superShopFragment != null) {
            transaction.hide(superShopFragment);
        }
        if (liveFragment != null) {
            transaction.hide(liveFragment);
        }
        if (discoveryFragment != null) {
            transaction.hide(discoveryFragment);
        }
        if (meFragment != null) {
            transaction.hide(meFragment);
        }
        if (allLiveFragment != null) {
            transaction.hide(allLiveFragment);
        }
    }

    @Override
    public void onBackPressed() {
        if (!backPressed) {
            ToastUtils.showShort(this, "再按一次退出示例应用");
            backPressed = true;
            Log.e("back", "1");
        } else {
            System.exit(0);
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // No result data, or no Uri in it, means nothing to publish, so the method returns before
        // the Uri is used.
        if (null == data || null == data.getData()) {
            return;
        }
        LogUtil.log("aa", "requestCode==" + requestCode + "     resultCode==" + resultCode + "    data    " + data.getData().toString());
        Uri uri = data.getData();
        LogUtil.d("aa", "File Uri: " + uri.toString());
        // The Uri is resolved to a file path. A null path, or a result other than RESULT_OK, ends
        // the method here without any message.
        String path = StringUtils2.getPath(context, uri);
        LogUtil.log("aa", "path==" + path);
        if (null != path) {
            if (resultCode == RESULT_OK) {
                switch (requestCode) {
                    // Request 6003 expects a video, and the path only has to contain one of the
                    // listed extensions somewhere. For example, /sdcard/clip.mov opens
                    // PublishActivity with type 1, the path as url and an empty image.
                    case 6003:
                        if (path.contains(".mp4") || path.contains(".avi") || path.contains(".flv")
                                || path.contains(".mov") || path.contains(".mpeg") || path.contains(".3gp")) {
                            Intent intent = new Intent(context, PublishActivity.class);
                            intent.putExtra("type", "1");
                            intent.putExtra("url", path + "");
                            intent.putExtra("image", "");
                            context.startActivity(intent);
                        } else {
                            AppToast.show("不支持当前文件类型");
                        }
                        break;
                    // Request 6004 expects audio (.mp3, .aac or .ogg) and opens PublishActivity
                    // with type 2 and the path as url, with no image extra.
                    case 6004:
                        if (path.contains(".mp3") || path.contains(".aac") || path.contains(".ogg")) {
                            Intent intent = new Intent(MainActivity.this, PublishActivity.class);
                            intent.putExtra("url", path + "");
                            intent.putExtra("type", "2");
                            startActivity(intent);
                        } else {
                            AppToast.show("不支持当前文件类型");
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
