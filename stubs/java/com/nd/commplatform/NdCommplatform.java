// Stand-in for the 91 platform SDK (com.nd.commplatform, sign-in and billing; not served by any
// registry): only the members this project calls. Its login gives a new session and uin; its payment answers unpaid
// (-18004) unless a test sets paid.
package com.nd.commplatform;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.nd.commplatform.entry.NdBuyInfo;

import java.util.UUID;

public class NdCommplatform {
    public static boolean paid = false;
    private static final NdCommplatform INSTANCE = new NdCommplatform();
    private static long nextUin = 10001;

    private final Handler main = new Handler(Looper.getMainLooper());
    private String sessionId;
    private String loginUin;
    public NdMiscCallbackListener.OnSwitchAccountListener switchAccountListener;
    public NdPageCallbackListener.OnPauseCompleteListener pauseListener;

    public static NdCommplatform getInstance() {
        return INSTANCE;
    }

    public void ndInit(Context context, String appId, String appKey, final OnInitCompleteListener listener) {
        main.post(new Runnable() {
            public void run() {
                listener.onComplete(0);
            }
        });
    }

    public void ndLogin(Context context, final NdMiscCallbackListener.OnLoginProcessListener listener) {
        sessionId = UUID.randomUUID().toString();
        loginUin = "" + nextUin++;
        main.post(new Runnable() {
            public void run() {
                listener.finishLoginProcess(0);
            }
        });
    }

    public void ndLogout(int flag, Context context) {
        sessionId = null;
        loginUin = null;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getLoginUin() {
        return loginUin;
    }

    public void ndSetScreenOrientation(int orientation) {
    }

    public void ndExit(NdPageCallbackListener.OnExitCompleteListener listener) {
        listener.onComplete();
    }

    public void ndPause(NdPageCallbackListener.OnPauseCompleteListener listener) {
        pauseListener = listener;
        listener.onComplete();
    }

    public void setOnSwitchAccountListener(NdMiscCallbackListener.OnSwitchAccountListener listener) {
        switchAccountListener = listener;
    }

    public int ndUniPayAsyn(NdBuyInfo buyInfo, Context context, NdMiscCallbackListener.OnPayProcessListener listener) {
        listener.finishPayProcess(paid ? 0 : -18004);
        return 0;
    }
}
