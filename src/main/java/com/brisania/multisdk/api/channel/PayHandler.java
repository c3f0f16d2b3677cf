/*
 * Handles the backend order reply for the AnzhiAdapter payment path. The reply is logged when
 * present. On what 1 with state 1, the data is parsed into a PayBean. Type 0 sends the original
 * money with the bean's game name and change id to owner.userCenter.pay; any other type pays the
 * bean's money through a new com.zalnomex.eefn.EEFN with a PayChainListener. Other states, network
 * errors, unknown what values and exceptions become onFailture with code 203.
 */
package com.brisania.multisdk.api.channel;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.brisania.multisdk.api.EEFN_Listener;
import com.brisania.multisdk.api.PayBean;
import com.brisania.multisdk.api.SdkPrefs;
import com.brisania.multisdk.util.StringCodec;
import com.google.gson.Gson;
import com.zalnomex.EEFN;

import org.json.JSONObject;

class PayHandler extends Handler {
    /**
     * money, object and sid are captured from the original pay call because the type 0 and gamePay
     * branches need them after the reply arrives.
     */
    PayHandler(final AnzhiAdapter owner, final EEFN_Listener listener, final Context context, final int money, final String object, final String sid) {
        this.owner = owner;
        this.listener = listener;
        this.context = context;
        this.money = money;
        this.object = object;
        this.sid = sid;
    }
    
    @Override
    public void dispatchMessage(final Message msg) {
        super.dispatchMessage(msg);
        if (msg.obj!=null){
        	EEFN.sendLog("调用支付接口:从acmeplay得到信息:" + StringCodec.encode(msg.obj.toString()));
        }
        switch (msg.what) {			
            case 1: {
            	try {
                    final JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    final int state = jsonObject.getInt("state");
                    if (state == 1) {
                        final String data = jsonObject.getString("data");
             
                        final Gson gson = new Gson();
                        final PayBean payBean = gson.fromJson(data, PayBean.class);
                        // The game name, not a product name, is used as the item title for the
                        // type 0 payment.
                        final String productName = payBean.getGameName();
                        final String change_id = payBean.getChange_id();

                        int type = payBean.getType();
                        if (type == 0) {
                            // Type 0 charges this.money from the original pay call, while the
                            // other branch charges payBean.getMoney() from the server.
                            this.owner.userCenter.pay(this.context, 0, this.money, productName, change_id);
                        } else {
                            // The PayChainListener is created with a null owner, and only the
                            // caller's listener is attached.
                            new com.zalnomex.eefn.EEFN(this.context, SdkPrefs.getAppId(this.context), SdkPrefs.getPassCode(this.context))
                                    .gamePay(payBean.getMoney(), this.object, this.sid, new PayChainListener(null, this.listener));
                        }
                    }
                    else {
                    	// Any state other than 1 is treated as a failure and passes on the server
                    	// message.
                    	this.listener.onFailture(203, jsonObject.getString("message"));
                    }
                }
                catch (Exception e) {
                    // Exceptions from parsing or from starting either payment path become the
                    // generic retry message.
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
    private final int money;
    private final String object;
    private final String sid;
    final AnzhiAdapter owner;
}
