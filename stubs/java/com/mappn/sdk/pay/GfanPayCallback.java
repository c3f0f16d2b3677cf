// Stand-in for the Gfan (Jifeng) SDK (com.mappn.sdk, sign-in and billing; not served by any
// registry): only the members this project calls.
package com.mappn.sdk.pay;

import com.mappn.sdk.pay.model.Order;
import com.mappn.sdk.uc.User;

public interface GfanPayCallback {
    void onSuccess(User user, Order order);

    void onError(User user);
}
