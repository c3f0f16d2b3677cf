package com._8849.kefu;

import android.view.View;

import com.zalnomex.SdkUtil;
import com.zalnomex.eefn.EEFN;
import com.zalnomex.util.Codec;

class PayClickListener implements View.OnClickListener {
    final GiftMainView mainView;

    PayClickListener(GiftMainView mainView) {
        this.mainView = mainView;
    }

    public void onClick(View v) {
        new EEFN(this.mainView.getActivity(), SdkUtil.getAppId(this.mainView.getActivity()), SdkUtil.getAppKey(this.mainView.getActivity()), Codec.decode(SdkUtil.getAppSecret(this.mainView.getActivity()))).gamePay(0, "acme", "S1", null);
    }
}
