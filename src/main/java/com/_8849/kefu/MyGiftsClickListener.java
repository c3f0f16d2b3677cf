package com._8849.kefu;

import android.view.View;

class MyGiftsClickListener implements View.OnClickListener {
    final GiftMainView mainView;

    MyGiftsClickListener(GiftMainView mainView) {
        this.mainView = mainView;
    }

    public void onClick(View v) {
        this.mainView.mode = 0;
        this.mainView.titleView.setText("我的礼包");
        this.mainView.homePanel.setVisibility(8);
        this.mainView.giftPanel.setVisibility(0);
        this.mainView.loadingView.setVisibility(0);
        this.mainView.contentLayout.setVisibility(0);
        this.mainView.emptyView.setVisibility(8);
        this.mainView.listView.setVisibility(8);
        this.mainView.emptyShown = false;
        this.mainView.loadGifts(true);
    }
}
