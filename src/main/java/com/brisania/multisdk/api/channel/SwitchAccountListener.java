/*
 * Reacts to platform account-switch codes. Code 0 passes the result to session.notifyLogin with
 * the account listener, and -12 ends the process. Codes -50 and -51 are only logged, and other
 * codes do nothing.
 */
package com.brisania.multisdk.api.channel;

import com.nd.commplatform.NdMiscCallbackListener;
import com.zalnomex.EEFN;

class SwitchAccountListener implements NdMiscCallbackListener.OnSwitchAccountListener {
   
   final LoginSession session;

   SwitchAccountListener(LoginSession session) {
      this.session = session;
   }

   public void onSwitchAccount(int code) {
      EEFN.sendLog("切换帐号监听, code = " + code);
      
      if (code == -12) {
         try {
            // Exits with status 0; if that call throws, status 1 is tried instead.
            System.exit(0);
         } catch (Exception e) {
            System.exit(1);
            e.printStackTrace();
         }
      } else if (code == 0) {
         EEFN.sendLog("切换帐号登录成功." );
         this.session.notifyLogin(this.session.accountListener, code);
      } else if (code == -50) {
         EEFN.sendLog("用户注销." );
      } else if (code == -51) {
         EEFN.sendLog("游戏将重启" );
      } 
   }
}
