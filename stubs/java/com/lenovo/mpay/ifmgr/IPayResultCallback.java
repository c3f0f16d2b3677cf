// Stand-in for Lenovo's payment SDK (com.lenovo.mpay; not served by any registry): only the members
// this project calls.
package com.lenovo.mpay.ifmgr;

public interface IPayResultCallback {
    void onPayResult(int payResultCode, String signValue, String resultInfo);
}
