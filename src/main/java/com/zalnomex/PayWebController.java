/*
 * Keeps a context for the pay page's toasts and posts a DebitCardClickScript for a given WebView
 * onto its Handler.
 */
package com.zalnomex;

import android.content.Context;
import android.os.Handler;
import android.webkit.WebView;
import android.widget.Toast;

class PayWebController {
    static boolean isDepositCard;

    private final Context context;
    /**
     * Built without a looper argument, so it binds to the looper of the constructing thread, which
     * must have one.
     */
    private final Handler handler = new Handler();

    PayWebController(Context context) {
        this.context = context;
    }

    /**
     * 支付宝收银台页面上点击"借记卡"
     */
    void clickDebitCard(WebView webView) {
        handler.post(new DebitCardClickScript(this, webView));
    }

    void onTimeout() {
        Toast.makeText(context, "当前游戏操作超时，请重新进入游戏！", Toast.LENGTH_LONG).show();
    }
}
