package anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.gallery.imageselector.ImageSelectorActivity;

/** Animation listener of the image selector's folder list; kind 1: the list was shown, 0: hidden. */
public final class FolderAnimatorListener extends AnimatorListenerAdapter {
    public final ImageSelectorActivity activity;
    public final int kind;

    public FolderAnimatorListener(ImageSelectorActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The mask behind the list stays while the list is shown and goes with it.
        activity.folderListMask.setVisibility(kind == 1 ? View.VISIBLE : View.GONE);
    }
}
