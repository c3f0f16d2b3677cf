/*
 * Loads a bitmap by URL for an Activity. It either returns the bitmap at once from memory, or
 * downloads it and answers later through ImageCallback on the UI thread. Only bytes that decode
 * are cached, keyed by the exact path string. The map is guarded by synchronizing on itself
 * because the download threads write to it.
 */
package com.zalnomex.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * 图片加载: 已缓存时直接返回，否则后台下载后在UI线程回调。
 * 缓存的是下载的数据，每次调用各得一个新解码的图片，调用者回收自己的图片不影响别的视图
 */
public class ImageLoader {
    private final Activity activity;
    private final Map<String, byte[]> cache = new HashMap<String, byte[]>();

    public ImageLoader(Activity activity) {
        this.activity = activity;
    }

    public Bitmap load(final String imagePath, final ImageView imageView, final ImageCallback callback) {
        synchronized (cache) {
            if (cache.containsKey(imagePath)) {
                byte[] data = cache.get(imagePath);
                // A cache hit returns the bitmap directly and never calls the callback. A null
                // return means the callback comes later, or never if the download fails.
                return BitmapFactory.decodeByteArray(data, 0, data.length);
            }
        }
        new Thread() {
            public void run() {
                try {
                    InputStream in = new URL(imagePath).openStream();
                    ByteArrayOutputStream data = new ByteArrayOutputStream();
                    byte[] buffer = new byte[4096];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        data.write(buffer, 0, n);
                    }
                    in.close();
                    final Bitmap bitmap = BitmapFactory.decodeByteArray(data.toByteArray(), 0, data.size());
                    // Data that cannot be decoded is neither cached nor reported, so the caller
                    // keeps whatever it was showing before.
                    if (bitmap == null) {
                        return;
                    }
                    synchronized (cache) {
                        cache.put(imagePath, data.toByteArray());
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
