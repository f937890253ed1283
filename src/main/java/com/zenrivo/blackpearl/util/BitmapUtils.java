package com.zenrivo.blackpearl.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;

import com.zenrivo.blackpearl.app.MyApplication2;

public class BitmapUtils {

    /**
     * Returns {@code bitmap} if it can be reused with the given size and config;
     * otherwise recycles it and returns {@code null}.
     */
    public static Bitmap reuseBitmap(Bitmap bitmap, int width, int height, Bitmap.Config config) {
        // A null or recycled bitmap cannot be reused.
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }

        Bitmap sameBitmap = bitmap;
        // We are unable to reuse the given bitmap if it differs with the one we need.
        if (sameBitmap.getWidth() != width
                || sameBitmap.getHeight() != height
                || sameBitmap.getConfig() != config) {
            // The mismatched bitmap is recycled here, so the caller must not use it afterwards.
            bitmap.recycle();
            sameBitmap = null;
        }
        return sameBitmap;
    }


    /**
     * Reuse the given {@code inputBitmap} or create a new bitmap with the given config
     * while drawing the {@code input} {@link Bitmap} at the same time.
     *
     * @param input The {@link Bitmap} to copy.
     * @param inputBitmap The {@link Bitmap} to reuse or {@code null} to create a new bitmap.
     * @param config The desired {@link Bitmap.Config} of the returned bitmap.
     * @return The newly created or reused {@link Bitmap} having the same size as the input bitmap.
     */
    public static Bitmap copyBitmapInto(Bitmap input, Bitmap inputBitmap, Bitmap.Config config) {
        if (input == null || input.isRecycled()) return null;

        Bitmap output = inputBitmap;

        output = reuseBitmap(output, input.getWidth(), input.getHeight(), config);
        if (output == null) {
            // Unable to reuse bitmap, create new one.
            output = input.copy(config, true);
        } else {
            // Reuse the provided bitmap and draw the input bitmap into it.
            Canvas canvas = new Canvas(output);
            canvas.save();
            // The reused bitmap has the same size as the input, so this clip covers the whole
            // bitmap.
            canvas.clipRect(0, 0, input.getWidth(), input.getHeight());
            canvas.drawBitmap(input, 0, 0, new Paint());
            canvas.restore();
        }
        return output;
    }

    public static BitmapDrawable createColorDrawable(final int width, final int height, final int color, final Bitmap.Config config) {
        // Width must be at least 1 but height at least 2; otherwise null is returned.
        if (width < 1 || height <= 1) {
            return null;
        }

        try {
            // Allocation errors that are Exceptions are logged and give null; an OutOfMemoryError
            // is an Error and is not caught.
            Bitmap bitmap = Bitmap.createBitmap(width, height, config);

            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(color);
            return new BitmapDrawable(MyApplication2.getInstance().getResources(), bitmap);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
