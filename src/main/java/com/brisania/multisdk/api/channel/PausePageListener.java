/*
 * Pause-page completion listener for the platform; it stores the session and does nothing when the
 * page completes.
 */
package com.brisania.multisdk.api.channel;

import android.content.Context;

import com.nd.commplatform.NdPageCallbackListener;

class PausePageListener extends NdPageCallbackListener.OnPauseCompleteListener {
   
   final LoginSession session;

   PausePageListener(LoginSession session, Context activity) {
      super(activity);
      this.session = session;
   }

   public void onComplete() {
   }
}
