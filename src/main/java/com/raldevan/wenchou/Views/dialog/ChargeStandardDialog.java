/*
 * Shows a dialog with a title and a web page loaded into an embedded WebView, and closes on an
 * outside tap or on the close text. The constructor does all the setup, so the title and url are
 * fixed once the dialog is built.
 */
package com.raldevan.wenchou.Views.dialog;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.raldevan.wenchou.R;

/**
 * 收费标准弹窗：标题与网页(如 priceListUrl + 产品 id)。
 */
public class ChargeStandardDialog extends LayoutDialog {

    public ChargeStandardDialog(Activity activity, String title, String url) {
        super(activity, R.style.dialog, R.layout.dialog_charge_standard);
        setCanceledOnTouchOutside(true);
        ((TextView) findViewById(R.id.tv_charge_title)).setText(title);
        WebView webView = (WebView) findViewById(R.id.wv_charge);
        // Setting a plain WebViewClient keeps link navigation inside this WebView instead of
        // handing the URL to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
        findViewById(R.id.tv_charge_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
