/*
 * Dismiss listener installed by PayWebViewClient so that whenever the payment dialog closes,
 * including after success or timeout, onFinish is reported with an empty Bundle, provided a
 * listener was given.
 */
package com.zalnomex;

import android.content.DialogInterface;
import android.os.Bundle;

class PayDismissListener implements DialogInterface.OnDismissListener {
    final PayWebViewClient client;

    PayDismissListener(PayWebViewClient payWebViewClient, EEFN_Listener listener) {
        this.client = payWebViewClient;
        this.listener = listener;
    }

    private final EEFN_Listener listener;

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (listener != null) {
            listener.onFinish(new Bundle());
        }
    }
}
