/*
 * Wraps the caller's logout callback. On success, it clears the stored username and then reports
 * success with a new empty Bundle. On failure, it passes the code through but replaces the message
 * with a fixed cancel text.
 */
package com.zalnomex;

import android.content.Context;
import android.os.Bundle;

import com.brisania.multisdk.api.SdkPrefs;

/**
 * 注销回调
 */
class LogoutListener implements com.brisania.multisdk.api.EEFN_Listener {
    final EEFN eefn;

    private final Context context;
    private final com.brisania.multisdk.api.EEFN_Listener listener;

    LogoutListener(EEFN eefn, Context context, com.brisania.multisdk.api.EEFN_Listener listener) {
        this.eefn = eefn;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onFailture(int code, String message) {
        listener.onFailture(code, "取消退出");
    }

    @Override
    public void onSuccess(Bundle bundle) {
        SdkPrefs.saveUsername(context, "");
        listener.onSuccess(new Bundle());

    }
}
