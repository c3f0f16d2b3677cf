// Stand-in for d.cn's Downjoy SDK (com.downjoy, sign-in and billing; not served by any registry):
// only the members this project calls.
package com.downjoy;

import android.os.Bundle;

public abstract class CallbackListener {
    public void onError(Error e) {
    }

    public void onLoginSuccess(Bundle results) {
    }

    public void onLoginError(DownjoyError error) {
    }

    public void onLogoutSuccess() {
    }

    public void onLogoutError(DownjoyError error) {
    }

    public void onPaymentSuccess(String orderNo) {
    }

    public void onPaymentError(DownjoyError error, String orderNo) {
    }
}
