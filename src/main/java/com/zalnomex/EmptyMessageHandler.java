/*
 * Handler that accepts every message and does nothing beyond the base class handling, since the
 * switch holds only an empty default.
 */
package com.zalnomex;

import android.os.Handler;
import android.os.Message;

class EmptyMessageHandler extends Handler {
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            default:
                break;
        }
    }
}
