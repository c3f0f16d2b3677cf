/*
 * Takes the channel SDK's login result and, on success, posts the returned uid and session to a
 * verify endpoint. The post also carries the app, device and ad identifiers read from SdkPrefs,
 * and LoginVerifyHandler handles the reply for the same listener.
 */
package com.brisania.multisdk.api.channel;

import android.content.Context;

import com.brisania.multisdk.api.EEFN_Listener;
import com.brisania.multisdk.api.SdkPrefs;
import com.brisania.multisdk.net.HttpClient;
import com.brisania.multisdk.net.RequestParams;
import com.meizu.gamecenter.sdk.MzLoginListener;

/**
 * 魅族登录回调: 成功时到 playhub 验证并保存帐号
 */
class MeizuLoginCallback implements MzLoginListener {
    private final EEFN_Listener listener;
    private final Context context;
    final MeizuAdapter owner;

    MeizuLoginCallback(MeizuAdapter adapter, Context context, EEFN_Listener listener) {
        owner = adapter;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onLoginResult(int code, String uid, String session) {
        // Any nonzero code counts as failure and is reported as 203 with no network call; only
        // code 0 goes on to verification.
        if (code != 0) {
            listener.onFailture(203, "登录失败");
            return;
        }
        RequestParams params = new RequestParams();
        params.put("app_id", SdkPrefs.getAppId(context));
        params.put("device_id", SdkPrefs.getDeviceId(context));
        params.put("ad_key", SdkPrefs.getAdKey(context));
        params.put("uid", uid);
        params.put("session", session);
        HttpClient.post("http://app.playhub.example:9000/sdk/user/verify.php", params, new LoginVerifyHandler(null, listener, context));
    }
}
