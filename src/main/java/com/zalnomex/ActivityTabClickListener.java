/*
 * Click handler for the activities radio tab that switches the owning AccountDialog to tab 2, the
 * activity view.
 */
package com.zalnomex;

import android.view.View;

class ActivityTabClickListener implements View.OnClickListener {
    final AccountDialog dialog;

    ActivityTabClickListener(AccountDialog accountDialog) {
        dialog = accountDialog;
    }

    @Override
    public void onClick(View v) {
        dialog.switchTab(2);
    }
}
