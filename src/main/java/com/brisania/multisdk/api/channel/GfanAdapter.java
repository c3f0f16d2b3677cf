/*
 * Channel adapter whose login goes through the channel's user center. GfanUCenter.login calls back
 * into this object, and onSuccess forwards the channel uid, username and token, along with device
 * data, to the platform verify endpoint. LoginVerifyHandler then completes the caller's listener.
 * Pay creates a platform order signed with the stored pass code and token, and asks the player for
 * an amount first when it is zero. The callbacks rely on the context and listener stored by login,
 * so login must run before onSuccess or onError.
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
import com.mappn.sdk.uc.GfanUCCallback;
import com.mappn.sdk.uc.GfanUCenter;
import com.mappn.sdk.uc.User;
import com.zalnomex.EEFN;

/**
 * 机锋(Gfan), usesdk 4
 */
public class GfanAdapter implements SDKInterface, GfanUCCallback {
    private final InitBean initBean;
    private Context context;
    private EEFN_Listener listener;

    public GfanAdapter(Context context, InitBean initBean) {
        this.context = context;
        this.initBean = initBean;
        EEFN.sendLog("机锋初始化, appid:" + initBean.getAppid());
    }

    @Override
    public void login(Context context, EEFN_Listener listener, LoginExtras loginExtras) {
        this.context = context;
        // Stored because the SDK reports back later through onSuccess or onError on this object.
        this.listener = listener;
        GfanUCenter.login(context, this);
    }

    @Override
    public void onSuccess(User user, int loginType) {
        RequestParams params = new RequestParams();
        params.put("app_id", SdkPrefs.getAppId(context));
        params.put("device_id", SdkPrefs.getDeviceId(context));
        params.put("ad_key", SdkPrefs.getAdKey(context));
        // Concatenating with "" sends a numeric uid as text.
        params.put("uid", "" + user.getUid());
        params.put("sdkusername", user.getUserName());
        params.put("token", user.getToken());
        HttpClient.post("http://app.playhub.example:9000/sdk/user/verify.php", params, new LoginVerifyHandler(null, listener, context));
    }

    @Override
    public void onError(int loginType) {
        // loginType is not used; every error maps to code 203.
        listener.onFailture(203, "登录失败");
    }

    @Override
    public void logout(Context context, EEFN_Listener listener) {
        // Logout only reports success and leaves the saved token and pass code in place.
        listener.onSuccess(new Bundle());
    }

    @Override
    public void pay(Context context, String sid, int money, String object, EEFN_Listener listener) {
        if (money == 0) {
            // Money 0 opens SdkPrefs.requestMoney, and RetryPayListener receives the entered
            // amount together with sid, object and listener. This call returns without sending an
            // order.
            SdkPrefs.requestMoney(context, new RetryPayListener(this, context, sid, object, listener));
            return;
        }
        RequestParams params = new RequestParams();
        params.put("app_id", SdkPrefs.getAppId(context));
        params.put("token", SdkPrefs.getToken(context));
        params.put("object", object);
        // sign is MD5 applied twice to passCode + "_" + token: pass code p and token t give
        // md5(md5("p_t")), as 32 lowercase hex digits.
        params.put("sign", SdkPrefs.digest(SdkPrefs.digest(SdkPrefs.getPassCode(context) + "_" + SdkPrefs.getToken(context))));
        // The amount is sent as a decimal string.
        params.put("money", money + "");
        params.put("sid", sid);
        HttpClient.post("http://app.playhub.example:9000/sdk/order/create.php", params,
                new PayResponseHandler(this, listener, context, sid, object));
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
