/*
 * Processes the game server's reply to order creation for the Gfan channel. For state 1 it decodes
 * a PayBean and pays through GfanPay with an Order when the type is 0, otherwise through
 * EEFN.gamePay. State 0 reports the server message, and network errors, unknown codes and
 * exceptions report code 203.
 */
package com.brisania.multisdk.api.channel;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.brisania.multisdk.api.EEFN_Listener;
import com.brisania.multisdk.api.PayBean;
import com.brisania.multisdk.api.SdkPrefs;
import com.google.gson.Gson;
import com.mappn.sdk.pay.GfanPay;
import com.mappn.sdk.pay.model.Order;
import com.zalnomex.eefn.EEFN;

import org.json.JSONObject;

/**
 * Created without a Looper, so it runs on the Looper of the thread that creates it.
 */
class PayResponseHandler extends Handler {

	private final EEFN_Listener listener;
	private final Context context;
	private final String sid;
	private final String objectData;
	
	final GfanAdapter owner;

	PayResponseHandler(GfanAdapter adapter,EEFN_Listener listener, Context context,
			String sid,String objectData) {
		owner=adapter;
		this.listener = listener;
		this.context = context;
		this.sid = sid;
		this.objectData=objectData;
	}

	@Override
	public void dispatchMessage(Message msg) {
		super.dispatchMessage(msg);
		switch (msg.what) {
		case -1:// 网络错误，支付无法完成
			listener.onFailture(203, "网络错误，请稍后重试");
			break;
		case 1:// 服务器返回正常
			try {
			JSONObject respjson=new JSONObject(msg.obj.toString());
			int state=respjson.getInt("state");
			
			if(state==1){
				String data=respjson.getString("data");
				Gson gson = new Gson();
				PayBean paybean = gson.fromJson(data, PayBean.class);
				if(paybean.getType()==0){
				// The Order amount is ten times the bean's money, so 6 becomes 60. The product
				// name fills both of the first two arguments, and change_id is the last.
				Order order = new Order(paybean.getProductName(),
						paybean.getProductName(), paybean.getMoney() * 10,
						paybean.getChange_id());
				GfanPay.getInstance(context).pay(order,
						new GfanPayCallbackAdapter(this,listener));
				}else{
					// This EEFN is the com.zalnomex.eefn class, built with the stored app id and
					// pass code.
					EEFN eefn=new EEFN(context, SdkPrefs.getAppId(context), SdkPrefs.getPassCode(context));
					eefn.gamePay(paybean.getMoney(), objectData, sid, new PayForwardListener(this,listener));
				}
			}else if (state==0){
				listener.onFailture(203, respjson.getString("message"));
			}
			} catch (Exception e) {
				listener.onFailture(203,"支付失败，请稍后重试");
			}
			break;
		default:
			listener.onFailture(203,"支付失败，请稍后重试");

		}
	}
}
