/*
 * Retry tap on GiftView's reload area. It restarts from the service list, so the source id is
 * fetched again.
 */
package com._8849.kefu;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {
    final GiftView giftView;

    ReloadClickListener(GiftView giftView) {
        this.giftView = giftView;
    }

    public void onClick(View v) {
        this.giftView.loadServiceList();
    }
}
