package com._8849.kefu;

import android.view.View;

class PanelShowClickListener implements View.OnClickListener {
    final GiftMainView mainView;

    PanelShowClickListener(GiftMainView mainView) {
        this.mainView = mainView;
    }

    public void onClick(View v) {
        this.mainView.homePanel.setVisibility(0);
        this.mainView.giftPanel.setVisibility(8);
    }
}
