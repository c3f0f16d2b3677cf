/*
 * Handles the game server's reply to login verification on the main looper. On state 1 it stores
 * the token, username and encoded pass code in SdkPrefs, which later pay calls use for their order
 * signature. It then passes token, userid and username to the listener. Network errors, server
 * errors and parse failures report code 203, and other message codes produce no callback.
 */
package com.brisania.multisdk.api.channel;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.brisania.multisdk.api.EEFN_Listener;
import com.brisania.multisdk.api.SdkPrefs;
import com.brisania.multisdk.util.StringCodec;
import com.zalnomex.EEFN;

import org.json.JSONObject;

class LenovoVerifyHandler extends Handler{
	private final EEFN_Listener listener;
	private final Context context;
	final LenovoAuthListener owner;

	LenovoVerifyHandler(LenovoAuthListener authListener,Looper looper,
			EEFN_Listener listener, Context context) {
		super(looper);
		owner=authListener;
		this.listener = listener;
		this.context = context;
	}

	@Override
	public void dispatchMessage(Message msg) {
		super.dispatchMessage(msg);
		EEFN.sendLog("resp msg: "+StringCodec.encode(msg.obj.toString()));
		// 登录
		switch (msg.what) {
		case -1:
			listener.onFailture(203, "网络错误，请稍后重试");
			EEFN.sendLog("登录回调监听：跟playhub服务器交互网络错误");
			break;
		case 1:
			try {
				JSONObject data = new JSONObject(msg.obj.toString());
				int state = data.getInt("state");
				if(state==1){
					
					data = data.getJSONObject("data");
					String token = data.getString("token");
					// The values are saved before onSuccess so that a pay started from that
					// callback already finds them.
					SdkPrefs.saveToken(context, token);
					String userid=data.getString("userid");
					String username=data.getString("username");
					SdkPrefs.saveUsername(context, username);
					String password=data.getString("pass_code");
					// The pass code is stored in its StringCodec-encoded form.
					SdkPrefs.savePassCode(context, StringCodec.encode(password));
					
					Bundle loginbundle = new Bundle();
					loginbundle.putString("token", token);
					loginbundle.putString("userid", userid);
					loginbundle.putString("username", username);

					EEFN.sendLog("调用登录接口:与playhub交互成功，返回onSuccess信息:" + StringCodec.encode(loginbundle.toString()));
					listener.onSuccess(loginbundle);
				}else{
					listener.onFailture(203, data.getString("message"));
						EEFN.sendLog(
								"登录回调监听：playhub服务器返回错误信息："+data.getString("message"));
				}
				// Leaves the switch after the success or server-error path; the catch path instead
				// reaches the break below.
				break;
			} catch (Exception e) {
				EEFN.sendLog("appclient post error: " + e.getMessage());
				listener.onFailture(203, "登录出错");
			}
			break;
		default:
			break;
		}
	}
	
	

}
