/*
 * When the animation ends, clears the view's background and removes the view from the launcher's
 * drag layer; the other callbacks do nothing.
 */
package com.jallevia.launcher

import android.animation.Animator
import android.view.View

class Launcher114(private var launcher: Launcher, private var v: View): Animator.AnimatorListener{
    override fun onAnimationRepeat(animation: Animator?) {
    }

    override fun onAnimationEnd(animation: Animator?) {
        v.background = null
        Launcher.getDragLayer(launcher)!!.removeView(v)
    }

    override fun onAnimationCancel(animation: Animator?) {
    }

    override fun onAnimationStart(animation: Animator?) {
    }
}
