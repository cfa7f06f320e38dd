package anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.gallery.imageselector.ImageSelectorActivity;

/** Animation listener of the image selector's folder list; kind 1: the list was shown. */
public final class FolderAnimatorListener extends AnimatorListenerAdapter {
    public final ImageSelectorActivity activity;
    public final int kind;

    public FolderAnimatorListener(ImageSelectorActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        throw new UnsupportedOperationException("pending");
    }
}
