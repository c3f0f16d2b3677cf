/*
 * A channel adapter with nothing of its own; the constructor forwards context, init data and
 * listener to DefaultAdapter.
 */
package com.brisania.multisdk.api.channel;

import android.content.Context;

import com.brisania.multisdk.api.EEFN_Listener;
import com.brisania.multisdk.api.InitBean;

/**
 * MI: 平台自己的帐号和支付
 */
public class MiAdapter extends DefaultAdapter {
    public MiAdapter(Context context, InitBean initBean, EEFN_Listener listener) {
        super(context, initBean, listener);
    }
}
