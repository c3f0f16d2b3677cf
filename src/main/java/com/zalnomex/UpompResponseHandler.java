/*
 * On the main looper, what 1 takes the trimmed response body as a URL and loads it in the pay
 * dialog's WebView; any other message shows a network toast.
 */
package com.zalnomex;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

/**
 * upomp_wap_commit.php 返回银联支付页面的地址，在支付对话框中打开
 */
class UpompResponseHandler extends Handler {
    final PayWebDialog.JsObj jsObj;

    UpompResponseHandler(PayWebDialog.JsObj jsObj) {
        super(Looper.getMainLooper());
        this.jsObj = jsObj;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            jsObj.payDialog.webView.loadUrl(msg.obj.toString().trim());
        } else {
            Toast.makeText(jsObj.payDialog.context, "网络异常，请稍候再试。", Toast.LENGTH_SHORT).show();
        }
    }
}
