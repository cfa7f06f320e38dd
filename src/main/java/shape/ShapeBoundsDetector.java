package shape;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/** Finds the opaque bounds of a shape. */
public final class ShapeBoundsDetector {

    public final int size;
    public final Bitmap bitmap;
    public final Canvas canvas;
    public final byte[] pixels;
    public final float[] leftEdges;
    public final float[] rightEdges;

    public ShapeBoundsDetector(int size) {
        this.size = size;
        this.bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ALPHA_8);
        this.canvas = new Canvas(bitmap);
        this.pixels = new byte[size * size];
        this.leftEdges = new float[size];
        this.rightEdges = new float[size];
    }

    public static void smoothEdges(int direction, int top, int bottom, float[] edges) {
        throw new UnsupportedOperationException("pending");
    }
}
