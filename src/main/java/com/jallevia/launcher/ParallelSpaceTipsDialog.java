package com.jallevia.launcher;

import android.app.Dialog;
import android.content.Context;

/** Tells the user how to open an app in a parallel space, with a "Go" button. */
public class ParallelSpaceTipsDialog extends Dialog {
    private final Object mCallback;

    public ParallelSpaceTipsDialog(Context context, Object callback) {
        super(context);
        mCallback = callback;
    }

    /** The listener of the "Go" button. */
    public static Object getCallback(ParallelSpaceTipsDialog dialog) {
        return dialog.mCallback;
    }

    /** Told when the "Go" button is tapped. */
    public interface OnGoButtonOnclickListener {
    }
}
