/*
 * Forwards each checked-button change from a RadioGroup to the color icon edit dialog given at
 * construction, passing that dialog and the new checked id to a static handler.
 */
package coloricon;

import android.widget.RadioGroup;

import com.jallevia.launcher.dialog.ColorIconEditBottomDialogFragment;

public final class ColorCheckListener implements RadioGroup.OnCheckedChangeListener {
    public final ColorIconEditBottomDialogFragment dialog;

    public ColorCheckListener(ColorIconEditBottomDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        ColorIconEditBottomDialogFragment.handleCheckedChange(dialog, checkedId);
    }
}
