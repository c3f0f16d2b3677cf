package com.zalnomex;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

/**
 * upomp_wap_commit.php 返回银联支付页面的地址，在支付对话框中打开
 */
class UpompResponseHandler extends Handler {
    final PayWebDialog.JsObj outer;

    UpompResponseHandler(PayWebDialog.JsObj jsObj) {
        super(Looper.getMainLooper());
        outer = jsObj;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            outer.payDialog.webView.loadUrl(msg.obj.toString().trim());
        } else {
            Toast.makeText(outer.payDialog.context, "网络异常，请稍候再试。", Toast.LENGTH_SHORT).show();
        }
    }
}
