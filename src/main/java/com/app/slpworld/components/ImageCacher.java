package com.app.slpworld.components;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.app.slpworld.util.RestClient;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.security.MessageDigest;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Fetches an image synchronously, keeping a copy of every download in the app's cache directory
 * so the same URL is read from disk the next time. It runs on the calling thread.
 */
public class ImageCacher {

    private final File cacheDir;

    /** placeholderRes is the placeholder image of the old API; every caller passes -1 (none). */
    public ImageCacher(Context context, int placeholderRes) {
        cacheDir = new File(context.getCacheDir(), "images");
    }

    /** The image at url, from the file cache or downloaded; null when it cannot be had. */
    public Bitmap getBitmap(String url) {
        if (url == null || url.isEmpty()) {
            return null;
        }
        File file = new File(cacheDir, fileName(url));
        if (file.exists()) {
            Bitmap cached = BitmapFactory.decodeFile(file.getPath());
            if (cached != null) {
                return cached;
            }
            file.delete();
        }
        byte[] bytes = download(url);
        Bitmap bitmap = bytes == null ? null : BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        if (bitmap != null) {
            save(file, bytes);
        }
        return bitmap;
    }

    /** The bytes at url, or null when the download fails. */
    static byte[] download(String url) {
        try {
            Request request = new Request.Builder().url(url).build();
            try (Response response = RestClient.instance().newCall(request).execute()) {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    return null;
                }
                return body.bytes();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private void save(File file, byte[] bytes) {
        if (!cacheDir.isDirectory() && !cacheDir.mkdirs()) {
            return;
        }
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        } catch (Exception e) {
            // The image was still fetched; it just is not cached.
            e.printStackTrace();
            file.delete();
        }
    }

    /** A file name that is safe and distinct for every URL: the SHA-1 of the URL in hex. */
    private static String fileName(String url) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(url.getBytes("UTF-8"));
            StringBuilder name = new StringBuilder();
            for (byte b : digest) {
                name.append(String.format("%02x", b));
            }
            return name.toString();
        } catch (Exception e) {
            return String.valueOf(url.hashCode());
        }
    }
}
