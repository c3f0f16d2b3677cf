/*
 * Response handler for the install report that adds nothing to the base Handler dispatch.
 */
package com.zalnomex;

import android.os.Handler;
import android.os.Message;

class InstallHandler extends Handler {
    final EEFN eefn;

    InstallHandler(EEFN eefn) {
        this.eefn = eefn;
    }

    @Override
    public void dispatchMessage(Message msg) {
        super.dispatchMessage(msg);
    }
}
