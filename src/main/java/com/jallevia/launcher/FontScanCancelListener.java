package com.jallevia.launcher;

import android.content.DialogInterface;

import com.jallevia.launcher.data.UserFonts;

/** Cancel button of the font scan dialog (action 3): stops the scan and closes the dialog. */
public final class FontScanCancelListener implements DialogInterface.OnClickListener {
    public final UserFonts fonts;
    public final int action;

    public FontScanCancelListener(UserFonts fonts, int action) {
        this.fonts = fonts;
        this.action = action;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.fonts.cancelScan();
        dialog.dismiss();
    }
}
