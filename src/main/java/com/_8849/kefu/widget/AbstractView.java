/*
 * Lazily builds and caches a page's content view. The first getContentView or findViewById call
 * runs getParent and then onFinishInflate, and later calls reuse that view. onViewIn is an empty
 * hook that ViewStrategy calls each time the page's tab is selected.
 */
package com._8849.kefu.widget;

import android.app.Activity;
import android.view.View;

/**
 * 帐号中心的页面: getParent 生成内容，第一次取内容时调用 onFinishInflate
 */
public abstract class AbstractView {
    private final Activity activity;
    private View contentView;

    public AbstractView(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }

    public View inflate(int layoutId) {
        // Inflating with a null root means the XML root's layout params are not applied until the
        // view is added to a parent.
        return activity.getLayoutInflater().inflate(layoutId, null);
    }

    public View findViewById(int id) {
        return getContentView().findViewById(id);
    }

    public View getContentView() {
        if (contentView == null) {
            // contentView is assigned before onFinishInflate runs, so findViewById calls made
            // inside it use the cached view instead of inflating again.
            contentView = getParent();
            onFinishInflate();
        }
        return contentView;
    }

    protected abstract View getParent();

    protected abstract void onFinishInflate();

    public void onViewIn() {
    }
}
