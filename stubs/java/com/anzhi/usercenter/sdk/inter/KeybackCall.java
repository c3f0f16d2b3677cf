// Stand-in for the Anzhi user centre SDK (com.anzhi.usercenter.sdk, sign-in and billing; not served
// by any registry): only the members this project calls.
package com.anzhi.usercenter.sdk.inter;

public interface KeybackCall {
    void KeybackCall(String state);
}
