/*
 * Switches the gift screen to the user's claimed gifts. It sets mode 0, titles the panel and swaps
 * the home panel for the gift panel with only the loader visible. It then starts a fresh load.
 */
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
        this.mainView.homePanel.setVisibility(View.GONE);
        this.mainView.giftPanel.setVisibility(View.VISIBLE);
        this.mainView.loadingView.setVisibility(View.VISIBLE);
        this.mainView.contentLayout.setVisibility(View.VISIBLE);
        this.mainView.emptyView.setVisibility(View.GONE);
        this.mainView.listView.setVisibility(View.GONE);
        // Reset before loading, so an empty result is reported again on this visit.
        this.mainView.emptyShown = false;
        this.mainView.loadGifts(true);
    }
}
