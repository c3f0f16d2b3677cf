package com.zalnomex;

import android.os.Handler;
import android.os.Message;

class EmptyMessageHandler extends Handler {
    public void handleMessage(Message paramMessage) {
        super.handleMessage(paramMessage);
        switch (paramMessage.what) {
            default:
                break;
        }
    }
}
