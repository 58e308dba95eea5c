/*
 * Shows a titled dialog whose WebView loads the page at ApiUrls.starListUrl, with a close icon
 * bound by ButterKnife. onCreate sets the layout, binds views, then configures and loads the
 * WebView before sizing the window to four fifths of the display width. dismiss() destroys the
 * WebView first; because Dialog calls onCreate only on the first show, a dismissed instance should
 * not be shown again.
 */
package com.raldevan.wenchou.Views.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.raldevan.wenchou.R;
import com.raldevan.wenchou.app.ApiUrls;

import com.raldevan.wenchou.utils.NetworkUtil;

public class ScoringRulesDialog extends Dialog {
    private Context context;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.wv_context)
    WebView nswvDetailContent;

    public ScoringRulesDialog(@NonNull Context context) {
        super(context, R.style.dialog_custom);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_scoring_rules);
        // Binding must follow setContentView, since the views come from that layout, and precede
        // setupWebView, which reads nswvDetailContent.
        ButterKnife.bind(this);
        setupWebView();

        // 获取Dialog所在的window
        Window window = this.getWindow();
        // 设置Dialog位置
        window.setGravity(Gravity.CENTER);
        // 获取屏幕宽、高用来设置 Dialog 的宽、高，宽、高使用 LayoutParams, 要写在 setContentView 后
        Display display = ((Activity)context).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = window.getAttributes();
        // Example: a 1080-pixel-wide display gives 1080 * 4 / 5 = 864 pixels; integer division
        // drops any fraction.
        params.width = display.getWidth() * 4 / 5;
        window.setAttributes(params); // 设置属性

        setCanceledOnTouchOutside(true);
    }

    private void loadContent() {
        // Only http and https links load in this same WebView. Returning true tells the WebView the
        // dialog has already handled the URL itself. Other schemes return false.
        nswvDetailContent.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {


                if (URLUtil.isNetworkUrl(url)) {
                    view.loadUrl(url);
                    return true;
                }
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // JavaScript is switched on again at page start and finish, matching the setting
                // already made in configureSettings.
                view.getSettings().setJavaScriptEnabled(true);
                super.onPageFinished(view, url);
            }

            /**
             * 开始载入页面时调用
             */
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                view.getSettings().setJavaScriptEnabled(true);
                super.onPageStarted(view, url, favicon);
            }

        });

        // The client is set above before this load, so its URL handling also covers the first
        // page.
        nswvDetailContent.loadUrl(ApiUrls.starListUrl);
    }

    /**
     * Protected, so a subclass can change these settings; setupWebView calls it before any page
     * loads. The network check inside runs once, at creation, so the cache mode does not follow
     * later connectivity changes.
     */
    protected void configureSettings(WebSettings settings) {
        settings.setLoadWithOverviewMode(true);
        settings.setSaveFormData(true);
        settings.setSupportZoom(true);
        settings.setAppCacheEnabled(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setBlockNetworkImage(false);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 无网络时只读缓存
        if(NetworkUtil.isNetworkAvailable(context))
            settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        else
            settings.setCacheMode(WebSettings.LOAD_CACHE_ONLY);
    }




    private void setupWebView() {
        WebSettings webSettings = nswvDetailContent.getSettings();
        configureSettings(webSettings);

        loadContent();
        nswvDetailContent.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
            }

        });



    }

    @OnClick(R.id.iv_close)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                // cancel() also ends in dismiss(), so the WebView is destroyed on this path too.
                cancel();
                break;
        }
    }

    @Override
    public void dismiss() {
        // Destroyed before super.dismiss() so the page stops once the dialog closes.
        nswvDetailContent.destroy();
        super.dismiss();
    }
}
