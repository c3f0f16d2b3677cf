/*
 * Routes AnzhiCallback results, which arrive as a JSON string, to the listener held by the owning
 * AnzhiAdapter. The callback_key field picks a pay, logout or login branch, and pay and login
 * succeed only when code is 200. A successful login is not reported directly. Instead, the sid and
 * login name are posted with the app id, device id and ad key to a verify endpoint, and a
 * LoginHandler built on the host context's main looper receives the reply.
 */
package com.brisania.multisdk.api.channel;

import android.os.Bundle;

import com.anzhi.usercenter.sdk.inter.AnzhiCallback;
import com.anzhi.usercenter.sdk.item.CPInfo;
import com.brisania.multisdk.api.SdkPrefs;
import com.brisania.multisdk.net.HttpClient;
import com.brisania.multisdk.net.RequestParams;
import com.brisania.multisdk.util.StringCodec;
import com.zalnomex.EEFN;

import org.json.JSONObject;

class AnzhiCallbackHandler implements AnzhiCallback {
   
   /**
    * Owner whose listener, context and handler every branch uses; this class keeps no state of its
    * own.
    */
   final AnzhiAdapter channelHost;

   AnzhiCallbackHandler(AnzhiAdapter channelHost) {
      this.channelHost = channelHost;
   }

   public void onCallback(CPInfo info, String result) {
      EEFN.sendLog("callback, result: " + result);
      try {
        
         JSONObject response = new JSONObject(result);
         // A callback with no callback_key matches none of the three keys and is dropped without
         // any listener call.
         String keyInfo = response.optString("callback_key");
         
         if ("key_pay".equals(keyInfo)) {
            // optInt gives 0 when code is missing, so a pay callback without a code reports
            // failure 203.
            int code = response.optInt("code");
            if (200 == code) {
               this.channelHost.listener.onSuccess(new Bundle());
            } else {
               this.channelHost.listener.onFailture(203, "支付失败，请稍后重试");
            }

         } else if ("key_logout".equals(keyInfo)) {
           
            // Logout is reported as success with an empty Bundle, whatever the code field holds.
            this.channelHost.listener.onSuccess(new Bundle());
         }else if ("key_login".equals(keyInfo)) {
            
            int code = response.optInt("code");
            EEFN.sendLog("登录callback, code: " +  code);
            String codeDesc = response.optString("code_desc");
            if (code == 200) {
               EEFN.sendLog("Anzhi登录成功");
               String sid = response.optString("sid");
               String loginName = response.optString("login_name");
               RequestParams rp = new RequestParams();
               rp.put("app_id", SdkPrefs.getAppId(channelHost.context));
               rp.put("device_id", SdkPrefs.getDeviceId(channelHost.context));
               rp.put("ad_key", SdkPrefs.getAdKey(channelHost.context));
               rp.put("sid", sid);
               rp.put("sdkusername", loginName);
               EEFN.sendLog("调用登录接口:提交登录信息到playhub:" + StringCodec.encode(rp.toString()));
               try {
                  // Exceptions thrown synchronously by the post become a 203 failure; the server
                  // reply arrives later through LoginHandler on the main thread.
                  HttpClient.post("http://app.playhub.example:9000/sdk/user/verify.php", rp, new LoginHandler(this,
                        channelHost.context.getMainLooper()));
               } catch (Exception ex) {
                  EEFN.sendLog("appclient post error: " + ex.getMessage());
                  this.channelHost.listener.onFailture(203, "登录出错");
               }

               
            } else {
               this.channelHost.listener.onFailture(203, "登录失败");
               
               // Besides the failure callback, message what 2 carries the code_desc text to the
               // host's handler.
               channelHost.handler.obtainMessage(2, codeDesc).sendToTarget();
            }

         }
      } catch (Exception ex) {
      }
   }
}
