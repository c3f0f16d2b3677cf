// Stand-in for Lenovo's game sign-in SDK (com.lenovo.lsf.open; not served by any registry): only the
// members this project calls. Its sign-in answers a new ST (the token the platform verifies).
package com.lenovo.lsf.open;

import android.content.Context;

import java.util.UUID;

public class LenovoGameSdk {
    public interface OnAuthenListener {
        void onFinished(boolean success, String result);
    }

    public static void getStData(Context context, OnAuthenListener listener, boolean autoLogin) {
        listener.onFinished(true, "ST-" + UUID.randomUUID());
    }
}
