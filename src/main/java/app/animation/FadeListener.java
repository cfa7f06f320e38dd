package app.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/** Listener of a fade-out animation. */
public final class FadeListener extends AnimatorListenerAdapter {
    public FadeListener() {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        throw new UnsupportedOperationException("pending");
    }
}
