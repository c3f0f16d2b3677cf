// Stand-in for the 91 platform SDK (com.nd.commplatform, sign-in and billing; not served by any
// registry): only the members this project calls.
package com.nd.commplatform;

public interface NdMiscCallbackListener {
    interface OnSwitchAccountListener {
        void onSwitchAccount(int code);
    }

    interface OnLoginProcessListener {
        void finishLoginProcess(int code);
    }

    interface OnPayProcessListener {
        void finishPayProcess(int code);
    }
}
