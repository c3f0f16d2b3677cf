/*
 * Connects the multi-SDK interface to the AnzhiUserCenter SDK. The constructor configures the SDK
 * singleton, shows its float view and registers callbacks. Login and logout hand off to the SDK,
 * and pay creates an order on the game server. Each pay, login and logout call replaces the stored
 * context and listener, so callbacks routed through this adapter reach the listener of the latest
 * call. A zero amount is first resolved through SdkPrefs.requestMoney with a retry listener.
 */
package com.brisania.multisdk.api.channel;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.anzhi.usercenter.sdk.AnzhiUserCenter;
import com.anzhi.usercenter.sdk.item.CPInfo;
import com.brisania.multisdk.api.EEFN_Listener;
import com.brisania.multisdk.api.InitBean;
import com.brisania.multisdk.api.LoginExtras;
import com.brisania.multisdk.api.SDKInterface;
import com.brisania.multisdk.api.SdkPrefs;
import com.brisania.multisdk.net.HttpClient;
import com.brisania.multisdk.net.RequestParams;
import com.brisania.multisdk.util.StringCodec;
import com.zalnomex.EEFN;

public class AnzhiAdapter implements SDKInterface {

	/**
	 * Assigned only in initCpInfo, so the constructor must call that method before using this
	 * field.
	 */
	AnzhiUserCenter userCenter;
    EEFN_Listener listener;

	Handler handler = new AnzhiHandler(this);

	Context context;
	
	private InitBean initBean;

	public AnzhiAdapter(Context context,InitBean initBean) {
		this.context=context;
		this.initBean=initBean;
		
		EEFN.sendLog("初始化");
		// initCpInfo must run first because it assigns userCenter, which the next two calls
		// dereference.
		initCpInfo();
		AnzhiUserCenter.islogin = true;
		// The context must be an Activity; any other Context makes this cast throw
		// ClassCastException.
		userCenter.createFloatView((Activity) context);
		//设置返回键监听接口，接口中有返回方法
		userCenter.setKeybackCall(new KeyBackCallback(this));
	}

	@Override
	public void pay(Context context, String sid, int money, String object, EEFN_Listener listener) {
		EEFN.sendLog("调用支付接口");
		this.context=context;
		this.listener=listener;
		// Zero means no amount was given, so the amount is fetched and the retry listener takes
		// over instead of an order being created here.
		if (money == 0) {
			SdkPrefs.requestMoney(context, new PayRetryListener(this,context,  sid, object,  listener));
			return;
		}
		RequestParams params = new RequestParams();
		params.put("app_id", SdkPrefs.getAppId(context));
		params.put("token", SdkPrefs.getToken(context));
		params.put("object", object);
		// The sign is the digest applied twice to the pass code, an underscore and the token. For
		// example, pass code "abc" and token "t1" give digest(digest("abc_t1")). Both values must
		// already be stored in SdkPrefs.
		params.put("sign",
				SdkPrefs.digest(SdkPrefs.digest(SdkPrefs.getPassCode(context) + "_"
						+ SdkPrefs.getToken(context))));
		params.put("money", money + "");
		params.put("sid", sid);
		
		EEFN.sendLog("调用支付接口:提交支付信息到playhub:"+StringCodec.encode(params.toString()));
		// PayHandler handles the server reply asynchronously and receives this request's amount,
		// object and sid.
		HttpClient.post("http://app.playhub.example:9000/sdk/order/create.php", params, new PayHandler(this,listener,context,money,object,sid));

	}

	/**
	 * 停止的时候调用
	 */
	@Override
	public void onStop() {
	}

	/**
	 * 恢复的时候调用
	 */
	@Override
	public void onResume() {
	}

	/**
	 * 登录时调用
	 */
	@Override
	public void login(Context context, EEFN_Listener listener,
			LoginExtras loginExtras) {
		EEFN.sendLog("开始登录");
		this.context=context;
		this.listener=listener;
	    userCenter.login(context, true);
	}

	
	/**
	 * 注销的时候调用
	 */
	@Override
	public void logout(Context context, EEFN_Listener listener) {
		this.context=context;
		this.listener=listener;
		AnzhiUserCenter.getInstance().logout(context);
	}

	
	/**
	 * AnzhiSDK初始化
	 */
	private void initCpInfo() {
		// Maps InitBean onto the SDK configuration: appid becomes the app key and appkey becomes
		// the secret.
		CPInfo cp = new CPInfo();
		EEFN.sendLog("appKey: "+initBean.getAppid()+", gameName: "+ initBean.getGameName());
		cp.setAppKey(initBean.getAppid());
		cp.setSecret(initBean.getAppkey());
		cp.setChannel("AnZhi");
		cp.setGameName(initBean.getGameName());
		userCenter = AnzhiUserCenter.getInstance();
		userCenter.setCPInfo(cp);
		userCenter.setCallback(new AnzhiCallbackHandler(this));
	}

	@Override
	public void setAccountListener(EEFN_Listener listener) {
		
	}


	@Override
	public void submitExtendData(String roleId, String roleName, String roleLevel, int zoneId, String zoneName) {
	}

}
