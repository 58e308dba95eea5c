/*
 * Shows a titled web page whose address comes from the server. initViews reads the "title" and
 * "from" extras, sets the title and posts to the ad-info endpoint; the whole reply body is treated
 * as the page address and loaded into the WebView only if it is an http or https URL. The back key
 * walks back through the web history first. When the screen was opened with from set to "splash",
 * closing it starts MainActivity before finishing.
 */
package com.raldevan.wenchou.activity;

import android.content.Intent;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raldevan.wenchou.R;
import com.raldevan.wenchou.utils.HttpClient;

import java.io.IOException;

public class BannerAcitivity extends BaseActivity implements View.OnClickListener {
    private WebView webView;
    private RelativeLayout backLayout;
    private RelativeLayout titleLayout;
    private TextView titleName;
    private TextView rightButton;
    private String title;
    /**
     * When this is "splash", both the back button in the title bar and the system back start
     * MainActivity before this screen finishes.
     */
    private String from;

    @Override
    public int getLayoutId() {
        return R.layout.activity_aboutus;
    }

    @Override
    protected void initViews() {
        title = getIntent().getStringExtra("title");
        from = getIntent().getStringExtra("from");
        webView = (WebView) findViewById(R.id.aboutus_webview);
        titleLayout = (RelativeLayout) findViewById(R.id.title_layout);
        titleName = (TextView) findViewById(R.id.title_name);
        backLayout = (RelativeLayout) findViewById(R.id.back_per_info);
        rightButton = (TextView) findViewById(R.id.title_right_btn);
        backLayout.setOnClickListener(this);
        titleName.setText(title);
        requestBannerUrl();
    }

    public void requestBannerUrl() {
        // The host is read from the system property wenchou.adHost, with a built-in default, and
        // the post has an empty body. A failed request does nothing, so the page stays blank.
        HttpClient.getInstance(this).post(System.getProperty("wenchou.adHost", "http://app.example/index.php/v19/") + "adinfo/urlinfo", "", new HttpClient.HttpCallback() {
            @Override
            public void onFailure(IOException e) {

            }

            @Override
            public void onSuccess(String json) {
                System.out.println("json---->" + json);

                loadWebContent(json);
            }
        });
    }

    private void loadWebContent(String url) {
        // Only an http or https address from the reply is loaded.
        if (!URLUtil.isNetworkUrl(url)) {
            return;
        }
        webView.loadUrl(url);
        webView.setWebChromeClient(new WebChromeClient());
        // The settings are applied on the same view right after loadUrl is called.
        WebSettings websettings = webView.getSettings();
        websettings.setUseWideViewPort(true);
        websettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        websettings.setDisplayZoomControls(true);
        websettings.setSupportZoom(true);
        websettings.setLoadWithOverviewMode(false);
        // Pages are never served from the cache, DOM storage is on, and on API 21 and later a
        // secure page may also load plain-http content.
        websettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        websettings.setDomStorageEnabled(true);
        websettings.setAllowFileAccess(true);
        websettings.setAppCacheEnabled(false);
        if (Build.VERSION.SDK_INT >= 21) {
            websettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the WebView has history, back goes to the previous page instead of closing the
        // screen; onBackPressed is reached only when there is nothing left to go back to.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();// 返回前一个页面
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_per_info:
                if ("splash".equals(from)) {
                    Intent intent = new Intent(context, MainActivity.class);
                    context.startActivity(intent);
                }
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        if ("splash".equals(from)) {
            Intent intent = new Intent(context, MainActivity.class);
            context.startActivity(intent);
        }
        finish();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }
}
