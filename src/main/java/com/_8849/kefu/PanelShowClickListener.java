/*
 * Returns from the gift panel to the home panel, the reverse of the swap made by
 * MyGiftsClickListener.
 */
package com._8849.kefu;

import android.view.View;

class PanelShowClickListener implements View.OnClickListener {
    final GiftMainView mainView;

    PanelShowClickListener(GiftMainView mainView) {
        this.mainView = mainView;
    }

    public void onClick(View v) {
        this.mainView.homePanel.setVisibility(View.VISIBLE);
        this.mainView.giftPanel.setVisibility(View.GONE);
    }
}
