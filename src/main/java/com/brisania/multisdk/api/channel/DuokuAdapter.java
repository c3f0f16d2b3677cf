/*
 * Reuses DefaultAdapter unchanged but passes a null listener, so construction reports no success
 * callback.
 */
package com.brisania.multisdk.api.channel;

import android.content.Context;

import com.brisania.multisdk.api.InitBean;

/**
 * Duoku: 平台自己的帐号和支付
 */
public class DuokuAdapter extends DefaultAdapter {
    public DuokuAdapter(Context context, InitBean initBean) {
        super(context, initBean, null);
    }
}
