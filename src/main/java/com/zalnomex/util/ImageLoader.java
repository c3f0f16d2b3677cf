package com.zalnomex.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * 图片加载: 已缓存时直接返回，否则后台下载后在UI线程回调
 */
public class ImageLoader {
    private final Activity activity;
    private final Map<String, Bitmap> cache = new HashMap<String, Bitmap>();

    public ImageLoader(Activity activity) {
        this.activity = activity;
    }

    public Bitmap load(final String imagePath, final ImageView imageView, final ImageCallback callback) {
        synchronized (cache) {
            if (cache.containsKey(imagePath)) {
                return cache.get(imagePath);
            }
        }
        new Thread() {
            public void run() {
                try {
                    InputStream in = new URL(imagePath).openStream();
                    final Bitmap bitmap = BitmapFactory.decodeStream(in);
                    in.close();
                    if (bitmap == null) {
                        return;
                    }
                    synchronized (cache) {
                        cache.put(imagePath, bitmap);
                    }
                    activity.runOnUiThread(new Runnable() {
                        public void run() {
                            callback.onImageLoaded(bitmap, imageView, imagePath);
                        }
                    });
                } catch (Exception e) {
                    // 图片加载失败时保持默认图片
                }
            }
        }.start();
        return null;
    }
}
