package coloricon

import android.animation.ValueAnimator

import androidx.constraintlayout.widget.ConstraintLayout

import com.jallevia.launcher.dialog.ColorIconEditBottomDialogFragment

class ColorPanelAnimator(
    private val dialog: ColorIconEditBottomDialogFragment, private val idUp: Boolean
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(it: ValueAnimator) {
        val animatedValue = it.animatedValue as Float
        val layoutParams = (dialog.binding.horizontalContainer.layoutParams as ConstraintLayout.LayoutParams)
        // Bias stays within 0..0.5. With idUp, value 0 gives 0.5 and 1 gives 0; otherwise the
        // reverse. The picker fades in when idUp.
        layoutParams.verticalBias = (if (idUp) 1f - animatedValue else animatedValue) * 0.5f
        dialog.binding.colorPickerView.alpha = if (idUp) animatedValue else 1 - animatedValue
        // Changed bias takes effect only after a new layout pass.
        dialog.binding.horizontalContainer.requestLayout()
    }
}
