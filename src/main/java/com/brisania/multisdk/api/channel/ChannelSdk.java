/*
 * Implements SDKInterface for a channel whose login only records the listener and resets flags,
 * and whose pay creates an order on a server. pay posts the app id, token, object, money, sid and
 * a double digest of appKey_token. An OrderCreateHandler receives the reply, reports through the
 * listener field and sets payFailed. login and pay each replace the shared listener, so the most
 * recent call decides who receives later results. logout answers its own listener at once.
 */
package com.brisania.multisdk.api.channel;

import android.content.Context;
import android.os.Bundle;

import com.brisania.multisdk.api.EEFN_Listener;
import com.brisania.multisdk.api.InitBean;
import com.brisania.multisdk.api.LoginExtras;
import com.brisania.multisdk.api.SDKInterface;
import com.brisania.multisdk.api.SdkPrefs;
import com.brisania.multisdk.net.HttpClient;
import com.brisania.multisdk.net.RequestParams;
import com.zalnomex.EEFN;

public class ChannelSdk implements SDKInterface {
   private Context context;

   /**
    * Read by OrderCreateHandler when it handles an order reply.
    */
   InitBean initBean;
   
   /**
    * Package-visible so OrderCreateHandler and GamePayListener can report to it; overwritten by
    * both login and pay.
    */
   EEFN_Listener listener;
   private boolean loginPending = false;
   /**
    * Set true by OrderCreateHandler on a failed order, and cleared by login, logout and pay.
    */
   boolean payFailed = false;

   public ChannelSdk(Context context, InitBean initBean) {
      this.context = context;
      this.initBean = initBean;

      EEFN.sendLog("调用初始化,adkey:" + initBean.getFgAdKey() + " i:"
            + initBean.getFgAppid());

     
   }

   public void login(Context context, EEFN_Listener loginListener, LoginExtras loginExtras) {
      this.listener = loginListener;
      // Login only stores the listener and sets flags; this method sends no result to the
      // listener.
      this.loginPending = true;
      this.payFailed = false;

      EEFN.sendLog("调用登录接口");

   }

   public void logout(Context context, EEFN_Listener listener) {
      EEFN.sendLog("调用logout接口");
      listener.onSuccess(new Bundle());
      this.payFailed = false;
      EEFN.sendLog("logout完成");

   }
   
   public void onResume() {
   }

   public void onStop() {
   }

   public void pay(Context context, String sid, int money, String payObj, EEFN_Listener listener) {
      EEFN.sendLog("调用支付接口");
      this.loginPending = false;
      this.payFailed = false;

      this.listener = listener;

      RequestParams rp = new RequestParams();
      rp.put("app_id", SdkPrefs.getAppId(context));
      rp.put("token", SdkPrefs.getToken(context));
      rp.put("object", payObj);
      // sign is digest(digest(appKey + "_" + token)); for appKey "k" and token "t" the inner input
      // is "k_t".
      rp.put("sign", SdkPrefs.digest(SdkPrefs.digest(SdkPrefs.getAppKey(context) + "_"
            + SdkPrefs.getToken(context))));
      // money is sent as its decimal string, so 600 becomes "600".
      rp.put("money", money + "");
      rp.put("sid", sid);

      // OrderCreateHandler keeps payObj and sid because it needs them for the follow-up gamePay
      // call.
      HttpClient.post("http://app.playhub.example:9000/sdk/order/create.php", rp,
            new OrderCreateHandler(this, context, payObj, sid));
      
   }


   public void setAccountListener(EEFN_Listener listener) {

   }

   public void submitExtendData(String roleId, String roleName, String roleLevel, int zoneId, String zoneName) {
     
   }
   
}
