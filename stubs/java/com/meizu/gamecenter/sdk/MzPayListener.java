// Stand-in for Meizu's game centre SDK (com.meizu.gamecenter.sdk, sign-in and billing; not served by
// any registry): only the members this project calls.
package com.meizu.gamecenter.sdk;

public interface MzPayListener {
    void onPayResult(int code, String message);
}
