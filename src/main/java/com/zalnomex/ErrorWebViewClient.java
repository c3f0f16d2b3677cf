/*
 * WebViewClient for EEFNwebview that loads every navigation in the same WebView. On a load error,
 * it stops and clears the view, sets the title to a network-error text and shows an HTML page read
 * from a string resource.
 */
package com.zalnomex;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class ErrorWebViewClient extends WebViewClient {
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description,
                                String failingUrl) {
        view.stopLoading();
        view.clearView();
        activity.titleView.setText("网络异常");
        activity.webView.loadData(activity.getResources().getString(SdkUtil.getResourceId("kefu_webview_404", "string", activity.getPackageName(), activity)), "text/html; charset=UTF-8",
                null);
    }

    final EEFNwebview activity;


    ErrorWebViewClient(EEFNwebview eefnwebview) {
        activity = eefnwebview;
    }
}
