/*
 * Handles the order-creation reply for ChannelSdk.pay and reports to the channel's listener.
 * Message what -1 is a network error, and any what other than 1 is a failure; each failure also
 * sets channel.payFailed. For what 1, the JSON state decides: 1 parses data into a PayBean with
 * Gson, and 0 reports the server message.
 */
package com.brisania.multisdk.api.channel;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.brisania.multisdk.api.PayBean;
import com.brisania.multisdk.api.SdkPrefs;
import com.google.gson.Gson;
import com.zalnomex.EEFN;

import org.json.JSONObject;

class OrderCreateHandler extends Handler {
   final ChannelSdk channel;

   private final Context context;
   private final String payObject;
   private final String sid;

   OrderCreateHandler(ChannelSdk channel, Context context, String payObject, String sid) {
      this.channel = channel;
      this.context = context;
      this.payObject = payObject;
      this.sid = sid;
   }

   public void dispatchMessage(Message msg) {
      super.dispatchMessage(msg);
      switch (msg.what) {
      case -1:
         channel.listener.onFailture(203, "网络错误，请稍后重试");
         channel.payFailed = true;
         EEFN.sendLog("网络异常，支付失败");
         return;
      case 1:
         try {
            EEFN.sendLog("从5Gwan服务器得到支付信息:");
            JSONObject response = new JSONObject(msg.obj.toString());
            int state = response.getInt("state");
            if (state == 1) {
               String data = response.getString("data");
               Gson gs = new Gson();
               PayBean bean = gs.fromJson(data, PayBean.class);
               // For type 0, getIsFixed is read when money is non-zero and no listener call is
               // made; any other type starts gamePay with the stored payObject and sid.
               if (bean.getType() == 0) {
                  if (bean.getMoney() != 0) {
                     channel.initBean.getIsFixed();
                  }
               } else {
                  // Built for each reply from the stored context plus the app id and app key read
                  // from SdkPrefs.
                  com.zalnomex.eefn.EEFN eefn = new com.zalnomex.eefn.EEFN(this.context,
                        SdkPrefs.getAppId(this.context), SdkPrefs.getAppKey(this.context));
                  // The result returns through GamePayListener to channel.listener.
                  eefn.gamePay(bean.getMoney(), payObject, sid, new GamePayListener(this));
               }
            } else {
               // Other states that are not 1 return without a callback and leave payFailed
               // unchanged.
               if (state == 0) {
                  channel.listener.onFailture(203, response.getString("message"));
                  channel.payFailed = true;
                  EEFN.sendLog("支付回调监听：5Gwan交互返回state=0");
               }

               return;
            }
         } catch (Exception ex) {
            // JSON or Gson errors, including a missing state field, end here as failure 203 with
            // payFailed set.
            channel.listener.onFailture(203, "支付失败，请稍后重试");
            channel.payFailed = true;
            EEFN.sendLog("支付回调监听：处理5Gwan交互得到信息出现异常：" + ex.getMessage());
         }
         return;
      default:
         channel.listener.onFailture(203, "支付失败，请稍后重试");
         channel.payFailed = true;
      }
   }
}
