/*
 * Adapter for the platform's own accounts and payment. Login is a device login that posts the app
 * id, device id and promotion key to the verify endpoint. Logout clears the saved token and pass
 * code. Pay hands off to the platform's EEFN payment flow. Construction reports success at once
 * when a listener is given, and the lifecycle and role hooks do nothing.
 */
package com.brisania.multisdk.api.channel;

import android.content.Context;
import android.os.Bundle;

import com.brisania.multisdk.api.EEFN_Listener;
import com.brisania.multisdk.api.InitBean;
import com.brisania.multisdk.api.LoginExtras;
import com.brisania.multisdk.api.SDKInterface;
import com.brisania.multisdk.api.SdkPrefs;
import com.brisania.multisdk.net.HttpClient;
import com.brisania.multisdk.net.RequestParams;
import com.zalnomex.EEFN;

/**
 * 平台自己的帐号和支付(usesdk 0)
 */
public class DefaultAdapter implements SDKInterface {
    public DefaultAdapter(Context context, InitBean initBean, EEFN_Listener listener) {
        if (listener != null) {
            // There is no channel SDK to start, so success is reported synchronously inside the
            // constructor with an empty Bundle. A null listener, which DuokuAdapter passes, skips
            // this.
            listener.onSuccess(new Bundle());
        }
    }

    /**
     * 平台的设备登录: 帐号由 LoginVerifyHandler 保存
     */
    public static void verify(Context context, EEFN_Listener listener) {
        RequestParams params = new RequestParams();
        params.put("app_id", SdkPrefs.getAppId(context));
        params.put("device_id", SdkPrefs.getDeviceId(context));
        params.put("ad_key", SdkPrefs.getAdKey(context));
        // getDeviceId creates and stores the id on first use, so repeated logins on one install
        // send the same device id.
        HttpClient.post(EEFN.VERIFYUSER, params, new LoginVerifyHandler(null, listener, context));
    }

    @Override
    public void login(Context context, EEFN_Listener listener, LoginExtras loginExtras) {
        verify(context, listener);
    }

    @Override
    public void logout(Context context, EEFN_Listener listener) {
        // Only the token and pass code are cleared; the username and device id stay saved.
        SdkPrefs.saveToken(context, "");
        SdkPrefs.savePassCode(context, "");
        // Logout completes synchronously, and listener must not be null.
        listener.onSuccess(new Bundle());
    }

    @Override
    public void pay(Context context, String sid, int money, String object, EEFN_Listener listener) {
        // Each call builds a new payment object from the manifest APPID and APPKEY, and
        // PayChainListener passes the outcome on to listener.
        new com.zalnomex.eefn.EEFN(context, SdkPrefs.getAppId(context), SdkPrefs.getAppKey(context))
                .gamePay(money, object, sid, new PayChainListener(null, listener));
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void setAccountListener(EEFN_Listener listener) {
    }

    @Override
    public void submitExtendData(String roleId, String roleName, String roleLevel, int zoneId, String zoneName) {
    }
}
