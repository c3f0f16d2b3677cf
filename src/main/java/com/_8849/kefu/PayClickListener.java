/*
 * Starts a game payment. It builds an EEFN from the stored app id and key and the decoded app
 * secret, then calls gamePay with the fixed arguments shown.
 */
package com._8849.kefu;

import android.view.View;

import com.brisania.multisdk.api.SdkPrefs;
import com.zalnomex.SdkUtil;
import com.zalnomex.eefn.EEFN;
import com.zalnomex.util.Codec;

class PayClickListener implements View.OnClickListener {
    final GiftMainView mainView;

    PayClickListener(GiftMainView mainView) {
        this.mainView = mainView;
    }

    public void onClick(View v) {
        new EEFN(this.mainView.getActivity(), SdkPrefs.getAppId(this.mainView.getActivity()), SdkPrefs.getAppKey(this.mainView.getActivity()), Codec.decode(SdkUtil.getAppSecret(this.mainView.getActivity()))).gamePay(0, "acme", "S1", null);
    }
}
