// Stand-in for Meizu's game centre SDK (com.meizu.gamecenter.sdk, sign-in and billing; not served by
// any registry): only the members this project calls. Its login gives a new uid and session; its
// payment answers unpaid (code 1) unless a test sets paid.
package com.meizu.gamecenter.sdk;

import android.app.Activity;
import android.content.Context;

import java.util.UUID;

public class MzGameCenterPlatform {
    public static boolean paid = false;
    private static long nextUid = 9001;

    public static void init(Context context, String appId, String appKey) {
    }

    public static void login(Activity activity, MzLoginListener listener) {
        listener.onLoginResult(0, "" + nextUid++, UUID.randomUUID().toString());
    }

    public static void logout(Context context) {
    }

    public static void pay(Activity activity, String orderId, int money, String productName, MzPayListener listener) {
        listener.onPayResult(paid ? 0 : 1, paid ? "支付成功" : "未支付");
    }
}
