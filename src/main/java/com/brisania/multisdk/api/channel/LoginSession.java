/*
 * Channel adapter over the NdCommplatform SDK. The constructor starts SDK init with
 * NdInitCallback. login posts to NdRelogonHandler only once initDone is set; before that, it only
 * records loginPending. notifyLogin sends a successful login's session id and uin, along with
 * device data, to the platform verify endpoint, and LoginResultHandler handles the reply. The
 * flags and listeners are package-visible so these callback classes can read and change them.
 */
package com.brisania.multisdk.api.channel;

import android.content.Context;
import android.os.Message;

import com.brisania.multisdk.api.EEFN_Listener;
import com.brisania.multisdk.api.InitBean;
import com.brisania.multisdk.api.LoginExtras;
import com.brisania.multisdk.api.SDKInterface;
import com.brisania.multisdk.api.SdkPrefs;
import com.brisania.multisdk.net.HttpClient;
import com.brisania.multisdk.net.RequestParams;
import com.nd.commplatform.NdCommplatform;
import com.zalnomex.EEFN;

/**
 * 91 (usesdk 1)
 */
public class LoginSession implements SDKInterface {
    /**
     * The constructor's context, used for preference lookups in notifyLogin and passed to
     * PausePageListener in onResume.
     */
    final Context activity;
    EEFN_Listener loginListener;
    EEFN_Listener exitListener;
    EEFN_Listener accountListener;
    boolean initDone;
    boolean loginPending;
    boolean logoutPending;
    Message pendingHandler;

    public LoginSession(Context context, InitBean initBean, EEFN_Listener listener) {
        this.activity = context;
        // The constructor's listener becomes the first loginListener; each login call replaces it
        // with its own argument.
        this.loginListener = listener;
        EEFN.sendLog("91初始化, appid:" + initBean.getAppid());
        NdCommplatform.getInstance().ndInit(context, initBean.getAppid(), initBean.getAppkey(), new NdInitCallback(this));
    }

    /**
     * 91登录结束: 成功时到平台验证并保存帐号
     */
    void notifyLogin(EEFN_Listener listener, int code) {
        // Any nonzero SDK code fails at once with 203 and the code appended, so code 5 gives a
        // message ending in ":5". Only 0 goes on to verification.
        if (code != 0) {
            listener.onFailture(203, "登录失败:" + code);
            return;
        }
        RequestParams params = new RequestParams();
        params.put("app_id", SdkPrefs.getAppId(activity));
        params.put("device_id", SdkPrefs.getDeviceId(activity));
        params.put("ad_key", SdkPrefs.getAdKey(activity));
        params.put("session_id", NdCommplatform.getInstance().getSessionId());
        params.put("uin", NdCommplatform.getInstance().getLoginUin());
        HttpClient.post("http://app.playhub.example:9000/sdk/user/verify.php", params, new LoginResultHandler(this, listener));
    }

    @Override
    public void login(Context context, EEFN_Listener listener, LoginExtras loginExtras) {
        this.loginListener = listener;
        if (initDone) {
            // Each call creates a new NdRelogonHandler, and message 0 queues the login work on
            // that handler's looper instead of running it inside this call.
            new NdRelogonHandler(this).sendEmptyMessage(0);
        } else {
            loginPending = true;
        }
    }

    @Override
    public void logout(Context context, EEFN_Listener listener) {
        this.exitListener = listener;
        // Logout also goes through a new ExitHandler with message 0, after exitListener has been
        // stored on this object.
        new ExitHandler(this).sendEmptyMessage(0);
    }

    @Override
    public void pay(Context context, String sid, int money, String object, EEFN_Listener listener) {
        if (money == 0) {
            // When money is zero, the player is asked for an amount first, and NdRetryPayListener
            // receives the result together with sid, object and listener.
            SdkPrefs.requestMoney(context, new NdRetryPayListener(this, context, sid, object, listener));
            return;
        }
        RequestParams params = new RequestParams();
        params.put("app_id", SdkPrefs.getAppId(context));
        params.put("token", SdkPrefs.getToken(context));
        params.put("object", object);
        params.put("sign", SdkPrefs.digest(SdkPrefs.digest(SdkPrefs.getPassCode(context) + "_" + SdkPrefs.getToken(context))));
        params.put("money", money + "");
        params.put("sid", sid);
        // PayResultHandler takes object before sid, the reverse of PayResponseHandler's order in
        // the other channel adapter.
        HttpClient.post("http://app.playhub.example:9000/sdk/order/create.php", params,
                new PayResultHandler(this, listener, context, object, sid));
    }

    @Override
    public void onResume() {
        // Each onResume passes ndPause a new PausePageListener bound to the stored context.
        NdCommplatform.getInstance().ndPause(new PausePageListener(this, activity));
    }

    @Override
    public void onStop() {
    }

    @Override
    public void setAccountListener(EEFN_Listener listener) {
        // Each call overwrites accountListener and registers a new SwitchAccountListener with the
        // SDK.
        this.accountListener = listener;
        NdCommplatform.getInstance().setOnSwitchAccountListener(new SwitchAccountListener(this));
    }

    @Override
    public void submitExtendData(String roleId, String roleName, String roleLevel, int zoneId, String zoneName) {
    }
}
