package light;

import android.content.Context;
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
}
