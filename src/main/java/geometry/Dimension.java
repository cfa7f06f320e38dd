package geometry;

/**
 * A width and height in pixels.
 */
public final class Dimension {
    public final int width;
    public final int height;

    public Dimension(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
