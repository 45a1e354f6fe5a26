/*
 * Loads an image from the app's assets as a Bitmap. It reads the file's bytes through
 * StreamUtils.readAll and decodes them, either at full size or scaled to a requested size. When
 * scaling, a bounds-only pass feeds computeSampleSize. That picks a power-of-two subsampling
 * factor, so the full decode uses less memory before the final resize.
 */
package jalnobex.b;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;

public final class BitmapLoader {

    /**
     * Doubles the factor while both halved dimensions, divided by it, still exceed the request.
     * For example, a 4000x3000 image requested at 500x400 has halves 2000x1500: the loop passes at
     * 1 and 2 and stops at 4, since 1500/4=375 is not above 400, returning 4. An image already
     * within the request keeps 1.
     */
    private static int computeSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int sampleSize = 1;

        final int height = options.outHeight;
        final int width = options.outWidth;

        if (height > reqHeight || width > reqWidth) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            while ((halfHeight / sampleSize) > reqHeight
                    && (halfWidth / sampleSize) > reqWidth) {
                sampleSize *= 2;
            }
        }

        return sampleSize;
    }

    public static Bitmap loadScaledBitmap(Resources resources, String assetFile, int reqWidth, int reqHeight) {
        Bitmap bitmap;

        try {
            // Read the encoded file.
            InputStream is = resources.getAssets().open(assetFile);
            byte[] encoded = StreamUtils.readAll(is);

            // A negative width skips scaling and decodes at full size, and reqHeight is then
            // unused.
            if (reqWidth >= 0) {
                final BitmapFactory.Options options = new BitmapFactory.Options();
                // This first pass only fills outWidth and outHeight, allocating no pixels.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeByteArray(encoded, 0, encoded.length, options);

                options.inSampleSize = computeSampleSize(options, reqWidth, reqHeight);
                options.inJustDecodeBounds = false;

                final Bitmap decoded = BitmapFactory.decodeByteArray(encoded, 0, encoded.length, options);

                // The result is forced to exactly reqWidth x reqHeight whatever the aspect ratio,
                // without filtering.
                bitmap = Bitmap.createScaledBitmap(decoded, reqWidth, reqHeight, false);

                // At the decoded size the scaled bitmap is the decoded one itself, which is kept.
                if (bitmap != decoded && !decoded.isRecycled()) {
                    decoded.recycle();
                }
            } else {
                bitmap = BitmapFactory.decodeByteArray(encoded, 0, encoded.length, null);
            }
        } catch (Exception ex) {
            // Any exception, including one raised when readAll returns null or a decode yields
            // null, makes the method return null.
            bitmap = null;
        }

        return bitmap;
    }
}
