/*
 * Moves GiftTabsView's pager to index 1, which is the my-gift page when GiftTabHandler has built
 * both pages.
 */
package com._8849.kefu;

import android.view.View;

class TabSwitchClickListener implements View.OnClickListener {
    final GiftTabsView tabsView;

    TabSwitchClickListener(GiftTabsView tabsView) {
        this.tabsView = tabsView;
    }

    public void onClick(View v) {
        this.tabsView.viewPager.setCurrentItem(1);
    }
}
