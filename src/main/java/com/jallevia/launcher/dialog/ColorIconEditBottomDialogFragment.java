package com.jallevia.launcher.dialog;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * The bottom sheet that edits the colour of icons.
 */
public class ColorIconEditBottomDialogFragment extends BottomSheetDialogFragment {
    public ColorIconEditBinding binding;

    /** Applies the option of the checked radio button. */
    public static void handleCheckedChange(ColorIconEditBottomDialogFragment dialog, int checkedId) {
        throw new UnsupportedOperationException("pending");
    }

    /** The colour-icon task finished; error is null on success. */
    public static void onTaskResult(ColorIconEditBottomDialogFragment dialog, Throwable error) {
        throw new UnsupportedOperationException("pending");
    }

    /** The colour-icon task completed. */
    public static void onTaskCompleted(ColorIconEditBottomDialogFragment dialog) {
        throw new UnsupportedOperationException("pending");
    }
}
