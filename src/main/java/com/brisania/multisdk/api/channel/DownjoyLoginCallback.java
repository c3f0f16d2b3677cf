/*
 * Receives the result of the Downjoy SDK login dialog. Any SDK failure goes to the caller's
 * listener as code 203 and is logged. On success, the dialog's mid and token are joined with the
 * stored app id, device id and ad key and posted to the backend verify endpoint. The final answer
 * to the listener then comes from LoginVerifyHandler, not from this class.
 */
package com.brisania.multisdk.api.channel;

import android.content.Context;
import android.os.Bundle;

import com.downjoy.CallbackListener;
import com.downjoy.DownjoyError;
import com.brisania.multisdk.api.EEFN_Listener;
import com.brisania.multisdk.api.SdkPrefs;
import com.brisania.multisdk.net.HttpClient;
import com.brisania.multisdk.net.RequestParams;
import com.brisania.multisdk.util.StringCodec;
import com.zalnomex.EEFN;

class DownjoyLoginCallback extends CallbackListener {
    DownjoyLoginCallback(final DownjoySdk owner, final Context context, final EEFN_Listener listener) {
    	this.owner = owner;
    	this.context = context;
        this.listener = listener;
    }
    
	/**
	 * An error thrown inside the SDK dialog ends the login, and the message gets an onError:
	 * prefix so callers can tell it apart from a login error.
	 */
	public void onError(Error e) {
		String errorMessage = e.getMessage();
        listener.onFailture(203, "onError:" + errorMessage);
        EEFN.sendLog("登录回调监听：Dcn登录失败：返回203；错误信息：onError:" + errorMessage);
		
	}
	
	public void onLoginError(DownjoyError error) {
		
		// The code and message are joined with a pipe, so code 5 with message x reaches the
		// listener as onLoginError:5|x.
		int errorCode = error.getMErrorCode();
		String errorMsg = error.getMErrorMessage();
		
		listener.onFailture(203, "onLoginError:" + errorCode + "|" + errorMsg);
		EEFN.sendLog("登录回调监听：Dcn登录失败：返回203；错误信息：onLoginError:" + errorCode + "|" + errorMsg);
		
	}

	public void onLoginSuccess(Bundle results) {
		
		// Both values are read from the result bundle without any check and go into the request as
		// received.
		String mid = results.getString("dj_mid");
		String token = results.getString("dj_token");
		
        RequestParams params = new RequestParams();//构建请求参数

        params.put("app_id", SdkPrefs.getAppId(context));
        params.put("device_id", SdkPrefs.getDeviceId(context));
        params.put("ad_key", SdkPrefs.getAdKey(context));
        params.put("mid", mid);
        params.put("token", token);
        
        // The parameter string passes through StringCodec.encode before it is logged, so the raw
        // mid and token are not written.
        EEFN.sendLog("调用登录接口:提交登录信息到AcmePlay:" + StringCodec.encode(params.toString()));

        //登录校验接口
        HttpClient.post("http://app.acmeplay.example:9000/sdk/user/verify.php", params, new LoginVerifyHandler(this, listener, context));
		
	}
    
    private final EEFN_Listener listener;
    private final Context context;
    final DownjoySdk owner;
}
