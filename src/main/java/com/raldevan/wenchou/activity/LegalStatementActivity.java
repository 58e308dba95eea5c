/*
 * Shows a legal page from the web. initViews looks up its views by id, sets the title, loads
 * ApiUrls.wgRegUrl into a WebView and then configures that WebView's settings. The back key first
 * steps back through the WebView's history, and the back layout closes the screen.
 */
package com.raldevan.wenchou.activity;

import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raldevan.wenchou.R;
import com.raldevan.wenchou.app.ApiUrls;

/**
 * 法律声明
 */

public class LegalStatementActivity extends BaseActivity implements View.OnClickListener {

    private WebView webView;
    private RelativeLayout backButtonLayout, titleLayout;
    private TextView titleText, rightButton;


    @Override
    public int getLayoutId() {
        return R.layout.activity_legal;
    }

    @Override
    protected void initViews() {
        webView = (WebView) findViewById(R.id.legal_webview);
        titleLayout = (RelativeLayout) findViewById(R.id.title_layout);
        titleText = (TextView) findViewById(R.id.title_name);
        backButtonLayout = (RelativeLayout) findViewById(R.id.back_per_info);
        rightButton = (TextView) findViewById(R.id.title_right_btn);

        initImageSelector();
        backButtonLayout.setOnClickListener(this);
        titleText.setText("法律许可");

        initImageSelector();

        // Wide viewport with single-column layout, zoom support, DOM storage, file access and app
        // cache enabled.
        WebSettings ws = webView.getSettings();
        ws.setUseWideViewPort(true);
        ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        ws.setSupportZoom(true);
        ws.setLoadWithOverviewMode(false);
        ws.setDomStorageEnabled(true);
        ws.setAllowFileAccess(true);
        ws.setAppCacheEnabled(true);
        // setMixedContentMode exists only from API 21. ALWAYS_ALLOW lets an HTTPS page load HTTP
        // resources.
        if (Build.VERSION.SDK_INT >= 21) {
            ws.setMixedContentMode(
                    WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
    }

    private void initImageSelector() {
        String url = ApiUrls.wgRegUrl;
        // With a WebViewClient set, links the user follows load inside this WebView instead of
        // being handed to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the WebView has history, the back key goes back one page and is consumed.
        // Otherwise it falls through to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View view) {
        // Only the back layout is registered with this listener, so every other id falls to the
        // empty default.
        switch (view.getId()) {
            case R.id.back_per_info:
                finish();
                break;
            default:
                break;
        }
    }
}
