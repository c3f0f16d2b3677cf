/*
 * Passes the result code of the login started after init to session.notifyLogin, together with the
 * login listener the session holds at callback time.
 */
package com.brisania.multisdk.api.channel;

import com.nd.commplatform.NdMiscCallbackListener;

class NdInitLoginCallback implements NdMiscCallbackListener.OnLoginProcessListener {
   final NdInitCallback initCallback;

   NdInitLoginCallback(NdInitCallback initCallback) {
      this.initCallback = initCallback;
   }

   public void finishLoginProcess(int code) {
      this.initCallback.session.notifyLogin(this.initCallback.session.loginListener, code);
   }
}
