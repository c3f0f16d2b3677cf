/*
 * Builds a signed query for the platform pay page and shows it in a PayWebDialog. The stored key
 * is the app key followed by the optional secret. gamePay signs appId, the saved token, the amount
 * and that key, joined by underscores, with SdkPrefs.digest; for example, money 6 signs
 * appId_token_6_key.
 */
package com.zalnomex.eefn;

import android.content.Context;

import com.brisania.multisdk.api.SdkPrefs;
import com.brisania.multisdk.net.RequestParams;
import com.zalnomex.EEFN_Listener;
import com.zalnomex.PayWebDialog;

/**
 * 平台自己的网页支付
 */
public class EEFN {
    public static final String PAY_URL = "http://app.paycenter.example:9000/pay/pay_step1.php";

    private final Context context;
    private final String appId;
    private final String key;

    public EEFN(Context context, String appId, String key) {
        this(context, appId, key, "");
    }

    public EEFN(Context context, String appId, String appKey, String secret) {
        this.context = context;
        this.appId = appId;
        // A null secret counts as empty, so the three-argument constructor and a null secret
        // produce the same key.
        this.key = appKey + (secret == null ? "" : secret);
    }

    /**
     * 打开支付页面，money 为0时由玩家在页面上选择金额
     */
    public void gamePay(int money, String object, String sid, EEFN_Listener listener) {
        String token = SdkPrefs.getToken(context);
        RequestParams params = new RequestParams();
        params.put("money", "" + money);
        params.put("object", object);
        params.put("sid", sid);
        params.put("app_id", appId);
        params.put("token", token);
        params.put("sign", SdkPrefs.digest(appId + "_" + token + "_" + money + "_" + key));
        new PayWebDialog(context, PAY_URL + "?" + params, listener).show();
    }
}
