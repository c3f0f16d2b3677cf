/*
 * A channel adapter that only forwards context and init data to DefaultAdapter, with a null
 * listener.
 */
package com.brisania.multisdk.api.channel;

import android.content.Context;

import com.brisania.multisdk.api.InitBean;

/**
 * Wandoujia: 平台自己的帐号和支付
 */
public class WandoujiaAdapter extends DefaultAdapter {
    public WandoujiaAdapter(Context context, InitBean initBean) {
        super(context, initBean, null);
    }
}
