package anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.welrovan.theme.store.TransformSetImageView;

/**
 * Listener of TransformSetImageView's animations; kind picks the job (2: the fling animation of
 * the progress).
 */
public final class TransformAnimatorListener extends AnimatorListenerAdapter {
    public final TransformSetImageView view;
    public final int kind;

    public TransformAnimatorListener(TransformSetImageView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The fling has ended: the view holds no running animator any more.
        if (view.animator == animation) {
            view.animator = null;
        }
    }
}
