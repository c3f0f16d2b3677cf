/*
 * After normal dispatch of any message, posts an ExitRunnable to the main looper unless the
 * session's loginPending flag is set, so the exit page is not opened while a login is still
 * waiting.
 */
package com.brisania.multisdk.api.channel;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class ExitHandler extends Handler {
   final LoginSession session;

   ExitHandler(LoginSession session) {
      this.session = session;
   }

   public void dispatchMessage(Message msg) {
      super.dispatchMessage(msg);
      if (!this.session.loginPending) {
         Handler handler = new Handler(Looper.getMainLooper());
         handler.post(new ExitRunnable(this));
      }

   }
}
