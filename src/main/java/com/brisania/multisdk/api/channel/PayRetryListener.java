/*
 * Continues a payment that AnzhiAdapter.pay started without a known amount. Once the amount
 * request succeeds, the money from the result bundle is passed back into owner.pay with the
 * original sid, object and listener. Failures are forwarded unchanged.
 */
package com.brisania.multisdk.api.channel;

import android.content.Context;
import android.os.Bundle;

import com.brisania.multisdk.api.EEFN_Listener;

class PayRetryListener implements EEFN_Listener {
    PayRetryListener(final AnzhiAdapter owner, final Context context, final String sid, final String object, final EEFN_Listener listener) {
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
        // A missing money entry reads as 0 from Bundle.getInt, and that 0 is what owner.pay then
        // receives.
        final int money = bundle.getInt("money");
        this.owner.pay(this.context, this.sid, money, this.object, this.listener);
    }
    
    private final Context context;
    private final String sid;
    private final String object;
    private final EEFN_Listener listener;
    final AnzhiAdapter owner;
}
