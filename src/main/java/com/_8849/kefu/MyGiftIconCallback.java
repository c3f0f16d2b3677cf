/*
 * Image callback for MyGiftAdapter rows: when an icon finishes loading, it becomes the background
 * drawable of the row's ImageView, drawn under any image the adapter set.
 */
package com._8849.kefu;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.zalnomex.util.ImageCallback;

class MyGiftIconCallback implements ImageCallback {
    final MyGiftAdapter adapter;

    MyGiftIconCallback(MyGiftAdapter adapter) {
        this.adapter = adapter;
    }

    public void onImageLoaded(Bitmap bitmap, ImageView imageView, String imagePath) {
        imageView.setBackgroundDrawable(new BitmapDrawable(bitmap));
    }
}
