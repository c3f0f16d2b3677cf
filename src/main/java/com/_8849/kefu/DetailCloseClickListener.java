/*
 * Closes the gift detail dialog built by PresentDetailHandler, first recycling the icon bitmap
 * that was handed to it.
 */
package com._8849.kefu;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.view.View;

class DetailCloseClickListener implements View.OnClickListener {
    final PresentDetailHandler handler;
    private final Bitmap iconBitmap;
    private final Dialog dialog;

    DetailCloseClickListener(PresentDetailHandler handler, Bitmap iconBitmap, Dialog dialog) {
        this.handler = handler;
        this.iconBitmap = iconBitmap;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        // The bitmap is null when the loader returned nothing at once, and the isRecycled check
        // keeps it from being recycled twice.
        if (this.iconBitmap != null && !this.iconBitmap.isRecycled()) {
            this.iconBitmap.recycle();
        }
        this.dialog.dismiss();
    }
}
