/*
 * Flips a GifView between 0 and 180 degrees by the direction the animated factor moves, with
 * lastFactor shared across frames; the sign of threshold picks which direction shows 0.
 */
package folder

import android.animation.ValueAnimator

import com.jallevia.launcher.folder.GifView

import kotlin.jvm.internal.Ref

class FlipAnimator(
    private val threshold: Float,
    private val imageView: GifView,
    private val lastFactor: Ref.FloatRef
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        val factor = animator.animatedValue as Float
        val backImage = if (threshold > 0) !(factor - lastFactor.element < 0)
                else factor - lastFactor.element < 0
        imageView.rotationY = if (backImage) 0f else 180f
        lastFactor.element = factor
    }
}
