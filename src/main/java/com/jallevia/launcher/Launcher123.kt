/*
 * Once a preceding animation ends, opens the folder behind a folder icon and pulses the given
 * view. Before the pulse, it moves the folder's paged view to a stored page.
 */
package com.jallevia.launcher

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.PropertyValuesHolder
import android.view.View

class Launcher123(private var launcher: Launcher, private var folderIcon: FolderIcon, private var view: View, private var positionFolderPageIndex: Int, private var folderPagedView: FolderPagedView): AnimatorListenerAdapter(){
    override fun onAnimationEnd(animation: Animator?) {
        // Closed meanwhile (Home, or Back early in the opening), the folder stays closed.
        if (folderIcon.mFolder.parent == null) return
        launcher.openFolder(folderIcon)
        val drawControl = LauncherAnimUtils.createAnimatorSet()
        // Alpha stays at 1 while scale goes 1, 1.5, 1; with 500 ms, one repeat and a 300 ms delay
        // the pulse plays twice.
        val badgeAlphaAnim = LauncherAnimUtils.ofPropertyValuesHolder(view, PropertyValuesHolder.ofFloat("alpha", 1f, 1f, 1f), PropertyValuesHolder.ofFloat("scaleX", 1f, 1.5f, 1f), PropertyValuesHolder.ofFloat("scaleY", 1f, 1.5f, 1f))
        badgeAlphaAnim!!.duration = 500
        badgeAlphaAnim.repeatCount = 1
        badgeAlphaAnim.interpolator = SmoothPagedView.OvershootInterpolator()
        badgeAlphaAnim.startDelay = 300

        // The folder jumps without animation to the stored page before the pulse starts; for page
        // 0 the jump is skipped.
        if(positionFolderPageIndex != 0) {
            folderPagedView.snapToPageImmediately(positionFolderPageIndex)
        }

        drawControl.play(badgeAlphaAnim)
        drawControl.addListener(PagedView61(this, 5))
        drawControl.start()
    }
}
