/*
 * A ProgressDialog whose loading message is set at construction.
 */
package com.zalnomex;

import android.app.ProgressDialog;
import android.content.Context;

class LoadingDialog extends ProgressDialog {
    LoadingDialog(Context context) {
        super(context);
        setMessage("正在加载中...");
    }
}
