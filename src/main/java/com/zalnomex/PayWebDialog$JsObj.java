package com.zalnomex;

import android.content.Context;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com._8849game.pay.alipay.MobileSecurePayHelper;
import com.zalnomex.util.HttpHelper;

    // 支付页面调用的 JS 接口
    public class PayWebDialog$JsObj {
        final PayWebDialog payDialog;
        Context con;

        public PayWebDialog$JsObj(PayWebDialog dialog, Context con) {
            payDialog = dialog;
            this.con = con;
        }

        public PayWebDialog$JsObj(PayWebDialog dialog, Context con, boolean payType) {
            payDialog = dialog;
            this.con = con;
        }

        @JavascriptInterface
        public void enAli(String changeId) {
            payDialog.showLoading();
            MobileSecurePayHelper mobile = new MobileSecurePayHelper(payDialog.context);
            if (mobile.detectMobile_sp()) {// 支持快捷支付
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
