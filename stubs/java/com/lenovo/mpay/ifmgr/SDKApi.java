// Stand-in for Lenovo's payment SDK (com.lenovo.mpay; not served by any registry): only the members
// this project calls. A payment answers unpaid (1003, the cashier closed) unless a test sets paid;
// paid, it answers 1001 with the signed request it was given.
package com.lenovo.mpay.ifmgr;

import android.app.Activity;

public class SDKApi {
    public static boolean paid = false;

    public static void init(Activity activity, int orientation, String appId) {
    }

    public static void startPay(Activity activity, String signedParams, IPayResultCallback callback) {
        if (paid) {
            callback.onPayResult(1001, signedParams, "支付成功");
        } else {
            callback.onPayResult(1003, null, "取消支付");
        }
    }
}
