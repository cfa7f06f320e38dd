package com.jallevia.launcher;

import android.app.Activity;
import android.content.Context;

/** The dialog that edits a desktop item (its label and icon). */
public class EditItemInfo {
    private final Activity mLauncher;

    public EditItemInfo(Activity launcher) {
        mLauncher = launcher;
    }

    public static Activity getLauncher(EditItemInfo info) {
        return info.mLauncher;
    }

    public static Context getOwnerContext(EditItemInfo info) {
        return info.mLauncher;
    }

    /** Puts the item's own icon back. */
    public static void resetIcon(EditItemInfo info) {
        throw new UnsupportedOperationException("pending");
    }
}
