/*
 * Subclass of the platform ProgressDialog that adds nothing beyond the superclass constructor.
 */
package com._8849.kefu.widget;

import android.content.Context;

public class ProgressDialog extends android.app.ProgressDialog {
    public ProgressDialog(Context context) {
        super(context);
    }
}
