/*
 * Opens the detail of a tapped gift, but only while mainView.mode is 0. It shows the loading
 * dialog if one exists, then posts a CardContentRequest for that position to the UI thread.
 */
package com._8849.kefu;

import android.view.View;
import android.widget.AdapterView;

class GiftItemClickListener implements AdapterView.OnItemClickListener {
    final GiftMainView mainView;

    GiftItemClickListener(GiftMainView mainView) {
        this.mainView = mainView;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (this.mainView.mode == 0) {
            if (this.mainView.loadingDialog != null) {
                this.mainView.loadingDialog.show();
            }
            this.mainView.getActivity().runOnUiThread(new CardContentRequest(this, position));
        }
    }
}
