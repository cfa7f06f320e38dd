package coloricon

import android.animation.ValueAnimator

import androidx.constraintlayout.widget.ConstraintLayout

import com.jallevia.launcher.dialog.ColorIconEditBottomDialogFragment

class ColorPanelAnimator(
    private val dialog: ColorIconEditBottomDialogFragment, private val customColor: Boolean
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        val animatedValue = animator.animatedValue as Float
        val layoutParams = (dialog.binding.horizontalContainer.layoutParams as ConstraintLayout.LayoutParams)
        // Bias stays within 0..0.5. For the custom colour, value 0 gives 0.5 and 1 gives 0; otherwise
        // the reverse. The picker fades in for the custom colour.
        layoutParams.verticalBias = (if (customColor) 1f - animatedValue else animatedValue) * 0.5f
        dialog.binding.colorPickerView.alpha = if (customColor) animatedValue else 1 - animatedValue
        // Changed bias takes effect only after a new layout pass.
        dialog.binding.horizontalContainer.requestLayout()
    }
}
