package fileutil;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Bitmap loading at a target size, and quiet stream closing.
 */
public final class IoUtils {

    /**
     * Decodes the image behind uri, subsampled so that it is not much larger than w x h. Returns
     * null when the uri cannot be read.
     */
    public static Bitmap loadBitmapFromUri(Context context, Uri uri, int w, int h) {
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            InputStream in = context.getContentResolver().openInputStream(uri);
            try {
                BitmapFactory.decodeStream(in, null, bounds);
            } finally {
                closeInput(in);
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sampleSize(bounds.outWidth, bounds.outHeight, w, h);
            in = context.getContentResolver().openInputStream(uri);
            try {
                return BitmapFactory.decodeStream(in, null, options);
            } finally {
                closeInput(in);
            }
        } catch (IOException | SecurityException e) {
            return null;
        }
    }

    /**
     * Decodes the image file at path, subsampled so that it is not much larger than w x h.
     */
    public static Bitmap loadBitmapFromPath(int w, int h, String path) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize(bounds.outWidth, bounds.outHeight, w, h);
        return BitmapFactory.decodeFile(path, options);
    }

    private static int sampleSize(int srcWidth, int srcHeight, int w, int h) {
        int sample = 1;
        if (w <= 0 || h <= 0) {
            return sample;
        }
        while (srcWidth / (sample * 2) >= w && srcHeight / (sample * 2) >= h) {
            sample *= 2;
        }
        return sample;
    }

    public static void closeInput(InputStream in) {
        if (in != null) {
            try {
                in.close();
            } catch (IOException e) {
            }
        }
    }

    public static void closeOutput(OutputStream out) {
        if (out != null) {
            try {
                out.close();
            } catch (IOException e) {
            }
        }
    }
}
