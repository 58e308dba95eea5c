/*
 * Sets up a WebView to load a page and play its HTML5 video fullscreen. setupWebView configures
 * JavaScript, viewport and caching. It keeps network links inside the WebView, reports finished
 * pages to the listener, and installs a chrome client whose custom-view callbacks call
 * showCustomView and hideCustomView. Entering fullscreen lays the video, inside a black container
 * that consumes all touches, over the decor view and sets the fullscreen window flag. Leaving
 * removes the container, clears the flag and tells the WebView the custom view is gone. A non-null
 * customView means fullscreen is active.
 */
package com.raldevan.wenchou.utils;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.raldevan.wenchou.adapter.UrlActivityAdapter;

public class WebVideoHelper {

    private Activity activity;
    private WebView webView;
    private String url;
    private View customView;
    private FrameLayout customViewContainer;
    private WebChromeClient.CustomViewCallback customViewCallback;

    static class FullscreenContainer extends FrameLayout {

        public FullscreenContainer(Context ctx) {
            super(ctx);
            setBackgroundColor(ctx.getResources().getColor(android.R.color.black));
        }

        @Override
        public boolean onTouchEvent(MotionEvent evt) {
            // Returning true claims every touch that reaches the container, so taps do not fall
            // through to the page beneath.
            return true;
        }

    }

    protected static final FrameLayout.LayoutParams MATCH_PARENT_PARAMS = new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    public WebVideoHelper(Activity activity, WebView webView, String url) {
        this.activity = activity;
        this.webView = webView;
        this.url = url;
    }

    public void setupWebView(final UrlActivityAdapter.LoadListener listener) {
        // This plain client is replaced by the one set below before the page loads.
        final android.webkit.WebChromeClient webChromeClient = new WebChromeClient();
        final WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setAllowFileAccess(true);
        settings.setSupportZoom(true);
        settings.setLoadWithOverviewMode(true);
        // LOAD_NO_CACHE fetches every resource from the network.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setWebChromeClient(webChromeClient);

        WebViewClient webViewClient = new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // http and https links are loaded in this WebView. Other schemes return false,
                // which leaves the load to the WebView itself.
                if (URLUtil.isNetworkUrl(url)) {
                    webView.loadUrl(url);
                    return true;
                }
                return false;
            }
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Fires for every finished page, including pages reached through links, so the
                // listener must not be null.
                listener.onLoaded();
            }
        };
        webView.setWebViewClient(webViewClient);
        webView.addJavascriptInterface(this, "");
        WebChromeClient client = new WebChromeClient() {
            @Override
            public View getVideoLoadingProgressView() {
                // Empty full-size frame shown while a video buffers.
                FrameLayout frameLayout = new FrameLayout(activity);
                frameLayout.setLayoutParams(new LinearLayoutCompat.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return frameLayout;
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                showCustomView(view, callback);
            }

            @Override
            public void onHideCustomView() {
                hideCustomView();
            }
        };
        webView.setWebChromeClient(client);
        webView.loadUrl(url);
    }

    @JavascriptInterface
    public void go() {}

    private void showCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        // A second show request while one is active is declined at once through its own callback,
        // which leaves the current fullscreen view in place.
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }

        activity.getWindow().getDecorView();
        // The container is added to the decor view so that it covers the whole window, status bar
        // area included.
        FrameLayout decor = (FrameLayout) activity.getWindow().getDecorView();
        customViewContainer = new FullscreenContainer(activity);
        customViewContainer.addView(view, MATCH_PARENT_PARAMS);
        decor.addView(customViewContainer, MATCH_PARENT_PARAMS);

        customView = view;
        // false means entering fullscreen, which sets the flag.
        setFullscreenFlag(false);
        customViewCallback = callback;
    }

    private void hideCustomView() {
        // Nothing is shown fullscreen, so there is nothing to undo.
        if (customView == null) return;

        setFullscreenFlag(true);

        FrameLayout decor = (FrameLayout) activity.getWindow().getDecorView();
        decor.removeView(customViewContainer);
        customViewContainer = null;
        customView = null;
        // Tells the WebView that fullscreen has ended so it can return the video to inline
        // playback.
        customViewCallback.onCustomViewHidden();

        webView.setVisibility(View.VISIBLE);
    }

    private void setFullscreenFlag(boolean exit) {
        // The mask limits the change to FLAG_FULLSCREEN: exiting clears it, entering sets it, and
        // other window flags are untouched.
        int flag = exit ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;
        activity.getWindow().setFlags(flag, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

}
