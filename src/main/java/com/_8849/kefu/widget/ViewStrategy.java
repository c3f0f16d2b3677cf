/*
 * Keeps at most one AbstractView per tab id inside a FrameLayout. switchToTab attaches a new
 * page's content, sets the chosen tab's page to VISIBLE and every other stored page to GONE, then
 * calls onViewIn on the chosen page. getTabViewCount tells callers whether a tab's page still has
 * to be created.
 */
package com._8849.kefu.widget;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 帐号中心的标签页: 每个标签的页面只生成一次，切换时显示该标签的页面
 */
public class ViewStrategy {
    private final FrameLayout content;
    private final SparseArray<AbstractView> tabs = new SparseArray<AbstractView>();
    /**
     * -1 until the first switchToTab call.
     */
    private int currentTab = -1;

    public ViewStrategy(Context context, FrameLayout content) {
        this.content = content;
    }

    public void addTab(int tabId) {
        // Registers the tab with no page, so getTabViewCount returns 0 for it until a view is
        // passed to switchToTab.
        tabs.put(tabId, null);
    }

    public int getTabViewCount(int tabId) {
        return tabs.get(tabId) == null ? 0 : 1;
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public void switchToTab(int tabId, AbstractView view, boolean animate) {
        // Pass a view only the first time a tab is shown, since each call with a view adds its
        // content to the frame. After that, pass null and the stored page is reused.
        if (view != null) {
            tabs.put(tabId, view);
            content.addView(view.getContentView());
        }
        for (int i = 0; i < tabs.size(); i++) {
            AbstractView tab = tabs.valueAt(i);
            if (tab != null) {
                tab.getContentView().setVisibility(tabs.keyAt(i) == tabId ? View.VISIBLE : View.GONE);
            }
        }
        currentTab = tabId;
        if (tabs.get(tabId) != null) {
            tabs.get(tabId).onViewIn();
        }
    }
}
