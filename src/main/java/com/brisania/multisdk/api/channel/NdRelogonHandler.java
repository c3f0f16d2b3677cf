/*
 * On any message, starts a fresh platform login for the session. If ExitCompleteListener set
 * logoutPending, it logs out first. It then clears the flag, sets screen orientation 4 and calls
 * ndLogin with a NdRelogonLoginCallback.
 */
package com.brisania.multisdk.api.channel;

import android.os.Handler;
import android.os.Message;

import com.nd.commplatform.NdCommplatform;

class NdRelogonHandler extends Handler {
   final LoginSession session;

   NdRelogonHandler(LoginSession session) {
      this.session = session;
   }

   public void dispatchMessage(Message msg) {
      super.dispatchMessage(msg);
      if (this.session.logoutPending) {
         NdCommplatform.getInstance().ndLogout(1, this.session.activity);
      }

      // Cleared whether or not it was set, so one exit leads to at most one extra logout.
      this.session.logoutPending = false;
      NdCommplatform.getInstance().ndSetScreenOrientation(4);
      NdCommplatform.getInstance().ndLogin(this.session.activity, new NdRelogonLoginCallback(this));
   }
}
