/*
 * Runs when the platform exit page completes. It marks the session for logout, reports success to
 * the session's exit listener, recycles and clears any pending handler, then calls ndLogout with
 * the session activity.
 */
package com.brisania.multisdk.api.channel;

import android.content.Context;
import android.os.Bundle;

import com.nd.commplatform.NdCommplatform;
import com.nd.commplatform.NdPageCallbackListener;
import com.zalnomex.EEFN;

class ExitCompleteListener extends NdPageCallbackListener.OnExitCompleteListener {
   
   final ExitRunnable exitRunnable;

   ExitCompleteListener(ExitRunnable exitRunnable, Context activity) {
      super(activity);
      this.exitRunnable = exitRunnable;
   }

   public void onComplete() {
      EEFN.sendLog("退出完成" );
      // NdRelogonHandler reads this flag, logs out first when it is true, and then clears it.
      this.exitRunnable.exitHandler.session.logoutPending = true;
      this.exitRunnable.exitHandler.session.exitListener.onSuccess(new Bundle());
      // The null check lets onComplete run when no pending handler exists, and clearing the field
      // keeps recycle from running twice.
      if (this.exitRunnable.exitHandler.session.pendingHandler != null) {
         this.exitRunnable.exitHandler.session.pendingHandler.recycle();
         this.exitRunnable.exitHandler.session.pendingHandler = null;
      }

      NdCommplatform.getInstance().ndLogout(1, this.exitRunnable.exitHandler.session.activity);
   }
}
