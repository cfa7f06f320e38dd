/*
 * Holds a shape code, a width, a height, an x and y offset, and four corner radii that are stored
 * as an eight-float array of radius pairs.
 */
package app.task;

public final class CornerRadii {
    public final float[] cornerRadii = new float[8];
    public final int shape;
    public final int width;
    public final int height;
    public final int offsetX;
    public final int offsetY;

    /**
     * Each int corner radius becomes a float and is written twice, once as its x radius and once
     * as its y radius, in the order top-left, top-right, bottom-right, bottom-left. For example,
     * corners 4, 0, 0, 8 give {4,4,0,0,0,0,8,8}.
     */
    public CornerRadii(int shape, int topLeft, int topRight, int bottomRight, int bottomLeft, int width, int height, int offsetX, int offsetY) {
        this.shape = shape;
        float topLeftRadius = (float) topLeft;
        this.cornerRadii[0] = topLeftRadius;
        this.cornerRadii[1] = topLeftRadius;
        float topRightRadius = (float) topRight;
        this.cornerRadii[2] = topRightRadius;
        this.cornerRadii[3] = topRightRadius;
        float bottomRightRadius = (float) bottomRight;
        this.cornerRadii[4] = bottomRightRadius;
        this.cornerRadii[5] = bottomRightRadius;
        float bottomLeftRadius = (float) bottomLeft;
        this.cornerRadii[6] = bottomLeftRadius;
        this.cornerRadii[7] = bottomLeftRadius;
        this.width = width;
        this.height = height;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }
}
