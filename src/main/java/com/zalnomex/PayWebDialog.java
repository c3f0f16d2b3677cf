/*
 * Shows a payment web page full-screen and lets the page start native payments through a
 * JavaScript bridge named eefn. The constructor attaches a PayWebViewClient, fed with a
 * PayWebController, the listener and this dialog, and then loads the URL at once. JsObj's methods
 * fetch order data through HttpHelper and pass the replies to AliPayResponseHandler or
 * UpompResponseHandler. Those handlers reach back into this dialog's context, webView and loading
 * fields.
 */
package com.zalnomex;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Toast;

import com._8849game.pay.alipay.MobileSecurePayHelper;
import com.zalnomex.util.HttpHelper;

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
        // JavaScript must be enabled for the page to call the eefn interface added below.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new PayWebViewClient(new PayWebController(context), listener, this));
        webView.addJavascriptInterface(new JsObj(this, context), "eefn");
        setContentView(webView);
        webView.loadUrl(url);
    }

    public void showLoading() {
        // JavascriptInterface methods run on a WebView background thread, so showing the dialog is
        // posted to the main looper.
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

    // 支付页面调用的 JS 接口
    public static class JsObj {
        final PayWebDialog payDialog;
        Context con;

        public JsObj(PayWebDialog dialog, Context con) {
            payDialog = dialog;
            this.con = con;
        }

        public JsObj(PayWebDialog dialog, Context con, boolean payType) {
            payDialog = dialog;
            this.con = con;
        }

        @JavascriptInterface
        public void enAli(String changeId) {
            payDialog.showLoading();
            MobileSecurePayHelper mobile = new MobileSecurePayHelper(payDialog.context);
            if (mobile.detectMobile_sp()) {// 支持快捷支付
                // A null or empty changeId is refused with a toast before any request is sent.
                if (changeId != null && !"".equals(changeId)) {
                    HttpHelper.get("http://app.paycenter.example:9000/pay/alipay_to_client.php"
                            + "?new=yes&change_id=" + changeId, null,
                            new AliPayResponseHandler(this));
                } else {
                    Toast.makeText(payDialog.context, "暂不支持该支付类型，请选择其他支付方式.",
                            Toast.LENGTH_SHORT).show();
                }
            }
        }

        @JavascriptInterface
        public void enUpomp(String changeId) {
            // Unlike enAli, no loading dialog or helper check comes first; the reply's URL is
            // loaded into this dialog's own WebView.
            if (changeId != null && !"".equals(changeId)) {
                HttpHelper.get("http://app.paycenter.example:9000/pay/upomp_wap_commit.php"
                        + "?change_id=" + changeId, null,
                        new UpompResponseHandler(this));
            } else {
                Toast.makeText(payDialog.context, "暂不支持该支付类型，请选择其他支付方式.",
                        Toast.LENGTH_SHORT).show();
            }
        }
    }
}
