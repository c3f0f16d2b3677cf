/*
 * Shows a full-screen translucent dialog with tabbed content (activity, gift and account views)
 * and a button that starts a payment. onCreate inflates a layout found by name, then
 * showAfterDelay wires a handler that reveals the hidden content after a configurable delay or on
 * the first touch, then initViews registers tabs 2, 3 and 4 with a ViewStrategy and opens tab 4.
 * The tab and pay listeners call back into switchTab and read the package-visible fields context,
 * viewStrategy and contentLayout, so those must be set before any click arrives.
 */
package com.zalnomex;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RadioButton;

import com._8849.kefu.ActivityView;
import com._8849.kefu.GiftTabsView;
import com._8849.kefu.GiftView;
import com._8849.kefu.widget.AbstractView;
import com._8849.kefu.widget.ProgressDialog;
import com._8849.kefu.widget.ViewStrategy;
import com.zalnomex.util.ContextHelper;

public class AccountDialog extends Dialog {
    private Button hotGameButton;
    private RadioButton activitiesTab;
    private RadioButton serviceTab;
    private RadioButton accountTab;

    /**
     * Package-visible so the listener classes can reach them; viewStrategy stays null until
     * initViews runs.
     */
    Context context;
    ViewStrategy viewStrategy;
    View parentLayout;
    View contentLayout;
    private EEFN_Listener listener;
    private ProgressDialog progressDialog;

    public AccountDialog(Context context, EEFN_Listener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
        progressDialog = new ProgressDialog(context);
        progressDialog.setCancelable(false);
    }

    private void showAfterDelay() {
        parentLayout = findViewById(SdkUtil.getResourceId("parentLayout", "id", context.getPackageName(), context));
        contentLayout = findViewById(SdkUtil.getResourceId("contentLayout", "id", context.getPackageName(), context));
        // The backdrop stays fully opaque while content is hidden; DelayedShowHandler lowers it to
        // 130 when the content appears.
        parentLayout.getBackground().setAlpha(255);
        ContextHelper.init(context);
        // One handler serves both the timed reveal and the touch reveal, and both send what=0; the
        // handler checks for GONE, so whichever trigger comes second does nothing.
        final Handler handler = new DelayedShowHandler(this);
        parentLayout.setOnTouchListener(new TouchShowListener(this, handler));

        // 延迟显示时间，可由 meta-data LOGIN_SHOW 配置
        long delay = 100L;
        // Any failure, such as a missing meta-data bundle, a missing key or a non-numeric value,
        // keeps the 100 ms default; for example, LOGIN_SHOW=500 delays the reveal by half a
        // second.
        try {
            delay = Long.parseLong(context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData.get("LOGIN_SHOW")
                    .toString());
        } catch (Exception e1) {
        }

        Message message = new Message();
        message.what = 0;
        handler.sendMessageDelayed(message, delay);
    }

    /**
     * Builds a view only the first time a tab is opened; once ViewStrategy reports a view for
     * tabId, it returns null and switchToTab receives null. Casting context to Activity means the
     * dialog must be built with an Activity context.
     */
    private AbstractView createTabView(int tabId) {
        AbstractView v = null;
        if (viewStrategy.getTabViewCount(tabId) > 0) {
            return null;
        }
        switch (tabId) {
            case 2:// activity 活动
                v = new ActivityView((Activity) context);
                break;
            case 3:// GiftView 礼包
                v = new GiftView((Activity) context);
                break;
            case 4:
                v = new GiftTabsView((Activity) context, this, listener);
                break;
            // Any other id falls back to the same view as tab 4.
            default:
                v = new GiftTabsView((Activity) context, this, listener);
                break;
        }
        return v;
    }

    private void initViews() {
        hotGameButton = (Button) findViewById(SdkUtil.getResourceId("hotGame", "id", context.getPackageName(), context));
        activitiesTab = (RadioButton) findViewById(SdkUtil.getResourceId("activities", "id", context.getPackageName(), context));
        serviceTab = (RadioButton) findViewById(SdkUtil.getResourceId("service", "id", context.getPackageName(), context));
        accountTab = (RadioButton) findViewById(SdkUtil.getResourceId("account", "id", context.getPackageName(), context));
        viewStrategy = new ViewStrategy(context, (FrameLayout) findViewById(SdkUtil.getResourceId("content", "id", context.getPackageName(), context)));
        viewStrategy.addTab(2);
        viewStrategy.addTab(3);
        viewStrategy.addTab(4);

        hotGameButton.setOnClickListener(new PayClickListener(this));

        activitiesTab.setOnClickListener(new ActivityTabClickListener(this));

        serviceTab.setOnClickListener(new ServiceTabClickListener(this));

        accountTab.setOnClickListener(new AccountTabClickListener(this));

        switchTab(4);
    }

    public void switchTab(int tabId) {

        viewStrategy.switchToTab(tabId, createTabView(tabId), false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);// 背景透明
        getContext().setTheme(android.R.style.Theme_NoTitleBar_Fullscreen);
        setContentView(SdkUtil.getResourceId("eefn_account", "layout", context.getPackageName(), context));
        // Both calls look up views in the layout set just above, so setContentView must come
        // first.
        showAfterDelay();
        initViews();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the dialog and reports code 205 with an empty message; returning true stops
        // the default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.dismiss();
            if (listener != null) {
                listener.onFailture(205, "");
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }

    }


}
