/*
 * Runs a two-step payment on the main looper. what 1 carries the server's order string, which goes
 * to MobileSecurePayHelper with this handler and reply code 2; what 2 carries the helper's result.
 */
package com.zalnomex;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com._8849game.pay.alipay.MobileSecurePayHelper;

/**
 * alipay_to_client.php 的返回交给支付宝客户端(what 1)，客户端的支付结果(what 2)
 */
class AliPayResponseHandler extends Handler {
    final PayWebDialog.JsObj jsObj;

    AliPayResponseHandler(PayWebDialog.JsObj jsObj) {
        super(Looper.getMainLooper());
        this.jsObj = jsObj;
    }

    @Override
    public void handleMessage(Message msg) {
        // The loading dialog is dismissed for every message, the network-error case included.
        jsObj.payDialog.loading.dismiss();
        switch (msg.what) {
            case 1:
                new MobileSecurePayHelper(jsObj.payDialog.context).pay(msg.obj.toString(), this, 2);
                break;
            case 2:
                // Only a result containing resultStatus={9000} closes the pay dialog; any other
                // result leaves it open and shows a toast.
                if (msg.obj.toString().contains("resultStatus={9000}")) {
                    jsObj.payDialog.dismiss();
                } else {
                    Toast.makeText(jsObj.payDialog.context, "支付未完成", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                Toast.makeText(jsObj.payDialog.context, "网络异常，请稍候再试。", Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
