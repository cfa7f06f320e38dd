/*
 * Stops the scan of the held UserFonts whenever the font scan dialog is dismissed, whether by a
 * button, back or a call.
 */
package com.jallevia.launcher;

import android.content.DialogInterface;

import com.jallevia.launcher.data.UserFonts;

/** Closing the font scan dialog stops the scan. */
public final class FontDialogDismissListener implements DialogInterface.OnDismissListener {
    public final UserFonts fonts;

    public FontDialogDismissListener(UserFonts fonts) {
        this.fonts = fonts;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        this.fonts.cancelScan();
    }
}
