package com.zalnomex;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

/**
 * 支付页面对话框
 */
public class PayWebDialog extends Dialog {
    final Context context;
    final WebView webView;
    final LoadingDialog loading;

    public PayWebDialog(Context context, String url, EEFN_Listener listener) {
        super(context, android.R.style.Theme_NoTitleBar);
        this.context = context;
        loading = new LoadingDialog(context);
        webView = new WebView(context);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new PayWebViewClient(new PayWebController(context), listener, this));
        webView.addJavascriptInterface(new PayWebDialog$JsObj(this, context), "eefn");
        setContentView(webView);
        webView.loadUrl(url);
    }

    public void showLoading() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                loading.show();
            }
        });
    }

    public void showContent() {
        webView.setVisibility(View.VISIBLE);
    }

    public void hideContent() {
        webView.setVisibility(View.INVISIBLE);
    }
}
