/*
 * Image callback for the detail dialog: when the icon arrives, it is set as the background of the
 * ImageView that was passed to the loader.
 */
package com._8849.kefu;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.zalnomex.util.ImageCallback;

class DetailIconCallback implements ImageCallback {
    final PresentDetailHandler detailHandler;

    DetailIconCallback(PresentDetailHandler detailHandler) {
        this.detailHandler = detailHandler;
    }

    public void onImageLoaded(Bitmap bitmap, ImageView imageView, String imagePath) {
        imageView.setBackgroundDrawable(new BitmapDrawable(bitmap));
    }
}
