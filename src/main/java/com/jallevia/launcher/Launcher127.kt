/*
 * When the animation ends, clears the blur view's background and its mDragViewWeak reference, then
 * removes the view from the launcher's overlay layer; start, repeat and cancel do nothing.
 */
package com.jallevia.launcher

import android.animation.Animator
import com.jallevia.launcher.blur.LauncherRootBlurView

class Launcher127(private var launcher: Launcher, private var view: LauncherRootBlurView): Animator.AnimatorListener{
    override fun onAnimationEnd(animation: Animator?) {
        view.background = null
        view.mDragViewWeak = null
        Launcher.getOverlayLayer(launcher)!!.removeView(view)
    }

    override fun onAnimationRepeat(animation: Animator?) {
    }

    override fun onAnimationCancel(animation: Animator?) {
    }

    override fun onAnimationStart(animation: Animator?) {
    }
}
