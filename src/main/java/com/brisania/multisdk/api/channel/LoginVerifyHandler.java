/*
 * Finishes a Downjoy login by handling the backend verify reply posted from DownjoyLoginCallback.
 * On what 1 with state 1, it saves the token, username and encoded pass code through SdkPrefs;
 * DownjoySdk.pay later reads the token and pass code back to sign orders. The listener then
 * receives the token, userid and username in a Bundle. State 0, network errors (what -1), other
 * what values and parse exceptions end in onFailture with code 203.
 */
package com.brisania.multisdk.api.channel;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.brisania.multisdk.api.EEFN_Listener;
import com.brisania.multisdk.api.SdkPrefs;
import com.brisania.multisdk.util.StringCodec;
import com.zalnomex.EEFN;

import org.json.JSONObject;

class LoginVerifyHandler extends Handler {
    LoginVerifyHandler(final DownjoyLoginCallback owner, final EEFN_Listener listener, final Context context) {
        this.owner = owner;
        this.listener = listener;
        this.context = context;
    }
    
    @Override
    public void dispatchMessage(final Message msg) {
        super.dispatchMessage(msg);
        // The log step checks obj for null, so a network-error message without a body is still
        // reported.
        if (msg.obj!=null)
        	EEFN.sendLog("调用登录接口:从AcmePlay得到信息:" + StringCodec.encode(msg.obj.toString()));
        switch (msg.what) {
            case -1: {
                this.listener.onFailture(203, "网络错误，请稍后重试");
                EEFN.sendLog("登录回调监听：跟AcmePlay服务器交互网络错误");
                break;
            }
            case 1: {
                try {
                	// A null obj or text that is not JSON throws here and is reported by the catch
                	// as a login failure.
                	JSONObject responseJson = new JSONObject(msg.obj.toString());
                    int state = responseJson.getInt("state");
                    if (state == 1) {
                    	JSONObject data = responseJson.getJSONObject("data");
                        String token = data.getString("token");
                        // Saving happens field by field, so a reply lacking userid leaves the new
                        // token saved but still reports failure.
                        SdkPrefs.saveToken(context, token);
                        String userid = data.getString("userid");
                        String username = data.getString("username");
                        SdkPrefs.saveUsername(context, username);
                        String pass_code = data.getString("pass_code");
                        // The pass code is encoded before it is stored; the token and username are
                        // stored as received.
                        SdkPrefs.savePassCode(context, StringCodec.encode(pass_code));
                        final Bundle obj = new Bundle();
                        obj.putString("token", token);
                        obj.putString("userid", userid);
                        obj.putString("username", username);
                        EEFN.sendLog("调用登录接口:与AcmePlay交互成功，返回onSuccess信息:" + StringCodec.encode(obj.toString()));
                        // The listener gets the received values; the pass code is kept in storage
                        // only and is not passed on.
                        this.listener.onSuccess(obj);
                    } else if(state == 0) {
                    	this.listener.onFailture(203, responseJson.getString("message"));
                        EEFN.sendLog("登录回调监听：AcmePlay服务器返回错误信息：" + responseJson.getString("message"));
                    }
                    
                }
                catch (Exception e) {
                    // The exception text goes only to the log; the caller sees a generic retry
                    // message.
                    this.listener.onFailture(203, "登录失败，请稍后重试");
                    EEFN.sendLog("登录回调监听：处理AcmePlay交互得到信息出现异常：" + e.getMessage());
                }
                break;
            }
            default: {
                // Any what value other than 1 or -1 is treated as a failed login.
                this.listener.onFailture(203, "登录失败，请稍后重试");
                break;
            }
        }
        
    }
    
    private final EEFN_Listener listener;
    private final Context context;
    final DownjoyLoginCallback owner;
}
