/*
 * Header button handler for EEFNwebview that stops any page load in progress and then finishes the
 * activity, whatever the page history.
 */
package com.zalnomex;

import android.view.View;

// 页面关闭事件
class WebBackClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        if (activity.webView != null) {
            activity.webView.stopLoading();
        }
        activity.finish();

    }

    final EEFNwebview activity;

    WebBackClickListener(EEFNwebview eefnwebview) {
        activity = eefnwebview;
    }

}
