package com.app.slpworld.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Decodes and scales bitmaps to a target size. FIT keeps the whole picture inside the target and
 * keeps its aspect ratio.
 */
public class ScalingUtilities {

    /**
     * Decodes the file at path, subsampled so it is not much larger than needed for the target
     * size. Returns null when the file cannot be decoded.
     */
    public static Bitmap decodeFile(String path, int dstWidth, int dstHeight, ScalingLogic logic) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        options.inJustDecodeBounds = false;
        // FIT is limited by the side that overflows most.
        boolean wider = (float) options.outWidth / options.outHeight > (float) dstWidth / dstHeight;
        options.inSampleSize = Math.max(1, wider ? options.outWidth / dstWidth : options.outHeight / dstHeight);
        return BitmapFactory.decodeFile(path, options);
    }

    /** A new bitmap of src scaled to fit inside the target size, keeping its aspect ratio. */
    public static Bitmap createScaledBitmap(Bitmap src, int dstWidth, int dstHeight, ScalingLogic logic) {
        float srcAspect = (float) src.getWidth() / src.getHeight();
        if (srcAspect > (float) dstWidth / dstHeight) {
            dstHeight = Math.max(1, (int) (dstWidth / srcAspect));
        } else {
            dstWidth = Math.max(1, (int) (dstHeight * srcAspect));
        }
        return Bitmap.createScaledBitmap(src, dstWidth, dstHeight, true);
    }

    public enum ScalingLogic {
        FIT
    }
}
