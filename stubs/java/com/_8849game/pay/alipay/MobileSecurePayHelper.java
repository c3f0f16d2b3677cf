// Stand-in for the Alipay client's helper (billing; not served by any registry): only the members
// this project calls. The client is taken as installed; a payment answers unpaid
// (resultStatus={6001}) unless a test sets paid.
package com._8849game.pay.alipay;

import android.content.Context;
import android.os.Handler;

public class MobileSecurePayHelper {
    public static boolean paid = false;

    public MobileSecurePayHelper(Context context) {
    }

    public boolean detectMobile_sp() {
        return true;
    }

    public void pay(String orderInfo, Handler handler, int what) {
        handler.obtainMessage(what, paid ? "resultStatus={9000};memo={支付成功}" : "resultStatus={6001};memo={未支付}").sendToTarget();
    }
}
