/*
 * Receives a loaded bitmap together with the view and path it was requested for.
 */
package com.zalnomex.util;

import android.graphics.Bitmap;
import android.widget.ImageView;

public interface ImageCallback {
    void onImageLoaded(Bitmap bitmap, ImageView imageView, String imagePath);
}
