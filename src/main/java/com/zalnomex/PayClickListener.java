package com.zalnomex;

import android.view.View;

import com._8849.kefu.GiftTabsView;
import com.zalnomex.util.Codec;

class PayClickListener implements View.OnClickListener {

    final AccountDialog dialog;

    PayClickListener(AccountDialog accountDialog) {
        super();
        dialog = accountDialog;
    }

    @Override
    public void onClick(View v) {
        dialog.switchTab(dialog.viewStrategy.getCurrentTab());
        final com.zalnomex.eefn.EEFN sdk = new com.zalnomex.eefn.EEFN(dialog.context, SdkUtil.getAppId(dialog.context), SdkUtil.getAppKey(dialog.context), Codec.decode(SdkUtil.getConfig(dialog.context)));
        if (SdkUtil.getUsername(dialog.context) == null || "".equals(SdkUtil.getUsername(dialog.context))) {// 没有登陆，先登陆
            GiftTabsView.requestLogin(dialog.context, new NetworkPayHandler(this, sdk));

        } else {
            sdk.gamePay(0, "sampleshop", "S1", null);
        }

    }

}
