package app.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;

/** Listener of a fade-out animation: the faded view leaves the layout at the end. */
public final class FadeListener extends AnimatorListenerAdapter {
    public FadeListener() {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        ((View) ((ObjectAnimator) animation).getTarget()).setVisibility(View.GONE);
    }
}
