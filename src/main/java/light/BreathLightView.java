/*
 * Hosts a BreathLightEffect and keeps it animating: each draw asks for another frame, so the
 * breath runs for as long as the view is drawn.
 */
package light;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

/**
 * Shows a breath light along the screen edges; its renderer is the effect it draws.
 */
public class BreathLightView extends View {
    public final BreathLightEffect renderer = new BreathLightEffect();

    public BreathLightView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BreathLightEffect getRenderer() {
        return this.renderer;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        renderer.onSizeChanged(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        renderer.draw(canvas);
        // Asking for the next frame here keeps the pulse moving without a timer.
        postInvalidateOnAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Once detached, the breath starts again from alpha 0 when the view is next drawn.
        renderer.pause();
        super.onDetachedFromWindow();
    }
}
