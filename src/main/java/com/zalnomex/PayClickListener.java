/*
 * Handles the pay button: it re-shows the current tab, builds a payment SDK instance from the
 * stored app id, key and decoded secret, and then pays at once if a username is stored. Otherwise
 * it first requests login with a NetworkPayHandler, which pays once login succeeds.
 */
package com.zalnomex;

import android.view.View;

import com.brisania.multisdk.api.SdkPrefs;
import com._8849.kefu.GiftTabsView;
import com.zalnomex.util.Codec;

class PayClickListener implements View.OnClickListener {

    final AccountDialog dialog;

    PayClickListener(AccountDialog accountDialog) {
        dialog = accountDialog;
    }

    @Override
    public void onClick(View v) {
        dialog.switchTab(dialog.viewStrategy.getCurrentTab());
        final com.zalnomex.eefn.EEFN sdk = new com.zalnomex.eefn.EEFN(dialog.context, SdkPrefs.getAppId(dialog.context), SdkPrefs.getAppKey(dialog.context), Codec.decode(SdkUtil.getAppSecret(dialog.context)));
        if (SdkPrefs.getUsername(dialog.context) == null || "".equals(SdkPrefs.getUsername(dialog.context))) {// 没有登陆，先登陆
            GiftTabsView.requestLogin(dialog.context, new NetworkPayHandler(this, sdk));

        } else {
            sdk.gamePay(0, "sampleshop", "S1", null);
        }

    }

}
