/*
 * Shows the server's activity page for the configured app in a WebView. AbstractView builds it
 * lazily: getParent inflates the layout, and onFinishInflate sets up the WebView and loads the
 * page.
 */
package com._8849.kefu;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com._8849.kefu.widget.AbstractView;
import com.brisania.multisdk.api.SdkPrefs;
import com.zalnomex.SdkUtil;
import com.zalnomex.util.HttpUtil;

/**
 * 活动: 平台为本游戏提供的活动页面
 */
public class ActivityView extends AbstractView {
    /**
     * Fixed when the class loads, from HttpUtil.BASE; the app_id query parameter is added in
     * onFinishInflate.
     */
    public static final String ACTIVITY_URL = HttpUtil.BASE + "/server/game_activity.php";

    WebView webView;

    public ActivityView(Activity activity) {
        super(activity);
    }

    protected View getParent() {
        return inflate(SdkUtil.getResourceId("eefn_activity_view", "layout", getActivity().getPackageName(), getActivity()));
    }

    protected void onFinishInflate() {
        this.webView = (WebView) findViewById(SdkUtil.getResourceId("webView", "id", getActivity().getPackageName(), getActivity()));
        this.webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient makes links open inside this WebView instead of being handed to
        // another app.
        this.webView.setWebViewClient(new WebViewClient());
        // The app id comes from the manifest through SdkPrefs.getAppId; if that entry is missing,
        // the parameter is sent with an empty value.
        this.webView.loadUrl(ACTIVITY_URL + "?app_id=" + SdkPrefs.getAppId(getActivity()));
    }
}
