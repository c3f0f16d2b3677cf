/*
 * Handles NdCommplatform init completion for a LoginSession. Flag 0 marks init done and reports
 * success if a login listener is set. It then starts the deferred login when loginPending is set,
 * clearing the flag so that login runs once. Flag 1 reports cancellation 205 and expects
 * loginListener to be non-null; other flags do nothing.
 */
package com.brisania.multisdk.api.channel;

import android.os.Bundle;

import com.nd.commplatform.NdCommplatform;
import com.nd.commplatform.OnInitCompleteListener;
import com.zalnomex.EEFN;

class NdInitCallback extends OnInitCompleteListener {
   
   final LoginSession session;

   NdInitCallback(LoginSession session) {
      this.session = session;
   }

   protected void onComplete(int ndFlag) {
      EEFN.sendLog("初始化侦听回调, ndFlag=" + ndFlag);
      switch (ndFlag) {
      case 0:
         this.session.initDone = true;
         if (this.session.loginListener != null) {
            this.session.loginListener.onSuccess(new Bundle());
         }

         if (this.session.loginListener != null && this.session.loginPending) {
            NdCommplatform.getInstance().ndLogin(this.session.activity, new NdInitLoginCallback(this));
            this.session.loginPending = false;
         }
         return;
      case 1: {
         this.session.loginListener.onFailture(205, "取消登录");
         EEFN.sendLog("调用登录接口:强行关闭，返回205");
         return;
      }
      }
   }
}
