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

    LogoutListener(EEFN eefn1, Context context1, com.brisania.multisdk.api.EEFN_Listener listener1) {
        eefn = eefn1;
        context = context1;
        listener = listener1;
    }

    @Override
    public void onFailture(int arg0, String arg1) {
        listener.onFailture(arg0, "取消退出");
    }

    @Override
    public void onSuccess(Bundle arg0) {
        SdkPrefs.saveUsername(context, "");
        listener.onSuccess(new Bundle());

    }
}
