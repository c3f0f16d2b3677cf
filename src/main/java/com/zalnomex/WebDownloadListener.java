/*
 * Sends each download the WebView starts to an ACTION_VIEW intent on its URL and ignores agent,
 * type and length; if no app can handle the URL, startActivity throws.
 */
package com.zalnomex;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

// 下载链接交给系统打开
class WebDownloadListener implements DownloadListener {
    final EEFNwebview activity;

    WebDownloadListener(EEFNwebview eefnwebview) {
        activity = eefnwebview;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
