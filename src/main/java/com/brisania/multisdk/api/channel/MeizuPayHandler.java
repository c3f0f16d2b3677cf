/*
 * Reads order replies in HttpClient's message form, what 1 with the body or what -1 on a network
 * error, and then routes payment by order type. A body with state 1 carries a PayBean in its data
 * field. Type 0 goes to MzGameCenterPlatform.pay with this object as the pay listener; any other
 * type opens the platform web payment through EEFN, using the object and sid given at
 * construction. Each failure path reports code 203.
 */
package com.brisania.multisdk.api.channel;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.brisania.multisdk.api.EEFN_Listener;
import com.brisania.multisdk.api.PayBean;
import com.brisania.multisdk.api.SdkPrefs;
import com.google.gson.Gson;
import com.meizu.gamecenter.sdk.MzGameCenterPlatform;
import com.meizu.gamecenter.sdk.MzPayListener;
import com.zalnomex.eefn.EEFN;

import org.json.JSONObject;

/**
 * 魅族订单: type 0 由魅族支付，其他类型由平台网页支付
 */
class MeizuPayHandler extends Handler implements MzPayListener {
    private final EEFN_Listener listener;
    private final Context context;
    private final String object;
    private final String sid;
    final MeizuAdapter owner;

    MeizuPayHandler(MeizuAdapter adapter, EEFN_Listener listener, Context context, String object, String sid) {
        owner = adapter;
        this.listener = listener;
        this.context = context;
        this.object = object;
        this.sid = sid;
    }

    @Override
    public void dispatchMessage(Message msg) {
        super.dispatchMessage(msg);
        switch (msg.what) {
            case -1:
                listener.onFailture(203, "网络错误，请稍后重试");
                break;
            case 1:
                try {
                    JSONObject respjson = new JSONObject(msg.obj.toString());
                    // A JSON body whose state is not 1 is a server refusal, and its message text
                    // is passed on as the failure message.
                    if (respjson.getInt("state") != 1) {
                        listener.onFailture(203, respjson.getString("message"));
                        break;
                    }
                    PayBean paybean = new Gson().fromJson(respjson.getString("data"), PayBean.class);
                    if (paybean.getType() == 0) {
                        // The cast requires context to be an Activity; if it is not, the
                        // ClassCastException is caught below and reported as a payment failure.
                        MzGameCenterPlatform.pay((Activity) context, paybean.getChange_id(), paybean.getMoney(), paybean.getProductName(), this);
                    } else {
                        new EEFN(context, SdkPrefs.getAppId(context), SdkPrefs.getPassCode(context))
                                .gamePay(paybean.getMoney(), object, sid, new PayChainListener(null, listener));
                    }
                } catch (Exception e) {
                    // Reached for malformed JSON, a missing field, a null msg.obj, or any
                    // exception thrown while starting either payment.
                    listener.onFailture(203, "支付失败，请稍后重试");
                }
                break;
            default:
                listener.onFailture(203, "支付失败，请稍后重试");
        }
    }

    @Override
    public void onPayResult(int code, String message) {
        // Result of the MzGameCenterPlatform payment started above: code 0 is success with an
        // empty Bundle, and any other code passes the SDK's message on with 203.
        if (code == 0) {
            listener.onSuccess(new Bundle());
        } else {
            listener.onFailture(203, message);
        }
    }
}
