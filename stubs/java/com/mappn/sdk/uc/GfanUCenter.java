// Stand-in for the Gfan (Jifeng) SDK (com.mappn.sdk, sign-in and billing; not served by any
// registry): only the members this project calls. Its login gives a new user and token.
package com.mappn.sdk.uc;

import android.content.Context;

import java.util.UUID;

public class GfanUCenter {
    public static User user;
    private static long nextUid = 3001;

    public static void login(Context context, GfanUCCallback callback) {
        long uid = nextUid++;
        user = new User(uid, "gfan" + uid, UUID.randomUUID().toString());
        callback.onSuccess(user, 1);
    }
}
