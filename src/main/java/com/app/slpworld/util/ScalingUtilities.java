package com.app.slpworld.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * Decodes and scales bitmaps to a target size. FIT keeps the whole picture inside the target and
 * keeps its aspect ratio; CROP fills the target and cuts off what sticks out.
 */
public class ScalingUtilities {

    private ScalingUtilities() {
    }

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
        options.inSampleSize = calculateSampleSize(options.outWidth, options.outHeight, dstWidth, dstHeight, logic);
        return BitmapFactory.decodeFile(path, options);
    }

    /** A new bitmap of the size the logic gives for src and the target size. */
    public static Bitmap createScaledBitmap(Bitmap src, int dstWidth, int dstHeight, ScalingLogic logic) {
        Rect srcRect = calculateSrcRect(src.getWidth(), src.getHeight(), dstWidth, dstHeight, logic);
        Rect dstRect = calculateDstRect(src.getWidth(), src.getHeight(), dstWidth, dstHeight, logic);
        Bitmap scaled = Bitmap.createBitmap(dstRect.width(), dstRect.height(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(scaled);
        canvas.drawBitmap(src, srcRect, dstRect, new Paint(Paint.FILTER_BITMAP_FLAG));
        return scaled;
    }

    private static int calculateSampleSize(int srcWidth, int srcHeight, int dstWidth, int dstHeight,
                                           ScalingLogic logic) {
        float srcAspect = (float) srcWidth / srcHeight;
        float dstAspect = (float) dstWidth / dstHeight;
        // FIT is limited by the side that overflows most, CROP by the side that overflows least.
        boolean byWidth = (logic == ScalingLogic.FIT) == (srcAspect > dstAspect);
        int sample = byWidth ? srcWidth / dstWidth : srcHeight / dstHeight;
        return Math.max(1, sample);
    }

    private static Rect calculateSrcRect(int srcWidth, int srcHeight, int dstWidth, int dstHeight,
                                         ScalingLogic logic) {
        if (logic == ScalingLogic.CROP) {
            float srcAspect = (float) srcWidth / srcHeight;
            float dstAspect = (float) dstWidth / dstHeight;
            if (srcAspect > dstAspect) {
                int cropWidth = (int) (srcHeight * dstAspect);
                int left = (srcWidth - cropWidth) / 2;
                return new Rect(left, 0, left + cropWidth, srcHeight);
            } else {
                int cropHeight = (int) (srcWidth / dstAspect);
                int top = (srcHeight - cropHeight) / 2;
                return new Rect(0, top, srcWidth, top + cropHeight);
            }
        }
        return new Rect(0, 0, srcWidth, srcHeight);
    }

    private static Rect calculateDstRect(int srcWidth, int srcHeight, int dstWidth, int dstHeight,
                                         ScalingLogic logic) {
        if (logic == ScalingLogic.FIT) {
            float srcAspect = (float) srcWidth / srcHeight;
            float dstAspect = (float) dstWidth / dstHeight;
            if (srcAspect > dstAspect) {
                return new Rect(0, 0, dstWidth, Math.max(1, (int) (dstWidth / srcAspect)));
            } else {
                return new Rect(0, 0, Math.max(1, (int) (dstHeight * srcAspect)), dstHeight);
            }
        }
        return new Rect(0, 0, dstWidth, dstHeight);
    }

    public enum ScalingLogic {
        CROP, FIT
    }
}
