/*
 * Adapts the com.zalnomex EEFN_Listener to the api EEFN_Listener for payments started by
 * PayResultHandler. onFinish becomes onSuccess with the same Bundle, and failures pass through
 * with their code and message.
 */
package com.brisania.multisdk.api.channel;

import android.os.Bundle;

import com.zalnomex.EEFN_Listener;

class PayChainListener implements  EEFN_Listener {
   final PayResultHandler payHandler;

   private final com.brisania.multisdk.api.EEFN_Listener listener;

   PayChainListener(PayResultHandler payHandler, com.brisania.multisdk.api.EEFN_Listener listener) {
      this.payHandler = payHandler;
      this.listener = listener;
   }

   public void onFailture(int errorCode, String message) {
      this.listener.onFailture(errorCode, message);
   }

   public void onFinish(Bundle result) {
      this.listener.onSuccess(result);
   }
}
