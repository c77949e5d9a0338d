package com.app.slpworld.components;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.LruCache;
import android.widget.ImageView;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Shows images from URLs in ImageViews. Downloads run on background threads and the bitmaps are
 * kept in a memory cache shared by all loaders. A view that was given another URL in the meantime
 * (a recycled list row) is left alone when an older download finishes.
 */
public class ImageLoader {

    private static final int PLACEHOLDER_COLOR = Color.LTGRAY;

    private static final LruCache<String, Bitmap> memoryCache =
            new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
                @Override
                protected int sizeOf(String key, Bitmap bitmap) {
                    return bitmap.getByteCount();
                }
            };

    private static final ExecutorService executor = Executors.newFixedThreadPool(4, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "ImageLoader");
            thread.setDaemon(true);
            return thread;
        }
    });

    private final Activity activity;
    // The URL each view should show now.
    private final Map<ImageView, String> wantedUrls = Collections.synchronizedMap(new WeakHashMap<ImageView, String>());

    public ImageLoader(Activity activity) {
        this.activity = activity;
    }

    public void DisplayImage(final String url, final ImageView view) {
        if (url == null || url.isEmpty()) {
            wantedUrls.remove(view);
            view.setImageDrawable(new ColorDrawable(PLACEHOLDER_COLOR));
            return;
        }
        wantedUrls.put(view, url);
        Bitmap cached = memoryCache.get(url);
        if (cached != null) {
            view.setImageBitmap(cached);
            return;
        }
        view.setImageDrawable(new ColorDrawable(PLACEHOLDER_COLOR));
        executor.submit(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = download(url);
                if (bitmap == null) {
                    return;
                }
                memoryCache.put(url, bitmap);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (url.equals(wantedUrls.get(view))) {
                            view.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        });
    }

    /** The decoded image at url, or null when the download or the decoding fails. */
    private static Bitmap download(String url) {
        byte[] bytes = ImageCacher.download(url);
        return bytes == null ? null : BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}
