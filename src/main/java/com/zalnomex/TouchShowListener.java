/*
 * Touch listener on the dialog backdrop: while the content is still hidden, any touch sends
 * message 0 so that DelayedShowHandler reveals it at once. It returns false so the touch is not
 * consumed.
 */
package com.zalnomex;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

class TouchShowListener implements View.OnTouchListener {
    final AccountDialog dialog;

    private final Handler handler;

    TouchShowListener(AccountDialog accountDialog, Handler handler) {
        dialog = accountDialog;
        this.handler = handler;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (dialog.contentLayout.getVisibility() == View.GONE) {
            handler.sendEmptyMessage(0);
        }
        return false;
    }
}
