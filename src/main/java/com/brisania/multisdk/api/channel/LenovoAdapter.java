/*
 * Implements the multi-SDK interface for the Lenovo channel. The constructor initializes SDKApi.
 * Login runs the LenovoGameSdk authentication, and LenovoAuthListener verifies its result with the
 * game server. Pay creates a server order, which LenovoPayHandler turns into a channel payment.
 * Logout, lifecycle and account hooks do nothing.
 */
package com.brisania.multisdk.api.channel;

import android.app.Activity;
import android.content.Context;

import com.brisania.multisdk.api.EEFN_Listener;
import com.brisania.multisdk.api.InitBean;
import com.brisania.multisdk.api.LoginExtras;
import com.brisania.multisdk.api.SDKInterface;
import com.brisania.multisdk.api.SdkPrefs;
import com.brisania.multisdk.net.HttpClient;
import com.brisania.multisdk.net.RequestParams;
import com.brisania.multisdk.util.StringCodec;
import com.lenovo.lsf.open.LenovoGameSdk;
import com.lenovo.mpay.ifmgr.SDKApi;
import com.zalnomex.EEFN;

public class LenovoAdapter implements SDKInterface {

	private EEFN_Listener listener;
	private Context context;

	/**
	 * Package-visible because LenovoPayHandler and LenovoPayResultCallback read the appid and
	 * appkey from it, for request signing and sign checks.
	 */
	InitBean initBean;
	
	public LenovoAdapter(Context context,InitBean initBean){
		this.context=context;
		this.initBean=initBean;
		
		EEFN.sendLog("开始初始化联想SDK");
		
		// The context must be an Activity, or the cast throws.
		SDKApi.init((Activity) context, 0, initBean.getAppid());
		
	}
	
	@Override
	public void pay(Context context, String sid, int money,
			String object, EEFN_Listener listener) {

		EEFN.sendLog("调用支付接口");
		this.context=context;
		this.listener=listener;
		// A zero amount is fetched through SdkPrefs.requestMoney, and LenovoRetryPayListener then
		// calls pay again with the returned value.
		if (money == 0) {
			SdkPrefs.requestMoney(context, new LenovoRetryPayListener(this,context,  sid, object,  listener));
			return;
		}
		RequestParams params = new RequestParams();
		params.put("app_id", SdkPrefs.getAppId(context));
		params.put("token", SdkPrefs.getToken(context));
		params.put("object", object);
		// Uses the same double digest of pass code and token as the other channels; both values
		// are the ones stored during login verification.
		params.put("sign",
				SdkPrefs.digest(SdkPrefs.digest(SdkPrefs.getPassCode(context) + "_"
						+ SdkPrefs.getToken(context))));
		params.put("money", money + "");
		params.put("sid", sid);
		
		EEFN.sendLog("调用支付接口:提交支付信息到playhub:"+StringCodec.encode(params.toString()));
		// LenovoPayHandler is created on this thread and binds to its Looper, so pay must be
		// called from a thread that has one.
		HttpClient.post("http://app.playhub.example:9000/sdk/order/create.php", params, new LenovoPayHandler(this,listener,context,object,sid));
	}

	@Override
	public void login(Context context, EEFN_Listener listener,
			LoginExtras loginExtras) {
		// The context and listener go to LenovoAuthListener instead of being stored in the
		// adapter's fields.
		LenovoGameSdk.getStData(context, new LenovoAuthListener(this,context,listener), true);
	}

	@Override
	public void logout(Context context, EEFN_Listener listener) {

	}
	@Override
	public void onResume() {
		
	}
	@Override
	public void onStop() {
		
	}

	@Override
	public void setAccountListener(EEFN_Listener listener) {
		
	}
	@Override
	public void submitExtendData(String roleId, String roleName, String roleLevel, int zoneId, String zoneName) {
		
	}
	

}
