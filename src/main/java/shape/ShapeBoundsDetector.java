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

    /**
     * Makes one side of a shape convex: the edges of rows top to bottom (left edges with direction
     * 1, right edges with -1; -1 marks an empty row) are replaced by the outer hull through them,
     * so dents in the outline are bridged.
     */
    public static void smoothEdges(int direction, int top, int bottom, float[] edges) {
        int[] hull = new int[bottom - top + 1];
        int size = 0;
        for (int y = top; y <= bottom; y++) {
            if (edges[y] <= -1F) {
                continue;
            }
            // Lower hull of the points (y, direction * edge): drop the last point while it lies
            // inward of the line from the one before it to this one.
            while (size >= 2) {
                int a = hull[size - 2];
                int b = hull[size - 1];
                float cross = (b - a) * (direction * edges[y] - direction * edges[a])
                        - (y - a) * (direction * edges[b] - direction * edges[a]);
                if (cross > 0F) {
                    break;
                }
                size--;
            }
            hull[size++] = y;
        }
        for (int i = 0; i + 1 < size; i++) {
            int a = hull[i];
            int b = hull[i + 1];
            for (int y = a + 1; y < b; y++) {
                edges[y] = edges[a] + (edges[b] - edges[a]) * (y - a) / (b - a);
            }
        }
    }
}
