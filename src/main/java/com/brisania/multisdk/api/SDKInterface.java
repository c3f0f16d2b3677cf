/*
 * Contract each channel adapter implements, so the game can log in, log out, pay, and pass
 * lifecycle events and role data the same way for any channel. Results come back through
 * EEFN_Listener.
 */
package com.brisania.multisdk.api;

import android.content.Context;

/**
 * 渠道SDK统一接口
 */
public interface SDKInterface {
    void login(Context context, EEFN_Listener listener, LoginExtras loginExtras);

    void logout(Context context, EEFN_Listener listener);

    void pay(Context context, String sid, int money, String object, EEFN_Listener listener);

    void onResume();

    void onStop();

    void setAccountListener(EEFN_Listener listener);

    void submitExtendData(String roleId, String roleName, String roleLevel, int zoneId, String zoneName);
}
