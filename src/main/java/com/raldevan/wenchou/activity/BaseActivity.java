/*
 * A common base for the app's screens that fixes the order of setup. onCreate registers the
 * activity with ActivityHelper, enables left-edge swipe-back, sets the layout from getLayoutId,
 * binds ButterKnife views and the immersive status bar, and only then calls the subclass's
 * initViews, so views and context are ready there. An intent with FLAG_ACTIVITY_BROUGHT_TO_FRONT
 * finishes the activity before any of that setup. The image watcher is started in onResume and
 * stopped in onStop, and each new image path it reports opens an ImagePopup. onDestroy releases
 * the bindings, the status bar and pending HTTP requests.
 */
package com.raldevan.wenchou.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.util.Util;
import com.gyf.barlibrary.ImmersionBar;
import com.raldevan.wenchou.Views.ImagePopup;
import com.raldevan.wenchou.utils.ActivityHelper;
import com.raldevan.wenchou.utils.HttpClient;
import com.raldevan.wenchou.utils.ImageWatcher;
import com.umeng.analytics.MobclickAgent;

import me.imid.swipebacklayout.lib.SwipeBackLayout;
import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

public abstract class BaseActivity extends SwipeBackActivity {
    /**
     * Set to the activity itself before super.onCreate, so subclasses can use it in initViews and
     * in callbacks.
     */
    protected Context context;
    private Unbinder unbinder;
    private int layoutId;
    protected ImmersionBar immersionBar;

    public abstract int getLayoutId();

    protected abstract void initViews();

    private SwipeBackLayout swipeBackLayout;
    protected boolean immersiveEnabled;
    protected final int defaultFlags = 0;
    private InputMethodManager inputMethodManager;
    private ImageWatcher imageSelector;

    /**
     * Forces fontScale back to 1.0 whenever resources are fetched, so the system font-size setting
     * does not change the app's text; a scale of 1.3, for example, is rewritten to 1.0.
     */
    @Override
    public Resources getResources() {//还原字体大小
        Resources res = super.getResources();
        if (res != null && res.getConfiguration().fontScale != 1.0f) {
            Configuration config = res.getConfiguration();
            config.fontScale = 1.0f;
            res.updateConfiguration(config, res.getDisplayMetrics());
        }
        return res;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityHelper.addActivity(this);
        context = this;
        super.onCreate(savedInstanceState);

        // This start only brought an existing task to the front, so the new instance finishes at
        // once and skips layout, binding and initViews.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        setSwipeBackEnable(true);
        swipeBackLayout = getSwipeBackLayout();
        swipeBackLayout.setEdgeTrackingEnabled(SwipeBackLayout.EDGE_LEFT);
        // Sets the width of the left-edge band where a swipe-back may begin to 800 pixels.
        swipeBackLayout.setEdgeSize(800);
        layoutId = getLayoutId();
        // Goes through the override below, so every layout also gets dark status-bar text before
        // the views are bound.
        setContentView(layoutId);
        initImageSelector();
        unbinder = ButterKnife.bind(this);
        // Subclasses can override isImmersiveEnabled to skip the second ImmersionBar setup.
        if (isImmersiveEnabled()) {//设置是否需要使用沉浸式状态栏
            initImmersionBar();//初始化沉浸式状态栏
        }
        initViews();
    }

    private void initImageSelector() {
        imageSelector = ImageWatcher.newInstance(this);
        imageSelector.setListener(new ImageWatcher.OnImageListener() {
            // 收到新图片路径
            @Override
            public void onImage(String imagePath) {
                System.out.println("imagePath------------>" + imagePath);
                // Any popup already on screen is closed before the new image is shown, so only one
                // is open at a time.
                ImagePopup.dismiss();
                ImagePopup.show(context, imagePath);
            }
        });
    }

    /**
     * 是否使用沉浸式状态栏
     *
     * @return
     */
    protected boolean isImmersiveEnabled() {
        return true;
    }

    /**
     * 初始化沉浸式状态栏
     */
    protected void initImmersionBar() {
        //在BaseActivity里初始化
        immersionBar = ImmersionBar.with(this);
        immersionBar.init();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A brought-to-front start finishes in onCreate before anything is bound.
        if (unbinder != null) {
            unbinder.unbind();
        }
        inputMethodManager = null;
        if (immersionBar != null) {
            immersionBar.destroy();  //在BaseActivity里销毁
        }
        if(Util.isOnMainThread()&&!isFinishing()&&!isDestroyed()){
            Glide.with(this).pauseRequests();
        }
        // Requests still waiting for this screen are cancelled, so their callbacks do not reach an
        // activity that is gone.
        if (HttpClient.getInstance(this) != null) {
            HttpClient.getInstance(this).cancelAll();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish(), so every screen that closes through finish also drops the
        // soft keyboard.
        hideKeyboard();
    }

    public void hideKeyboard() {
        View view = getCurrentFocus();
        // The input manager is looked up once and kept until onDestroy clears it; nothing happens
        // when no view has focus.
        if (null == inputMethodManager) {
            inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        if (view != null && inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    //以下为公用部分

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);
        ImmersionBar.with(this).statusBarDarkFont(true, 0.3f).init();
    }


    /**
     * 启动Activity
     *
     * @param threeClass
     */
    protected void startActivity3(Class<?> threeClass) {
        // Same as startActivity2 with no extras.
        startActivity2(threeClass, null);
    }

    /**
     * 启动Activity(带参数)
     *
     * @param threeClass
     * @param extras
     */
    protected void startActivity2(Class<?> threeClass, Bundle extras) {

        Intent intent = new Intent();
        intent.setClass(this, threeClass);

        // A null Bundle starts the activity with no extras.
        if (extras != null) {
            intent.putExtras(extras);
        }

        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The watcher runs only between onResume and onStop; onStop also closes any ImagePopup, so
        // a popup does not stay over a screen that is no longer visible.
        imageSelector.startWatch();
        /** 页面统计 */
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        ImagePopup.dismiss();
        imageSelector.stopWatch();
    }

    @Override
    protected void onPause() {
        super.onPause();
        /** 页面统计 */
        MobclickAgent.onPause(this);
    }

    /*****
     * 隐藏键盘
     *
     * @param view
     */
    public void hideSoftKey(View view) {

        // The hide call right after the forced show leaves the keyboard closed for the given
        // view's window.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        //显示键盘
        imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
        //隐藏键盘
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

}
