/*
 * Dialog button listener that dismisses the dialog on any click. The action code picks a switch
 * branch, but every branch, including unknown codes, does the same dismiss.
 */
package com.jallevia.launcher;

import android.content.DialogInterface;

public final class DismissDialogClickListener implements DialogInterface.OnClickListener {
    public final int action;

    public DismissDialogClickListener(final int action) {
        this.action = action;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        switch (this.action) {
            case 0:
                dialog.dismiss();
                return;
            case 1:
                dialog.dismiss();
                return;
            default:
                dialog.dismiss();
                return;
        }
    }

}
