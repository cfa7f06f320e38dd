/*
 * An animation listener for a Folder with behavior set by the action number. With action 0, the
 * end of the animation restores full alpha and unit scale if alpha is still below 1. Action 1 puts
 * the folder on a hardware layer when the animation starts. Any action other than 0 at the end
 * drops the layer, shows the folder icon and posts a TaskRunnable to the drag layer.
 */
package com.jallevia.launcher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class Folder$6 extends AnimatorListenerAdapter {
    public final int action;
    final Folder folder;

    public Folder$6(Folder folder, int action) {
        this.action = action;
        this.folder = folder;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        switch (this.action) {
            case 0:
                super.onAnimationEnd(animator);
                Folder folder = this.folder;
                // Only a folder left partly transparent is reset. For example, alpha 0.6 goes back
                // to 1, with scale 1 on both axes.
                if (folder.getAlpha() < 1.0f) {
                    folder.setAlpha(1.0f);
                    folder.setScaleX(1.0f);
                    folder.setScaleY(1.0f);
                    return;
                }
                return;
            default:
                Folder folder2 = this.folder;
                // Releases the hardware layer set at start.
                folder2.setLayerType(View.LAYER_TYPE_NONE, null);
                folder2.mFolderIcon.setVisibility(View.VISIBLE);
                if (folder2.mLauncher.getDragLayer() != null) {
                    // Posted rather than run at once, so it runs on a later pass of the UI message
                    // queue. It is skipped when there is no drag layer.
                    folder2.mLauncher.getDragLayer().post(new TaskRunnable(this, 0));
                    return;
                }
                return;
        }
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationStart(Animator animator) {
        switch (this.action) {
            // Only action 1 sets the hardware layer. Every other action, including 0, just calls
            // the default start handling.
            case 1:
                this.folder.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                return;
            default:
                super.onAnimationStart(animator);
                return;
        }
    }
}
