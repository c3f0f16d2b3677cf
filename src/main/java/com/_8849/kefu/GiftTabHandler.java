/*
 * Drives the tab screen of GiftTabsView from messages. A what of 1 shows the loading layout over
 * hidden content, 2 swaps them back, 3 rebuilds the page list and 4 hides the tab bar.
 */
package com._8849.kefu;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.zalnomex.SdkState;

class GiftTabHandler extends Handler {
    final GiftTabsView giftTabsView;

    GiftTabHandler(GiftTabsView giftTabsView) {
        this.giftTabsView = giftTabsView;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                this.giftTabsView.loadingLayout.setVisibility(View.VISIBLE);
                this.giftTabsView.contentLayout.setVisibility(View.INVISIBLE);

                break;
            case 2:
                this.giftTabsView.loadingLayout.setVisibility(View.INVISIBLE);
                this.giftTabsView.contentLayout.setVisibility(View.VISIBLE);
                break;
            case 3:
                // Pages are cleared and re-added so repeated 3 messages never duplicate entries;
                // notifyDataSetChanged then tells the pager the set changed.
                this.giftTabsView.pages.clear();
                // With SdkState.myGiftOnly set, only the my-gift page exists, at index 0, and its
                // data is loaded right away. Otherwise the gift page comes first and the my-gift
                // page second.
                if(!SdkState.myGiftOnly){
                    this.giftTabsView.pages.add(0, this.giftTabsView.giftPage.getContentView());
                    this.giftTabsView.pages.add(1, this.giftTabsView.myGiftPage.getContentView());
                }else{
                    this.giftTabsView.pages.add(0, this.giftTabsView.myGiftPage.getContentView());
                    this.giftTabsView.myGiftPage.loadData();
                }

                this.giftTabsView.pagerAdapter.notifyDataSetChanged();
                break;
            case 4:
                this.giftTabsView.tabsLayout.setVisibility(View.GONE);
                break;
        }
    }
}
