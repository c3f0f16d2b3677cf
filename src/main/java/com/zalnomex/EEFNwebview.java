/*
 * Activity that shows a titled WebView page whose url, title and online flag come from the
 * launching intent's extras. Page errors, downloads, focus changes and the header's back button
 * are handled by small listener classes it creates, and these read its webView and titleView
 * fields directly. The back key steps back through page history unless online is set, in which
 * case it closes the activity.
 */
package com.zalnomex;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class EEFNwebview extends Activity {

    /**
     * Package-visible so ErrorWebViewClient and WebBackClickListener can reach them.
     */
    WebView webView;
    TextView titleView;
    private Button toGameButton;
    private RelativeLayout headerLayout;// 标题
    private boolean online;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The launching intent must carry an extras Bundle; a missing online key reads as false,
        // and a missing url or title reads as null.
        online = getIntent().getExtras().getBoolean("online");
        String url = getIntent().getExtras().getString("url");
        String title = getIntent().getExtras().getString("title");
        // The layout and view ids are resolved by name at runtime, so the host app must contain
        // these resources.
        setContentView(SdkUtil.getResourceId("eefn_web_dialog", "layout", getPackageName(), this));
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        headerLayout = (RelativeLayout) findViewById(SdkUtil.getResourceId("header", "id", getPackageName(), this));
        titleView = (TextView) findViewById(SdkUtil.getResourceId("title", "id", getPackageName(), this));
        toGameButton = (Button) findViewById(SdkUtil.getResourceId("togame", "id", getPackageName(), this));
        toGameButton.setOnClickListener(new WebBackClickListener(this));
        titleView.setText(title);// 设置title

        webView = (WebView) findViewById(SdkUtil.getResourceId("webView", "id", getPackageName(), this));
        webView.setBackgroundColor(Color.WHITE);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVisibility(View.VISIBLE);// 设置可见
        webView.getSettings().setSavePassword(false);

        webView.setWebChromeClient(new WebChromeClient());

        webView.setDownloadListener(new WebDownloadListener(this));

        webView.setWebViewClient(new ErrorWebViewClient(this));

        webView.setOnFocusChangeListener(new WebFocusChangeListener(this));

        WebSettings webSettings = webView.getSettings();
        // 支持文件
        webSettings.setAllowFileAccess(true);
        // File access stays on, but pages loaded from file URLs may not read other files or reach
        // other origins.
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        // 支持js
        webSettings.setJavaScriptEnabled(true);
        // 隐藏缩放按钮
        webSettings.setBuiltInZoomControls(false);
        // 获取焦点
        webView.requestFocus();
        webView.loadUrl(url);// 请求页面

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the down action of the back key is handled; key-up events and all other keys return
        // false without calling the base class.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {

            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // 点击了返回键
                // 如果有上个页面
                if (webView.canGoBack() && !online) {
                    // With online true, back always closes the page even when history exists; for
                    // example, with online false and two pages visited, back returns one page,
                    // while with online true it finishes.
                    webView.goBack();
                } else {// 关闭当前页面
                    finish();
                }
                return true;

            }
        }
        return false;
    }
}
