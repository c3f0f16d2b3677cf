/*
 * Adapts the channel SDK's logout callbacks to an EEFN_Listener: a successful logout reports an
 * empty Bundle, and a failed one reports code 203 with the text from the SDK error's
 * getMErrorMessage.
 */
package com.brisania.multisdk.api.channel;

import android.os.Bundle;

import com.downjoy.CallbackListener;
import com.downjoy.DownjoyError;
import com.brisania.multisdk.api.EEFN_Listener;

/**
 * 当乐注销回调
 */
class LogoutListener extends CallbackListener {

    LogoutListener(final DownjoySdk outer, final EEFN_Listener listener) {
        this.owner = outer;
        this.listener = listener;
    }

    public void onLogoutSuccess() {
        listener.onSuccess(new Bundle());
    }

    public void onLogoutError(DownjoyError error) {
        listener.onFailture(203, error.getMErrorMessage());
    }

    private final EEFN_Listener listener;
    final DownjoySdk owner;
}
