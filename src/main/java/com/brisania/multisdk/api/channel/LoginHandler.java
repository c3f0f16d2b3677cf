/*
 * Handles the backend's login reply for AnzhiCallbackHandler, reaching its listener, context and
 * handler through owner.channelHost. Each reply is logged first. On what 1 with state 1, it stores
 * the token, username and encoded pass code in SdkPrefs, sends message 1 to channelHost.handler,
 * then gives the token, userid and username to the listener. Any other state, network errors (what
 * -1) and exceptions become failures with code 203.
 */
package com.brisania.multisdk.api.channel;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.brisania.multisdk.api.SdkPrefs;
import com.brisania.multisdk.util.StringCodec;
import com.zalnomex.EEFN;

import org.json.JSONObject;

class LoginHandler extends Handler {
    LoginHandler(final AnzhiCallbackHandler owner, final Looper looper) {
        // The given looper decides which thread processes replies.
        super(looper);
        this.owner = owner;
    }
    
    @Override
    public void dispatchMessage(final Message msg) {
        super.dispatchMessage(msg);
        // The whole reply is logged in encoded form before it is interpreted.
        EEFN.sendLog("resp msg: " + StringCodec.encode(msg.obj.toString()));
        // Only what -1 and 1 are handled; any other value is logged and then ignored.
        switch (msg.what) {
            case -1: {
                this.owner.channelHost.listener.onFailture(203, "网络错误，请稍后重试");
                EEFN.sendLog("登录回调监听：跟acmeplay服务器交互网络错误");
                break;
            }
            case 1: {
                try {
                	JSONObject responseJson = new JSONObject(msg.obj.toString());
                    int state = responseJson.getInt("state");
                    if (state == 1) {
                    	JSONObject data = responseJson.getJSONObject("data");
                        String token = data.getString("token");
                        // Values are saved as they are read, so a reply that lacks userid still
                        // leaves the new token stored while the listener gets a failure.
                        SdkPrefs.saveToken(owner.channelHost.context, token);
                        String userid = data.getString("userid");
                        String username = data.getString("username");
                        SdkPrefs.saveUsername(owner.channelHost.context, username);
                        String pass_code = data.getString("pass_code");
                        // Only the pass code is run through StringCodec.encode before saving; the
                        // token and username are stored as received.
                        SdkPrefs.savePassCode(owner.channelHost.context, StringCodec.encode(pass_code));
                        final Bundle obj = new Bundle();
                        obj.putString("token", token);
                        obj.putString("userid", userid);
                        obj.putString("username", username);
                        EEFN.sendLog("调用登录接口:与acmeplay交互成功，返回onSuccess信息:" + StringCodec.encode(obj.toString()));
                        
                        // The host handler is signalled before the listener gets the bundle, so it
                        // sees message 1 first.
                        owner.channelHost.handler.sendEmptyMessage(1);
                        owner.channelHost.listener.onSuccess(obj);
                    }
                    else {
                    	owner.channelHost.listener.onFailture(203, responseJson.getString("message"));
                        EEFN.sendLog("登录回调监听：acmeplay服务器返回错误信息：" + responseJson.getString("message"));
                    }
                }
                catch (Exception e) {
                    // Parse errors and missing fields are logged with the exception text and
                    // reported as a generic login error.
                    EEFN.sendLog("appclient post error: " + e.getMessage());
                    owner.channelHost.listener.onFailture(203, "登录出错");
                }
                break;
            }
        }
    }

    final AnzhiCallbackHandler owner;
}
