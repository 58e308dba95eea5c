/*
 * Shows a web page given by the "url" extra, with the "title" extra in the title bar. The hardware
 * back key first walks the page's own history. The title-bar back button and the final back both
 * go through onBackPressed, which opens MainActivity first when the "from" extra is "splash".
 */
package com.raldevan.wenchou.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raldevan.wenchou.R;

/**
 * 网页页面：加载 extra "url"，标题栏显示 extra "title"。
 * 从启动页广告进入时(from == "splash")，返回会打开 MainActivity。
 * 图文广告、简介、规则说明等页面(原 ADDActivity、WebActivity)都用它。
 */
public class AboutUsActivity extends BaseActivity implements View.OnClickListener {
    private WebView webView;
    private String from;

    @Override
    public int getLayoutId() {
        return R.layout.activity_aboutus;
    }

    @Override
    protected void initViews() {
        from = getIntent().getStringExtra("from");
        webView = (WebView) findViewById(R.id.aboutus_webview);
        ((TextView) findViewById(R.id.title_name)).setText(getIntent().getStringExtra("title"));
        RelativeLayout backLayout = (RelativeLayout) findViewById(R.id.back_per_info);
        backLayout.setOnClickListener(this);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(true);
        // With a WebViewClient set, links clicked in the page load inside this WebView instead of
        // being handed to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient());
        String url = getIntent().getStringExtra("url");
        // A null or empty url loads nothing, leaving only the title bar and a blank page.
        if (url != null && !"".equals(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through page history while there is any; only then does the key reach the
        // normal handling that leaves the page.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        // The title-bar button skips the page history and goes straight to onBackPressed, so the
        // splash rule still applies.
        if (v.getId() == R.id.back_per_info) {
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        // 启动页广告进来的，返回时进入首页
        if ("splash".equals(from)) {
            startActivity(new Intent(this, MainActivity.class));
        }
        finish();
    }
}
