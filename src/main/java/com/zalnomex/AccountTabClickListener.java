/*
 * Click handler that asks its AccountDialog to switch to tab 4, whichever view was clicked.
 */
package com.zalnomex;

import android.view.View;

class AccountTabClickListener implements View.OnClickListener {
    final AccountDialog dialog;

    AccountTabClickListener(AccountDialog accountDialog) {
        dialog = accountDialog;
    }

    @Override
    public void onClick(View v) {
        dialog.switchTab(4);
    }
}
