/*
 * A channel adapter that only forwards context and init data to DefaultAdapter, with a null
 * listener.
 */
package com.brisania.multisdk.api.channel;

import android.content.Context;

import com.brisania.multisdk.api.InitBean;

/**
 * 360: 平台自己的帐号和支付
 */
public class Qihoo360Adapter extends DefaultAdapter {
    public Qihoo360Adapter(Context context, InitBean initBean) {
        super(context, initBean, null);
    }
}
