/*
 * Bridges the com.zalnomex EEFN_Listener used by EEFN.gamePay to the program's own EEFN_Listener
 * on the non-fixed order path. Failures keep their code and message, and onFinish is reported as
 * onSuccess with the unchanged bundle.
 */
package com.brisania.multisdk.api.channel;

import android.os.Bundle;

import com.zalnomex.EEFN_Listener;

class OrderGamePayListener implements EEFN_Listener {
    OrderGamePayListener(final OrderHandler owner, final com.brisania.multisdk.api.EEFN_Listener listener) {
        this.owner = owner;
        this.listener = listener;
    }
    
    @Override
    public void onFailture(final int code, final String message) {
        this.listener.onFailture(code, message);
    }
    
    @Override
    public void onFinish(final Bundle bundle) {
        this.listener.onSuccess(bundle);
    }
    
    private final com.brisania.multisdk.api.EEFN_Listener listener;
    final OrderHandler owner;
}
