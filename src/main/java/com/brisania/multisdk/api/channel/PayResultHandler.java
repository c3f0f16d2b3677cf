/*
 * Handles the server reply to a session payment request and starts either a platform purchase or
 * an EEFN payment. Message what -1 is a network error, any what other than 1 is failure 203, and
 * what 1 carries JSON whose data holds a PayBean when state is 1. Type 0 fills an NdBuyInfo and
 * calls ndUniPayAsyn with an NdPayProcessListener. Other types call gamePay with the stored order
 * and payload through a PayChainListener. Both paths report to the same listener.
 */
package com.brisania.multisdk.api.channel;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.brisania.multisdk.api.EEFN_Listener;
import com.brisania.multisdk.api.PayBean;
import com.brisania.multisdk.api.SdkPrefs;
import com.google.gson.Gson;
import com.nd.commplatform.NdCommplatform;
import com.nd.commplatform.entry.NdBuyInfo;
import com.zalnomex.eefn.EEFN;

import org.json.JSONObject;

class PayResultHandler extends Handler {
   final LoginSession session;

   private final EEFN_Listener listener;
   private final Context context;
   /**
    * Passed as the second argument of gamePay; payPayload is the third.
    */
   private final String gameOrder;
   private final String payPayload;

   PayResultHandler(LoginSession session, EEFN_Listener listener, Context context, String billNo, String payload) {
      this.session = session;
      this.listener = listener;
      this.context = context;
      this.gameOrder = billNo;
      this.payPayload = payload;
   }

   public void dispatchMessage(Message msg) {
      super.dispatchMessage(msg);
      switch (msg.what) {
      case -1:
         this.listener.onFailture(203, "网络错误，请稍后重试");
         return;
      case 1:
         try {
            JSONObject response = new JSONObject(msg.obj.toString());
            int state = response.getInt("state");
            if (state == 1) {
               String data = response.getString("data");
               Gson gs = new Gson();
               PayBean bean = gs.fromJson(data, PayBean.class);
               if (bean.getType() == 0) {
                  NdCommplatform instance = NdCommplatform.getInstance();
                  NdBuyInfo ndBuyInfo = new NdBuyInfo();
                  ndBuyInfo.setSerial(bean.getChange_id());
                  ndBuyInfo.setProductId(bean.getProductId());
                  ndBuyInfo.setProductName(bean.getProductName());
                  ndBuyInfo.setProductPrice(bean.getUnitPrice());
                  ndBuyInfo.setProductOrginalPrice(bean.getUnitPrice());
                  // Count is money divided by unit price, cast to int; money 600 at unit price 100
                  // gives 6, and 650 also gives 6 because the fraction is dropped.
                  ndBuyInfo.setCount((int) (bean.getMoney() / bean.getUnitPrice()));
                  ndBuyInfo.setPayDescription(bean.getProductDescription());
                  instance.ndUniPayAsyn(ndBuyInfo, this.context, new NdPayProcessListener(this, this.listener));
               } else {
                  EEFN eefn = new EEFN(this.context, SdkPrefs.getAppId(this.context),
                        SdkPrefs.getAppKey(this.context));
                  eefn.gamePay(bean.getMoney(), this.gameOrder, this.payPayload, new PayChainListener(this, this.listener));
               }
            } else {
               // Only state 0 carries a message; other states return with no callback.
               if (state == 0) {
                  this.listener.onFailture(203, response.getString("message"));
               }

               return;
            }
         } catch (Exception ex) {
            // Parse errors and any exception thrown while building or starting either payment end
            // here as failure 203.
            this.listener.onFailture(203, "支付失败，请稍后重试");
         }
         return;
      default:
         this.listener.onFailture(203, "支付失败，请稍后重试");
      }
   }
}
