/*
 * Marks a provider as animating when an animation starts and clears the mark when it ends,
 * forwarding the callbacks to a wrapped listener. classVariant picks the provider type: 0 the
 * 3-grid provider, 1 the clipped provider, any other value the 2x3 provider. If the provider is
 * not of that type, the cast throws ClassCastException.
 */
package com.jallevia.launcher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class FolderPreviewStyleProvider$FolderPreviewStyleGrid3Provider$8 extends AnimatorListenerAdapter {
    public final int classVariant;
    final FolderPreviewStyleProvider provider;
    final AnimatorListenerAdapter listenerAdapter;
    

    public FolderPreviewStyleProvider$FolderPreviewStyleGrid3Provider$8(FolderPreviewStyleProvider folderPreviewStyleProvider, AnimatorListenerAdapter animatorListenerAdapter, int variant) {
        this.classVariant = variant;
        this.provider = folderPreviewStyleProvider;
        this.listenerAdapter = animatorListenerAdapter;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        switch (this.classVariant) {
            case 0:
                ((FolderPreviewStyleProvider$FolderPreviewStyleGrid3Provider) this.provider).mAnimating = false;
                // Variant 0 and the default branch call the wrapped listener without a null check,
                // so they need a non-null listener.
                this.listenerAdapter.onAnimationEnd(animator);
                return;
            // Variant 1 accepts a null listener on end, and it does not forward onAnimationStart
            // at all.
            case 1:
                super.onAnimationEnd(animator);
                ((FolderPreviewStyleProvider$FolderPreviewStyleClippedProvider) this.provider).mAnimating = false;
                AnimatorListenerAdapter adapter = this.listenerAdapter;
                if (adapter != null) {
                    adapter.onAnimationEnd(animator);
                    return;
                }
                return;
            default:
                ((FolderPreviewStyleProvider$FolderPreviewStyleGrid2x3Provider) this.provider).mAnimating = false;
                this.listenerAdapter.onAnimationEnd(animator);
                return;
        }
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
        switch (this.classVariant) {
            case 0:
                ((FolderPreviewStyleProvider$FolderPreviewStyleGrid3Provider) this.provider).mAnimating = true;
                this.listenerAdapter.onAnimationStart(animator);
                return;
            case 1:
                super.onAnimationStart(animator);
                ((FolderPreviewStyleProvider$FolderPreviewStyleClippedProvider) this.provider).mAnimating = true;
                return;
            default:
                ((FolderPreviewStyleProvider$FolderPreviewStyleGrid2x3Provider) this.provider).mAnimating = true;
                this.listenerAdapter.onAnimationStart(animator);
                return;
        }
    }
}
