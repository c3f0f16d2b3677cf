/*
 * Response handler for the server-info report that adds nothing to the base Handler dispatch.
 */
package com.zalnomex;

import android.os.Handler;
import android.os.Message;

class GameServerHandler extends Handler {
    final EEFN eefn;

    GameServerHandler(EEFN eefn) {
        this.eefn = eefn;
    }

    @Override
    public void dispatchMessage(Message msg) {
        super.dispatchMessage(msg);
    }
}
