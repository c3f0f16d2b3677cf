/*
 * On gaining focus the view also calls requestFocusFromTouch, which takes focus even in touch
 * mode; losing focus does nothing.
 */
package com.zalnomex;

import android.view.View;

// 页面获得焦点，以便输入
class WebFocusChangeListener implements View.OnFocusChangeListener {
    final EEFNwebview activity;

    WebFocusChangeListener(EEFNwebview eefnwebview) {
        activity = eefnwebview;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            v.requestFocusFromTouch();
        }
    }
}
