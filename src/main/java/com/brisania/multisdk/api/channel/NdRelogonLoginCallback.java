/*
 * Passes the result code of a relogin started by NdRelogonHandler to session.notifyLogin, with the
 * session's current login listener.
 */
package com.brisania.multisdk.api.channel;

import com.nd.commplatform.NdMiscCallbackListener;

class NdRelogonLoginCallback implements NdMiscCallbackListener.OnLoginProcessListener {
   final NdRelogonHandler loginHandler;

   NdRelogonLoginCallback(NdRelogonHandler loginHandler) {
      this.loginHandler = loginHandler;
   }

   public void finishLoginProcess(int code) {
      this.loginHandler.session.notifyLogin(this.loginHandler.session.loginListener, code);
   }
}
