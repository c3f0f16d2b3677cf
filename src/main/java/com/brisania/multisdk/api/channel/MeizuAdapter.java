/*
 * Connects the multi-SDK interface to MzGameCenterPlatform. The constructor initializes the
 * platform and reports success at once, and login hands off to the platform with
 * MeizuLoginCallback. Logout reports success right after the platform call, and pay creates an
 * order on the game server, which MeizuPayHandler processes. The adapter keeps no fields, so each
 * call passes its own context and listener along.
 */
package com.brisania.multisdk.api.channel;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.brisania.multisdk.api.EEFN_Listener;
import com.brisania.multisdk.api.InitBean;
import com.brisania.multisdk.api.LoginExtras;
import com.brisania.multisdk.api.SDKInterface;
import com.brisania.multisdk.api.SdkPrefs;
import com.brisania.multisdk.net.HttpClient;
import com.brisania.multisdk.net.RequestParams;
import com.meizu.gamecenter.sdk.MzGameCenterPlatform;
import com.zalnomex.EEFN;

public class MeizuAdapter implements SDKInterface {

	public MeizuAdapter(Context context, InitBean initBean,
			EEFN_Listener listener) {
		EEFN.sendLog("调用初始化,adkey:"+initBean.getFgAdKey()+" i:"+initBean.getFgAppid());

		EEFN.sendLog("初始化信息：appid:"+initBean.getAppid());
		// The appid and appkey from InitBean are the platform credentials.
		MzGameCenterPlatform.init(context, initBean.getAppid(), initBean.getAppkey());
		// Success is reported synchronously, before the constructor returns.
		listener.onSuccess(new Bundle());
	}

	@Override
	public void login(Context context, EEFN_Listener listener,
			LoginExtras loginExtras) {
		EEFN.sendLog("调用登录接口");
		// The context must be an Activity, or the cast throws.
		MzGameCenterPlatform.login((Activity) context,new MeizuLoginCallback(this,context,listener));
	}

	@Override
	public void logout(Context context, EEFN_Listener listener) {
		EEFN.sendLog("退出游戏");
		MzGameCenterPlatform.logout(context);
		listener.onSuccess(new Bundle());
	}

	@Override
	public void onResume() {
	}

	@Override
	public void onStop() {

	}

	@Override
	public void pay(Context context, String sid,
			int money, String object, EEFN_Listener listener) {
		if (money == 0) {
			// A zero amount is looked up first, and RetryPayListener then calls pay again through
			// SDKInterface with the fetched value.
			SdkPrefs.requestMoney(context, new RetryPayListener(this,context,  sid, object,  listener));
			return;
		}
		/** 取得订单信息,交给服务器计算 */
		RequestParams params = new RequestParams();
		params.put("app_id", SdkPrefs.getAppId(context));
		params.put("token", SdkPrefs.getToken(context));
		params.put("object", object);
		// The sign is the double digest of pass code, underscore and token, all read from
		// SdkPrefs.
		params.put("sign",
				SdkPrefs.digest(SdkPrefs.digest(SdkPrefs.getPassCode(context) + "_"
						+ SdkPrefs.getToken(context))));
		params.put("money", money + "");
		params.put("sid", sid);

		HttpClient.post("http://app.playhub.example:9000/sdk/order/create.php", params,
				new MeizuPayHandler(this, listener, context,object,sid));

	}

	@Override
	public void setAccountListener(EEFN_Listener listener) {

	}

	@Override
	public void submitExtendData(String roleId, String roleName, String roleLevel, int zoneId, String zoneName) {
		
	}

}
