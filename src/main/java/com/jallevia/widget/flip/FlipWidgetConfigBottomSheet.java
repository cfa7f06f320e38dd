package com.jallevia.widget.flip;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/** The config sheet of the flip widget. */
public class FlipWidgetConfigBottomSheet extends BottomSheetDialogFragment {

    public static void removeWidget(FlipWidgetConfigBottomSheet sheet, int position) {
        throw new UnsupportedOperationException("pending");
    }

    public static Object createWidget(FlipWidgetConfigBottomSheet sheet) {
        throw new UnsupportedOperationException("pending");
    }

    public static void addWidget(FlipWidgetConfigBottomSheet sheet, Object widget) {
        throw new UnsupportedOperationException("pending");
    }

    public static void notifyWidgetsChanged(FlipWidgetConfigBottomSheet sheet) {
        throw new UnsupportedOperationException("pending");
    }
}
