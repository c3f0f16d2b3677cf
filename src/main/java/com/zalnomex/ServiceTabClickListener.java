/*
 * Click handler that asks its AccountDialog to switch to tab 3, whichever view was clicked.
 */
package com.zalnomex;

import android.view.View;

class ServiceTabClickListener implements View.OnClickListener {
    final AccountDialog dialog;

    ServiceTabClickListener(AccountDialog accountDialog) {
        dialog = accountDialog;
    }

    @Override
    public void onClick(View v) {
        dialog.switchTab(3);
    }
}
