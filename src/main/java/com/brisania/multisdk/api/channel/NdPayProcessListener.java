/*
 * Maps the platform pay result code to the listener: 0 is success with an empty Bundle, -18004 is
 * cancellation 205, and -18003 and every other code are failure 203.
 */
package com.brisania.multisdk.api.channel;

import android.os.Bundle;

import com.brisania.multisdk.api.EEFN_Listener;
import com.nd.commplatform.NdMiscCallbackListener;
import com.zalnomex.EEFN;

class NdPayProcessListener implements NdMiscCallbackListener.OnPayProcessListener {
   final PayResultHandler payHandler;

   private final EEFN_Listener listener;

   NdPayProcessListener(PayResultHandler payHandler, EEFN_Listener listener) {
      this.payHandler = payHandler;
      this.listener = listener;
   }

   public void finishPayProcess(int code) {
      EEFN.sendLog("91支付返回码: " + code);
      
      // The default label sits between cases, but every case returns, so the order of labels does
      // not change the result.
      switch (code) {
      case -18004:
          listener.onFailture(205, "取消购买");
       return;
      default:
          listener.onFailture(203, "购买失败");
       return;
      case -18003:
          listener.onFailture(203, "购买失败");
       return;
      case 0:
          listener.onSuccess(new Bundle());
       return;
      }
  
   }
}
