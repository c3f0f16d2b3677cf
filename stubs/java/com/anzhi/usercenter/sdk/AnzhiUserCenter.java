// Stand-in for the Anzhi user centre SDK (com.anzhi.usercenter.sdk, sign-in and billing; not served
// by any registry): only the members this project calls. It answers through the callback's JSON with
// callback_key; its payment answers unpaid (code 201) unless a test sets paid.
package com.anzhi.usercenter.sdk;

import android.app.Activity;
import android.content.Context;

import com.anzhi.usercenter.sdk.inter.AnzhiCallback;
import com.anzhi.usercenter.sdk.inter.KeybackCall;
import com.anzhi.usercenter.sdk.item.CPInfo;

import org.json.JSONObject;

import java.util.UUID;

public class AnzhiUserCenter {
    public static boolean islogin;
    public static boolean paid = false;
    private static final AnzhiUserCenter INSTANCE = new AnzhiUserCenter();
    private static long nextUser = 7001;

    public CPInfo cpInfo;
    public AnzhiCallback callback;
    public KeybackCall keybackCall;
    public Activity floatViewActivity;

    public static AnzhiUserCenter getInstance() {
        return INSTANCE;
    }

    public void setCPInfo(CPInfo info) {
        cpInfo = info;
    }

    public void setCallback(AnzhiCallback callback) {
        this.callback = callback;
    }

    public void setKeybackCall(KeybackCall call) {
        keybackCall = call;
    }

    public void createFloatView(Activity activity) {
        floatViewActivity = activity;
    }

    private void answer(String key, Object... pairs) {
        try {
            JSONObject json = new JSONObject().put("callback_key", key);
            for (int i = 0; i < pairs.length; i += 2) {
                json.put((String) pairs[i], pairs[i + 1]);
            }
            callback.onCallback(cpInfo, json.toString());
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public void login(Context context, boolean online) {
        answer("key_login", "code", 200, "code_desc", "登录成功", "sid", UUID.randomUUID().toString(), "login_name", "anzhi" + nextUser++);
    }

    public void logout(Context context) {
        answer("key_logout");
    }

    public void pay(Context context, int type, float price, String productName, String orderId) {
        answer("key_pay", "code", paid ? 200 : 201, "desc", paid ? "支付成功" : "未支付", "order_id", orderId, "price", "" + price,
                "time", "" + System.currentTimeMillis() / 1000);
    }
}
