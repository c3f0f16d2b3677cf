/*
 * Reveals AccountDialog's hidden content on any message: if the content is GONE, it makes it
 * visible, dims the backdrop alpha from 255 to 130 and removes the touch listener so later touches
 * send nothing.
 */
package com.zalnomex;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class DelayedShowHandler extends Handler {
    final AccountDialog dialog;

    DelayedShowHandler(AccountDialog accountDialog) {
        dialog = accountDialog;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (dialog.contentLayout.getVisibility() == View.GONE) {
            dialog.contentLayout.setVisibility(View.VISIBLE);
            dialog.parentLayout.getBackground().setAlpha(130);
            dialog.parentLayout.setOnTouchListener(null);
        }
    }
}
