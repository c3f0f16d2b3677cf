/*
 * Answers the back-key callback only by logging the string it receives.
 */
package com.brisania.multisdk.api.channel;

import com.anzhi.usercenter.sdk.inter.KeybackCall;
import com.zalnomex.EEFN;

class KeyBackCallback implements KeybackCall {
   
   final AnzhiAdapter channelHost;

   KeyBackCallback(AnzhiAdapter channelHost) {
      this.channelHost = channelHost;
   }

   public void KeybackCall(String string) {
      EEFN.sendLog("keyBackcall: " + string);
   }
}
