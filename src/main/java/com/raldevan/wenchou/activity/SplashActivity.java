/*
 * Runs a full-screen launch screen that counts down five seconds and then opens MainActivity,
 * while requesting permissions and checking the app version. initData starts the countdown by
 * posting message 0 to the handler. Each tick calls countDown, updates the skip label and reposts
 * until the count reaches zero, when MainActivity is started and the activity finishes. The
 * version check reports back through the VersionView callbacks: showVersion loads the returned ad
 * image, and initImageSelector or an EventBus event of type 99 with data false posts another tick.
 * The ViewPager callbacks move a red indicator dot and show the start button on the last guide
 * page.
 */
package com.raldevan.wenchou.activity;

import android.Manifest;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.Glide;
import com.allenliu.versionchecklib.v2.eventbus.CommonEvent;
import com.gyf.barlibrary.ImmersionBar;
import com.raldevan.wenchou.R;
import com.raldevan.wenchou.activity.view.VersionView;
import com.raldevan.wenchou.app.PhoneLiveApplication;
import com.raldevan.wenchou.bean.VersionDate;
import com.raldevan.wenchou.presenter.VersionPresenter;
import com.raldevan.wenchou.utils.ActivityHelper;
import com.raldevan.wenchou.utils.AppUtils;
import com.raldevan.wenchou.utils.PermissionUtils;
import com.raldevan.wenchou.utils.StringUtils2;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SplashActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener, VersionView {

    @BindView(R.id.iv_ad)
    ImageView ivAd;
    @BindView(R.id.tv_times)
    TextView tvTimes;

    @BindView(R.id.vp_guide)
    ViewPager mViewPager;
    @BindView(R.id.view_red_point)
    View mRedPoint;
    @BindView(R.id.parentview_add)
    LinearLayout mParentViewAdd;
    @BindView(R.id.ll_point_group)
    LinearLayout llPointGroup;
    @BindView(R.id.btn_start)
    TextView btnStart;
    @BindView(R.id.parent_guide)
    RelativeLayout mParentGuide;
    @BindView(R.id.rl_tv_tiem)
    RelativeLayout mRlRVTime;
    /**
     * Width of one indicator step, which onPageScrolled multiplies to place the red dot.
     */
    private int pageWidth;

    /**
     * There are four guide pages, so onPageSelected treats index length - 1, that is 3, as the
     * last page.
     */
    private int[] guideImages = new int[]{R.drawable.one_pic, R.drawable.two_pic, R.drawable.three_pic, R.drawable.four_pic};

    /**
     * Seconds left before MainActivity opens. Each handler tick lowers it by one, so the label
     * shows 4, 3, 2, 1, then 0.
     */
    private int countdownSeconds = 5;
    private Unbinder unbinder;
    private SplashActivity activity;
    protected ImmersionBar immersionBar;

    /**
     * Pins fontScale to 1 on every resource lookup, so the splash layout ignores the system font
     * size setting. When the scale is already 1, the resources are returned untouched.
     */
    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        if (res != null && res.getConfiguration().fontScale != (float) 1) {//非默认值
            Configuration newConfig = res.getConfiguration();
            newConfig.fontScale = 1;//设置默认
            res.updateConfiguration(newConfig, res.getDisplayMetrics());
        }
        return res;
    }

    /**
     * 是否可以实现沉浸式，当为true的时候才可以执行initImmersionBar方法
     * Immersive is you can achieve the immersion, with immersionbar basic elements,
     * the development of the Activity if you want to achieve immersion words are set to true, otherwise it is false
     */
    protected boolean isImmersionEnabled() {
        return false;
    }

    /**
     * The fullscreen flag and the no-title feature are set before super.onCreate and
     * setContentView, because requesting a window feature after content is set throws.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // 去掉Activity上面的状态栏  
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // 去掉ActionBar  
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        ActivityHelper.addActivity(this);
        super.onCreate(savedInstanceState);
        // When an existing task is brought forward, this new instance closes at once instead of
        // replaying the splash and countdown.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
        } else {
            setContentView(R.layout.activity_splash);
            activity = this;
            unbinder = ButterKnife.bind(this);
            if (isImmersionEnabled()) {
                initImmersionBar();
            }
            initData();
        }
    }

    protected void initData() {


        //隐藏状态栏
        ImmersionBar.hideStatusBar(getWindow());
        PermissionUtils.requestPermissions(this, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA, Manifest.permission.CALL_PHONE);

        // EventBus throws when the same subscriber registers twice, so this check guards against a
        // repeated initData.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);

        }
        PhoneLiveApplication.appKey = StringUtils2.getAppKey(this);
        mParentViewAdd.setVisibility(View.VISIBLE);
        mParentGuide.setVisibility(View.GONE);
        // The installed version code, looked up for this app's own package name, goes to the
        // presenter as a string.
        int versionCode = AppUtils.getVersionCode(this, "com.raldevan.wenchou");
        PhoneLiveApplication.pendingState = AppUtils.getVersionName(this, "com.raldevan.wenchou");
        new VersionPresenter(this).checkVersion(String.valueOf(versionCode), activity);

        // Posts the first countdown tick one second from now; the handler reposts after that.
        handler.sendEmptyMessageDelayed(0, 1000);
    }

    public void startMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Decrements the count and returns the new value; at zero it opens MainActivity and clears any
     * pending tick. Trace: 5 becomes 4 on the first tick, and the fifth tick returns 0 and
     * launches.
     */
    private int countDown() {
        countdownSeconds--;
        if (countdownSeconds == 0) {
            startMainActivity();
            handler.removeMessages(0);
        }
        return countdownSeconds;
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // countDown runs before the text is built, so the label shows the decremented
                    // value. On the last tick it reads 0s while the activity is finishing.
                    tvTimes.setText("跳过 " + countDown() + "s");
                    // Reposts itself each second until the countdown reaches zero or removeMessages(0) runs.
                    if (countdownSeconds > 0) {
                        handler.sendEmptyMessageDelayed(0, 1000);
                    }
                    break;
            }
        }
    };

    /**
     * Reached through VersionView; it posts another countdown tick one second later.
     */
    @Override
    public void initImageSelector() {
        handler.sendEmptyMessageDelayed(0, 1000);
    }

    /**
     * The skip area also removes pending ticks, so no later tick can reach zero and open
     * MainActivity again. The start button only opens MainActivity and finishes, and onDestroy
     * removes its pending ticks.
     */
    @OnClick({R.id.btn_start, R.id.rl_tv_tiem})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_tv_tiem:
                startMainActivity();
                handler.removeMessages(0);
                break;
            case R.id.btn_start:
                Intent intent = new Intent(this, MainActivity.class);
                startActivity(intent);
                finish();
                break;
        }
    }

    /**
     * 展示广告栏
     */
    public void showAd(int ptime, String als, int type, String url, String title) {
        showAdView(ptime, als, type, url, title);
    }

    /**
     * Both listener methods return false, so Glide handles a failure itself or sets the loaded
     * image on ivAd as usual.
     */
    private void showAdView(int ptime, String als, int type, String url, String title) {
        try {
            Glide.with(this)
                    .load(als)
                    .listener(new com.bumptech.glide.request.RequestListener<String, GlideDrawable>() {
                        @Override
                        public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                            return false;
                        }

                    }).into(ivAd);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only type 1 with a non-empty url reacts: it opens AboutUsActivity with the url and title
        // and closes the splash. Other types ignore the tap.
        ivAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (type) {
                    case 1:
                        if (!"".equals(url)) {
                            Intent intent = new Intent(activity, AboutUsActivity.class);
                            intent.putExtra("canshare", true);
                            intent.putExtra("from", "splash");
                            intent.putExtra("title", title);
                            intent.putExtra("url", url);
                            activity.startActivity(intent);
                            finish();
                        }
                        break;
                }
            }
        });
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * The dot's left margin is the scrolled fraction of a step plus the whole steps before it.
     * With pageWidth 40, position 1 and offset 0.5, it is 20 + 40 = 60.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        int leftMargin = (int) (pageWidth * positionOffset) + position
                * pageWidth;
        // Copying the current params keeps the dot's width and height while only leftMargin
        // changes.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(mRedPoint.getLayoutParams());
        // 根据百分比, 及当前位置, 计算坐标
        params.leftMargin = leftMargin;
        mRedPoint.setLayoutParams(params);
    }

    @Override
    public void onPageSelected(int position) {
        System.out.println("选中:" + position);
        if (position == guideImages.length - 1) {
            btnStart.setVisibility(View.VISIBLE);//开始体验显示
            llPointGroup.setVisibility(View.GONE);//小圆点隐藏
            mRedPoint.setVisibility(View.GONE);//小红点隐藏
        } else {
            btnStart.setVisibility(View.GONE);//开始体验隐藏
            llPointGroup.setVisibility(View.VISIBLE);//小圆点显示
            mRedPoint.setVisibility(View.VISIBLE);//小红点显示
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending tick, so the handler cannot update views or relaunch MainActivity
        // after the activity is destroyed.
        handler.removeMessages(0);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 初始化沉浸式
     * Init immersion bar.
     */
    protected void initImmersionBar() {
        //设置共同沉浸式样式
        immersionBar = ImmersionBar.with(this);
        immersionBar.init();
    }

    /**
     * Delivered on the main thread. Type 99 carries a boolean, and false restarts the countdown
     * with a tick one second later.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEvent(CommonEvent event) {
        switch (event.getEventType()) {
            case 99:
                boolean isOneEvent = (boolean) event.getData();
                if (!isOneEvent) {
                    handler.sendEmptyMessageDelayed(0, 1000);
                }
                break;
        }
    }

    @Override
    public void showVersion(VersionDate.BodyBean bean) {
        showAd(bean.getIndex_ad().getPtime(), bean.getIndex_ad().getAls(), bean.getIndex_ad().getType(), bean.getIndex_ad().getUrl(), bean.getIndex_ad().getTitle());
    }
}
