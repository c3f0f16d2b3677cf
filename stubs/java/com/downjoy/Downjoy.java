// Stand-in for d.cn's Downjoy SDK (com.downjoy, sign-in and billing; not served by any registry):
// only the members this project calls. Its login gives a new member id and token; its payment answers
// unpaid unless a test sets paid.
package com.downjoy;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import java.util.UUID;

public class Downjoy {
    public static boolean paid = false;
    private static Downjoy instance;
    private static long nextMid = 5001;

    public Activity resumedActivity;

    public static Downjoy getInstance(Context context, String merchantId, String appId, String serverSeqNum, String appKey) {
        if (instance == null) {
            instance = new Downjoy();
        }
        return instance;
    }

    public void showDownjoyIconAfterLogined(boolean show) {
    }

    public void setInitLocation(int location) {
    }

    public void openLoginDialog(Context context, CallbackListener listener) {
        Bundle results = new Bundle();
        results.putString("dj_mid", "" + nextMid++);
        results.putString("dj_token", UUID.randomUUID().toString());
        listener.onLoginSuccess(results);
    }

    public void logout(Context context, CallbackListener listener) {
        listener.onLogoutSuccess();
    }

    public void resume(Activity activity) {
        resumedActivity = activity;
    }

    public void openPaymentDialog(Context context, float money, String productName, String orderNo, CallbackListener listener) {
        if (paid) {
            listener.onPaymentSuccess(orderNo);
        } else {
            listener.onPaymentError(new DownjoyError(2001, "未支付"), orderNo);
        }
    }
}
