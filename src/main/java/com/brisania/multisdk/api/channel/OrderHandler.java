/*
 * Handles the backend's reply to an order-create request made by DownjoySdk.pay when isFixed is
 * not 1. The JSON reply arrives with what 1; on state 1 its data becomes a PayBean through Gson.
 * Type 0 opens the Downjoy payment dialog, while other types pay through a new EEFN instance.
 * Network errors, unknown what values, state 0 and exceptions reach the listener as code 203.
 */
package com.brisania.multisdk.api.channel;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.brisania.multisdk.api.EEFN_Listener;
import com.brisania.multisdk.api.PayBean;
import com.brisania.multisdk.api.SdkPrefs;
import com.google.gson.Gson;
import com.zalnomex.eefn.EEFN;

import org.json.JSONObject;

class OrderHandler extends Handler {
    OrderHandler(final DownjoySdk owner, final EEFN_Listener listener, final Context context, final String object, final String sid) {
        this.owner = owner;
        this.listener = listener;
        this.context = context;
        this.object = object;
        this.sid = sid;
    }
    
    @Override
    public void dispatchMessage(final Message msg) {
        // The superclass dispatch runs first, and then the reply is processed in the switch.
        super.dispatchMessage(msg);
        switch (msg.what) {
            case 1: {
            	try {
                    // The response text must be in msg.obj; if it is null or not JSON, the catch
                    // reports a payment failure.
                    final JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    final int state = jsonObject.getInt("state");
                    if (state == 1) {
                        final String data = jsonObject.getString("data");
                        final Gson gson = new Gson();
                        final PayBean payBean = gson.fromJson(data, PayBean.class);
                        final int type = payBean.getType();
                        if (type == 0) {
                            // The dialog shows the money, product name and change id from the
                            // server, not the values passed to pay.
                            owner.downjoy.openPaymentDialog(context, payBean.getMoney(), payBean.getProductName(), payBean.getChange_id(), new OrderPaymentCallback(this, listener));
                            
                        }
                        else {
                            // The app id and pass code saved at login configure this EEFN, so
                            // login must have completed first.
                            final EEFN eefn = new EEFN(context, SdkPrefs.getAppId(context), SdkPrefs.getPassCode(context));
                            eefn.gamePay(payBean.getMoney(), this.object, this.sid, new OrderGamePayListener(this, this.listener));
                        }
                    }
                    else if(state ==0){
                        // The server's own message is passed to the caller on state 0.
                        this.listener.onFailture(203, jsonObject.getString("message"));
                    }
                }
                catch (Exception e) {
                    this.listener.onFailture(203, "支付失败，请稍后重试");
                }
                break;
            }
            case -1: {
                this.listener.onFailture(203, "网络错误，请稍后重试");
                break;
            }
            default: {
                this.listener.onFailture(203, "支付失败，请稍后重试");
                break;
            }
        }
    }
    
    private final EEFN_Listener listener;
    private final Context context;
    private final String object;
    private final String sid;
    final DownjoySdk owner;
}
