/*
 * Opens the gift panel through mainView.openPanel when a token is stored; otherwise it shows a
 * login prompt.
 */
package com._8849.kefu;

import android.view.View;

import com.brisania.multisdk.api.SdkPrefs;
import com.zalnomex.util.ToastUtil;

class LoginCheckClickListener implements View.OnClickListener {
    final GiftMainView mainView;

    LoginCheckClickListener(GiftMainView mainView) {
        this.mainView = mainView;
    }

    public void onClick(View v) {
        // Only the empty string is treated as logged out here.
        if (SdkPrefs.getToken(this.mainView.getActivity()).equals("")) {
            ToastUtil.show(this.mainView.getActivity(), "请先登录");
        } else {
            this.mainView.openPanel();
        }
    }
}
