package effects;

import android.graphics.RectF;

/**
 * One ball of the Newton's cradle: its hanging point, current position, swing angle and speed.
 */
public final class Ball {
    public float startX;
    public float startY;
    public float x;
    public float y;
    public float angle;
    public float speed;
    public boolean leftward;
    public final RectF bounds = new RectF();

}
