/*
 * Handler that only delegates to the base class, so messages are accepted and ignored.
 */
package com.zalnomex;

import android.os.Handler;
import android.os.Message;

class PlainMessageHandler extends Handler {
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
    }
}
