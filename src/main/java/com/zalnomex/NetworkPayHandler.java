/*
 * Receives the login result from the pay-button flow. A what of 1 means login succeeded, and it
 * starts a zero-amount payment with fixed item and server ids. A what of -1, or a failed pay call,
 * shows a network-error toast. Other codes are ignored.
 */
package com.zalnomex;

import android.os.Handler;
import android.os.Message;

import com.zalnomex.util.ToastUtil;

class NetworkPayHandler extends Handler {
    final PayClickListener clickListener;

    private final com.zalnomex.eefn.EEFN sdk;

    NetworkPayHandler(PayClickListener payClickListener, com.zalnomex.eefn.EEFN sdk) {
        this.clickListener = payClickListener;
        this.sdk = sdk;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1: // 登录成功
                try {
                    sdk.gamePay(0, "sampleshop", "S1", null);
                } catch (Exception e) {
                    ToastUtil.show(clickListener.dialog.context, "网络异常，请稍候再试。");
                }
                break;
            case -1: // 登录失败
                ToastUtil.show(clickListener.dialog.context, "网络异常，请稍候再试。");
                break;
        }
    }

}
