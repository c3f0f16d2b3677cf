/*
 * Starts a session payment once it receives success. It reads money from the success Bundle and
 * passes the stored context, sid and pay object to session.pay with the wrapped listener. Failures
 * go straight to the wrapped listener.
 */
package com.brisania.multisdk.api.channel;

import android.content.Context;
import android.os.Bundle;

import com.brisania.multisdk.api.EEFN_Listener;

class NdRetryPayListener implements EEFN_Listener {
   final LoginSession session;

   private final EEFN_Listener listener;
   private final Context context;
   private final String sid;
   private final String payObject;

   NdRetryPayListener(LoginSession session, Context context, String sid, String payObject, EEFN_Listener listener) {
      this.session = session;
      this.context = context;
      this.sid = sid;
      this.payObject = payObject;
      this.listener = listener;
   }

   public void onFailture(int errorCode, String message) {
      this.listener.onFailture(errorCode, message);
   }

   public void onSuccess(Bundle successInfo) {
      // Bundle.getInt returns 0 when "money" is absent, so session.pay then receives 0.
      int money = successInfo.getInt("money");
      this.session.pay(this.context, this.sid, money, this.payObject, this.listener);
   }
}
