/*
 * Receives the result of the authentication started by LenovoAdapter.login. On success it sends
 * the returned token, together with app id, device id and ad key, to the game server's verify
 * endpoint. A failure of the SDK or of the synchronous post call ends in failure code 203 on the
 * caller's listener.
 */
package com.brisania.multisdk.api.channel;

import android.content.Context;

import com.brisania.multisdk.api.EEFN_Listener;
import com.brisania.multisdk.api.SdkPrefs;
import com.brisania.multisdk.net.HttpClient;
import com.brisania.multisdk.net.RequestParams;
import com.brisania.multisdk.util.StringCodec;
import com.lenovo.lsf.open.LenovoGameSdk;
import com.zalnomex.EEFN;

class LenovoAuthListener   implements LenovoGameSdk.OnAuthenListener{
	private final EEFN_Listener listener;
	private final Context context;
	final LenovoAdapter owner;

	LenovoAuthListener(LenovoAdapter adapter, Context context, EEFN_Listener listener) {
		owner=adapter;
		this.context=context;
		this.listener=listener;
	}

	@Override
	public void onFinished(boolean success, String result) {
		EEFN.sendLog("普通登录返回内容: "+result);
		if(success){
			//联想登录成功
			EEFN.sendLog("联想登录成功");
			RequestParams params = new RequestParams();
			params.put("app_id", SdkPrefs.getAppId(context));
			params.put("device_id", SdkPrefs.getDeviceId(context));
			params.put("ad_key", SdkPrefs.getAdKey(context));
			params.put("lpsust", result);
			EEFN.sendLog("调用登录接口:提交登录信息到playhub:"+StringCodec.encode(params.toString()));
			/**调用登录验证接口*/
			try {
				// The verify handler runs on the main looper, so the listener's callbacks arrive
				// on the main thread whatever thread delivers this result.
				HttpClient.post("http://app.playhub.example:9000/sdk/user/verify.php", params, new LenovoVerifyHandler(this,
							context.getMainLooper(),listener,context));
			} catch (Exception e) {
				EEFN.sendLog("appclient post error: " + e.getMessage());
				listener.onFailture(203, "登录出错");
			}
			
		}else{
			//联想登录失败
			EEFN.sendLog("登录失败");
			listener.onFailture(203, "登录出错");
		}
	}

}
