/*
 * Image-loader callback that paints each loaded gift icon into its row's ImageView.
 */
package com._8849.kefu;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.zalnomex.util.ImageCallback;

class GiftIconCallback implements ImageCallback {
    final GiftAdapter adapter;

    GiftIconCallback(GiftAdapter adapter) {
        this.adapter = adapter;
    }

    public void onImageLoaded(Bitmap bitmap, ImageView imageView, String imagePath) {
        // The bitmap is set as the background, not the image source, so it stretches to the view's
        // bounds.
        imageView.setBackgroundDrawable(new BitmapDrawable(bitmap));
    }
}
