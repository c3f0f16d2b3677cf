package com.zalnomex;

import android.content.DialogInterface;
import android.os.Bundle;

class PayDismissListener implements DialogInterface.OnDismissListener {
    final PayWebViewClient outer;

    PayDismissListener(PayWebViewClient payWebViewClient, EEFN_Listener l) {
        this.outer = payWebViewClient;
        listener = l;
    }

    private final EEFN_Listener listener;

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (listener != null) {
            listener.onFinish(new Bundle());
        }
    }
}
