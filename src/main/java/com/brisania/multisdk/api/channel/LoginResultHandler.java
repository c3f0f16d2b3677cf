/*
 * Turns the reply to a login verification request into a callback on the listener given at
 * construction. Message what -1 is a network error, what 1 carries the JSON reply in obj, and any
 * other value is a failure. On state 1, the token, username and encoded pass_code are saved
 * through SdkPrefs against the session activity before onSuccess receives token, userid and
 * username.
 */
package com.brisania.multisdk.api.channel;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.brisania.multisdk.api.EEFN_Listener;
import com.brisania.multisdk.api.SdkPrefs;
import com.brisania.multisdk.util.StringCodec;
import com.zalnomex.EEFN;

import org.json.JSONObject;

class LoginResultHandler extends Handler {
   final LoginSession session;

   /**
    * Gets at most one callback per message; a reply whose state is neither 0 nor 1 produces none.
    */
   private final EEFN_Listener listener;

   LoginResultHandler(LoginSession session, EEFN_Listener listener) {
      this.session = session;
      this.listener = listener;
   }

   public void dispatchMessage(Message msg) {
      super.dispatchMessage(msg);
      // Logged only when obj is set, so messages without a body skip this log line.
      if (msg.obj != null) {
         EEFN.sendLog("调用登录接口:从playhub得到信息:" + StringCodec.encode(msg.obj.toString()));
      }

      switch (msg.what) {
      case -1:
         this.listener.onFailture(203, "网络错误，请稍后重试");
         EEFN.sendLog("登录回调监听：跟playhub服务器交互网络错误");
         return;
      case 1:
         try {
            JSONObject response = new JSONObject(msg.obj.toString());
            // getInt throws when state is missing, which sends control to the catch and gives
            // failure 203.
            int state = response.getInt("state");
            if (state == 1) {
               JSONObject data = response.getJSONObject("data");
               String token = data.getString("token");
               // The token is saved before the other fields are read, so if userid is missing the
               // token stays saved while the listener gets a failure.
               SdkPrefs.saveToken(this.session.activity, token);
               String userId = data.getString("userid");
               String username = data.getString("username");
               SdkPrefs.saveUsername(this.session.activity, username);
               String codestr = data.getString("pass_code");
               // pass_code is stored after StringCodec.encode, not as received.
               SdkPrefs.savePassCode(this.session.activity, StringCodec.encode(codestr));
               Bundle onSuccessBundle = new Bundle();
               onSuccessBundle.putString("token", token);
               onSuccessBundle.putString("userid", userId);
               onSuccessBundle.putString("username", username);
               EEFN.sendLog("调用登录接口:与playhub交互成功，返回onSuccess信息:"
                     + StringCodec.encode(onSuccessBundle.toString()));
               this.listener.onSuccess(onSuccessBundle);
            } else {
               // Only state 0 has a message to pass on; any other state that is not 1 returns with
               // no callback.
               if (state == 0) {
                  this.listener.onFailture(203, response.getString("message"));
                  EEFN.sendLog("登录回调监听：playhub服务器返回错误信息：" + response.getString("message"));
               }

               return;
            }
         } catch (Exception ex) {
            this.listener.onFailture(203, "登录失败，请稍后重试");
            EEFN.sendLog("登录回调监听：处理playhub交互得到信息出现异常：" + ex.getMessage());
         }
         return;
      default:
         this.listener.onFailture(203, "登录失败，请稍后重试");
      }
   }
}
