package app.billing;

import android.graphics.Rect;

/** The four edges of a crop window; each holds its current coordinate. */
public enum Edge {
    LEFT, TOP, RIGHT, BOTTOM;

    /** Smallest width or height the crop window may take, in pixels. */
    public static final float MIN_CROP_LENGTH = 40f;

    public float coordinate;

    public static float width() {
        return RIGHT.coordinate - LEFT.coordinate;
    }

    public static float height() {
        return BOTTOM.coordinate - TOP.coordinate;
    }

    /** Moves this edge to the touch point, snapped to the image rect when within snapRadius. */
    public void adjustCoordinate(Rect rect, float x, float y, float snapRadius, float aspectRatio) {
        switch (this) {
            case LEFT:
                coordinate = x - rect.left < snapRadius ? rect.left
                        : Math.min(x, RIGHT.coordinate - MIN_CROP_LENGTH);
                break;
            case TOP:
                coordinate = y - rect.top < snapRadius ? rect.top
                        : Math.min(y, BOTTOM.coordinate - MIN_CROP_LENGTH);
                break;
            case RIGHT:
                coordinate = rect.right - x < snapRadius ? rect.right
                        : Math.max(x, LEFT.coordinate + MIN_CROP_LENGTH);
                break;
            default:
                coordinate = rect.bottom - y < snapRadius ? rect.bottom
                        : Math.max(y, TOP.coordinate + MIN_CROP_LENGTH);
                break;
        }
    }

    /** Places this edge so that width / height equals aspectRatio, the opposite edge fixed. */
    public void adjustForAspectRatio(float aspectRatio) {
        switch (this) {
            case LEFT:
                coordinate = RIGHT.coordinate - aspectRatio * height();
                break;
            case TOP:
                coordinate = BOTTOM.coordinate - width() / aspectRatio;
                break;
            case RIGHT:
                coordinate = LEFT.coordinate + aspectRatio * height();
                break;
            default:
                coordinate = TOP.coordinate + width() / aspectRatio;
                break;
        }
    }

    /** True when this edge lies within margin of the rect's side, or beyond it. */
    public boolean isOutsideMargin(Rect rect, float margin) {
        switch (this) {
            case LEFT:
                return coordinate - rect.left < margin;
            case TOP:
                return coordinate - rect.top < margin;
            case RIGHT:
                return rect.right - coordinate < margin;
            default:
                return rect.bottom - coordinate < margin;
        }
    }

    public void snapToRect(Rect rect) {
        switch (this) {
            case LEFT:
                coordinate = rect.left;
                break;
            case TOP:
                coordinate = rect.top;
                break;
            case RIGHT:
                coordinate = rect.right;
                break;
            default:
                coordinate = rect.bottom;
                break;
        }
    }
}
