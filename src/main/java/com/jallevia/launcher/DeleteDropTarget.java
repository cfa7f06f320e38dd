package com.jallevia.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** The drop target at the top of the desktop that removes or uninstalls a dragged item. */
public class DeleteDropTarget extends TextView {
    public DeleteDropTarget(Context context) {
        super(context);
    }

    public DeleteDropTarget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Ends the uninstall state of the drop target after the uninstall screen returned. */
    public static void resetUninstallState(DeleteDropTarget target) {
        throw new UnsupportedOperationException("pending");
    }
}
