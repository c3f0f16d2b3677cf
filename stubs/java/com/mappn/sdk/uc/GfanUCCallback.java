// Stand-in for the Gfan (Jifeng) SDK (com.mappn.sdk, sign-in and billing; not served by any
// registry): only the members this project calls.
package com.mappn.sdk.uc;

public interface GfanUCCallback {
    void onSuccess(User user, int loginType);

    void onError(int loginType);
}
