/*
 * Drives the payment dialog's WebView: it shows a progress dialog while pages load, hides the
 * dialog content for the first payment step, and closes the dialog based on a state parameter
 * parsed from each navigation URL. When a debit-card page loads, it sets the shared static
 * PayWebController.isDepositCard flag, and on the cashier login page it asks the controller to
 * click the debit-card link. Load errors report code 203, and state -1 reports 202 before
 * dismissing.
 */
package com.zalnomex;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com._8849.kefu.widget.ProgressDialog;

class PayWebViewClient extends WebViewClient {
    final PayWebController controller;

    public PayWebViewClient(PayWebController controller, EEFN_Listener listener, PayWebDialog dialog) {
        this.controller = controller;
        // Resets the shared static flag for each new client, so a debit-card page from an earlier
        // session does not trigger the auto-click.
        PayWebController.isDepositCard = false;
        this.listener = listener;
        payDialog = dialog;
        progressDialog = new ProgressDialog(dialog.getContext());
        progressDialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        progressDialog.setMessage("正在加载中...");
        loadingDialog = new LoadingDialog(dialog.getContext());
        // Every dismiss reaches PayDismissListener, which reports onFinish after any failure
        // callback sent below.
        dialog.setOnDismissListener(new PayDismissListener(this, listener));
    }

    public void showLoading() {
        loadingDialog.show();
    }

    private EEFN_Listener listener;
    private PayWebDialog payDialog;
    private ProgressDialog progressDialog;
    private LoadingDialog loadingDialog;

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        try {
            payDialog.showContent();
            loadingDialog.dismiss();
            progressDialog.dismiss();
        } catch (Exception e1) {
            // 已经不存在了
        }
        // Once set, the flag stays true until another PayWebViewClient is constructed.
        if (url.contains("deposit_card=1")) { // 支付到借记卡页面
            PayWebController.isDepositCard = true;
        }
        // The auto-click runs only when the cashier login URL with an awid query follows a
        // deposit-card page in the same session.
        if (url.contains("http://wappaygw.alipay.com/cashier/wapcashier_login.htm") && url.contains("?awid=")
                && PayWebController.isDepositCard) {
            controller.clickDebitCard(view);
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // The first payment step hides the content instead of showing progress; onPageFinished
        // shows it again.
        if (url.startsWith("http://app.paycenter.example:9000/pay/pay_step1.php")) {
            payDialog.hideContent();
        } else {
            progressDialog.show();
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description,
                                String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        if (listener != null) {
            listener.onFailture(203, description);
        }
        try {
            payDialog.hideContent();
            payDialog.dismiss();
        } catch (Exception e) {
            // 已经不存在了
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, final String url) {
        super.shouldOverrideUrlLoading(view, url);
        // Query parameters become Bundle entries; a state value that is not an integer makes
        // parseInt throw.
        Bundle bundle = SdkUtil.parseUrl(url);
        // Without a state parameter, or with a state other than 0 or -1, the URL loads in the same
        // WebView. For example, state=0 closes the dialog, while state=-1 notifies the controller,
        // closes the dialog and reports 202.
        if (bundle.getString("state") != null) {
            int state = Integer.parseInt(bundle.getString("state"));
            switch (state) {
                case 0:// 正常
                    payDialog.dismiss();
                    return true;
                case -1:// 当前游戏操作超时，请重新进入游戏！
                    controller.onTimeout();
                    payDialog.dismiss();
                    if (listener != null) {
                        listener.onFailture(202, "Server Time Out");
                    }
                    return true;
                default:
                    break;
            }
        }
        view.loadUrl(url);
        return true;
    }
}
