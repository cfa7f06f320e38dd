package com.jallevia.launcher;

import android.animation.ValueAnimator;

/** Animation frames; branch 1 is a frame of the instant Grid2x3 folder preview slide-away. */
final class DragView$2 implements ValueAnimator.AnimatorUpdateListener {
    final Object target;
    final int branch;

    DragView$2(Object target, int branch) {
        this.target = target;
        this.branch = branch;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Its only frame (branch 1): the preview's current items slide.
        FolderPreviewStyleProvider provider = (FolderPreviewStyleProvider) target;
        provider.mCurrentPageItemsTransX = (Float) animation.getAnimatedValue();
        provider.mFolderIcon.invalidate();
    }
}
