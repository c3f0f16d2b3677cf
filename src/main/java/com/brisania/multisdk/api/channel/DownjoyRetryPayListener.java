/*
 * Continues a payment that DownjoySdk.pay started with an amount of 0. Once the amount request
 * succeeds, the money from the result bundle is passed back into pay with the original sid, object
 * and listener. Failures pass straight through unchanged.
 */
package com.brisania.multisdk.api.channel;

import android.content.Context;
import android.os.Bundle;

import com.brisania.multisdk.api.EEFN_Listener;

class DownjoyRetryPayListener implements EEFN_Listener {
    DownjoyRetryPayListener(final DownjoySdk owner, final Context context, final String sid, final String object, final EEFN_Listener listener) {
    	this.owner = owner;
        this.context = context;
        this.sid = sid;
        this.object = object;
        this.listener = listener;
    }
    
    @Override
    public void onFailture(final int code, final String message) {
        this.listener.onFailture(code, message);
    }
    
    @Override
    public void onSuccess(final Bundle bundle) {
        // Bundle.getInt gives 0 when money is absent, and pay treats 0 by requesting the amount
        // again.
        final int money = bundle.getInt("money");
        this.owner.pay(context, sid, money, object, listener);
    }
    
    private final Context context;
    private final String sid;
    private final String object;
    private final EEFN_Listener listener;
    final DownjoySdk owner;
}
