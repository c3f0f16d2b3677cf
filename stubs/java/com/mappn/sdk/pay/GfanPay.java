// Stand-in for the Gfan (Jifeng) SDK (com.mappn.sdk, sign-in and billing; not served by any
// registry): only the members this project calls. Its payment answers unpaid unless a test sets paid.
package com.mappn.sdk.pay;

import android.content.Context;

import com.mappn.sdk.pay.model.Order;
import com.mappn.sdk.uc.GfanUCenter;

public class GfanPay {
    public static boolean paid = false;

    public static GfanPay getInstance(Context context) {
        return new GfanPay();
    }

    public void pay(Order order, GfanPayCallback callback) {
        if (paid) {
            callback.onSuccess(GfanUCenter.user, order);
        } else {
            callback.onError(GfanUCenter.user);
        }
    }
}
