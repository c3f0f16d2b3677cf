package com.zalnomex;

import android.os.Handler;
import android.os.Message;

class InstallHandler extends Handler {
    final EEFN eefn;

    InstallHandler(EEFN eefn1) {
        eefn = eefn1;
    }

    @Override
    public void dispatchMessage(Message msg) {
        super.dispatchMessage(msg);
    }
}
