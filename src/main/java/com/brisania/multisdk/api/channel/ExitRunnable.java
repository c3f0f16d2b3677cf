/*
 * Opens the NdCommplatform exit page with an ExitCompleteListener bound to the session activity.
 * The cast needs session.activity to be an Activity, and any exception is printed and not
 * rethrown.
 */
package com.brisania.multisdk.api.channel;

import android.app.Activity;

import com.nd.commplatform.NdCommplatform;

class ExitRunnable implements Runnable {
   final ExitHandler exitHandler;

   ExitRunnable(ExitHandler exitHandler) {
      this.exitHandler = exitHandler;
   }

   public void run() {
      try {
         NdCommplatform.getInstance().ndExit(
               new ExitCompleteListener(this, (Activity) this.exitHandler.session.activity));
      } catch (Exception e) {
         e.printStackTrace();
      }

   }
}
