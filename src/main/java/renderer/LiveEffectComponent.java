package renderer;

import android.graphics.Canvas;

/**
 * One live effect drawn on the effect scene: told the scene size, drawn every frame, paused and
 * finally released.
 */
public abstract class LiveEffectComponent {

    public abstract void onSizeChanged(int width, int height);

    public abstract void draw(Canvas canvas);

    public abstract void pause();

    public abstract void release();
}
