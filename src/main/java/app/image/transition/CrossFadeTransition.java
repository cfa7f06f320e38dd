/*
 * Replaces an ImageView's drawable with a two-layer TransitionDrawable that fades from the current
 * image to the new one, with its duration and cross-fade flag fixed at construction.
 */
package app.image.transition;

import request.Target;

import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import pl.droidsonroids.gif.R;

public class CrossFadeTransition implements ImageTransition {
    public final int durationMillis;
    public final boolean crossFade;

    /**
     * An n of 1 gives duration -1 and any other n gives 300 ms; both leave crossFade off.
     */
    public CrossFadeTransition(int n) {
        switch (n) {
            case 1: {
                crossFade = false;
                durationMillis = -1;
                return;
            }
            default: {
                durationMillis = 300;
                crossFade = false;
                return;
            }
        }
    }

    public CrossFadeTransition(View view, AttributeSet attributeSet, int defStyleAttr) {
        // Reads crossFade from index 0 and the duration from loopCount, defaulting to false and -1
        // when the attribute is unset.
        TypedArray array = view.getContext().obtainStyledAttributes(attributeSet, R.styleable.GifView, defStyleAttr, 0);
        crossFade = array.getBoolean(0, false);
        durationMillis = array.getInt(R.styleable.GifView_loopCount, -1);
        // Returns the typed array only after both reads, which must come before it.
        array.recycle();
    }

    @Override
    public boolean transition(Object object, Target target) {
        Drawable next = (Drawable) object;
        Drawable current = ((ImageView) target.view).getDrawable();
        // A transparent ColorDrawable stands in when the view has no drawable, so the fade still
        // has a first layer.
        Drawable first = current == null ? new ColorDrawable(0) : current;
        final TransitionDrawable drawable = new TransitionDrawable(new Drawable[]{first, next});
        drawable.setCrossFadeEnabled(crossFade);
        drawable.startTransition(durationMillis);
        ((ImageView) target.view).setImageDrawable(drawable);
        // True reports that the view's drawable was set here, unlike the false returned by
        // NoOpTransition.
        return true;
    }
}
