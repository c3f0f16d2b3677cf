/*
 * Handles the server's reply to order creation for the Lenovo channel. A state of 1 carries a
 * PayBean. Type 0 starts the Lenovo payment with a request signed by the app key, and any other
 * type pays through the EEFN game-pay route. Every other outcome reports a failure to the
 * listener.
 */
package com.brisania.multisdk.api.channel;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.brisania.multisdk.api.EEFN_Listener;
import com.brisania.multisdk.api.PayBean;
import com.brisania.multisdk.api.SdkPrefs;
import com.brisania.multisdk.util.StringCodec;
import com.google.gson.Gson;
import com.lenovo.mpay.ifmgr.SDKApi;
import com.lenovo.mpay.tools.PayRequest;
import com.zalnomex.EEFN;

import org.json.JSONObject;

/**
 * No Looper is passed, so the handler uses the Looper of the thread that creates it.
 */
class LenovoPayHandler extends Handler{

	private final EEFN_Listener listener;
	private final Context context;
	private final String object;
	private final String sid;
	final LenovoAdapter owner;

	LenovoPayHandler(LenovoAdapter adapter,EEFN_Listener listener, Context context, String object, String sid
			) {
		owner=adapter;
		this.listener = listener;
		this.context = context;
		this.object = object;
		this.sid = sid;
	}

	/**
	 * Overrides dispatchMessage without calling super, so all handling happens here and
	 * handleMessage is never reached.
	 */
	@Override
	public void dispatchMessage(Message msg) {
		if (msg.obj != null) {
			EEFN.sendLog("调用支付接口:从playhub得到信息:" + StringCodec.encode(msg.obj.toString()));
		}
		switch (msg.what) {
		case -1:// 网络错误，支付无法完成
			listener.onFailture(203, "网络错误，请稍后重试");
			break;
		case 1:// 服务器返回正常
			try {
				// A null obj or malformed JSON throws here, and the catch reports it as a generic
				// failure.
				JSONObject data = new JSONObject(msg.obj.toString());
				int state = data.getInt("state");
				if (state == 1) {
					String dataString = data.getString("data");
					Gson gson = new Gson();
					PayBean paybean = gson.fromJson(dataString,
							PayBean.class);
					String change_id=paybean.getChange_id();
					
					int money=paybean.getMoney();
					int waresid=paybean.getWaresid();
					if (paybean.getType() == 0) {// 联想支付类型
						PayRequest payRequest = new PayRequest();
						payRequest.addParam("appid", owner.initBean.getAppid()); // 添加请求参数：游戏应用的appid(必要参数)
						payRequest.addParam("waresid", waresid); // 添加请求参数：所购买商品的waresid(必要参数)
						payRequest.addParam("notifyurl", "");//添加请求参数：传递一个通知接口(可选参数)
						payRequest.addParam("exorderno", change_id); //添加请求参数：外部订单号(必要参数)
						// price takes the server-computed amount from the bean, not the amount
						// given to pay.
						payRequest.addParam("price", money); //添加请求参数：商品的价格(必要参数)
						payRequest.addParam("cpprivateinfo",""); //添加请求参数：cp自定义参数(可选参数)
						
						// The signed parameter string uses initBean's appkey, and
						// LenovoPayResultCallback checks the returned sign with the same key.
						String signvalue = payRequest.genSignedUrlParamString(owner.initBean.getAppkey());
						
						SDKApi.startPay((Activity)context, signvalue, new LenovoPayResultCallback(this,listener));

					} else {
						// Any other type falls back to gamePay with the server's amount and the
						// original object and sid.
						new com.zalnomex.eefn.EEFN(context, SdkPrefs.getAppId(context), SdkPrefs.getPassCode(context))
								.gamePay(money, object, sid, new PayChainListener(null, listener));
					}

				} else {
					// Any other state carries a server message, which is passed on unchanged.
					listener.onFailture(203, data.getString("message"));
				}

			} catch (Exception e) {
				e.printStackTrace();
				listener.onFailture(203, "支付失败，请稍后重试");
			}
			break;
		default:
			listener.onFailture(203,"支付失败，请稍后重试");

		}
	}
}
